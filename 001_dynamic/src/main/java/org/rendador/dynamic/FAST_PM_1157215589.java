/*
 * Runs a two-instruction protected-mode block that ANDs AL with AL for flags and then takes an
 * 8-bit jump decided by both the carry and zero flags. Both of those flags must exist before the
 * jump helper runs, so they are computed first. Parity, sign and overflow follow, and all five
 * flags are committed whether the jump returns or throws. The other methods report length 4, count
 * 2 and the microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1157215589 extends ProtectedModeTemplateBlock {
    public FAST_PM_1157215589() {
    }

    /**
     * Returns 2 on both the success and the fault path.
     */
    public int execute(final Processor cpu) {
        Segment cs = cpu.cs;
        int eip = cpu.eip;
        // EIP is advanced by the block length 4 before the jump helper uses it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);
        // Carry comes from a no-operand helper, so it is independent of the AND result and can be
        // computed before it.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        int eax = cpu.eax;
        int left = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int result = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(left, result);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);

        int target;
        try {
            // The jump is the only call that can throw, and no processor state has been written
            // before it.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, eip, offset, carry, zero);
        } catch (ProcessorException e) {
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // A fault advances EIP by 2, e.g. 0x3000 becomes 0x3002, before
            // handleProtectedModeException runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // On success EIP is replaced by the target only after every flag is set.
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
     * Returns a new 8-entry array on each call; its length equals that of getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[]{34, 73, 57, 39, 2, 8, 25, 99};
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[]{2, 2, 2, 2, 4, 4, 4, 4};
        return positions;
    }

    /**
     * Lists toString() and then "index: value" lines, the first being "0: 34".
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
