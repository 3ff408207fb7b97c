package org.rendador.emulator.motherboard;

import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The I/O bus. Stand-in for the devices: no device is emulated, each port only latches the last
 * byte written to it and reads it back. Word and double word accesses use consecutive ports.
 */
public class IOPortHandler
{
    /**
     * One latch per 16-bit port. Every index is masked with 0xFFFF, so a word access at port
     * 0xFFFF also touches port 0.
     */
    private final byte[] latches = new byte[0x10000];

    /**
     * The protected-mode permission check of IN and OUT: with CPL above IOPL, every port touched
     * must have its bit clear in the TSS I/O bitmap (at the offset in the word at TSS + 0x66) and
     * within the TSS limit, else #GP(0).
     */
    public static void checkPermission(int cpl, int iopl, Segment tss, int port, int size)
    {
        if (cpl <= iopl)
            return;
        port &= 0xFFFF;
        // A word is read so that an access crossing a bitmap byte sees both bytes. Port 0x7F with
        // size 2 needs bit 7 of one byte and bit 0 of the next. A read past the TSS limit faults
        // #GP(0) in Segment.
        int bits = tss.getWord(tss.getWord(0x66) + (port >>> 3));
        // The mask is size ones shifted to the first port's bit: port 0x72 with size 2 gives 0b11
        // << 2. Any set bit denies the access.
        if ((bits & (((1 << size) - 1) << (port & 7))) != 0)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0);
    }

    public int ioPortReadByte(int port)
    {
        return latches[port & 0xFFFF] & 0xFF;
    }

    public int ioPortReadWord(int port)
    {
        return ioPortReadByte(port) | (ioPortReadByte(port + 1) << 8);
    }

    public int ioPortReadLong(int port)
    {
        return ioPortReadWord(port) | (ioPortReadWord(port + 2) << 16);
    }

    public void ioPortWriteByte(int port, int data)
    {
        latches[port & 0xFFFF] = (byte) data;
    }

    public void ioPortWriteWord(int port, int data)
    {
        ioPortWriteByte(port, data);
        ioPortWriteByte(port + 1, data >> 8);
    }

    public void ioPortWriteLong(int port, int data)
    {
        ioPortWriteWord(port, data);
        ioPortWriteWord(port + 2, data >>> 16);
    }
}
