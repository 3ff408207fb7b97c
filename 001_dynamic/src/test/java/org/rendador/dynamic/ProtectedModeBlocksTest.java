package org.rendador.dynamic;

import static org.junit.Assert.*;
import static org.rendador.emulator.TestMachine.*;

import org.junit.Test;
import org.rendador.emulator.TestMachine;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

/** Protected-mode blocks run on the set-up BlockRunner uses, checked against the x86 result. */
public class ProtectedModeBlocksTest
{
    /** sti; pop ds: a data segment at 0x123000 from the GDT, then a selector past the GDT. */
    @Test
    public void aSegmentRegisterLoadThroughTheGdtAndOneThatFaults() throws Exception
    {
        TestMachine m = TestMachine.protectedMode(0);
        Processor cpu = m.cpu;
        // Selector 0x28 addresses the sixth 8-byte GDT entry.
        descriptor(m.memory, GDT + 0x28, 0x123000, 0xFFF, 0x92, 0);
        // Limit 0x2F covers six entries. 0x28 is the last one inside the table, and 0x30 lies past
        // it.
        cpu.gdtr = Segment.table(m.memory, GDT, 0x2F);
        cpu.esp = 0x8000;
        cpu.eip = 0x1000;
        // This is the word that pop ds takes from SS:ESP.
        m.physical.setWord(0x8000, 0x28);
        // Two instructions: sti, then pop ds.
        assertEquals(2, block("FAST_PM_93639191").execute(cpu));
        assertEquals(0x28, cpu.ds.getSelector());
        assertEquals(0x123000, cpu.ds.getBase());
        assertEquals(0xFFF, cpu.ds.getLimit());
        // The pop moves ESP up by one word.
        assertEquals(0x8002, cpu.esp);
        assertEquals(0x1002, cpu.eip);
        assertTrue(cpu.eflagsInterruptEnable);

        cpu.esp = 0x8000;
        cpu.eip = 0x1000;
        cpu.eflagsInterruptEnable = false;
        // Selector 0x30 lies past the GDT limit, so the pop faults.
        m.physical.setWord(0x8000, 0x30);
        block("FAST_PM_93639191").execute(cpu);
        assertEquals("DS kept", 0x28, cpu.ds.getSelector());
        // Handlers sit 16 bytes apart per vector, and vector 13 is #GP.
        assertEquals(HANDLER + 16 * 13, cpu.eip);
        // At CPL 0 there is no stack switch. The frame of error code, EIP, CS and EFLAGS lies
        // below 0x8000, which shows the failed pop left ESP unchanged.
        assertEquals("error code: the selector", 0x30, m.physical.getDoubleWord(0x8000 - 16));
        // sti is one byte, so the faulting pop ds starts at 0x1001, and that is the EIP saved.
        assertEquals("EIP of the pop", 0x1001, m.physical.getDoubleWord(0x8000 - 12));
        // The sti has already committed: the saved image is IF plus bit 1.
        assertEquals("IF set by the sti", 0x0202, m.physical.getDoubleWord(0x8000 - 4));
        // Entering the handler clears IF again.
        assertFalse(cpu.eflagsInterruptEnable);
    }

