package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block holding one x86 instruction, a 5-byte near jump with a 32-bit immediate displacement.
 */
public class FAST_PM_340748 extends ProtectedModeTemplateBlock {

    /**
     * @return number of x86 instruction executed by this block
     */
    public int execute(final Processor cpu) {

        int iOpcode = 1;
        Segment cs = cpu.cs;
        // The displacement 1151 is added to the address after this 5-byte instruction, not to its
        // start.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x5);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1151);
        int jumpEip;
        try {
            // A fault here leaves eip on the jump itself so the exception handler sees the
            // faulting instruction.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, target);
        } catch (ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return iOpcode;
        }
        // eip is assigned, not incremented, because the target already includes the instruction
        // length.
        cpu.eip = jumpEip;

        return iOpcode;
    }

    /**
     * @return an int[] of microcodes
     */
    public int[] getMicrocodes() {
        return new int[]{
                2, 255, 1151, 430
        };
    }

    /**
     * Position in the x86 code for each microcode.
     *
     * @return one position per entry of getMicrocodes()
     */
    public int[] getPositions() {
        return new int[]{
                5, 5, 5, 5
        };
    }

    /**
     * Lists this block followed by its microcodes, one per line.
     *
     * @return the multi-line listing
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            buffer.append(i).append(": ").append(codes[i]).append('\n');
        return buffer.toString();
    }

    /**
     * Returns number of x86 bytes read for this sequence
     *
     * @return length of x86 machine code span
     */
    public int getX86Length() {
        // Must match the length used for nextEip in execute.
        return 0x5;
    }

    /**
     * Number of discreet x86 instructions contained
     */
    public int getX86Count() {
        return 0x1;
    }
}
