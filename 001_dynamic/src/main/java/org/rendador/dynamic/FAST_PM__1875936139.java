/*
 * Runs a fixed pair of guest instructions as one compiled protected-mode block: an add of the
 * immediate 6 to the stack pointer, then a 16-bit jump by the immediate 5209, resolved against the
 * code segment. execute keeps every intermediate value in locals and writes processor state only
 * at the end. On both paths the flags come from the add. eip ends at the jump target, or 3 bytes
 * in if resolving the jump throws. The other methods describe the block: byte length, instruction
 * count, microcode list with matching offsets, and a printable dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1875936139 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int newEsp;
        int newEip;

        int esp, temp, operand, result, original,
        target;
        boolean carry, overflow, sign, zero, auxiliary, parity;

        esp = processor.esp;
        // temp keeps the stack pointer from before the add; it is passed to reg2 below as the
        // original value the auxiliary and overflow flags need.
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(temp, operand);

        // Computed before the jump so the new stack pointer exists on both paths; it reaches
        // processor.esp only after the jump target resolves.
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, result);
        Segment seg = processor.cs;
        // The jump is resolved from eip advanced by the whole block length 6, not by the jump
        // instruction alone.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(5209);
        try {
            // The only call here that can throw ProcessorException; nothing has been written to
            // processor yet when it does.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(seg, newEip, jumpOffset);
        } catch(ProcessorException e) {
            // Same arguments as newEsp, so the fault path commits the same stack pointer as the
            // normal path and the add counts as done.
            int newEspOnZero = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, result);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(result);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(result);
            original = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(result, operand, original);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(result);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(result);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(result, operand, original);

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esp = newEspOnZero;
            // Moves eip 3 bytes in, the offset getPositions records for the add's six microcodes,
            // so the fault is raised at the jump rather than at the block start.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            // Returns the instruction count 2 even on a fault, matching getX86Count.
            return 2;
        }

        carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(result);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(result);
        original = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp);
        auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(result, operand, original);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(result);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(result);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(result, operand, original);

        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // Both eip and esp are assigned outright here, whereas the fault path adds to eip.
        processor.eip = target;
        processor.esp = newEsp;
        return 2;
    }
    public int getX86Length() { return 6; }
    public int getX86Count() { return 2; }

    /**
     * Entries 2 and 8 hold the immediates 6 and 5209 used in execute, stored inline among the
     * opcode values.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[10];
        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 6;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 2;
        microcodes[7] = 13;
        microcodes[8] = 5209;
        microcodes[9] = 75;
        return microcodes;
    }

    /**
     * Index-aligned with getMicrocodes: 3 for the six entries of the add, 6 for the four of the
     * jump.
     */
    public int[] getPositions() {
        int[] offsets = new int[10];
        offsets[0] = 3;
        offsets[1] = 3;
        offsets[2] = 3;
        offsets[3] = 3;
        offsets[4] = 3;
        offsets[5] = 3;
        offsets[6] = 6;
        offsets[7] = 6;
        offsets[8] = 6;
        offsets[9] = 6;
        return offsets;
    }

    /**
     * Prints toString on the first line, then one index-colon-value line per microcode, for
     * example 0: 19 then 1: 27; immediates print as plain numbers like the opcodes.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