    /**
     * mov al, 15; out 0x70, al; jmp +0 and in al, dx; pop dx; pop ax; test ch, al; jz +2 at CPL 3
     * with IOPL 0, where the TSS I/O bitmap allows port 0x71 and refuses port 0x70.
     */
    @Test
    public void portIOAndTheIOBitmap() throws Exception
    {
        TestMachine m = TestMachine.protectedMode(0);
        Processor cpu = m.cpu;
        cpu.eax = 0x12345600;
        cpu.eip = 0x1000;
        // At CPL 0 the out runs without consulting the bitmap.
        block("FAST_PM__1008782429").execute(cpu);
        assertEquals(0x0F, m.ports.ioPortReadByte(0x70));
        assertEquals(0x1234560F, cpu.eax);
        // mov al, 15, out 0x70, al and jmp +0 are 2 bytes each.
        assertEquals(0x1006, cpu.eip);

        m = TestMachine.protectedMode(3);
        cpu = m.cpu;
        // A set bit refuses its port. Port 0x70 is byte 14, bit 0 of the bitmap, while port 0x71's
        // bit stays clear.
        m.physical.setByte(TSS + 0x68 + 0x70 / 8, 1 << (0x70 % 8));
        // This is the latch that in al, dx reads back from port 0x71.
        m.ports.ioPortWriteByte(0x71, 0xC3);
        m.physical.setWord(0x8000, 0x1111);
        m.physical.setWord(0x8002, 0x2222);
        cpu.esp = 0x8000;
        cpu.edx = 0x71;
        cpu.ecx = 0x3C00;
        cpu.eip = 0x1000;
        block("FAST_PM__2085680492").execute(cpu);
        // The first pop lands in DX and the second in AX.
        assertEquals(0x1111, cpu.edx);
        assertEquals(0x2222, cpu.eax);
        // Two word pops move ESP up by 4.
        assertEquals(0x8004, cpu.esp);
        assertTrue("0xC3 and 0x3C", cpu.getZeroFlag());
        assertEquals(0x1000 + 7 + 2, cpu.eip);

        cpu.eax = 0x12345600;
        cpu.eip = 0x1000;
        // At CPL 3 with IOPL 0, the same out now goes through the bitmap and is refused.
        block("FAST_PM__1008782429").execute(cpu);
        // This is a fresh machine, so the latch of port 0x70 keeps its initial 0.
        assertEquals("port 0x70 untouched", 0, m.ports.ioPortReadByte(0x70));
        // The mov before the faulting out has committed.
        assertEquals(0x1234560F, cpu.eax);
        assertEquals(HANDLER + 16 * 13, cpu.eip);
        // CPL 3 switches to the ring-0 stack. The frame there is error code, EIP, CS, EFLAGS, ESP,
        // SS, which puts EIP 20 bytes below the top. 0x1002 is the out, after the 2-byte mov.
        assertEquals("EIP of the out", 0x1002, m.physical.getDoubleWord(RING0_STACK - 20));
    }

    /** cmp byte [0x1CD64F], 0; jnz +7: the taken jump keeps the compare's flags. */
    @Test
    public void aTakenJumpKeepsTheFlagsOfTheCompareBeforeIt() throws Exception
    {
        TestMachine m = TestMachine.protectedMode(0);
        Processor cpu = m.cpu;
        m.physical.setByte(0x1CD64F, 0x80);
        cpu.eip = 0x1000;
        block("FAST_PM_1089257078").execute(cpu);
        // cmp byte [disp32], 0 is 7 bytes and jnz is 2, then the taken displacement of 7 is added.
        assertEquals(0x1000 + 9 + 7, cpu.eip);
        // 0x80 - 0 = 0x80 has bit 7 set and needs no borrow.
        assertTrue("0x80 - 0 is negative", cpu.getSignFlag());
        assertFalse(cpu.getZeroFlag());
        assertFalse(cpu.getCarryFlag());
    }

    /** Nine word pushes, the last one CS, then a 16-bit call: SP ends at the return address. */
    @Test
    public void aCallAfterPushingCsLeavesSpAtItsReturnAddress() throws Exception
    {
        TestMachine m = TestMachine.protectedMode(0);
        Processor cpu = m.cpu;
        cpu.esp = 0x8000;
        cpu.ebp = 0x4000;
        cpu.eip = 0x1000;
        // These two words are read by the block's pushes.
        m.physical.setWord(0x4000 - 30, 0x1234);
        m.physical.setWord(0x4000 - 28, 0x10);
        block("FAST_PM__2114162605").execute(cpu);
        // Nine pushes plus the call's return address make ten words, 20 bytes.
        assertEquals("ten word pushes", 0x8000 - 20, cpu.esp);
        // The return address is the end of the 47-byte block.
        assertEquals("return address at SP", 0x1000 + 47, m.physical.getWord(cpu.esp));
        assertEquals("CS above it", 0x08, m.physical.getWord(cpu.esp + 2));
    }
}
