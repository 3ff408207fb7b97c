package org.rendador.emulator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.rendador.emulator.memory.codeblock.CodeBlock;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

/**
 * A processor, 16 MiB of memory and the ports, set up as BlockRunner sets them up, for tests that
 * run blocks. Protected mode has a GDT (ring-0 code 0x08 and data 0x10; ring-3 code 0x1B and data
 * 0x23), an IDT whose 32 interrupt gates lead to 0x08:HANDLER + 16 x vector, and
 * a TSS with the ring-0 stack 0x10:RING0_STACK and an I/O bitmap that allows every port.
 */
public class TestMachine
{
    public static final int GDT = 0x1000, IDT = 0x2000, TSS = 0x3000, HANDLER = 0x5000, RING0_STACK = 0x70000;

    /**
     * 16 MiB of RAM; physical addresses above it read 0xFF.
     */
    public final byte[] memory = new byte[16 << 20];
    public final IOPortHandler ports = new IOPortHandler();
    public final Processor cpu = new Processor(ports);
    /** All of memory, for reading and writing at physical addresses. */
    public final Segment physical = Segment.table(memory, 0, -1);

    /** Writes an 8-byte descriptor: access byte (P, DPL, S, type) and flags nibble (G, D/B). */
    public static void descriptor(byte[] memory, int address, int base, int limit, int access, int flags)
    {
        // Limit 7 covers exactly one descriptor.
        Segment table = Segment.table(memory, address, 7);
        table.setDoubleWord(0, (base << 16) | (limit & 0xFFFF));
        // flags fill bits 20 to 23 of the high double word; 0xC sets G and D/B.
        table.setDoubleWord(4, ((base >>> 16) & 0xFF) | (access << 8) | (limit & 0xF0000) | (flags << 20) | (base & 0xFF000000));
    }

    /** Real mode: every selector 0, the vector table at 0:0x3FF. */
    public static TestMachine realMode()
    {
        TestMachine m = new TestMachine();
        m.cpu.idtr = Segment.table(m.memory, 0, 0x3FF);
        m.cpu.cs = m.cpu.ds = m.cpu.es = m.cpu.fs = m.cpu.gs = Segment.realMode(m.memory, 0, false);
        m.cpu.ss = Segment.realMode(m.memory, 0, true);
        return m;
    }

    /** Protected mode at the given ring (0 or 3), flat 32-bit segments loaded from the GDT. */
    public static TestMachine protectedMode(int cpl)
    {
        TestMachine m = new TestMachine();
        // 0x9A is present ring-0 readable code and 0x92 writable data; 0xFA and 0xF2 are the same
        // at DPL 3. Limit 0xFFFFF with G reaches 4 GiB.
        descriptor(m.memory, GDT + 0x08, 0, 0xFFFFF, 0x9A, 0xC);
        descriptor(m.memory, GDT + 0x10, 0, 0xFFFFF, 0x92, 0xC);
        descriptor(m.memory, GDT + 0x18, 0, 0xFFFFF, 0xFA, 0xC);
        descriptor(m.memory, GDT + 0x20, 0, 0xFFFFF, 0xF2, 0xC);
        for (int vector = 0; vector < 32; vector++) {
            int offset = HANDLER + 16 * vector;
            // Selector 0x08 goes in the high half, the offset in the low. The largest offset,
            // 0x51F0, fits, so offset bits 16 to 31 stay 0.
            m.physical.setDoubleWord(IDT + 8 * vector, (0x08 << 16) | offset);
            // 0x8E00 is present, DPL 0, type 0xE: a 32-bit interrupt gate, so delivery clears IF.
            m.physical.setDoubleWord(IDT + 8 * vector + 4, 0x8E00);
        }
        // ESP0 goes at TSS + 4 and SS0 at TSS + 8, where a ring-3 to ring-0 delivery reads them.
        m.physical.setDoubleWord(TSS + 4, RING0_STACK);
        m.physical.setWord(TSS + 8, 0x10);
        // The bitmap starts right after the 0x68-byte TSS. Memory starts zeroed, so every port is
        // allowed.
        m.physical.setWord(TSS + 0x66, 0x68);
        Processor cpu = m.cpu;
        // Limit 0x27 covers descriptors 0x00 to 0x20.
        cpu.gdtr = Segment.table(m.memory, GDT, 0x27);
        // With limit 0, any LDT selector faults #GP when its descriptor is read.
        cpu.ldtr = Segment.table(m.memory, 0, 0);
        cpu.idtr = Segment.table(m.memory, IDT, 32 * 8 - 1);
        // The bitmap's 0x2000 bytes end at 0x2067. Limit 0x2068 lets the word read for port 0xFFFF
        // take one byte more.
        cpu.tss = Segment.table(m.memory, TSS, 0x68 + 0x2000);
        // Ring-3 selectors carry RPL 3: getCPL reads it, and the stack load requires it to equal
        // cpl.
        cpu.cs = Segment.loadCodeSegment(cpu.ldtr, cpu.gdtr, cpl == 0 ? 0x08 : 0x1B);
        cpu.ds = cpu.es = cpu.fs = cpu.gs = Segment.loadDataSegment(cpl, cpu.ldtr, cpu.gdtr, cpl == 0 ? 0x10 : 0x23);
        cpu.ss = Segment.loadStackSegment(cpl, cpu.ldtr, cpu.gdtr, cpl == 0 ? 0x10 : 0x23);
        return m;
    }

    /** Loads a block by its class name through BlockRunner. */
    public static CodeBlock block(String name)
    {
        CodeBlock block = BlockRunner.load(name);
        if (block == null)
            throw new IllegalArgumentException("unknown block: " + name);
        return block;
    }

    /** The names of the blocks compiled into a module's classes folder. */
    public static List<String> blockNames(String classes)
    {
        List<String> names = new ArrayList<>();
        // The folder must exist, since File.listFiles returns null for a missing one.
        for (File file : new File(classes, "org/rendador/dynamic").listFiles()) {
            String name = file.getName().replace(".class", "");
            // Names containing '$' are nested classes.
            if (!name.contains("$"))
                names.add(name);
        }
        return names;
    }

    /**
     * Loads every block compiled into a module's classes folder by name and runs it once on a
     * prepared state; returns the number of blocks run and adds each Java error to failures.
     */
    public static int runEveryBlock(String classes, List<String> failures)
    {
        List<String> names = blockNames(classes);
        for (String name : names) {
            // FAST_RM_ blocks run in real mode, all others in ring-0 protected mode.
            TestMachine m = name.startsWith("FAST_RM_") ? realMode() : protectedMode(0);
            Processor cpu = m.cpu;
            cpu.eax = 0x1234;
            cpu.ebx = 0x3000;
            cpu.ecx = 5;
            cpu.edx = 0x10;
            cpu.esi = 0x1000;
            cpu.edi = 0x2000;
            cpu.ebp = 0x4000;
            // ESP 0x8000 leaves room below it for pushes in either mode.
            cpu.esp = 0x8000;
            cpu.eip = 0x100;
            CodeBlock block = block(name);
            try {
                block.execute(cpu);
            } catch (RuntimeException | Error e) {
                failures.add(name + ": " + e);
            }
        }
        return names.size();
    }
}
