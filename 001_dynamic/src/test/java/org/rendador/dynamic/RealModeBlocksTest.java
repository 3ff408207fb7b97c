/*
 * Runs three real-mode blocks on a fresh TestMachine and compares registers, flags, memory and the
 * stack with values worked out by hand. The first is a byte compare and conditional jump,
 * including a BP-1 that wraps within the segment. The second is a software interrupt through the
 * vector table at address 0. The third is a divide by zero that keeps the effects of the
 * instructions before it and then vectors through entry 0.
 */
package org.rendador.dynamic;

import static org.junit.Assert.*;

import org.junit.Test;
import org.rendador.emulator.TestMachine;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

/** Real-mode blocks run on the set-up BlockRunner uses, checked against the x86 result. */
public class RealModeBlocksTest
{
    /**
     * JUnit builds a new instance for each test method, so every test starts on its own machine.
     */
    private final TestMachine m = TestMachine.realMode();
    private final Processor cpu = m.cpu;

    /** mov al, [bp-1]; cmp al, 15; jbe -42 */
    @Test
    public void arithmeticWithFlagsMemoryAndAConditionalJump() throws Exception
    {
        // SS base is 0x20000, so [bp-1] with BP 0x100 reads 0x200FF.
        cpu.ss = Segment.realMode(m.memory, 0x2000, true);
        cpu.ebp = 0x0100;
        cpu.eax = 0x12345678;
        cpu.eip = 0x0100;
        m.physical.setByte(0x200FF, 0x0A);
        assertEquals(3, TestMachine.block("FAST_RM__328714549").execute(cpu));
        assertEquals(0x1234560A, cpu.eax);
        // The block is 7 bytes long, so the jump is taken from 0x107.
        assertEquals("below or equal: taken", 0x0107 - 42, cpu.eip);
        assertTrue(cpu.getCarryFlag());
        assertFalse(cpu.getZeroFlag());
        assertTrue(cpu.getSignFlag());
        // 0x0A - 0x0F = -5. The borrow sets CF, bit 7 of 0xFB sets SF, and the borrow out of the
        // low nibble sets AF. 0xFB has seven one bits, so PF is clear.
        assertTrue(cpu.getAuxiliaryCarryFlag());
        assertFalse(cpu.getParityFlag());
        assertFalse(cpu.getOverflowFlag());

        cpu.eip = 0x0100;
        cpu.ebp = 0;
        // With BP 0 the offset 0xFFFF lands at 0x2FFFF, the top of the segment.
        m.physical.setByte(0x2FFFF, 0x80);
        TestMachine.block("FAST_RM__328714549").execute(cpu);
        assertEquals("BP-1 wraps to 0xFFFF", 0x12345680, cpu.eax);
        assertEquals("above: not taken", 0x0107, cpu.eip);
        assertFalse(cpu.getCarryFlag());
        // 0x80 - 0x0F = 0x71. A negative byte minus a positive one gives a positive result, which
        // is an overflow; there is no borrow, and bit 7 is clear.
        assertTrue(cpu.getOverflowFlag());
        assertFalse(cpu.getSignFlag());
    }

    /** mov [826], ax; push ax; mov ah, 0x82; int 0x2A */
    @Test
    public void aSoftwareInterruptPushesFlagsCsIpAndLoadsTheVector() throws Exception
    {
        cpu.ds = Segment.realMode(m.memory, 0x1000, false);
        cpu.ss = Segment.realMode(m.memory, 0x2000, true);
        cpu.cs = Segment.realMode(m.memory, 0x3000, false);
        cpu.esp = 0x0100;
        cpu.eip = 0x0050;
        cpu.eax = 0x1234;
        // Bits 9 and 0 set IF and CF, and bit 1 is also set.
        cpu.setEFlags(0x0203);
        // Vector 0x2A sits at 4 * 0x2A = 0xA8: the offset word, then the segment word.
        m.physical.setWord(0x2A * 4, 0x5678);
        m.physical.setWord(0x2A * 4 + 2, 0x4000);
        assertEquals(4, TestMachine.block("FAST_RM_749927785").execute(cpu));
        assertEquals(0x1234, m.physical.getWord(0x10000 + 826));
        assertEquals(0x8234, cpu.eax);
        assertEquals(0x1234, m.physical.getWord(0x20000 + 0xFE));
        assertEquals(0x0203, m.physical.getWord(0x20000 + 0xFC));
        assertEquals(0x3000, m.physical.getWord(0x20000 + 0xFA));
        // The saved IP 0x58 is 0x50 plus the block's 8 bytes, the address after the int.
        assertEquals(0x0058, m.physical.getWord(0x20000 + 0xF8));
        // Four words were pushed down from 0x100: AX, FLAGS, CS and IP.
        assertEquals(0x00F8, cpu.esp);
        assertEquals(0x4000, cpu.cs.getSelector());
        assertEquals(0x40000, cpu.cs.getBase());
        assertEquals(0x5678, cpu.eip);
        assertFalse(cpu.eflagsInterruptEnable);
        assertTrue(cpu.getCarryFlag());
    }

    /**
     * mov al, es:[bx]; cbw; mov di, ax; mov ax, [bp-4]; mov cl, 5; shr ax, cl; mov cx, ax;
     * xor dx, dx; mov ax, old dx; div cx with CX = 0: #DE at offset 19.
     */
    @Test
    public void aDivideErrorCommitsTheInstructionsBeforeItAndGoesThroughTheVectorTable() throws Exception
    {
        cpu.es = Segment.realMode(m.memory, 0x1000, false);
        cpu.ss = Segment.realMode(m.memory, 0x2000, true);
        cpu.cs = Segment.realMode(m.memory, 0x4000, false);
        cpu.ebx = 0x0010;
        cpu.ebp = 0x0100;
        cpu.edx = 0xAAAA1234;
        cpu.esp = 0x0200;
        cpu.eip = 0x0100;
        cpu.setEFlags(0x0200);
        m.physical.setByte(0x10010, 0x80);
        // [bp-4] holds 0x10, which shifted right by 5 becomes 0, so CX is 0 and the div faults.
        m.physical.setWord(0x200FC, 0x0010);
        // Entry 0 of the vector table holds offset 0x400 and segment 0x3000.
        m.physical.setWord(0, 0x0400);
        m.physical.setWord(2, 0x3000);
        TestMachine.block("FAST_RM_1683590617").execute(cpu);
        assertEquals(0x1234, cpu.eax & 0xFFFF);
        // The xor before the div has run, clearing DX while the upper half of EDX is kept.
        assertEquals(0xAAAA0000, cpu.edx);
        assertEquals(0, cpu.ecx & 0xFFFF);
        // cbw turned the byte 0x80 read from ES:[BX] into 0xFF80.
        assertEquals(0xFF80, cpu.edi & 0xFFFF);
        assertTrue(cpu.getZeroFlag());
        assertEquals("the frame points at the div", 0x0113, m.physical.getWord(0x20000 + 0x1FA));
        assertEquals(0x4000, m.physical.getWord(0x20000 + 0x1FC));
        // FLAGS as the xor left them: IF 0x200, ZF 0x40, PF 0x04 and bit 1, a total of 0x246.
        assertEquals(0x0246, m.physical.getWord(0x20000 + 0x1FE));
        // Three words were pushed down from 0x200.
        assertEquals(0x01FA, cpu.esp);
        assertEquals(0x3000, cpu.cs.getSelector());
        assertEquals(0x0400, cpu.eip);
        assertFalse(cpu.eflagsInterruptEnable);
    }
}
