/*
 * For each block class compiled under target/classes, recomputes the class name from the block's
 * microcode table. It also checks the block's positions, x86 length, instruction count and display
 * string against the tables the block reports.
 */
package org.rendador.dynamic;

import static org.junit.Assert.*;

import java.util.TreeSet;

import org.junit.Test;
import org.rendador.emulator.TestMachine;
import org.rendador.emulator.memory.codeblock.CodeBlock;

public class BlockDescriptionTest
{
    /**
     * The name is the hash h = 31 * h + m over the microcodes; each microcode has a position, the
     * positions never fall and end at the x86 length, one distinct position an instruction.
     */
    @Test
    public void everyBlockDescribesItselfInAgreementWithItsName()
    {
        for (String name : TestMachine.blockNames("target/classes")) {
            CodeBlock block = TestMachine.block(name);
            int[] microcodes = block.getMicrocodes();
            int[] positions = block.getPositions();
            int hash = 0;
            StringBuilder display = new StringBuilder(block.toString()).append('\n');
            for (int i = 0; i < microcodes.length; i++) {
                // Java int arithmetic wraps silently, so the hash can go negative. Microcodes 6
                // then 14 give 31 * 6 + 14 = 200.
                hash = 31 * hash + microcodes[i];
                display.append(i).append(": ").append(microcodes[i]).append('\n');
            }
            // The first eight characters are the prefix. A negative hash is written as an
            // underscore and its magnitude, widened to long first so that Integer.MIN_VALUE
            // negates to 2147483648 instead of staying negative; -328714549 gives
            // FAST_RM__328714549.
            assertEquals(name, name.substring(0, 8) + (hash < 0 ? "_" + -(long) hash : hash));
            assertEquals(name, microcodes.length, positions.length);
            TreeSet<Integer> instructions = new TreeSet<>();
            for (int i = 0; i < positions.length; i++) {
                assertTrue(name, i == 0 || positions[i] >= positions[i - 1]);
                instructions.add(positions[i]);
            }
            assertEquals(name, block.getX86Length(), positions[positions.length - 1]);
            // Each distinct position counts as one instruction, so microcodes that share a
            // position belong to the same instruction.
            assertEquals(name, block.getX86Count(), instructions.size());
            // The expected text is built in the loop above, in the same form as CodeBlock's
            // default display string.
            assertEquals(name, display.toString(), block.getDisplayString());
        }
    }
}
