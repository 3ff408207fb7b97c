/*
 * Emulates one 5-byte protected-mode x86 instruction that jumps by the 32-bit immediate 18099.
 * execute derives the target from the address after the instruction and writes cpu.eip only when
 * the jump helper succeeds; the other methods describe the block's length, instruction count and
 * microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_866136 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 1;
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18099);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, offset);
        } catch (ProcessorException e) {
            // On a fault eip stays at the block's start, since the jump is the block's only
            // instruction and nothing completed before it.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        cpu.eip = newEip;
        return count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]{2, 255, 18099, 430};
    }

    /**
     * Every microcode belongs to the single instruction, so each position is the full length 5.
     */
    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mcg = this.getMicrocodes();

        // Writes one "index: value" line per microcode, e.g. "2: 18099" for the immediate.
        for (int i = 0; i < mcg.length; i++)
            builder.append(i).append(": ").append(mcg[i]).append('\n');

        return builder.toString();
    }
}
