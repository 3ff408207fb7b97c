/*
 * Runs one fixed two-instruction real-mode block. It reads AL out of EAX and subtracts an
 * immediate 1 through the helpers, which also derive the six flags. The AL store helper merges the
 * result back into EAX, and a zero-flag jump helper picks the next EIP from an immediate word.
 * Flags, EIP and EAX are held in locals and written to the cpu together at the end. The get
 * methods describe the block: six bytes long, two instructions, and the paired microcode and
 * position arrays that getDisplayString lists.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1652123460 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int reg0, reg1, reg2;

        boolean oflag, sflag, zflag, aflag, pflag, cflag;

        int count = 2;

reg0 = cpu.eax;

reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(reg0);

reg1 = 1;


reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(reg1);

// reg2 saves the original AL so that the auxiliary and overflow helpers can take it with the
// immediate and the result.
reg2 = reg0;


reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);

zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);

sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);

cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);

reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);

aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);

oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

reg1 = cpu.eax;


// The store helper gets the whole current EAX along with the result, and its return in reg2
// becomes EAX at the end.
reg2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(reg1, reg0);

reg0 = 65066;


reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(reg0);

reg1 = cpu.eip;


// EIP is moved past all 6 bytes of the block, then the JZ helper is given it with the word
// immediate and zflag and returns the next EIP.
reg1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg1, 6);

reg0 = RealModeUCodeStaticMethods.eip_nef_JZ_O16_eip_reg0_zflag(reg1, reg0, zflag);

        // The cpu is written only after every helper has run, so until this point it keeps its old
        // flags, EIP and EAX.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);

        cpu.eip = reg0;
        cpu.eax = reg2;

        return count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Each call builds a new ten-entry array, matched by index with getPositions: position 2
        // for the first six entries and 6 for the remaining four.
        return new int[]{34, 26, 1, 16, 24, 44, 2, 13, 65066, 104 };
    }

    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 2, 2, 6, 6, 6, 6 };
    }

    public String getDisplayString() {
        // Prints toString, then "index: value" for each microcode, for example "0: 34".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] inst = getMicrocodes();
        for (int i = 0; i < inst.length; i++)
            builder.append(i).append(": ").append(inst[i]).append('\n');
        return builder.toString();
    }
}
