/*
 * Runs a two-instruction protected-mode block: EAX is ANDed with itself, the zero flag of the
 * result drives an 8-bit-offset jump step with immediate 93, and the step's return value becomes
 * EIP. The block spans 4 bytes, and the next address given to the jump is derived from that
 * length. Carry, parity, sign and overflow are computed from the same AND result. All five flags
 * are written on both the normal and the fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970462204 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int u1, u2, u3, u4, u5, u8, u11;
        boolean b6, b7, b9, b12, b14;
        int count = 2;
        Segment seg;

        seg = processor.cs;
        u3 = processor.eip;
        u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(u3,4);
        // Loaded as an IB immediate instead of ID, matching the shorter 4-byte block. The value 93
        // also appears as 0x5d in getMicrocodes.
        u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(93);
        u5 = processor.eax;
        u4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(u5);
        u5 = processor.eax;
        u8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(u5);
        u5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u4, u8);
        b7 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        
        try {
        // The O8 jump variant; a ProcessorException here skips the normal EIP assignment.
        u11 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg, u2, u1, b7);
        } catch (ProcessorException e) {
        // Here b6 holds carry and b12 holds overflow, unlike the sibling blocks; the setters below
        // pair them correctly.
        b6 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        b9 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b14 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b12 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(b12);
        processor.setSignFlag(b14);
        processor.setZeroFlag(b7);
        processor.setParityFlag(b9);
        processor.setCarryFlag(b6);
        // EIP advances by 2, the position recorded for the first four microcodes, before the
        // handler is called.
        processor.eip += 2;
        processor.handleProtectedModeException(e);
        return count;
        }

        b6 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        b9 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b14 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b12 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(b12);
        processor.setSignFlag(b14);
        processor.setZeroFlag(b7);
        processor.setParityFlag(b9);
        processor.setCarryFlag(b6);
        // Normal path: EIP is replaced by u11 and the method returns 2.
        processor.eip = u11;
        return count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int [] {
                        0x98,
                        0xc0,
                        0x39,
                        0xbf,
                        0x2,
                        0x8,
                        0x5d,
                        0x2d,
                    };
    }

    /**
     * The last four entries equal the block length 4, just as getX86Length returns.
     */
    public int[] getPositions() {
        return new int [] {
                        2,
                        2,
                        2,
                        2,
                        4,
                        4,
                        4,
                        4,
                    };
    }
}
