/*
 * Emulates a 5-byte real-mode block of two x86 instructions. AX is compared with 18 by a 16-bit
 * subtract, and its result only sets the six arithmetic flags. A short conditional jump with
 * displacement 47 is then taken when neither carry nor zero is set. No memory is touched, so
 * execute has no fault path and returns the count of 2. getMicrocodes and getPositions are
 * parallel 9-entry arrays, each position giving the end byte offset (3 or 5) of its microcode's
 * instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

/**
 * Executes a fixed two-instruction real-mode block, a 16-bit compare of AX with 18 followed by a
 * short conditional jump (JA), and reports two executed instructions.
 */
public class FAST_RM_1137992970 extends RealModeTemplateBlock
{
public FAST_RM_1137992970() {
super();
}

public int execute(org.rendador.emulator.processor.Processor cpu) {
        int eax = cpu.eax;
        int eip;
        int reg0;
        int reg1;
        int reg2;
        boolean cflag, zflag;
        boolean pflag, aflag, sflag, oflag;
        int x86Count = getX86Count();

        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(18);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // reg2 keeps the value AX had before the subtract overwrites reg0, because the
        // auxiliary-carry and overflow helpers need the original operand alongside the result and
        // 18.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // AX itself is never written back, so only the flags leave the block.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(47);
        eip = cpu.eip;
        // EIP first moves past the whole 5-byte block, and the jump then adds 47 if taken. With
        // AX=20, 20-18=2 sets neither carry nor zero, so EIP ends at start+52; with AX=18 zero is
        // set and EIP stays at start+5.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        eip = RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(eip, reg0, cflag, zflag);
        cpu.eip = eip;

        return x86Count;
    }

    public int[] getMicrocodes() {
        int[] ucode = {
                   6, 27, 18, 16, 36,  2,  8, 47, 98
        };

        return ucode;
    }

    public int[] getPositions() {
        int[] positions = {
                    3,  3,  3,  3,  3,  5,  5,  5,  5
        };

        return positions;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i ++)
            builder.append(i).append(": ").append(ucode[i]).append('\n');

        return builder.toString();
    }
}
