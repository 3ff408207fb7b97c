/*
 * Runs a two-instruction protected-mode block that ANDs EAX with itself and then feeds the
 * resulting zero flag, immediate 89 and a next address into a JNZ step with an 8-bit offset. The
 * step's result becomes EIP. The block is 4 bytes long, and count 2 is returned on both the normal
 * path and the path that handles a ProcessorException. In either case the five bitwise flags are
 * written first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970462350 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int u1, u2, u3, u4, u5, u8, u17;
        boolean b6, b7, b9, b12, b20;
        int count = 2;
        Segment seg;

        seg = processor.cs;
        u3 = processor.eip;
        u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(u3,4);
        // 89 is the same number as the 0x59 entry in getMicrocodes; the two must stay equal.
        u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(89);
        u5 = processor.eax;
        u4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(u5);
        u5 = processor.eax;
        u8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(u5);
        u5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u4, u8);
        // b9 is the zero flag in this block. It is both handed to JNZ and written back as ZF.
        b9 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        
        try {
        // Differs from the JZ blocks only in this call; the flags and EIP handling around it are
        // the same.
        u17 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg, u2, u1, b9);
        } catch (ProcessorException e) {
        b7 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        b20 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b12 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b6 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(b6);
        processor.setSignFlag(b12);
        processor.setZeroFlag(b9);
        processor.setParityFlag(b20);
        processor.setCarryFlag(b7);
        // Leaves EIP 2 bytes past the block start, after the first instruction, then hands the
        // exception to the processor.
        processor.eip += 2;
        processor.handleProtectedModeException(e);
        return count;
        }

        b7 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        b20 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b12 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u5);
        b6 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(b6);
        processor.setSignFlag(b12);
        processor.setZeroFlag(b9);
        processor.setParityFlag(b20);
        processor.setCarryFlag(b7);
        // u17 is defined only on this path, so the assignment stays after the try block.
        processor.eip = u17;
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
                        0x59,
                        0x17,
                    };
    }

    /**
     * Eight entries, one per microcode: 2 for the first four, and the block length 4 for the rest.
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
