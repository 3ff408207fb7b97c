/*
 * Exercises Segment limit checks and descriptor loading. Each test gets a fresh 1 MiB array with a
 * GDT at 0x1000 (limit 0x2F) and an LDT at 0x2000 (limit 0x0F), writes descriptors through
 * TestMachine.descriptor, and expects either a loaded segment or a ProcessorException carrying the
 * x86 vector and selector error code.
 */
package org.rendador.emulator.processor;

import static org.junit.Assert.*;
import static org.rendador.emulator.TestMachine.descriptor;

import org.junit.Test;

public class SegmentTest
{
    private static final int GDT = 0x1000, LDT = 0x2000;

    private final byte[] memory = new byte[1 << 20];
    private final Segment gdtr = Segment.table(memory, GDT, 0x2F);
    private final Segment ldtr = Segment.table(memory, LDT, 0x0F);

    private static void assertFault(int vector, int errorCode, Runnable access)
    {
        try {
            access.run();
            fail("no fault");
        } catch (ProcessorException e) {
            assertEquals(vector, e.getVector());
            assertEquals(errorCode, e.getErrorCode());
        }
    }

    @Test
    public void accessPastTheLimitFaultsGeneralOrStack()
    {
        Segment data = Segment.realMode(memory, 0x1234, false);
        data.setWord(0xFFFE, 0xBEEF);
        // Selector 0x1234 gives base 0x12340, and the low byte 0xEF is stored first,
        // little-endian.
        assertEquals(0xEF, memory[0x12340 + 0xFFFE] & 0xFF);
        assertEquals(0xBEEF, data.getWord(0xFFFE));
        // A word at 0xFFFF would reach byte 0x10000, past the 64 KiB limit.
        assertFault(ProcessorException.GENERAL_PROTECTION, 0, () -> data.getWord(0xFFFF));
        // The same overrun through a stack segment raises the stack fault instead.
        assertFault(ProcessorException.STACK_SEGMENT, 0, () -> Segment.realMode(memory, 0, true).setDoubleWord(0xFFFD, 1));
        // Selector 3 is null, so loading it succeeds but any access faults.
        assertFault(ProcessorException.GENERAL_PROTECTION, 0, () -> Segment.loadDataSegment(0, ldtr, gdtr, 3).getByte(0));
    }

    @Test
    public void loadsADescriptorFromTheGdtOrLdt()
    {
        // Flags 0x8 selects 4 KiB granularity, so limit 0x1F reads back as 0x1FFFF.
        descriptor(memory, GDT + 8, 0x12345678, 0x1F, 0x92, 0x8);
        descriptor(memory, LDT + 8, 0x20000, 0xFF, 0xF2, 0);
        Segment s = Segment.loadDataSegment(0, ldtr, gdtr, 8);
        assertEquals(0x12345678, s.getBase());
        assertEquals(0x1FFFF, s.getLimit());
        // Loading sets the accessed bit in descriptor byte 5, turning 0x92 into 0x93.
        assertEquals("accessed bit set", 0x93, memory[GDT + 13] & 0xFF);
        // Selector 0x0F is index 1 with the table bit set for the LDT and RPL 3.
        Segment fromLdt = Segment.loadDataSegment(3, ldtr, gdtr, 0x0F);
        assertEquals(0x20000, fromLdt.getBase());
        assertEquals(0xFF, fromLdt.getLimit());
        assertFault(ProcessorException.GENERAL_PROTECTION, 0, () -> fromLdt.getByte(0x100));
    }

    @Test
    public void descriptorLoadsFaultAsTheX86Does()
    {
        descriptor(memory, GDT + 0x08, 0, 0xFFFF, 0x92, 0);     // ring-0 data
        descriptor(memory, GDT + 0x10, 0, 0xFFFF, 0x12, 0);     // not present
        descriptor(memory, GDT + 0x18, 0, 0xFFFF, 0x98, 0);     // execute-only code
        descriptor(memory, GDT + 0x20, 0, 0xFFFF, 0x9A, 0);     // readable code
        descriptor(memory, GDT + 0x28, 0, 0xFFFF, 0x90, 0);     // read-only data
        int gp = ProcessorException.GENERAL_PROTECTION;
        // 0x30 lies past the GDT limit 0x2F.
        assertFault(gp, 0x30, () -> Segment.loadDataSegment(0, ldtr, gdtr, 0x30));
        // 0x17 points at LDT entry 2, beyond its 0x0F limit; the error code drops the RPL bits,
        // giving 0x14.
        assertFault(gp, 0x14, () -> Segment.loadDataSegment(0, ldtr, gdtr, 0x17));
        // DPL 0 data is refused when the first argument is 3, and also when RPL 3 in selector 0x0B
        // exceeds DPL 0.
        assertFault(gp, 0x08, () -> Segment.loadDataSegment(3, ldtr, gdtr, 0x08));
        assertFault(gp, 0x08, () -> Segment.loadDataSegment(0, ldtr, gdtr, 0x0B));
        // Execute-only code cannot be loaded as data, while readable code can.
        assertFault(gp, 0x18, () -> Segment.loadDataSegment(0, ldtr, gdtr, 0x18));
        assertFault(ProcessorException.SEGMENT_NOT_PRESENT, 0x10, () -> Segment.loadDataSegment(0, ldtr, gdtr, 0x10));
        assertEquals(0x20, Segment.loadDataSegment(0, ldtr, gdtr, 0x20).getSelector());

        // A stack segment rejects the null selector and read-only data, needs DPL to match the
        // first argument, and reports a missing descriptor as a stack fault rather than a
        // not-present fault.
        assertFault(gp, 0, () -> Segment.loadStackSegment(0, ldtr, gdtr, 0));
        assertFault(gp, 0x28, () -> Segment.loadStackSegment(0, ldtr, gdtr, 0x28));
        assertFault(gp, 0x08, () -> Segment.loadStackSegment(3, ldtr, gdtr, 0x0B));
        assertFault(ProcessorException.STACK_SEGMENT, 0x10, () -> Segment.loadStackSegment(0, ldtr, gdtr, 0x10));
        // A data descriptor cannot be loaded as code.
        assertFault(gp, 0x08, () -> Segment.loadCodeSegment(ldtr, gdtr, 0x08));
    }
}
