package org.rendador.dynamic;

import static org.junit.Assert.*;
import static org.rendador.emulator.TestMachine.*;

import org.junit.Test;
import org.rendador.emulator.TestMachine;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

/** Protected-mode blocks of this part, checked against the x86 result. */
public class ProtectedModeCallTest
{
    private static TestMachine prepared(int cpl)
    {
        TestMachine m = TestMachine.protectedMode(cpl);
        m.cpu.esi = 0x10000;
        m.cpu.edx = 3;
        m.cpu.eip = 0x1000;
        m.physical.setDoubleWord(0x10000 + 4 * 3 + 8, 0x7FFFFFFF);
        return m;
    }

    private static void assertAddition(Processor cpu)
    {
        assertEquals(0x8000FFFF, cpu.eax);
        assertTrue(cpu.getOverflowFlag());
        assertTrue(cpu.getSignFlag());
        assertFalse(cpu.getCarryFlag());
        assertFalse(cpu.getZeroFlag());
        assertFalse(cpu.getAuxiliaryCarryFlag());
        assertTrue(cpu.getParityFlag());
    }

    /** mov eax, [esi+4*edx+8]; add eax, esi; call -0x1CF. */
    @Test
    public void arithmeticMemoryAndACall() throws Exception
    {
        TestMachine m = prepared(0);
        m.cpu.esp = 0x8000;
        assertEquals(3, block("FAST_PM__1584510684").execute(m.cpu));
        assertAddition(m.cpu);
        assertEquals(0x7FFC, m.cpu.esp);
        assertEquals("return address", 0x100B, m.physical.getDoubleWord(0x7FFC));
        assertEquals(0x100B - 0x1CF, m.cpu.eip);
    }

    /** At CPL 3 the call's push runs past a 4 KiB stack: #SS(0) through the ring-0 stack. */
    @Test
    public void aStackFaultCommitsTheInstructionsBeforeItAndGoesThroughTheIdt() throws Exception
    {
        TestMachine m = prepared(3);
        Processor cpu = m.cpu;
        descriptor(m.memory, GDT + 0x28, 0x20000, 0xFFF, 0xF2, 0x4);
        cpu.gdtr = Segment.table(m.memory, GDT, 0x2F);
        cpu.ss = Segment.loadStackSegment(3, cpu.ldtr, cpu.gdtr, 0x2B);
        cpu.esp = 2;
        block("FAST_PM__1584510684").execute(cpu);
        assertAddition(cpu);
        assertEquals(HANDLER + 16 * 12, cpu.eip);
        assertEquals(0, cpu.getCPL());
        assertEquals(RING0_STACK - 24, cpu.esp);
        assertEquals("error code", 0, m.physical.getDoubleWord(RING0_STACK - 24));
        assertEquals("EIP of the call", 0x1006, m.physical.getDoubleWord(RING0_STACK - 20));
        assertEquals(0x1B, m.physical.getDoubleWord(RING0_STACK - 16));
        assertEquals(2, m.physical.getDoubleWord(RING0_STACK - 8));
        assertEquals(0x2B, m.physical.getDoubleWord(RING0_STACK - 4));
    }

    /** A block's name is the hash of its full table, so it fixes the immediates that execute uses. */
    @Test
    public void comparesLoadsAndCallsUseTheImmediatesOfTheBlockName() throws Exception
    {
        TestMachine m = prepared(0);
        Processor cpu = m.cpu;
        // sub ecx, 0x30; cmp ecx, 0x1F30A0; jnc: 0x1F4000 is not below, so the jump is taken
        cpu.ecx = 0x1F4030;
        block("FAST_PM__1884415715").execute(cpu);
        assertEquals(0x100F - 0x17D, cpu.eip);
        cpu.ecx = 0x1F4030;
        cpu.eip = 0x1000;
        block("FAST_PM__1884642546").execute(cpu);
        assertEquals(0x100B - 30, cpu.eip);
        assertFalse(cpu.getCarryFlag());

        // mov edx, [ebp+0x1FFBA0] before a call; then a call +0x4502
        cpu.ebp = 0x100;
        cpu.esp = 0x8000;
        cpu.eip = 0x1000;
        m.physical.setDoubleWord(0x1FFCA0, 0x11223344);
        block("FAST_PM_919629050").execute(cpu);
        assertEquals(0x11223344, cpu.edx);
        cpu.eip = 0x1000;
        block("FAST_PM_852755").execute(cpu);
        assertEquals(0x1005 + 0x4502, cpu.eip);
    }
}
