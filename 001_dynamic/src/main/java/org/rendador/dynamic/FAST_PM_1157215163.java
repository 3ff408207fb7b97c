/*
 * Runs a two-instruction protected-mode block that ANDs AL with AL to produce flags and then takes
 * an 8-bit jump conditioned on the zero flag. Zero is computed before the jump because the jump
 * helper consumes it. Carry, parity, sign and overflow are computed afterwards, and all five flags
 * are committed on both the success path and the fault path. The remaining methods report the
 * block's length, instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1157215163 extends ProtectedModeTemplateBlock {
    public FAST_PM_1157215163() {
    }

    /**
     * Returns 2 whether the jump succeeds or faults, matching getX86Count.
     */
    public int execute(final Processor cpu) {
        Segment cs = cpu.cs;
        int eip = cpu.eip;
        // EIP is advanced by 4, the block length from getX86Length, before the jump helper sees
        // it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int eax = cpu.eax;
        int left = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        // Both operands come from the same eax snapshot, and the AND only feeds the flags; eax is
        // never written back.
        int result = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(left, result);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);

        int target;
        try {
            // This jump helper is the only call here that can throw, and cpu is untouched until
            // either the catch or the commit after it.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zero);
        } catch (ProcessorException e) {
            // The carry and overflow helpers take no operands, so their values do not depend on
            // result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // On a fault EIP advances by 2, e.g. 0x2000 becomes 0x2002, before the exception is
            // handled.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // On success EIP becomes the helper's target, written after all flags.
        cpu.eip = target;
        return 2;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Builds a fresh 8-entry array on each call, the same length as getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[]{34, 73, 57, 39, 2, 8, 13, 45};
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[]{2, 2, 2, 2, 4, 4, 4, 4};
        return positions;
    }

    /**
     * Prints toString() and then lines such as "0: 34", one per microcode.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();

        for (int i = 0; i < microcodes.length; ++i) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
