/*
 * Runs a two-instruction protected-mode block: a compare of EBP with immediate 7, then a short
 * conditional jump that uses the zero, sign and overflow results of that compare. Only flags are
 * written back, and EBP is read but never changed. The three flags the jump needs are computed
 * first. Carry, parity and auxiliary carry are computed on either exit, so a fault in the jump
 * still leaves all six flags as the compare set them, with eip at the jump's start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1459452033 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1459452033()
    {
    }

    public int execute(Processor cpu)
    {
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int imm0 = 0;
        int ebp = 0;
        boolean aflag = false;
        boolean cflag = false;
        boolean oflag = false;
        boolean pflag = false;
        boolean sflag = false;
        boolean zflag = false;
        Segment s0 = null;
        int l0 = 0;
        // Every return, fault or not, reports two instructions.
        int x86count = 2;
        s0 = cpu.cs;
        l0 = 5;
        // l0 is the eip after the whole 5-byte block, where execution falls through if the jump is
        // not taken; 8 is the displacement handed to the jump.
        l0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, l0);
        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        // reg0 = ebp - 7. For example, ebp = 7 gives reg0 = 0 and zflag true, and that alone makes
        // a not-greater jump taken whatever sflag and oflag hold.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        try
        {
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(s0, l0, imm0, zflag, sflag, oflag);
        }
        catch (ProcessorException e)
        {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The compare has finished, so its flags are committed and eip moves 3 bytes to the
            // start of the jump before the fault is handled.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // On the normal path cpu.eip already holds the jump's result, so the flags are the only
        // other state to update.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        return x86count;
    }

    /**
     * Must equal the 5 used for l0 in execute.
     */
    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] microcodes = new int[9];
        microcodes[0] = 241;
        microcodes[1] = 168;
        microcodes[2] = 7;
        microcodes[3] = 16;
        microcodes[4] = 167;
        microcodes[5] = 2;
        microcodes[6] = 8;
        microcodes[7] = 8;
        microcodes[8] = 156;
        return microcodes;
    }

    /**
     * Entries end at offset 3 for the compare's microcodes and at 5 for the jump's, index-aligned
     * with the 9 entries of getMicrocodes.
     */
    public int[] getPositions()
    {
        int[] positions = new int[9];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        return positions;
    }
}
