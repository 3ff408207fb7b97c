/*
 * Runs a fixed two-instruction, five-byte run of guest code. It subtracts the 32-bit immediate 16
 * from eax through the SUB helper, then passes the overflow and sign results with offset 12 to a
 * jump-if-less helper that yields the new eip. Flags are written to the Processor on both the
 * normal path and the fault path. The fault path also moves eip 3 bytes forward before calling
 * handleProtectedModeException. The metadata methods report count 2 and length 5, the same values
 * execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1488259398 extends ProtectedModeTemplateBlock {

    public FAST_PM__1488259398() {
    }

    /**
     * Overflow and sign are derived before the jump because the less-than helper takes both.
     * Carry, parity, auxiliary carry and zero are derived only after it, and the same six flags
     * are set on either path.
     */
    public int execute(final Processor cpu) {
        final int instructionCount = 2;
        final Segment cs = cpu.cs;
        final int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        final int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        final int operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        final int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        final int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand, immediate);
        // original is derived from the unsubtracted operand, and the overflow, auxiliary-carry and
        // carry helpers all take it alongside the immediate.
        final int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate,
                original);
        final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        final int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset,
                    overflow, sign);
        } catch (ProcessorException ex) {
            // The compare has completed, so its flags are committed before the fault is raised
            final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
            final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, original);
            final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // 3 matches the first five entries of getPositions, which leaves eip 2 bytes short of
            // the 5-byte end when the handler runs.
            cpu.eip += 3;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, original);
        final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the helper's result, which was computed from nextEip, itself derived from
        // cpu.eip and the length 5.
        cpu.eip = jumpTarget;
        return instructionCount;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Builds a new nine-entry array on each call; its length matches the getPositions array.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[9];
        microcodes[0] = 152;
        microcodes[1] = 168;
        microcodes[2] = 16;
        microcodes[3] = 16;
        microcodes[4] = 167;
        microcodes[5] = 2;
        microcodes[6] = 8;
        microcodes[7] = 12;
        microcodes[8] = 105;
        return microcodes;
    }

    /**
     * The first five entries hold 3, the fault-path eip advance, and the last four hold 5, which
     * equals getX86Length.
     */
    public int[] getPositions() {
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
