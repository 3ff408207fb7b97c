/*
 * Runs three x86 instructions in protected mode: a dword load from a fixed DS offset into EAX, a
 * dword load from EAX plus 188, and a conditional jump taken when that second value minus zero is
 * zero. Results stay in locals and reach the Processor only when execute returns. Each catch block
 * commits just the state that the instructions before the faulting one would have left, moves eip
 * to the faulting instruction's start, and passes the exception to handleProtectedModeException.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block: 14 bytes, 3
 * instructions and 20 index-aligned microcode entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1439682764 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1439682764()
    {
    }

    public int execute(Processor cpu)
    {
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int imm0 = 0;
        int eax = 0;
        boolean aflag = false;
        boolean cflag = false;
        boolean oflag = false;
        boolean pflag = false;
        boolean sflag = false;
        boolean zflag = false;
        Segment ds = null;
        Segment s0 = null;
        int offset0 = 0;
        int l0 = 0;
        // Returned on every exit, faults included, so the caller counts three instructions for
        // this block whichever path is taken.
        int x86count = 3;
        ds = cpu.ds;
        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the absolute 2339940 with no base register, so offset0 starts from zero
        // here.
        offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, offset0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
            // A fault in the first load leaves eip at the block's start and commits nothing,
            // because no earlier instruction has run.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EAX takes the first loaded value, and that value is also the base of the next address:
        // offset0 = 0 + eax + 188.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(offset0, eax);
        offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(offset0, 188);
        try
        {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, offset0);
        }
        catch (ProcessorException e)
        {
            offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(offset0, eax);
            offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(offset0, 188);
            // The first instruction has finished, so its EAX result is written back and eip moves
            // past its 5 bytes before the fault is raised.
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        s0 = cpu.cs;
        // l0 becomes the eip just past all 14 bytes of the block, where a jump that is not taken
        // falls through; the jump call chooses between it and the displacement 76.
        l0 = 14;
        l0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, l0);
        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(76);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Compares the loaded value with immediate 0. Only zflag is needed before the jump, so the
        // other flags are computed after it; for example reg2 = 5 gives reg0 = 5 and zflag false,
        // so the jump is not taken.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try
        {
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s0, l0, imm0, zflag);
        }
        catch (ProcessorException e)
        {
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Both earlier instructions are complete, so EAX and all six flags from the compare
            // are committed and eip is set 12 bytes on, at the start of the jump.
            cpu.eax = eax;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On the normal exit cpu.eip already holds the jump call's result, so only EAX and the
        // flags remain to be written.
        cpu.eax = eax;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        return x86count;
    }

    /**
     * Byte length of the three instructions; it must match the 14 used for l0 in execute.
     */
    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Read by index together with getPositions, so both arrays must keep length 20 and the same
     * order.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[20];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -19356;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 307;
        microcodes[8] = 229;
        microcodes[9] = 188;
        microcodes[10] = 169;
        microcodes[11] = 168;
        microcodes[12] = 0;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 8;
        microcodes[18] = 76;
        microcodes[19] = 45;
        return microcodes;
    }

    /**
     * Each entry is the byte offset where the instruction owning the matching microcode ends. The
     * ends 5 and 12 match the eip advances in execute's fault handlers, and 14 matches the block
     * length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[20];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        return positions;
    }
}
