/*
 * Runs two real-mode instructions in 4 bytes: an 8-bit compare of AL with the immediate 97, then a
 * signed less-than jump by 6. The subtraction feeds all six arithmetic flags, and the jump picks
 * the next eip from the overflow and sign flags. Nothing touches memory, so there is no fault path
 * and every result is written straight to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1726766190 extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        int eipBase = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // AL is only read. The difference is used for flags and then discarded, so eax is never
        // written back.
        int al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(97);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, immediate);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al);
        // Overflow and sign are derived before the other flags because the jump decision on the
        // following line depends on exactly these two.
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JL_O8_eip_reg0_oflag_sflag(eipBase, jumpOffset, oflag, sflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = nextEip;

        // Returns 2, matching getX86Count.
        return 2;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{34, 26, 97, 16, 44, 2, 8, 6, 105,};
    }

    public int[] getPositions() {
        // The first five microcodes belong to the compare, which ends at byte 2; the last four
        // belong to the jump, which ends at byte 4.
        return new int[]{2, 2, 2, 2, 2, 4, 4, 4, 4,};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
