/*
 * Compiled two-instruction real-mode block: it compares AH with the byte 51 by subtracting without
 * storing the difference, then takes a conditional jump on the resulting zero flag. All six
 * subtract flags and the new eip are written to the processor at the end, and execute returns the
 * instruction count, 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__658314174 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int r0, r1, r2, r3, r4;
        boolean f0, f1, f2, f3, f4, f5;
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(51);
        // r2 = AH - 51 is used only for flags; eax is never written back, so AH keeps its value.
        r2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        f0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(r2);
        // The jump base is eip plus the block's 5 bytes. When AH was 51 the zero flag is set and
        // the offset 20 is applied; otherwise eip ends just after the block.
        r4 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20), f0);
        f5 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(r2);
        f4 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(r2);
        r3 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        f2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r2, r1, r3);
        f3 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(r2);
        f1 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r2, r1, r3);
        // The flags are committed in a fixed order, overflow through carry, before eip.
        cpu.setOverflowFlag(f1);
        cpu.setSignFlag(f3);
        cpu.setZeroFlag(f0);
        cpu.setAuxiliaryCarryFlag(f2);
        cpu.setParityFlag(f4);
        cpu.setCarryFlag(f5);
        cpu.eip = r4;
        return 2;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Nine micro-op codes, paired by index with the nine entries of getPositions.
        return new int[] {46, 26, 51, 16, 44, 2, 8, 20, 45};
    }

    public int[] getPositions() {
        return new int[] {3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');

        return sb.toString();
    }
}
