/*
 * Drives exception delivery on a TestMachine: real-mode delivery through the vector table at
 * physical 0, and protected-mode delivery through IDT gates with and without a privilege change,
 * through a 16-bit gate, and escalating to double fault and then shutdown. Each test edits a
 * gate's high word in memory before delivery, then checks the registers and the frame pushed on
 * the stack.
 */
package org.rendador.emulator.processor;

import static org.junit.Assert.*;
import static org.rendador.emulator.TestMachine.*;

import org.junit.Test;
import org.rendador.emulator.TestMachine;

public class ProcessorTest
{
    @Test
    public void realModeDeliveryPushesFlagsCsIpAndLoadsTheVector()
    {
        TestMachine m = TestMachine.realMode();
        Processor cpu = m.cpu;
        // CS base is 0x10000 and SS base 0x20000, so pushed words land at physical 0x20000 + SP.
        cpu.cs = Segment.realMode(m.memory, 0x1000, false);
        cpu.ss = Segment.realMode(m.memory, 0x2000, true);
        cpu.eip = 0x0123;
        // Only the low 16 bits (SP = 4) take part: three pushes go 4 to 2 to 0 to 0xFFFE, and the
        // upper half 0xABCD stays.
        cpu.esp = 0xABCD0004;
        cpu.setEFlags(0x0301);
        // Vector table entry 0 for the divide error holds offset 0x0456 and segment 0x3000.
        m.physical.setWord(0, 0x0456);
        m.physical.setWord(2, 0x3000);
        cpu.handleRealModeException(new ProcessorException(ProcessorException.DIVIDE_ERROR));
        assertEquals(0x3000, cpu.cs.getSelector());
        assertEquals(0x0456, cpu.eip);
        assertEquals("SP wraps in 16 bits", 0xABCDFFFE, cpu.esp);
        // Flags 0x0301 come back as 0x0303 because bit 1 reads as set; IF and TF are cleared after
        // the push while carry stays.
        assertEquals(0x0303, m.physical.getWord(0x20000 + 0x0002));
        assertEquals(0x1000, m.physical.getWord(0x20000 + 0x0000));
        assertEquals(0x0123, m.physical.getWord(0x20000 + 0xFFFE));
        assertFalse(cpu.eflagsInterruptEnable);
        assertFalse(cpu.eflagsTrap);
        assertTrue(cpu.getCarryFlag());
    }

    /**
     * Puts a machine at the given ring with ESP 0x9000, EIP 0x1234 and EFLAGS 0x4302, which has
     * NT, IF, TF and bit 1 set, so the tests can see which flags delivery clears.
     */
    private static TestMachine faulting(int cpl)
    {
        TestMachine m = TestMachine.protectedMode(cpl);
        m.cpu.esp = 0x9000;
        m.cpu.eip = 0x1234;
        m.cpu.setEFlags(0x4302);
        return m;
    }

    @Test
    public void protectedModeDeliveryThroughAnInterruptGateInTheSameRing()
    {
        TestMachine m = faulting(0);
        Processor cpu = m.cpu;
        cpu.handleProtectedModeException(new ProcessorException(ProcessorException.DIVIDE_ERROR));
        assertEquals(HANDLER, cpu.eip);
        assertEquals(0x08, cpu.cs.getSelector());
        // Same-ring delivery pushes EFLAGS, CS and EIP as three doublewords, 12 bytes, with no
        // stack switch.
        assertEquals(0x9000 - 12, cpu.esp);
        assertEquals(0x1234, m.physical.getDoubleWord(0x9000 - 12));
        assertEquals(0x08, m.physical.getDoubleWord(0x9000 - 8));
        assertEquals(0x4302, m.physical.getDoubleWord(0x9000 - 4));
        assertFalse(cpu.eflagsInterruptEnable);
        assertFalse(cpu.eflagsTrap);
        assertFalse(cpu.eflagsNestedTask);
    }

    @Test
    public void protectedModeDeliveryWithAnErrorCodeAndARingChange()
    {
        TestMachine m = faulting(3);
        Processor cpu = m.cpu;
        // Per the x86 gate format, 0x8F00 marks gate 13 present as a 32-bit trap gate.
        m.physical.setWord(IDT + 13 * 8 + 4, 0x8F00);
        cpu.handleProtectedModeException(new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0x18));
        // Handlers in the test IDT sit 16 bytes apart, so vector 13 lands at HANDLER + 0xD0.
        assertEquals(HANDLER + 16 * 13, cpu.eip);
        assertEquals(0x08, cpu.cs.getSelector());
        assertEquals(0, cpu.getCPL());
        assertEquals(0x10, cpu.ss.getSelector());
        // Going from ring 3 to ring 0 switches to the ring-0 stack and pushes old SS, ESP, EFLAGS,
        // CS, EIP and the error code: six doublewords, 24 bytes.
        assertEquals(RING0_STACK - 24, cpu.esp);
        assertEquals(0x18, m.physical.getDoubleWord(RING0_STACK - 24));
        assertEquals(0x1234, m.physical.getDoubleWord(RING0_STACK - 20));
        assertEquals(0x1B, m.physical.getDoubleWord(RING0_STACK - 16));
        assertEquals(0x4302, m.physical.getDoubleWord(RING0_STACK - 12));
        assertEquals(0x9000, m.physical.getDoubleWord(RING0_STACK - 8));
        assertEquals(0x23, m.physical.getDoubleWord(RING0_STACK - 4));
        assertTrue("a trap gate keeps IF", cpu.eflagsInterruptEnable);
    }

    @Test
    public void aSixteenBitGatePushesWords()
    {
        TestMachine m = faulting(0);
        // 0x8600 makes gate 0 a 16-bit interrupt gate, so EIP, CS and the flags are pushed as
        // words, 6 bytes in all.
        m.physical.setWord(IDT + 4, 0x8600);
        m.cpu.handleProtectedModeException(new ProcessorException(ProcessorException.DIVIDE_ERROR));
        assertEquals(HANDLER, m.cpu.eip);
        assertEquals(0x9000 - 6, m.cpu.esp);
        assertEquals(0x1234, m.physical.getWord(0x9000 - 6));
        assertEquals(0x08, m.physical.getWord(0x9000 - 4));
    }

    @Test
    public void aFaultWhileDeliveringBecomesADoubleFaultThenAShutdown()
    {
        TestMachine m = faulting(0);
        // Clearing the high word leaves gate 13 not present, so delivering the general-protection
        // fault itself faults.
        m.physical.setWord(IDT + 13 * 8 + 4, 0);
        m.cpu.handleProtectedModeException(new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0x18));
        assertEquals("gate 13 not present: double fault", HANDLER + 16 * 8, m.cpu.eip);
        // The double fault pushes error code 0 just below the 12-byte return frame.
        assertEquals(0, m.physical.getDoubleWord(0x9000 - 16));
        assertFalse(m.cpu.isShutdown());

        m = faulting(0);
        m.physical.setWord(IDT + 13 * 8 + 4, 0);
        // With gate 8 absent as well, the double fault cannot be delivered, the processor shuts
        // down, and EIP stays at the faulting instruction.
        m.physical.setWord(IDT + 8 * 8 + 4, 0);
        m.cpu.handleProtectedModeException(new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0x18));
        assertTrue(m.cpu.isShutdown());
        assertEquals("state stays at the fault", 0x1234, m.cpu.eip);
    }
}
