/*
 * Holds the x86 register and flag state that compiled blocks read and write, and turns a raised
 * ProcessorException into a handler entry. Both public handle methods go through deliver. deliver
 * runs the real-mode path through the vector table at idtr, or the protected-mode path through the
 * IDT, descriptors from gdtr or ldtr, and ring stacks from tss. If that entry faults it retries
 * once as a double fault, and if that faults too it sets the shutdown flag. The protected-mode
 * path writes the whole return frame before it replaces cs, eip, ss and esp.
 */
package org.rendador.emulator.processor;

import org.rendador.emulator.motherboard.IOPortHandler;

/**
 * The x86 processor state that the blocks run against, and the delivery of the exceptions they
 * raise: through the real-mode vector table or the protected-mode IDT.
 */
public class Processor
{
    public int eax, ebx, ecx, edx, esi, edi, esp, ebp, eip;
    public Segment cs, ds, es, ss, fs, gs;
    public Segment gdtr, ldtr, idtr, tss;

    public boolean eflagsDirection, eflagsInterruptEnable, eflagsInterruptEnableSoon, eflagsTrap, eflagsNestedTask;
    public boolean eflagsAlignmentCheck, eflagsResume, eflagsVirtual8086Mode, eflagsVirtualInterrupt;
    public boolean eflagsVirtualInterruptPending, eflagsID;
    public int eflagsIOPrivilegeLevel;

    public IOPortHandler ioports;

    private boolean carry, parity, auxiliaryCarry, zero, sign, overflow;
    private boolean shutdown;

    public Processor(IOPortHandler ioports)
    {
        this.ioports = ioports;
    }

    public boolean getCarryFlag() { return carry; }
    public boolean getParityFlag() { return parity; }
    public boolean getAuxiliaryCarryFlag() { return auxiliaryCarry; }
    public boolean getZeroFlag() { return zero; }
    public boolean getSignFlag() { return sign; }
    public boolean getOverflowFlag() { return overflow; }

    public void setCarryFlag(boolean value) { carry = value; }
    public void setParityFlag(boolean value) { parity = value; }
    public void setAuxiliaryCarryFlag(boolean value) { auxiliaryCarry = value; }
    public void setZeroFlag(boolean value) { zero = value; }
    public void setSignFlag(boolean value) { sign = value; }
    public void setOverflowFlag(boolean value) { overflow = value; }

    /** The current privilege level: the RPL of CS in protected mode. */
    public int getCPL()
    {
        return cs.getSelector() & 3;
    }

    /** True once a fault while delivering a double fault has shut the processor down. */
    public boolean isShutdown()
    {
        return shutdown;
    }

    public int getEFlags()
    {
        // Bit 1 is always set, so with every flag clear the image is 0x2. eflagsIOPrivilegeLevel
        // is shifted in without a mask, so it must stay 0 to 3 or it spills into NT and above.
        return (carry ? 1 : 0) | 2 | (parity ? 1 << 2 : 0) | (auxiliaryCarry ? 1 << 4 : 0) | (zero ? 1 << 6 : 0)
            | (sign ? 1 << 7 : 0) | (eflagsTrap ? 1 << 8 : 0) | (eflagsInterruptEnable ? 1 << 9 : 0)
            | (eflagsDirection ? 1 << 10 : 0) | (overflow ? 1 << 11 : 0) | (eflagsIOPrivilegeLevel << 12)
            | (eflagsNestedTask ? 1 << 14 : 0) | (eflagsResume ? 1 << 16 : 0) | (eflagsVirtual8086Mode ? 1 << 17 : 0)
            | (eflagsAlignmentCheck ? 1 << 18 : 0) | (eflagsVirtualInterrupt ? 1 << 19 : 0)
            | (eflagsVirtualInterruptPending ? 1 << 20 : 0) | (eflagsID ? 1 << 21 : 0);
    }

