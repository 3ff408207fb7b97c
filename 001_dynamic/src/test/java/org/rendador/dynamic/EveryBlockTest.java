/*
 * Loads and runs every block class compiled under target/classes and expects exactly 1218 of them
 * with an empty failure list. Comparing the list with List.of() prints its entries when a block
 * fails.
 */
package org.rendador.dynamic;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.rendador.emulator.TestMachine;

public class EveryBlockTest
{
    @Test
    public void everyBlockOfThisPartLoadsByNameAndRuns() throws Exception
    {
        List<String> failures = new ArrayList<>();
        assertEquals(1218, TestMachine.runEveryBlock("target/classes", failures));
        assertEquals(List.of(), failures);
    }
}
