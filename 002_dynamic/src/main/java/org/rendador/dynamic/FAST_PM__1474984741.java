/*
 * Runs a fixed two-instruction, five-byte run of guest code against a Processor. It subtracts the
 * immediate 65 from a value taken from cpu.ecx through the CH load helper and derives flags from
 * the difference. It then passes the carry result and offset 8 to a jump-on-carry helper, whose
 * result becomes the new eip. All arithmetic goes through ProtectedModeUCodeStaticMethods, and the
 * Processor is touched only through its registers, flag setters and exception handler.
 * getX86Length and getX86Count report the same length 5 and count 2 that execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1474984741 extends ProtectedModeTemplateBlock {

    public FAST_PM__1474984741() {
    }

    /**
     * Returns the instruction count 2 on both the normal and the fault path. Carry is computed
     * before the jump because the jump helper consumes it, while parity, auxiliary carry, zero,
     * sign and overflow are derived only afterwards. Only the jump call is guarded by a catch.
     */
    public int execute(final Processor cpu) {
        final int instructionCount = 2;
        final Segment cs = cpu.cs;
        // nextEip is derived from cpu.eip and the run length 5, so the jump helper works from that
        // value rather than from cpu.eip itself.
        final int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        final int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        final int operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx);
        final int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(65);
        final int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand, immediate);
        final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        final int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(cs, nextEip, jumpOffset, carry);
        } catch (ProcessorException ex) {
            // The compare has completed, so its flags are committed before the fault is raised
            final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            final int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
            final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
            final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Moves eip 3 bytes forward, the offset that getPositions records for the first five
            // microcodes, so the handler no longer sees eip at the start of the run.
            cpu.eip += 3;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        final int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced by the helper's result instead of being advanced; because nextEip was
        // passed in, that result alone decides where execution continues.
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
     * Builds a new nine-entry array on each call, so a caller that changes it does not affect
     * later calls; it has the same length as the getPositions array.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[9];
        microcodes[0] = 146;
        microcodes[1] = 26;
        microcodes[2] = 65;
        microcodes[3] = 16;
        microcodes[4] = 44;
        microcodes[5] = 2;
        microcodes[6] = 8;
        microcodes[7] = 8;
        microcodes[8] = 72;
        return microcodes;
    }

    /**
     * The first five entries hold 3 and the last four hold 5, which equals getX86Length.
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
