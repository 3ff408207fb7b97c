/*
 * Runs two guest instructions, five bytes in all, with no memory access and so no fault path. It
 * subtracts 11 from AH and sets EIP by a conditional jump taken when the difference is nonzero.
 * All six arithmetic flags are derived from the subtraction and written to the cpu along with EIP
 * at the end. AH itself is never stored back, so the subtraction acts only as a compare.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1798723502 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86count_ = 2;

        boolean zflagResult;
        final int reg2;
        // Only AH is read, and no store step follows, so EAX keeps its value.
        final int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        final int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(11);
        final int reg0_ = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // EIP is first advanced by the block length of 5, then JNZ applies displacement 6
        // depending on zflag. For example, AH = 11 gives a difference of 0 and a set zero flag, so
        // execution falls through to start+5.
        final int eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6), zflagResult = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_));
        final boolean cflagResult = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_);
        final boolean pflagResult = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_);
        // reg2 is produced here, inside the auxiliary-carry call, so this line must stay ahead of
        // the overflow call below, which reads reg2.
        final boolean aflagResult = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_, reg1, reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        final boolean sflagResult = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_);
        final boolean oflagResult = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_, reg1, reg2);

        cpu.setOverflowFlag(oflagResult);
        cpu.setSignFlag(sflagResult);
        cpu.setZeroFlag(zflagResult);
        cpu.setAuxiliaryCarryFlag(aflagResult);
        cpu.setParityFlag(pflagResult);
        cpu.setCarryFlag(cflagResult);
        cpu.eip = eip;

        return x86count_;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Nine microcodes: indices 0–4 belong to the first instruction, which ends at byte 3, and
     * indices 5–8 to the second, which ends at byte 5, as getPositions shows.
     */
    public int[] getMicrocodes() {
        final int[] codes = new int[9];
        codes[0] = 46;
        codes[1] = 26;
        codes[2] = 11;
        codes[3] = 16;
        codes[4] = 44;
        codes[5] = 2;
        codes[6] = 8;
        codes[7] = 6;
        codes[8] = 23;
        return codes;
    }

    public int[] getPositions() {
        final int[] positions = new int[9];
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

    public String getDisplayString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        final int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
