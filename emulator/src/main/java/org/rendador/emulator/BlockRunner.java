/*
 * Sets up a processor, a 16 MiB memory array and a port handler from NAME=VALUE arguments, then
 * runs each named block on them in argument order. After each block it prints the display string,
 * the returned count, the registers and flags, and every memory byte and port latch that changed.
 * All arguments are parsed before anything runs, and the first block's class-name prefix alone
 * decides whether tables and segments are set up for real or protected mode. A bad argument, an
 * unknown block, no block at all, or a segment load that throws prints one line to err and returns
 * 2, with nothing printed to out. Otherwise it returns 0, and it stops early if the processor
 * shuts down.
 */
package org.rendador.emulator;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.rendador.emulator.memory.codeblock.CodeBlock;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The start: builds a processor, memory and ports, loads blocks by name and runs them, printing
 * the state after each. Arguments: {@code [NAME=VALUE ...] BLOCK [BLOCK ...]}, values decimal or
 * 0x hex; NAME is a register, eflags, a segment selector, gdtr/ldtr/idtr/tss as BASE:LIMIT,
 * {@code @ADDR} for memory bytes or {@code #PORT} for port latches, both given as hex bytes.
 */
public class BlockRunner
{
    /**
     * Block names are resolved as classes in this package, so an argument gives the simple class
     * name.
     */
    private static final String BLOCK_PACKAGE = "org.rendador.dynamic.";
    private static final int MEMORY_SIZE = 16 << 20;
    private static final String[] REGISTERS = {"eax", "ebx", "ecx", "edx", "esi", "edi", "esp", "ebp", "eip"};
    private static final String[] SEGMENTS = {"cs", "ds", "es", "ss", "fs", "gs"};
    private static final String[] TABLES = {"gdtr", "ldtr", "idtr", "tss"};

    public static void main(String[] args)
    {
        System.exit(run(args, System.out, System.err));
    }

    /** Runs the blocks that the arguments name; returns the exit status. */
    public static int run(String[] args, PrintStream out, PrintStream err)
    {
        byte[] memory = new byte[MEMORY_SIZE];
        IOPortHandler ports = new IOPortHandler();
        Processor cpu = new Processor(ports);
        // Insertion-ordered; a name given twice keeps its last value.
        Map<String, Integer> values = new LinkedHashMap<>();
        Map<String, int[]> tables = new LinkedHashMap<>();
        List<CodeBlock> blocks = new ArrayList<>();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            // An argument with no '=' is a block name. The first unknown one ends the run before
            // any later argument is read.
            if (equals < 0) {
                CodeBlock block = load(arg);
                if (block == null) {
                    err.println("unknown block: " + arg);
                    return 2;
                }
                blocks.add(block);
                continue;
            }
            String name = arg.substring(0, equals);
            String value = arg.substring(equals + 1);
            try {
                if (name.startsWith("@")) {
                    byte[] bytes = hexBytes(value);
                    // arraycopy throws IndexOutOfBoundsException for a negative address, or one
                    // whose bytes would run past the array end, and the catch below reports it.
                    System.arraycopy(bytes, 0, memory, number(name.substring(1)), bytes.length);
                } else if (name.startsWith("#")) {
                    int port = number(name.substring(1));
                    // Consecutive bytes go to consecutive ports: #0x70=0FAB writes 0x0F to port
                    // 0x70 and 0xAB to 0x71.
                    for (byte b : hexBytes(value))
                        ports.ioPortWriteByte(port++, b);
                } else if (List.of(TABLES).contains(name)) {
                    // The -1 limit keeps trailing empty parts, so "1:2:" splits into three and is
                    // rejected. "1:" yields an empty limit, which number rejects.
                    String[] parts = value.split(":", -1);
                    if (parts.length != 2)
                        throw new IllegalArgumentException();
                    tables.put(name, new int[] {number(parts[0]), number(parts[1])});
                } else if (List.of(REGISTERS).contains(name) || List.of(SEGMENTS).contains(name) || name.equals("eflags")) {
                    values.put(name, number(value));
                } else {
                    throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                err.println("malformed argument: " + arg);
                return 2;
            }
        }
        if (blocks.isEmpty()) {
            err.println("usage: BlockRunner [NAME=VALUE ...] BLOCK [BLOCK ...]");
            return 2;
        }

        boolean realMode = blocks.get(0).getClass().getSimpleName().startsWith("FAST_RM_");
        // Without an idtr argument, real mode gets base 0 and limit 0x3FF, the 256 four-byte
        // vectors of the real-mode table. Protected mode gets an empty table at 0.
        int[] idt = tables.getOrDefault("idtr", new int[] {0, realMode ? 0x3FF : 0});
        cpu.idtr = Segment.table(memory, idt[0], idt[1]);
        int[] gdt = tables.getOrDefault("gdtr", new int[2]);
        cpu.gdtr = Segment.table(memory, gdt[0], gdt[1]);
        int[] ldt = tables.getOrDefault("ldtr", new int[2]);
        cpu.ldtr = Segment.table(memory, ldt[0], ldt[1]);
        int[] tss = tables.getOrDefault("tss", new int[2]);
        cpu.tss = Segment.table(memory, tss[0], tss[1]);
        cpu.eax = values.getOrDefault("eax", 0);
        cpu.ebx = values.getOrDefault("ebx", 0);
        cpu.ecx = values.getOrDefault("ecx", 0);
        cpu.edx = values.getOrDefault("edx", 0);
        cpu.esi = values.getOrDefault("esi", 0);
        cpu.edi = values.getOrDefault("edi", 0);
        cpu.esp = values.getOrDefault("esp", 0);
        cpu.ebp = values.getOrDefault("ebp", 0);
        cpu.eip = values.getOrDefault("eip", 0);
        cpu.setEFlags(values.getOrDefault("eflags", 0));
        try {
            // The tables are set before this point because the protected-mode loads look selectors
            // up through cpu.ldtr and cpu.gdtr.
            cpu.cs = segment(memory, cpu, realMode, values, "cs");
            cpu.ds = segment(memory, cpu, realMode, values, "ds");
            cpu.es = segment(memory, cpu, realMode, values, "es");
            cpu.ss = segment(memory, cpu, realMode, values, "ss");
            cpu.fs = segment(memory, cpu, realMode, values, "fs");
            cpu.gs = segment(memory, cpu, realMode, values, "gs");
        } catch (ProcessorException e) {
            err.println("cannot load the segments: " + e.getMessage());
            return 2;
        }

        for (CodeBlock block : blocks) {
            // Snapshots of all memory and all 65536 port latches are taken before each block, so
            // the comparisons below show only what that block changed.
            byte[] memoryBefore = memory.clone();
            int[] portsBefore = new int[0x10000];
            for (int port = 0; port < portsBefore.length; port++)
                portsBefore[port] = ports.ioPortReadByte(port);
            out.print(block.getDisplayString());
            // The block runs on the state the previous block left; nothing is reset between
            // blocks.
            int returned = block.execute(cpu);
            out.println("returned " + returned);
            printState(out, cpu);
            // A byte-by-byte comparison, printed as address, old value and new value. Bytes are
            // masked with 0xFF so that they print as 00 to ff.
            for (int address = 0; address < memory.length; address++)
                if (memory[address] != memoryBefore[address])
                    out.printf("memory %08x: %02x -> %02x%n", address, memoryBefore[address] & 0xFF, memory[address] & 0xFF);
            for (int port = 0; port < portsBefore.length; port++)
                if (ports.ioPortReadByte(port) != portsBefore[port])
                    out.printf("port %04x: %02x -> %02x%n", port, portsBefore[port], ports.ioPortReadByte(port));
            // A shut-down processor stops the remaining blocks, but the status is still 0.
            if (cpu.isShutdown()) {
                out.println("shutdown");
                break;
            }
        }
        return 0;
    }

    /** The block of that class name, or null if there is none. */
    static CodeBlock load(String name)
    {
        try {
            // Needs an accessible no-argument constructor; the class is looked up by its simple
            // name inside BLOCK_PACKAGE.
            Object block = Class.forName(BLOCK_PACKAGE + name).getDeclaredConstructor().newInstance();
            // A class that exists but is not a CodeBlock is treated the same as a missing one.
            return block instanceof CodeBlock ? (CodeBlock) block : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /** Real mode: base = selector x 16. Protected mode: loaded from the GDT, else flat. */
    private static Segment segment(byte[] memory, Processor cpu, boolean realMode, Map<String, Integer> values, String name)
    {
        boolean stack = name.equals("ss");
        Integer selector = values.get(name);
        // In real mode an unset selector means 0, and ss is marked as the stack segment.
        if (realMode)
            return Segment.realMode(memory, selector == null ? 0 : selector, stack);
        // In protected mode an unset register becomes a flat segment rather than a descriptor
        // lookup.
        if (selector == null)
            return Segment.flat(memory, stack);
        // CS uses the code-segment load, which takes no CPL.
        if (name.equals("cs"))
            return Segment.loadCodeSegment(cpu.ldtr, cpu.gdtr, selector);
        // SS and the data registers are checked against the CPL the processor reports at this
        // point.
        if (stack)
            return Segment.loadStackSegment(cpu.getCPL(), cpu.ldtr, cpu.gdtr, selector);
        return Segment.loadDataSegment(cpu.getCPL(), cpu.ldtr, cpu.gdtr, selector);
    }

    private static void printState(PrintStream out, Processor cpu)
    {
        out.printf("eax=%08x ebx=%08x ecx=%08x edx=%08x%n", cpu.eax, cpu.ebx, cpu.ecx, cpu.edx);
        out.printf("esi=%08x edi=%08x esp=%08x ebp=%08x%n", cpu.esi, cpu.edi, cpu.esp, cpu.ebp);
        out.printf("eip=%08x%n", cpu.eip);
        out.printf("cs=%04x ds=%04x es=%04x ss=%04x fs=%04x gs=%04x%n", cpu.cs.getSelector(), cpu.ds.getSelector(),
            cpu.es.getSelector(), cpu.ss.getSelector(), cpu.fs.getSelector(), cpu.gs.getSelector());
        // IOPL is printed as its number, 0 to 3; the other flags print as 0 or 1.
        out.printf("eflags=%08x CF=%d PF=%d AF=%d ZF=%d SF=%d TF=%d IF=%d DF=%d OF=%d IOPL=%d NT=%d%n", cpu.getEFlags(),
            bit(cpu.getCarryFlag()), bit(cpu.getParityFlag()), bit(cpu.getAuxiliaryCarryFlag()), bit(cpu.getZeroFlag()),
            bit(cpu.getSignFlag()), bit(cpu.eflagsTrap), bit(cpu.eflagsInterruptEnable), bit(cpu.eflagsDirection),
            bit(cpu.getOverflowFlag()), cpu.eflagsIOPrivilegeLevel, bit(cpu.eflagsNestedTask));
    }

    private static int bit(boolean flag)
    {
        return flag ? 1 : 0;
    }

    private static int number(String text)
    {
        // A 0x prefix is parsed as unsigned hex, so 0xFFFFFFFF fits and stores -1. Decimal is
        // parsed as signed, so 4294967295 is rejected. An upper-case 0X goes to the decimal parser
        // and fails.
        return text.startsWith("0x") ? Integer.parseUnsignedInt(text.substring(2), 16) : Integer.parseInt(text);
    }

    private static byte[] hexBytes(String text)
    {
        // An empty or odd-length string cannot be split into byte pairs.
        if (text.isEmpty() || text.length() % 2 != 0)
            throw new IllegalArgumentException();
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
