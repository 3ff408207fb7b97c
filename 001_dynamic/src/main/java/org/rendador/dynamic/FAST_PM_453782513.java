/*
 * Runs a two-instruction protected-mode block: an 8-bit AND of AH with itself that only produces
 * flags, then a 32-bit relative jump taken when the result is zero. Only EIP and the flags change.
 * Flags are computed from the AND result and written to cpu either after the jump helper returns,
 * or inside the catch before the exception is handled, so they are set on both paths.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected-mode block of two x86 instructions (8 bytes): tests AH against itself
 * and jumps if the result is zero.
 */
public class FAST_PM_453782513
        extends ProtectedModeTemplateBlock {
    public FAST_PM_453782513() { }

    public int execute(Processor cpu) {
        int eip, eax;
        boolean flg1, flg2, flg3, flg4;
        int reg0, reg1;
        Segment seg0;
        int x86Count = 2; // successful instructions

        // On a fault in the jump, the flags of the test are written back first

        eax = cpu.eax;
        // AH is loaded into both operands, so the AND leaves AH unchanged. For example, EAX
        // 0x00001234 gives 0x12 and ZF false, while AH 0 gives ZF true.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        boolean test = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        seg0 = cpu.cs;
        // The fall-through is start+8, and displacement -207 sends a taken jump to start+8-207 =
        // start-199.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-207);
        // If the jump throws, the test has already completed, so its flags are committed and EIP
        // advances by 2, past the test, to the jump.
        try { eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg0, eip, reg1, test); } catch (ProcessorException e) {
            // These CF and OF helpers take no operand, so their results do not depend on AH.
            flg1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            flg2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            flg3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            flg4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.setOverflowFlag(flg4);
            // Sign Flag assigned here
            cpu.setSignFlag(flg3);
            cpu.setZeroFlag(test);
            // AF is undefined
            cpu.setParityFlag(flg2);
            cpu.setCarryFlag(flg1);
            cpu.eip += 2;
            cpu.handleProtectedModeException(e); return x86Count; }
        flg1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        flg2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        flg3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        flg4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.setOverflowFlag(flg4);
        // Sign Flag assigned here
        cpu.setSignFlag(flg3);
        cpu.setZeroFlag(test);
        // AF is undefined
        cpu.setParityFlag(flg2);
        cpu.setCarryFlag(flg1);
        // EIP is committed last, so cpu.eip holds the block start until the jump has succeeded.
        cpu.eip = eip;

        return x86Count;
    }

    /**
     * 8 bytes in total: the positions table puts the test's end at 2 and the jump's end at 8.
     */
    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[8];
        ret[0] = 46;
        ret[1] = 68;
        ret[2] = 57;
        ret[3] = 39;
        ret[4] = 2;
        ret[5] = 255;
        ret[6] = -207;
        ret[7] = 417;
        return ret;
    }

    /**
     * The first four microcodes map to position 2, the test, and the last four map to 8, the jump.
     */
    public int[] getPositions() {
        int[] ret = new int[8];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 8;
        ret[5] = 8;
        ret[6] = 8;
        ret[7] = 8;
        return ret;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
