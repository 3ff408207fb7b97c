package org.rendador.emulator.memory.codeblock;

import org.rendador.emulator.processor.Processor;

/**
 * A compiled run of guest x86 code: runs against a processor and describes itself.
 */
public interface CodeBlock
{
    /** Runs the block; returns its instruction count. */
    int execute(Processor cpu);

    /**
     * The number of guest bytes the block covers. It equals the last entry of getPositions().
     */
    int getX86Length();

    /**
     * The number of distinct instructions, that is, distinct positions.
     */
    int getX86Count();

    int[] getMicrocodes();

    /**
     * One entry per microcode. Entries never fall.
     */
    int[] getPositions();

    /** toString(), a newline, then "i: microcode" on a line for each entry. */
    default String getDisplayString()
    {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            display.append(i).append(": ").append(microcodes[i]).append('\n');
        return display.toString();
    }
}
