/*
 * Runs a fixed run of six x86 instructions in protected mode as one block, with each instruction's
 * effect spelled out as calls to ProtectedModeUCodeStaticMethods helpers. Register values live in
 * locals and are written back to cpu only at the end or in a fault handler. A dword is read from
 * DS:[ecx+40] into edx. A word is read from DS:[edx+eax] and merged into edx, stored at
 * SS:[esp+eax], and a word from SS:[esp+eax+640] is sign-extended into edx. Edx is then compared
 * with -2, a conditional jump is taken, and the flags and eip are updated.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__314846839 extends ProtectedModeTemplateBlock
{
    public FAST_PM__314846839()
    {
    }

    /**
     * Returns 6 on every path, the same value as getX86Count. Each try wraps one helper that can
     * throw ProcessorException. Its catch re-derives the locals, writes back only what earlier
     * instructions finished, adds that instruction's start offset to eip, and passes the exception
     * to handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        Segment tempSegment;
        Segment tempDs;
        Segment tempSs;
        int tempre0;
        int tempre1;
        int tempre2;
        int tempre3;
        int tempre4;
        int tempre5;
        int tempre6;
        int tempreg0;
        int tempdw0;
        int tempdw1;
        int tempdw2;
        int temp_eip;
        boolean tempflag;
        boolean tempflag0;
        boolean tempflag1;
        boolean tempflag2;
        boolean tempflag3;
        boolean tempflag4;

tempDs = cpu.ds;
tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tempDs);
// The address is ecx plus the 8-bit displacement 40, read in the DS segment.
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempre0, 40);

        try
        {
          tempdw0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment, tempre0);

        }
        catch (ProcessorException e)
        {
            // on a fault, write back the state completed so far and report it at the faulting instruction
                        tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempre0, 40);
            // The fault hit the first instruction, so nothing has been written back and eip stays
            // at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 6;
        }
tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tempDs);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// The new edx is kept in tempre1 and not written to cpu.edx here. This is why later fault handlers
// and the normal exit must store it themselves.
tempre1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempdw0);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(tempre0, tempre1);
// Eax is read once and reused for all three addresses below, since nothing in the block writes
// eax.
tempre2 = cpu.eax;
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempre0, tempre2);

        try
        {
          tempdw1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSegment, tempre0);

        }
        catch (ProcessorException e)
        {
                        tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(tempre0, tempre1);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempre0, tempre2);
            // The first instruction finished, so its edx is written back and eip moves 3 bytes to
            // the second instruction.
            cpu.edx = tempre1;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 6;
        }
tempSs = cpu.ss;
tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tempSs);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempre3 = cpu.esp;
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(tempre0, tempre3);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempre0, tempre2);
// Combines the loaded word with the edx value held in tempre1. The result is the register both
// stored to memory and written back by later handlers.
tempreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(tempre1, tempdw1);
tempre4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tempreg0);

        try
        {
          ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tempSegment, tempre0, tempre4);
        }
        catch (ProcessorException e)
        {
             tempreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(tempre1, tempdw1);                        tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(tempre0, tempre3);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempre0, tempre2);
            // The store faulted after the merge into edx had been done, so the merged value is
            // written back and eip moves to offset 7.
            cpu.edx = tempreg0;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tempSs);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(tempre0, tempre3);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempre0, tempre2);
// The 32-bit displacement 640 is added to esp+eax for this read in the SS segment.
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempre0, 640);

        try
        {
          tempdw2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSegment, tempre0);

        }
        catch (ProcessorException e)
        {
                        // The store completed without changing registers, so this handler writes
                        // back the same merged edx as the one before, at offset 11.
                        tempreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(tempre1, tempdw1);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(tempre0, tempre3);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempre0, tempre2);
tempre0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempre0, 640);
            cpu.edx = tempreg0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 6;
        }
// The sign-extended word replaces edx. For a stored word of 0xFFFE, tempre0 and tempre1 become -2.
tempre0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tempdw2);
tempre1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempre0);
tempSegment = cpu.cs;
temp_eip = cpu.eip;
// Adds the block's full 24-byte length, giving the address after the last instruction. The jump
// helper uses this as the fall-through eip.
temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_eip, 24);
tempre3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
tempre4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempre1);
// The immediate -2 is the subtrahend, so the difference tempre6 is zero only when edx is -2. For
// example, edx = -2 gives -2 - (-2) = 0 and sets the zero flag. Edx = 5 gives 7 and clears it.
tempre5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-2);
tempre6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempre4, tempre5);
// Only the zero flag is computed before the jump, because the jump reads it. The other five flags
// wait until after.
tempflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempre6);
        try
        {
          tempre0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tempSegment, temp_eip, tempre3, tempflag);

        }
        catch (ProcessorException e)
        {
                        // The compare finished before the jump faulted, so all six flags and the
                        // sign-extended edx are written back. Eip then points at the jump
                        // instruction, at offset 22.
                        tempre2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempre4);
tempflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempre2, tempre5);
tempflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempre6);
tempflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempre6, tempre5, tempre2);
tempflag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempre6);
tempflag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempre6, tempre5, tempre2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempflag4);
            cpu.setSignFlag(tempflag3);
            cpu.setZeroFlag(tempflag);
            cpu.setAuxiliaryCarryFlag(tempflag2);
            cpu.setParityFlag(tempflag1);
            cpu.setCarryFlag(tempflag0);
            cpu.edx = tempre1;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return 6;
        }
// Carry, parity, auxiliary, sign and overflow are computed from the same operands as the zero
// flag.
tempre2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempre4);
tempflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempre2, tempre5);
tempflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempre6);
tempflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempre6, tempre5, tempre2);
tempflag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempre6);
tempflag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempre6, tempre5, tempre2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempflag4);
        cpu.setSignFlag(tempflag3);
        cpu.setZeroFlag(tempflag);
        cpu.setAuxiliaryCarryFlag(tempflag2);
        cpu.setParityFlag(tempflag1);
        cpu.setCarryFlag(tempflag0);
        // The jump helper's result is the new eip: either the fall-through address or the taken
        // target built from the 8-bit offset 15.
        cpu.eip = tempre0;
        cpu.edx = tempre1;
        return 6;
    }

    /**
     * Total byte length of the six instructions. It matches the length passed to the eip update in
     * execute.
     */
    public int getX86Length() {
        return 24;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Returns 37 entries whose index pairs with getPositions. The immediates 40, 640, -2 and 15
     * that execute uses appear at indices 3, 23, 30 and 35.
     */
    public int[] getMicrocodes() {
        int[] m = new int[37];
        m[0] = 14;
        m[1] = 308;
        m[2] = 3;
        m[3] = 40;
        m[4] = 169;
        m[5] = 209;
        m[6] = 0;
        m[7] = 14;
        m[8] = 309;
        m[9] = 307;
        m[10] = 9;
        m[11] = 42;
        m[12] = 0;
        m[13] = 38;
        m[14] = 5;
        m[15] = 311;
        m[16] = 307;
        m[17] = 21;
        m[18] = 0;
        m[19] = 5;
        m[20] = 311;
        m[21] = 307;
        m[22] = 229;
        m[23] = 640;
        m[24] = 9;
        m[25] = 530;
        m[26] = 209;
        m[27] = 0;
        m[28] = 220;
        m[29] = 168;
        m[30] = -2;
        m[31] = 16;
        m[32] = 167;
        m[33] = 2;
        m[34] = 8;
        m[35] = 15;
        m[36] = 23;
        return m;
    }

    /**
     * Returns a byte offset for each getMicrocodes entry. The values rise in six steps, 3, 7, 11,
     * 19, 22 and 24, one per instruction, and end at getX86Length. The fault handlers' eip offsets
     * 0, 3, 7, 11 and 22 are where these groups begin.
     */
    public int[] getPositions() {
        int[] p = new int[37];
        p[0] = 3;
        p[1] = 3;
        p[2] = 3;
        p[3] = 3;
        p[4] = 3;
        p[5] = 3;
        p[6] = 3;
        p[7] = 7;
        p[8] = 7;
        p[9] = 7;
        p[10] = 7;
        p[11] = 7;
        p[12] = 7;
        p[13] = 11;
        p[14] = 11;
        p[15] = 11;
        p[16] = 11;
        p[17] = 11;
        p[18] = 11;
        p[19] = 19;
        p[20] = 19;
        p[21] = 19;
        p[22] = 19;
        p[23] = 19;
        p[24] = 19;
        p[25] = 19;
        p[26] = 19;
        p[27] = 19;
        p[28] = 22;
        p[29] = 22;
        p[30] = 22;
        p[31] = 22;
        p[32] = 22;
        p[33] = 24;
        p[34] = 24;
        p[35] = 24;
        p[36] = 24;
        return p;
    }
}
