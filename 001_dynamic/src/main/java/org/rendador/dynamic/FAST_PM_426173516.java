/*
 * Emulates a two-instruction, 13-byte block that masks EAX to its low byte and then jumps through
 * a table of dword targets read from the code segment. execute holds the AND result, the table
 * entry address and the loaded target in locals. Flags, EAX and EIP are written to the Processor
 * only at the end or in the catch. If the table read or the jump raises ProcessorException, the
 * AND is still committed, with its flags and EAX, and EIP moves past it by 5 bytes before the
 * processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_426173516  extends ProtectedModeTemplateBlock {

    public FAST_PM_426173516 () {
    }

    public int execute(Processor cpu) {
        // Equals getX86Count (2) on both the normal exit and the fault exit.
        int blockResult = 2;

        // EAX &= 255, then jump through the dword table at CS:1839732 + 4 * EAX
        Segment cs;
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs = cpu.cs);
        int andResult;
        int newEax;
        // The index is the masked value, so it lies in 0..255 and the entry address ranges from
        // 1839732 to 1839732 + 1020; for EAX = 0x1234 the mask gives 52, and the address is
        // 1839940.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1839732),
                newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))));
        int newEip;
        try {
            // The dword at CS:tableAddress is read and used as an absolute target; a fault in
            // either the read or the jump lands in the same catch.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cs,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment,
                    tableAddress));
        } catch (ProcessorException e) {
            // Flags are still derived from andResult here, because the AND has completed even
            // though the jump failed.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1839732), newEax);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = newEax;
            // 5 is the length of the AND instruction, the offset that getPositions lists for
            // entries 0 to 5.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return blockResult;
        }

        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP and EAX are committed after the flags; on the success path no processor state
        // changes before this point.
        cpu.eip = newEip;
        cpu.eax = newEax;

        return blockResult;
    }

    public int getX86Length () {
        return 13;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] result = new int[15];
    /* 0000 */  result[0] = 152;
    /* 0001 */  result[1] = 168;
    /* 0002 */  result[2] = 255;
    /* 0003 */  result[3] = 57;
    /* 0004 */  result[4] = 155;
    /* 0005 */  result[5] = 191;
    /* 0006 */  result[6] = 2;
    /* 0007 */  result[7] = 76;
    /* 0008 */  result[8] = 76;
    /* 0009 */  result[9] = 229;
    /* 000a */  result[10] = 1839732;
    /* 000b */  result[11] = 327;
    /* 000c */  result[12] = 169;
    /* 000d */  result[13] = 345;
    /* 000e */  result[14] = 0;
        return result;
    }

    public int[] getPositions() {
        // Entries 0 to 5 carry offset 5 and entries 6 to 14 carry offset 13, which splits the 15
        // microcodes between the two instructions; 13 equals getX86Length.
        int[] result = new int[15];
    /* 0000 */  result[0] = 5;
    /* 0001 */  result[1] = 5;
    /* 0002 */  result[2] = 5;
    /* 0003 */  result[3] = 5;
    /* 0004 */  result[4] = 5;
    /* 0005 */  result[5] = 5;
    /* 0006 */  result[6] = 13;
    /* 0007 */  result[7] = 13;
    /* 0008 */  result[8] = 13;
    /* 0009 */  result[9] = 13;
    /* 000a */  result[10] = 13;
    /* 000b */  result[11] = 13;
    /* 000c */  result[12] = 13;
    /* 000d */  result[13] = 13;
    /* 000e */  result[14] = 13;
        return result;
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++) {
            buffer.append(i).append(": ").append(mc[i]).append('\n');
        }
        return buffer.toString();
    }
}
