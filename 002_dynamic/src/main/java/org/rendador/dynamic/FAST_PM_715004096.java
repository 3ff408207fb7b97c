/*
 * Runs a fixed block of two instructions spanning four bytes: it subtracts the value loaded from
 * eax from the value loaded from edx, keeps the difference for edx, and settles a short
 * conditional jump on whether that difference is zero. All work happens in locals, and the
 * processor's edx, eip and flags are written only after the jump helper returns or throws. On a
 * ProcessorException the catch commits the first instruction's effects, points eip just past it
 * and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_715004096 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the number of instructions accounted for, which is 2 on both the normal and the
     * exception path.
     */
    public int execute(Processor cpu)
    {
        int count = 2;/* x86 instruction count*/

        int reg0, reg1, reg2;

        // Read once so that the later store merges the difference into this same original edx
        // value.
        int edx = cpu.edx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);

        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, reg2);

        Segment seg0 = cpu.cs;
        // Jump base: the starting eip advanced by the block length 4, so a taken jump is relative
        // to the end of the block.
        int reg3 = cpu.eip;
        reg3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg3, 4);


        int addr4 = 4;
        int reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(addr4);

        // Only the zero flag is needed before the jump, so the other flags are derived after it.
        boolean zf1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg2);
        int o4;

        try { o4 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, reg3, reg7, zf1); }
        catch (ProcessorException pe)
        {
            // The resume point is 2 bytes past the block start, after the first instruction only,
            // so the jump runs again once the exception is handled.
            o4 = cpu.eip + 2/* updates just one x86 instruction*/;

            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, reg2);
            boolean cf2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg2);
            boolean pf2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg2);
            int src0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean ac2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2, reg1, src0);
            boolean sf2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg2);

            /* Update pertinent EFLAGS */
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2, reg1, src0));
            cpu.setSignFlag(sf2);
            cpu.setZeroFlag(zf1);
            cpu.setAuxiliaryCarryFlag(ac2);
            cpu.setParityFlag(pf2);
            cpu.setCarryFlag(cf2);

            cpu.edx = edx1;
            cpu.eip = o4;
            // Called last so the handler sees edx, eip and flags already updated for the first
            // instruction.
            cpu.handleProtectedModeException(pe);
            
            return count;
        }

        boolean cf2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg2);
        boolean pf2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg2);
        int src0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean ac2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2, reg1, src0);
        boolean sf2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg2);

        /* Update pertinent EFLAGS */
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2, reg1, src0));
        cpu.setSignFlag(sf2);
        cpu.setZeroFlag(zf1);
        cpu.setAuxiliaryCarryFlag(ac2);
        cpu.setParityFlag(pf2);
        cpu.setCarryFlag(cf2);
        
        cpu.eip = o4;
        cpu.edx = newEdx;

        return count;
    }

    public int getX86Length() { return 4; }
    public int getX86Count() { return 2; }

    /**
     * Parallel to getPositions: both hold 9 entries, and the positions rise to 4, the value of
     * getX86Length.
     */
    public int[] getMicrocodes() { return new int[] { 38, 63, 16, 42, 36, 2, 8, 4, 45 }; }
    public int[] getPositions() { return new int[] { 2, 2, 2, 2, 2, 4, 4, 4, 4 }; }
}
