/*
 * Calls BlockRunner.run with byte-array streams in place of the console and checks the text it
 * writes. The first test runs two real-mode blocks in one call, so the second block starts from
 * the state the first left. The second test checks that a bad block name or value gives one error
 * line, status 2 and no output.
 */
package org.rendador.dynamic;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.rendador.emulator.BlockRunner;

public class BlockRunnerTest
{
    private final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();

    private int run(String... args)
    {
        // Autoflush makes each println reach the byte array before the assertions read it.
        return BlockRunner.run(args, new PrintStream(out, true), new PrintStream(err, true));
    }

    /** mov [826], ax; push ax; mov ah, 0x82; int 0x2A, then mov al, [bp-1]; cmp al, 15; jbe -42 */
    @Test
    public void runsTwoBlocksAndPrintsTheStateAfterEach()
    {
        assertEquals(0, run("ds=0x1000", "ss=0x2000", "cs=0x3000", "esp=0x100", "eip=0x50", "eax=0x1234",
            "eflags=0x203", "@0xA8=78560040", "FAST_RM_749927785", "FAST_RM__328714549"));
        // Each block's display string starts with its toString, the class name then '@', so
        // splitting there separates the first block's output from the second's.
        String[] runs = out.toString().split("FAST_RM__328714549@");
        assertTrue(runs[0].startsWith("org.rendador.dynamic.FAST_RM_749927785@"));
        assertTrue(runs[0].contains("\n0: 6\n1: 14\n"));
        assertTrue(runs[0].contains("returned 4\neax=00008234 "));
        assertTrue(runs[0].contains("esp=000000f8 "));
        // The four bytes at 0xA8, written low byte first, are the interrupt vector: offset 0x5678,
        // then segment 0x4000.
        assertTrue(runs[0].contains("eip=00005678\ncs=4000 ds=1000 es=0000 ss=2000 fs=0000 gs=0000\n"));
        // The interrupt cleared IF from 0x203, leaving CF and bit 1.
        assertTrue(runs[0].contains("eflags=00000003 CF=1 PF=0 AF=0 ZF=0 SF=0 TF=0 IF=0 DF=0 OF=0 IOPL=0 NT=0\n"));
        assertTrue(runs[0].contains("memory 0001033a: 00 -> 34\nmemory 0001033b: 00 -> 12\n"));
        assertTrue(runs[0].contains("memory 000200fc: 00 -> 03\nmemory 000200fd: 00 -> 02\n"));
        assertTrue(runs[1].contains("returned 3\neax=00008200 "));
        assertTrue("0 - 15 borrows: jump", runs[1].contains("eip=00005655\n"));
        assertFalse(runs[1].contains("memory"));
        assertEquals("", err.toString());
    }

    @Test
    public void anUnknownBlockOrAMalformedArgumentIsOneLineAndAFailure()
    {
        assertEquals(2, run("eax=1", "FAST_RM_1", "FAST_RM__328714549"));
        assertEquals("unknown block: FAST_RM_1\n", err.toString());
        // The error buffer is cleared so that the next assertion sees only the second run's
        // message.
        err.reset();
        assertEquals(2, run("eax=0xZZ", "FAST_RM__328714549"));
        assertEquals("malformed argument: eax=0xZZ\n", err.toString());
        // No block runs in either call because argument parsing stops first, so nothing reaches
        // out.
        assertEquals("", out.toString());
    }
}