    /** Sets CF, PF, AF, ZF, SF, TF, IF, DF, OF, IOPL and NT from their bits. */
    public void setEFlags(int eflags)
    {
        carry = (eflags & 1) != 0;
        parity = (eflags & (1 << 2)) != 0;
        auxiliaryCarry = (eflags & (1 << 4)) != 0;
        zero = (eflags & (1 << 6)) != 0;
        sign = (eflags & (1 << 7)) != 0;
        eflagsTrap = (eflags & (1 << 8)) != 0;
        // Writing IF also sets eflagsInterruptEnableSoon to match. RF, VM, AC, VIF, VIP and ID are
        // left as they were.
        eflagsInterruptEnable = eflagsInterruptEnableSoon = (eflags & (1 << 9)) != 0;
        eflagsDirection = (eflags & (1 << 10)) != 0;
        overflow = (eflags & (1 << 11)) != 0;
        eflagsIOPrivilegeLevel = (eflags >> 12) & 3;
        eflagsNestedTask = (eflags & (1 << 14)) != 0;
    }

    /** Delivers an exception through the vector table at idtr: push FLAGS, CS, IP; clear IF, TF, AC. */
    public void handleRealModeException(ProcessorException e)
    {
        deliver(e, false);
    }

    /** Delivers an exception through the IDT's interrupt or trap gate for its vector. */
    public void handleProtectedModeException(ProcessorException e)
    {
        deliver(e, true);
    }

    /** A fault while delivering becomes a double fault; one while delivering that shuts down. */
    private void deliver(ProcessorException e, boolean protectedMode)
    {
        // There are only two levels. A fault while entering the first handler, whatever its
        // vector, is replaced by #DF with error code 0. A fault while entering the #DF handler is
        // absorbed after shutdown is set, so no ProcessorException leaves here.
        try {
            interrupt(e, protectedMode);
        } catch (ProcessorException first) {
            try {
                interrupt(new ProcessorException(ProcessorException.DOUBLE_FAULT, 0), protectedMode);
            } catch (ProcessorException second) {
                shutdown = true;
            }
        }
    }

    private void interrupt(ProcessorException e, boolean protectedMode)
    {
        if (protectedMode)
            interruptProtectedMode(e);
        else
            interruptRealMode(e.getVector());
    }

    private void interruptRealMode(int vector)
    {
        int newIP = idtr.getWord(vector * 4);
        int newCS = idtr.getWord(vector * 4 + 2);
        // The pushes go through a copy wrapped to 16 bits: FLAGS (its low word via setWord), then
        // CS, then IP. From ESP 0x12340000 they land at 0xFFFE, 0xFFFC and 0xFFFA, and ESP becomes
        // 0x1234FFFA, keeping its upper half. ESP is written only after all three stores succeed.
        int sp = esp;
        sp -= 2;
        ss.setWord(sp & 0xFFFF, getEFlags());
        sp -= 2;
        ss.setWord(sp & 0xFFFF, cs.getSelector());
        sp -= 2;
        ss.setWord(sp & 0xFFFF, eip);
        esp = (esp & 0xFFFF0000) | (sp & 0xFFFF);
        cs = cs.loadRealMode(newCS);
        eip = newIP;
        eflagsInterruptEnable = eflagsInterruptEnableSoon = false;
        eflagsTrap = false;
        eflagsAlignmentCheck = false;
    }

