package org.rendador.emulator.processor;

import static org.junit.Assert.*;
import static org.rendador.emulator.processor.SegmentTest.descriptor;

import org.junit.Test;
import org.rendador.emulator.motherboard.IOPortHandler;

public class ProcessorTest
{
    private static final int GDT = 0x1000, IDT = 0x2000, TSS = 0x3000;

    private final byte[] memory = new byte[1 << 20];
    private final Processor cpu = new Processor(new IOPortHandler());
    private final Segment view = Segment.table(memory, 0, -1);

    @Test
    public void realModeDeliveryPushesFlagsCsIpAndLoadsTheVector()
    {
        cpu.idtr = Segment.table(memory, 0, 0x3FF);
        cpu.cs = Segment.realMode(memory, 0x1000, false);
        cpu.ss = Segment.realMode(memory, 0x2000, true);
        cpu.eip = 0x0123;
        cpu.esp = 0xABCD0004;
        cpu.setEFlags(0x0301);
        view.setWord(0 * 4, 0x0456);
        view.setWord(0 * 4 + 2, 0x3000);
        cpu.handleRealModeException(new ProcessorException(ProcessorException.DIVIDE_ERROR));
        assertEquals(0x3000, cpu.cs.getSelector());
        assertEquals(0x0456, cpu.eip);
        assertEquals("SP wraps in 16 bits", 0xABCDFFFE, cpu.esp);
        assertEquals(0x0303, view.getWord(0x20000 + 0x0002));
        assertEquals(0x1000, view.getWord(0x20000 + 0x0000));
        assertEquals(0x0123, view.getWord(0x20000 + 0xFFFE));
        assertFalse(cpu.eflagsInterruptEnable);
        assertFalse(cpu.eflagsTrap);
        assertTrue(cpu.getCarryFlag());
    }

    /** Ring-0 code 0x08 and data 0x10; ring-3 code 0x1B and data 0x23; ring-0 stack 0x28 at 0x40000. */
    private void protectedMode(int cpl)
    {
        descriptor(memory, GDT + 0x08, 0, 0xFFFFF, 0x9A, 0xC);
        descriptor(memory, GDT + 0x10, 0, 0xFFFFF, 0x92, 0xC);
        descriptor(memory, GDT + 0x18, 0, 0xFFFFF, 0xFA, 0xC);
        descriptor(memory, GDT + 0x20, 0, 0xFFFFF, 0xF2, 0xC);
        descriptor(memory, GDT + 0x28, 0x40000, 0xFFFF, 0x92, 0x4);
        cpu.gdtr = Segment.table(memory, GDT, 0x2F);
        cpu.ldtr = Segment.table(memory, 0, 0);
        cpu.idtr = Segment.table(memory, IDT, 0xFF);
        cpu.tss = Segment.table(memory, TSS, 0x67);
        view.setDoubleWord(TSS + 4, 0x8000);
        view.setWord(TSS + 8, 0x28);
        cpu.cs = Segment.loadCodeSegment(cpu.ldtr, cpu.gdtr, cpl == 0 ? 0x08 : 0x1B);
        cpu.ss = Segment.loadStackSegment(cpl, cpu.ldtr, cpu.gdtr, cpl == 0 ? 0x10 : 0x23);
        cpu.esp = 0x9000;
        cpu.eip = 0x1234;
        cpu.setEFlags(0x4302);
    }

    private void gate(int vector, int offset, int type)
    {
        view.setDoubleWord(IDT + vector * 8, (0x08 << 16) | (offset & 0xFFFF));
        view.setDoubleWord(IDT + vector * 8 + 4, (offset & 0xFFFF0000) | ((0x80 | type) << 8));
    }

    @Test
    public void protectedModeDeliveryThroughAnInterruptGateInTheSameRing()
    {
        protectedMode(0);
        gate(0, 0x00501000, 0x0E);
        cpu.handleProtectedModeException(new ProcessorException(ProcessorException.DIVIDE_ERROR));
        assertEquals(0x00501000, cpu.eip);
        assertEquals(0x08, cpu.cs.getSelector());
        assertEquals(0x9000 - 12, cpu.esp);
        assertEquals(0x1234, view.getDoubleWord(0x9000 - 12));
        assertEquals(0x08, view.getDoubleWord(0x9000 - 8));
        assertEquals(0x4302, view.getDoubleWord(0x9000 - 4));
        assertFalse(cpu.eflagsInterruptEnable);
        assertFalse(cpu.eflagsTrap);
        assertFalse(cpu.eflagsNestedTask);
    }

    @Test
    public void protectedModeDeliveryWithAnErrorCodeAndARingChange()
    {
        protectedMode(3);
        gate(13, 0x2000, 0x0F);
        cpu.handleProtectedModeException(new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0x18));
        assertEquals(0x2000, cpu.eip);
        assertEquals(0x08, cpu.cs.getSelector());
        assertEquals(0, cpu.getCPL());
        assertEquals(0x28, cpu.ss.getSelector());
        assertEquals(0x8000 - 24, cpu.esp);
        int frame = 0x40000 + 0x8000;
        assertEquals(0x18, view.getDoubleWord(frame - 24));
        assertEquals(0x1234, view.getDoubleWord(frame - 20));
        assertEquals(0x1B, view.getDoubleWord(frame - 16));
        assertEquals(0x4302, view.getDoubleWord(frame - 12));
        assertEquals(0x9000, view.getDoubleWord(frame - 8));
        assertEquals(0x23, view.getDoubleWord(frame - 4));
        assertTrue("a trap gate keeps IF", cpu.eflagsInterruptEnable);
    }

    @Test
    public void aSixteenBitGatePushesWords()
    {
        protectedMode(0);
        gate(0, 0x3000, 0x06);
        cpu.handleProtectedModeException(new ProcessorException(ProcessorException.DIVIDE_ERROR));
        assertEquals(0x3000, cpu.eip);
        assertEquals(0x9000 - 6, cpu.esp);
        assertEquals(0x1234, view.getWord(0x9000 - 6));
        assertEquals(0x08, view.getWord(0x9000 - 4));
    }

    @Test
    public void aFaultWhileDeliveringBecomesADoubleFaultThenAShutdown()
    {
        protectedMode(0);
        gate(8, 0x4000, 0x0E);
        cpu.handleProtectedModeException(new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0));
        assertEquals("no gate 13: double fault", 0x4000, cpu.eip);
        assertEquals(0, view.getDoubleWord(0x9000 - 16));
        assertFalse(cpu.isShutdown());

        protectedMode(0);
        view.setDoubleWord(IDT + 8 * 8 + 4, 0);
        cpu.handleProtectedModeException(new ProcessorException(ProcessorException.DIVIDE_ERROR));
        assertTrue(cpu.isShutdown());
        assertEquals("state stays at the fault", 0x1234, cpu.eip);
    }
}
