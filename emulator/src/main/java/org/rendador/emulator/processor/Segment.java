package org.rendador.emulator.processor;

/**
 * A segment of the one physical memory: its selector, base and limit, and byte, word and double
 * word access at base + offset, little-endian. An access past the limit faults #GP(0), or #SS(0)
 * through a stack segment. The descriptor tables and the TSS are segments too. Physical addresses
 * past the end of RAM read 0xFF and ignore writes, as an empty bus does.
 */
public final class Segment
{
    /**
     * These are bit values within rights, which holds descriptor bits 40 to 55. DEFAULT_SIZE_32 is
     * descriptor bit 54.
     */
    private static final int ACCESSED = 0x01, WRITABLE_OR_READABLE = 0x02, CONFORMING = 0x04, CODE = 0x08,
        NOT_SYSTEM = 0x10, PRESENT = 0x80, DEFAULT_SIZE_32 = 0x4000;

    private final byte[] memory;
    /**
     * limit is the last valid offset, compared unsigned, so -1 allows every offset.
     */
    private final int selector, base, limit;
    /** Descriptor bits 40 to 55: type, S, DPL, P, limit 16-19, AVL, L, D/B, G. */
    private final int rights;
    /**
     * stack picks #SS over #GP for a limit fault. A null segment faults on every access.
     */
    private final boolean stack, nullSegment;

    private Segment(byte[] memory, int selector, int base, int limit, int rights, boolean stack, boolean nullSegment)
    {
        this.memory = memory;
        this.selector = selector;
        this.base = base;
        this.limit = limit;
        this.rights = rights;
        this.stack = stack;
        this.nullSegment = nullSegment;
    }

    /** A descriptor table or TSS: base and limit. */
    public static Segment table(byte[] memory, int base, int limit)
    {
        // Only PRESENT is set: DPL 0 and 16-bit. Not being a stack, an access past the limit
        // faults #GP(0).
        return new Segment(memory, 0, base, limit, PRESENT, false, false);
    }

    /** A ring-0 protected-mode segment with base 0 and limit 0xFFFFFFFF. */
    public static Segment flat(byte[] memory, boolean stack)
    {
        return new Segment(memory, 0, 0, -1, PRESENT | NOT_SYSTEM | WRITABLE_OR_READABLE | DEFAULT_SIZE_32, stack, false);
    }

    /** A real-mode segment: base = selector x 16, limit 0xFFFF. */
    public static Segment realMode(byte[] memory, int selector, boolean stack)
    {
        selector &= 0xFFFF;
        // Selector 0x1234 gives base 0x12340.
        return new Segment(memory, selector, selector << 4, 0xFFFF, PRESENT | NOT_SYSTEM | WRITABLE_OR_READABLE, stack, false);
    }

    /** This segment register loaded with a new selector in real mode; a stack segment stays one. */
    public Segment loadRealMode(int selector)
    {
        return realMode(memory, selector, stack);
    }