    private void interruptProtectedMode(ProcessorException e)
    {
        int vector = e.getVector();
        // This is the error code for a bad IDT entry: the entry's byte offset with the IDT bit (1)
        // and the external bit (0) set. For vector 13 that is 0x68 + 3 = 0x6B.
        int idtError = vector * 8 + 2 + 1;
        // All eight bytes of the entry must lie within the limit. With TestMachine's limit of 255,
        // only vectors 0 to 31 pass.
        if (vector * 8 + 7 > (idtr.getLimit() & 0xFFFFFFFFL))
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, idtError);
        int low = idtr.getDoubleWord(vector * 8);
        int high = idtr.getDoubleWord(vector * 8 + 4);
        // These five bits include the S bit, so a code or data descriptor placed in the IDT is
        // refused along with anything that is not one of the four gate types.
        int type = (high >> 8) & 0x1F;
        // 16- and 32-bit interrupt and trap gates; a task gate is not followed.
        if (type != 0x06 && type != 0x07 && type != 0x0E && type != 0x0F)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, idtError);
        if ((high & 0x8000) == 0)
            throw new ProcessorException(ProcessorException.SEGMENT_NOT_PRESENT, idtError);
        boolean gate32 = (type & 0x08) != 0;
        boolean trapGate = (type & 1) != 0;
        int selector = low >>> 16;
        int offset = gate32 ? (high & 0xFFFF0000) | (low & 0xFFFF) : low & 0xFFFF;

        int cpl = getCPL();
        Segment code = Segment.loadCodeSegment(ldtr, gdtr, selector);
        if (code.getDPL() > cpl)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, selector & 0xFFFC);
        int newCPL = code.isConforming() ? cpl : code.getDPL();
        // The first load only yields the handler's DPL. The descriptor is then loaded again with
        // its RPL replaced by the new level, because getCPL reads CPL from the RPL of CS. From
        // ring 3 through TestMachine's gate to 0x08 (DPL 0, not conforming), newCPL is 0; a
        // conforming target keeps the caller's ring.
        code = Segment.loadCodeSegment(ldtr, gdtr, (selector & 0xFFFC) | newCPL);

        Segment stack = ss;
        int stackPointer = esp;
        int[] frame;
        // An inward entry switches to the ring's stack from a 32-bit TSS: ESPn is at 4 + 8n and
        // SSn at 8 + 8n. The frame then also carries the old SS and ESP ahead of the usual ones.
        // Array order is push order, so the error code ends up on top.
        if (newCPL < cpl) {
            // The more privileged ring's stack, from the 32-bit TSS.
            stackPointer = tss.getDoubleWord(4 + 8 * newCPL);
            stack = Segment.loadStackSegment(newCPL, ldtr, gdtr, tss.getWord(8 + 8 * newCPL));
            frame = new int[] {ss.getSelector(), esp, getEFlags(), cs.getSelector(), eip, e.getErrorCode()};
        } else {
            frame = new int[] {getEFlags(), cs.getSelector(), eip, e.getErrorCode()};
        }
        // Leaving off the last element drops the error code for exceptions that have none. From
        // ring 3 to TestMachine's ring-0 stack at 0x70000 with an error code, six 4-byte pushes
        // leave ESP at 0x6FFE8; without one, five pushes leave 0x6FFEC.
        int pushes = frame.length - (e.hasErrorCode() ? 0 : 1);
        int size = gate32 ? 4 : 2;
        int sp = stackPointer;
        for (int i = 0; i < pushes; i++) {
            sp -= size;
            int address = stack.isDefaultSize32() ? sp : sp & 0xFFFF;
            if (gate32)
                stack.setDoubleWord(address, frame[i]);
            else
                stack.setWord(address, frame[i]);
        }
        // The handler offset is checked after the frame is written but before any register
        // changes. On this fault the frame sits in stack memory while cs, eip, ss and esp stay as
        // they were.
        if ((offset & 0xFFFFFFFFL) > (code.getLimit() & 0xFFFFFFFFL))
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0);

        ss = stack;
        esp = stack.isDefaultSize32() ? sp : (stackPointer & 0xFFFF0000) | (sp & 0xFFFF);
        cs = code;
        eip = offset;
        eflagsTrap = false;
        eflagsNestedTask = false;
        eflagsResume = false;
        eflagsVirtual8086Mode = false;
        if (!trapGate)
            eflagsInterruptEnable = eflagsInterruptEnableSoon = false;
    }
}
