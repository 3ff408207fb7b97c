/*
 * Runs a fixed run of seven x86 instructions (22 bytes) in protected mode on a Processor. It reads
 * dwords at ss:[esp] and ss:[esp+4], increments the first into edx and writes it back, copies the
 * second into ebx, adds 4 to ebp, then compares edx with ebx and takes a signed less-than jump.
 * execute keeps every result in locals and writes registers and flags only at the end. Each catch
 * block therefore commits just the effects of the instructions that finished before the fault,
 * moves eip to the faulting instruction's start and hands the exception to the processor. The
 * other methods report the block's byte length, its instruction count and a 35-entry microcode
 * list with matching byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_123990764 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, including after a fault has been passed to
     * handleProtectedModeException. ss and esp are read once and reused by every stack access
     * below, which holds because no step in the block writes either of them.
     */
    public int execute(Processor ___processor)
    {
        // load the dword at ss:[esp]
        Segment ss;
        Segment seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = ___processor.ss);
        int esp;
        int address0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = ___processor.esp);
        int register0_hef;
        try {
            register0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, address0_nef);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            // Nothing has been committed yet, so eip stays at the block's first byte (offset 0)
            // and no register or flag is written before the handler runs.
            ___processor.eip += 0;
            ___processor.handleProtectedModeException(e);
            return 7;
        }

        // load the dword at ss:[esp + 4]
        Segment seg0_nef1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Resetting the address, adding esp, then adding the immediate 4 gives esp+4; with esp =
        // 0x1000 the second read hits ss:0x1004.
        int address0_nef1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
        int register1_hef;
        try {
            register1_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef1, address0_nef1);
        } catch(ProcessorException e) {
            // The first load has already finished, so edx gets the raw first dword (not yet
            // incremented) and eip moves to byte 3, where the faulting load starts.
            int edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(register0_hef);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
            ___processor.edx = edx_nef;
            ___processor.eip += 3;
            ___processor.handleProtectedModeException(e);
            return 7;
        }

        // edx = first dword + 1, written back to ss:[esp]
        Segment seg0_nef2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address0_nef2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        int edx_nef;
        // The first dword passes through edx, is incremented, is stored to edx and is reloaded. So
        // edx_nef and the value written back both equal first+1, wrapping in 32 bits (0xFFFFFFFF
        // becomes 0).
        int register0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(register0_hef)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef2, address0_nef2, register0_nef);
        } catch(ProcessorException e) {
            // A faulting write at byte 11 means the ebx load, the increment and the ebp add before
            // it have all finished. The catch commits ebx, edx, ebp+4 and the six flags of that
            // 32-bit add before calling the handler.
            int ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(register1_hef);
            int ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp)));
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp)));
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
            ___processor.setOverflowFlag(oflag_nef);
            ___processor.setSignFlag(sflag_nef);
            ___processor.setZeroFlag(zflag_nef);
            ___processor.setAuxiliaryCarryFlag(aflag_nef);
            ___processor.setParityFlag(pflag_nef);
            ___processor.setCarryFlag(cflag_nef);
            ___processor.ebp = ebp_nef;
            ___processor.ebx = ebx_nef;
            ___processor.edx = edx_nef;
            ___processor.eip += 11;
            // The handler runs only after every finished instruction's registers and flags are
            // written, so it sees the state of a processor stopped at byte 11.
            ___processor.handleProtectedModeException(e);
            return 7;
        }

        // ebx = second dword, ebp += 4
        int ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(register1_hef);
        // On the normal path the flags of this add are never computed, since the subtraction below
        // sets all six flags afterwards.
        int ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));

        // compare edx with ebx and jump back if less
        Segment cs = ___processor.cs;
        // eip_nef is the address just past the 22-byte block, the fall-through target. The -139
        // offset goes with it, as x86 near jumps are relative to the next instruction's address.
        int eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___processor.eip, 22);
        int jumpOffset_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-139);
        int register0_nef1;
        int register1_nef;
        int difference_nef;
        int register2_nef;
        // Only overflow and sign are needed before the jump, because signed less-than holds when
        // they differ. For example, edx=5 and ebx=10 give difference -5, with sign set and
        // overflow clear, so the jump is taken. register2 keeps the minuend edx for the flag
        // helpers.
        boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(register0_nef1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef),
                register1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef)),
                register1_nef,
                register2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(register0_nef1));
        boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference_nef);
        int jumpEip_nef;
        try {
            // The helper gets cs along with the target data; any ProcessorException it raises
            // lands in the catch below, after all earlier instructions have finished.
            jumpEip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, eip_nef, jumpOffset_nef, oflag_nef, sflag_nef);
        } catch(ProcessorException e) {
            // Everything before the jump has finished, so all six compare flags, ebp+4, ebx and
            // edx are committed, and eip moves to byte 16, where the jump starts.
            int ebp_nef1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___processor.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2_nef, register1_nef);
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference_nef);
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_nef, register1_nef, register2_nef);
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference_nef);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___processor.setOverflowFlag(oflag_nef);
            ___processor.setSignFlag(sflag_nef);
            ___processor.setZeroFlag(zflag_nef);
            ___processor.setAuxiliaryCarryFlag(aflag_nef);
            ___processor.setParityFlag(pflag_nef);
            ___processor.setCarryFlag(cflag_nef);
            ___processor.ebp = ebp_nef1;
            ___processor.ebx = ebx_nef;
            ___processor.edx = edx_nef;
            ___processor.eip += 16;
            ___processor.handleProtectedModeException(e);
            return 7;
        }

        // The other four compare flags are derived only now, from the saved difference and
        // operands, because the jump did not need them.
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2_nef, register1_nef);
        boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference_nef);
        boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_nef, register1_nef, register2_nef);
        boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference_nef);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___processor.setOverflowFlag(oflag_nef);
        ___processor.setSignFlag(sflag_nef);
        ___processor.setZeroFlag(zflag_nef);
        ___processor.setAuxiliaryCarryFlag(aflag_nef);
        ___processor.setParityFlag(pflag_nef);
        ___processor.setCarryFlag(cflag_nef);
        // eip is replaced by the helper's result, either the fall-through address or the jump
        // target, rather than incremented.
        ___processor.eip = jumpEip_nef;
        ___processor.ebp = ebp_nef;
        ___processor.ebx = ebx_nef;
        ___processor.edx = edx_nef;
        return 7;
    }

    /**
     * Byte length of the covered x86 code; it matches the 22 passed to the eip update in execute
     * and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 22;
    }

    /**
     * Seven instructions, matching the seven distinct values in getPositions and the value execute
     * returns.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Each of the 35 entries pairs with the same index in getPositions; entry 33 holds -139, the
     * same immediate execute uses as the jump offset.
     */
    public int[] getMicrocodes()
    {
        int [] microcodes = new int[35];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 169;
        microcodes[3] = 209;
        microcodes[4] = 0;
        microcodes[5] = 5;
        microcodes[6] = 311;
        microcodes[7] = 3;
        microcodes[8] = 4;
        microcodes[9] = 169;
        microcodes[10] = 200;
        microcodes[11] = 0;
        microcodes[12] = 220;
        microcodes[13] = 54;
        microcodes[14] = 209;
        microcodes[15] = 170;
        microcodes[16] = 241;
        microcodes[17] = 168;
        microcodes[18] = 4;
        microcodes[19] = 20;
        microcodes[20] = 257;
        microcodes[21] = 202;
        microcodes[22] = 220;
        microcodes[23] = 5;
        microcodes[24] = 311;
        microcodes[25] = 161;
        microcodes[26] = 0;
        microcodes[27] = 220;
        microcodes[28] = 222;
        microcodes[29] = 16;
        microcodes[30] = 167;
        microcodes[31] = 2;
        microcodes[32] = 255;
        microcodes[33] = -139;
        microcodes[34] = 425;
        return  microcodes;
    }

    /**
     * Entries run in non-decreasing order through 3, 7, 8, 11, 14, 16 and 22, one distinct value
     * per instruction, ending at the block length. The eip advances of 3, 11 and 16 in execute's
     * fault paths are values from this list.
     */
    public int[] getPositions()
    {
        int [] positions = new int[35];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 11;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 14;
        positions[27] = 16;
        positions[28] = 16;
        positions[29] = 16;
        positions[30] = 16;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        positions[34] = 22;
        return  positions;
    }

}
