/*
 * Runs a single unconditional 32-bit relative jump with offset 27719, which is 5 guest bytes long,
 * as a precompiled block. If the jump helper throws a ProcessorException, eip is left at the start
 * of the block and the processor handles the exception. Otherwise eip is set to the computed
 * target. The other methods report the fixed length, count and microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1164356 extends ProtectedModeTemplateBlock {
    

    public int execute(Processor cpu) {
        int count = 1;
        int target = 0;
        Segment cs = null;
        int nextEip = 0;
        int offset = 0;
        cs = cpu.cs;
        // The base for the jump is eip plus the 5-byte instruction length, and the offset 27719 is
        // added to that base.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(27719);
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, offset);
        } catch (ProcessorException ex) {
            // The jump is the block's only instruction, so on a fault eip stays on it.
            cpu.eip += 0;
            cpu.handleProtectedModeException(ex);
            return count;
        }
        // The helper's result is an absolute address, so it overwrites eip.
        cpu.eip = target;
        return count;
    }
    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * The immediate 27719 sits at index 2, matching the offset used in execute.
     */
    public int[] getMicrocodes() {
        return new int[]{
            2, 255, 27719, 430
        };
    }

    /**
     * All four microcodes belong to the one 5-byte instruction.
     */
    public int[] getPositions() {
        return new int[]{
            5, 5, 5, 5
        };
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
