/*
 * Executes the same AND-EAX-with-itself-then-JZ pair as a protected-mode block, but with the
 * immediate -361. The jump step takes the next address after the 8-byte block, that immediate, and
 * the zero flag of the AND result, and its return value becomes EIP. If it throws
 * ProcessorException, all five flags are still set, EIP is advanced by 2, and the processor's
 * protected-mode handler takes the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970238539 extends ProtectedModeTemplateBlock {

    /**
     * Both exits return 2 and set the same flags from u5; they differ only in how EIP is updated.
     */
    public int execute(Processor processor) {
        int u1, u2, u3, u4, u5, u8, u10;
        boolean b6, b7, b9, b12, b14;
        int count = 2;
        Segment seg;

        seg = processor.cs;
        u3 = processor.eip;
        u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(u3, 8);
        // A negative immediate is passed through unchanged; getMicrocodes lists it as -361 rather
        // than in hex.
        u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-361);
        u5 = processor.eax;
        u4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(u5);
        u5 = processor.eax;
        u8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(u5);
        u5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u4, u8);
        // Computed before the try block because the jump step consumes it.
        b7 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(u5);

        try {
        u10 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg, u2, u1, b7);
        } catch (ProcessorException e) {
        b9 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        b6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b12 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(b14);
        processor.setSignFlag(b12);
        processor.setZeroFlag(b7);
        processor.setParityFlag(b6);
        processor.setCarryFlag(b9);
        // Step past only the first instruction, whose recorded position is 2, so the fault is tied
        // to the jump.
        processor.eip += 2;
        processor.handleProtectedModeException(e);
        return count;
        }

        b9 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        b6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b12 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(b14);
        processor.setSignFlag(b12);
        processor.setZeroFlag(b7);
        processor.setParityFlag(b6);
        processor.setCarryFlag(b9);
        // u10 is assigned only when the jump step returns normally.
        processor.eip = u10;
        return count;
    }

    public int getX86Length() {
        return 8;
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
                        0xff,
                        -361,
                        0x1a1,
                    };
    }

    /**
     * Holds one entry per microcode; keep it the same length as getMicrocodes.
     */
    public int[] getPositions() {
        return new int [] {
                        2,
                        2,
                        2,
                        2,
                        8,
                        8,
                        8,
                        8,
                    };
    }
}
