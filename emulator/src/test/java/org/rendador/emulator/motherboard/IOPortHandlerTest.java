/*
 * Checks the I/O permission bitmap lookup: the task-state table holds the bitmap offset at 0x66,
 * and each port a checkPermission call touches must have its bit clear, or a general-protection
 * fault with error code 0 is thrown.
 */
package org.rendador.emulator.motherboard;

import static org.junit.Assert.*;

import org.junit.Test;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class IOPortHandlerTest
{
    @Test
    public void theIOBitmapAllowsOrDeniesEachPortTouched()
    {
        byte[] memory = new byte[0x10000];
        Segment tss = Segment.table(memory, 0x1000, 0x68 + 0x80 + 1);
        tss.setWord(0x66, 0x68);
        // Byte 0x68 + 12 covers ports 0x60 to 0x67, and value 0x02 sets bit 1, the bit for 0x61.
        tss.setByte(0x68 + 0x60 / 8, 0x02);     // port 0x61 denied, 0x60 allowed
        IOPortHandler.checkPermission(3, 0, tss, 0x60, 1);
        // With the second argument at 3 the call passes even though the bit for 0x61 is set.
        IOPortHandler.checkPermission(3, 3, tss, 0x61, 1);
        assertDenied(tss, 0x61, 1);
        // A two-byte access at 0x60 also touches 0x61, so it is refused.
        assertDenied(tss, 0x60, 2);
        // Same memory but limit 0x88, so the byte for port 0x400 at 0x68 + 0x80 lies past the
        // limit and the port is denied.
        assertDenied(Segment.table(memory, 0x1000, 0x68 + 0x20), 0x400, 1);
    }

    private static void assertDenied(Segment tss, int port, int size)
    {
        try {
            IOPortHandler.checkPermission(3, 0, tss, port, size);
            fail("port " + port + " allowed");
        } catch (ProcessorException e) {
            assertEquals(ProcessorException.GENERAL_PROTECTION, e.getVector());
            assertEquals(0, e.getErrorCode());
        }
    }
}