    /** Loads DS, ES, FS or GS in protected mode, with the checks and faults of the x86. */
    public static Segment loadDataSegment(int cpl, Segment ldtr, Segment gdtr, int selector)
    {
        selector &= 0xFFFF;
        // Selectors 0 to 3 load a null segment without a fault; only its use faults.
        if ((selector & 0xFFFC) == 0)
            return new Segment(gdtr.memory, selector, 0, 0, 0, false, true);
        Segment s = readDescriptor(ldtr, gdtr, selector, false);
        int type = s.rights & 0x1F;
        // Data is always readable; code only with its readable bit set.
        boolean readable = (type & NOT_SYSTEM) != 0 && ((type & CODE) == 0 || (type & WRITABLE_OR_READABLE) != 0);
        // Conforming code is exempt. Otherwise neither CPL nor RPL may exceed DPL.
        boolean privileged = (type & (CODE | CONFORMING)) != (CODE | CONFORMING) && (cpl > s.getDPL() || (selector & 3) > s.getDPL());
        // Type and privilege are checked before presence, so #GP takes precedence over #NP.
        if (!readable || privileged)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, selector & 0xFFFC);
        if (!s.isPresent())
            throw new ProcessorException(ProcessorException.SEGMENT_NOT_PRESENT, selector & 0xFFFC);
        // The accessed bit is set only after every check has passed.
        s.markAccessed(ldtr, gdtr);
        return s;
    }

    /** Loads SS in protected mode, with the checks and faults of the x86. */
    public static Segment loadStackSegment(int cpl, Segment ldtr, Segment gdtr, int selector)
    {
        selector &= 0xFFFF;
        if ((selector & 0xFFFC) == 0)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0);
        Segment s = readDescriptor(ldtr, gdtr, selector, true);
        // Requires S set, code clear and writable set.
        boolean writableData = (s.rights & (NOT_SYSTEM | CODE | WRITABLE_OR_READABLE)) == (NOT_SYSTEM | WRITABLE_OR_READABLE);
        if (!writableData || (selector & 3) != cpl || s.getDPL() != cpl)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, selector & 0xFFFC);
        if (!s.isPresent())
            throw new ProcessorException(ProcessorException.STACK_SEGMENT, selector & 0xFFFC);
        s.markAccessed(ldtr, gdtr);
        return s;
    }

    /** Loads a code segment: #GP(selector) unless it is one, #NP(selector) if not present. */
    public static Segment loadCodeSegment(Segment ldtr, Segment gdtr, int selector)
    {
        selector &= 0xFFFF;
        if ((selector & 0xFFFC) == 0)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0);
        // No DPL or RPL check is made here.
        Segment s = readDescriptor(ldtr, gdtr, selector, false);
        if ((s.rights & (NOT_SYSTEM | CODE)) != (NOT_SYSTEM | CODE))
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, selector & 0xFFFC);
        if (!s.isPresent())
            throw new ProcessorException(ProcessorException.SEGMENT_NOT_PRESENT, selector & 0xFFFC);
        s.markAccessed(ldtr, gdtr);
        return s;
    }

    private static Segment readDescriptor(Segment ldtr, Segment gdtr, int selector, boolean stack)
    {
        // The TI bit, bit 2, selects the LDT.
        Segment table = (selector & 4) != 0 ? ldtr : gdtr;
        int offset = selector & 0xFFF8;
        // The whole 8-byte descriptor must lie within the table limit. Selector 0x28 against limit
        // 0x27 faults.
        if (offset + 7 > (table.limit & 0xFFFFFFFFL))
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, selector & 0xFFFC);
        int low = table.getDoubleWord(offset);
        int high = table.getDoubleWord(offset + 4);
        // Base bytes 0 and 1 come from low bits 16 to 31, byte 2 from high bits 0 to 7, byte 3
        // from high bits 24 to 31.
        int base = (low >>> 16) | ((high & 0xFF) << 16) | (high & 0xFF000000);
        int limit = (low & 0xFFFF) | (high & 0xF0000);
        // With the G bit set the limit counts 4 KiB pages, so 0xFFFFF becomes 0xFFFFFFFF.
        if ((high & 0x800000) != 0)
            limit = (limit << 12) | 0xFFF;
        // High bits 8 to 23 are descriptor bits 40 to 55.
        return new Segment(table.memory, selector, base, limit, (high >>> 8) & 0xFFFF, stack, false);
    }

    private void markAccessed(Segment ldtr, Segment gdtr)
    {
        Segment table = (selector & 4) != 0 ? ldtr : gdtr;
        // Byte 5 of the descriptor is the access byte, whose bit 0 is the accessed bit.
        int offset = (selector & 0xFFF8) + 5;
        table.setByte(offset, table.getByte(offset) | ACCESSED);
    }

    public int getSelector()
    {
        return selector;
    }

    public int getBase()
    {
        return base;
    }

    public int getLimit()
    {
        return limit;
    }

    public int getDPL()
    {
        // DPL is bits 5 and 6 of the access byte.
        return (rights >> 5) & 3;
    }

    public boolean isPresent()
    {
        return (rights & PRESENT) != 0;
    }

    public boolean isConforming()
    {
        return (rights & (CODE | CONFORMING)) == (CODE | CONFORMING);
    }

    /** The D/B bit: a stack segment with it set uses ESP, else SP. */
    public boolean isDefaultSize32()
    {
        return (rights & DEFAULT_SIZE_32) != 0;
    }

    private int address(int offset, int size)
    {
        // Long arithmetic keeps offset + size from wrapping. With limit 0xFFFF a word at 0xFFFF
        // faults and one at 0xFFFE does not. The error code is always 0.
        if (nullSegment || (offset & 0xFFFFFFFFL) + size - 1 > (limit & 0xFFFFFFFFL))
            throw new ProcessorException(stack ? ProcessorException.STACK_SEGMENT : ProcessorException.GENERAL_PROTECTION, 0);
        // base + offset wraps at 32 bits.
        return base + offset;
    }

    private int read(int address)
    {
        long physical = address & 0xFFFFFFFFL;
        return physical < memory.length ? memory[(int) physical] & 0xFF : 0xFF;
    }

    private void write(int address, int value)
    {
        long physical = address & 0xFFFFFFFFL;
        if (physical < memory.length)
            memory[(int) physical] = (byte) value;
    }

    public int getByte(int offset)
    {
        return read(address(offset, 1));
    }

    public int getWord(int offset)
    {
        int a = address(offset, 2);
        return read(a) | (read(a + 1) << 8);
    }

    public int getDoubleWord(int offset)
    {
        int a = address(offset, 4);
        return read(a) | (read(a + 1) << 8) | (read(a + 2) << 16) | (read(a + 3) << 24);
    }

    public void setByte(int offset, int value)
    {
        write(address(offset, 1), value);
    }

    public void setWord(int offset, int value)
    {
        // The whole access is checked before the first byte is written, so a faulting write
        // changes nothing.
        int a = address(offset, 2);
        write(a, value);
        write(a + 1, value >> 8);
    }

    public void setDoubleWord(int offset, int value)
    {
        int a = address(offset, 4);
        write(a, value);
        write(a + 1, value >> 8);
        write(a + 2, value >> 16);
        write(a + 3, value >> 24);
    }
}
