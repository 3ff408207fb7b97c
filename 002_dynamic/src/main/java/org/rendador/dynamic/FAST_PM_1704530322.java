/*
 * Runs a fixed sequence of six protected-mode x86 instructions, 17 bytes in all, as straight-line
 * Java. The first two store ECX and EAX as dwords into DS at EBX+32 and EBX+40. The next two load
 * a dword from SS at ESP+20 (bound for EDX) and from DS at EBX+8 (bound for EAX). A subtract then
 * sets only the flags, and a short conditional jump ends the block. Register and flag results stay
 * in locals until the end, so each faulting step's handler commits only the state of the
 * instructions already finished before handing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1704530322 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1704530322()
    {
    }

    /**
     * Every exit returns 6, the count from getX86Count, including the fault exits.
     */
    public int execute(Processor cpu)
    {
        Segment ds = cpu.ds;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EBX is read once because none of the six instructions writes it, so the same value
        // serves all three DS addresses.
        int ebx = cpu.ebx;
        // The first address starts from a literal zero base, while later ones start from
        // MEM_RESET; either way the result is EBX plus the byte immediate, here EBX+32.
        int rslt1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 32);
        int rslt2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // on a fault, eip is moved to the faulting instruction before the exception is handled
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, rslt1, rslt2);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 32);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int rslt3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 40);
        int rslt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, rslt3, rslt4);
        }
        catch (ProcessorException e)
        {
            // When the second store faults, the first store has already reached memory and no
            // register writes are pending. eip moves by 3, the start of the second instruction.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 40);
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int rslt5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp), 20);
        int rslt6;
        try
        {
            rslt6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, rslt5);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp), 20);
            // No register or flag state is pending yet, so only eip moves, to offset 6 where the
            // third instruction starts.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        // rslt7 holds the SS:[ESP+20] value until it is committed to EDX, at the fourth
        // instruction's fault or at the end.
        int rslt7 = rslt6;

        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int rslt8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8);
        int rslt9;
        try
        {
            rslt9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, rslt8);
        }
        catch (ProcessorException e)
        {
            // The load destined for EDX finished before this load faulted, so EDX is committed
            // here but EAX is not. eip moves to offset 10.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(rslt7);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8);
            cpu.edx = faultEdx;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(rslt9);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(rslt7);
        Segment cs = cpu.cs;
        // The jump target is computed from eip advanced past the whole 17-byte block, i.e. the end
        // of the jump instruction itself.
        int rslt10 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        // 9 is the jump's signed 8-bit displacement. If the jump is taken, the target is eip+17+9
        // = eip+26.
        int rslt11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int rslt12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        int rslt13 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx);
        // The difference feeds only the flag computations and is never written back, so EAX and
        // EDX keep their loaded values.
        int rslt14 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(rslt12, rslt13);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(rslt14);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(rslt14);
        // reg2 preserves the original minuend, which overflow, carry and auxiliary-carry need
        // along with the subtrahend and result.
        int rslt15 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(rslt12);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(rslt14, rslt13, rslt15);
        int rslt16;
        try
        {
            // By x86 JNG rules the jump is taken when ZF is set or SF differs from OF. For
            // example, with EAX=5 and EDX=7 the result is -2, so SF=1 and OF=0 and the jump goes
            // to eip+26. With EAX=7 and EDX=5 the result is 2, so eip becomes eip+17.
            rslt16 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, rslt10, rslt11, zflag, sflag, oflag);
        }
        catch (ProcessorException e)
        {
            // Four instructions completed before the jump faulted. The handler therefore commits
            // all six subtract flags and both loaded registers, then points eip at offset 15,
            // where the jump starts.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(rslt15, rslt13);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(rslt14);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(rslt14, rslt13, rslt15);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        // Carry, parity and auxiliary carry are not inputs to JNG, so they are computed only after
        // the jump has resolved.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(rslt15, rslt13);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(rslt14);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(rslt14, rslt13, rslt15);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // rslt16 already includes the 17-byte advance, so it replaces eip outright rather than
        // being added.
        cpu.eip = rslt16;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return 6;
    }

    /**
     * Must agree with the 17 passed to the eip update in execute and with the last entry of
     * getPositions.
     */
    public int getX86Length() { return 17;}
    public int getX86Count() { return 6;}
    /**
     * Returns the block's 36 microcodes, matched index for index with getPositions. Groups are
     * separated by 0 entries, except after the last instruction.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[36];
        microcodes[0] = 203;
        microcodes[1] = 14;
        microcodes[2] = 310;
        microcodes[3] = 3;
        microcodes[4] = 32;
        microcodes[5] = 161;
        microcodes[6] = 0;
        microcodes[7] = 152;
        microcodes[8] = 14;
        microcodes[9] = 310;
        microcodes[10] = 3;
        microcodes[11] = 40;
        microcodes[12] = 161;
        microcodes[13] = 0;
        microcodes[14] = 5;
        microcodes[15] = 311;
        microcodes[16] = 3;
        microcodes[17] = 20;
        microcodes[18] = 169;
        microcodes[19] = 209;
        microcodes[20] = 0;
        microcodes[21] = 14;
        microcodes[22] = 310;
        microcodes[23] = 3;
        microcodes[24] = 8;
        microcodes[25] = 169;
        microcodes[26] = 155;
        microcodes[27] = 0;
        microcodes[28] = 152;
        microcodes[29] = 217;
        microcodes[30] = 16;
        microcodes[31] = 167;
        microcodes[32] = 2;
        microcodes[33] = 8;
        microcodes[34] = 9;
        microcodes[35] = 156;
        return microcodes;
    }

    /**
     * Each microcode is tagged with the byte offset at which its instruction ends. The groups end
     * at 3, 6, 10, 13, 15 and 17, giving instruction lengths of 3, 3, 4, 3, 2 and 2 bytes. These
     * match the fault eip offsets 0, 3, 6, 10 and 15 in execute.
     */
    public int[] getPositions()
    {
        int[] positions = new int[36];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 13;
        positions[28] = 15;
        positions[29] = 15;
        positions[30] = 15;
        positions[31] = 15;
        positions[32] = 17;
        positions[33] = 17;
        positions[34] = 17;
        positions[35] = 17;
        return positions;
    }
}
