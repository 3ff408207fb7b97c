/*
 * Runs two x86 instructions as one protected-mode block: it ANDs EAX with itself, takes the zero
 * flag from the result, and passes that flag, the immediate 111 and a next address to a
 * conditional jump step that yields the new EIP. The other bitwise flags are written on both the
 * normal and the fault path. The four getters report constants that match execute: 8 bytes, 2
 * instructions, and eight microcode entries paired with positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970223907 extends ProtectedModeTemplateBlock {

    /**
     * Returns count, 2, on both exits, matching getX86Count. EAX is read twice but never written.
     */
    public int execute(Processor processor) {
        int u1, u2, u3, u4, u5, u8, u10;
        boolean b6, b7, b9, b12, b14;
        int count = 2;
        Segment seg;

        seg = processor.cs;
        u3 = processor.eip;
        // Next address, derived from the current EIP and the block length 8; it goes to the jump
        // step with the immediate.
        u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(u3, 8);
        u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(111);
        u5 = processor.eax;
        u4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(u5);
        u5 = processor.eax;
        u8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(u5);
        u5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u4, u8);
        // The jump needs only the zero flag, so the remaining flags are computed afterwards from
        // the same u5.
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
        // The jump step's result replaces EIP outright rather than being added to it.
        processor.eip = u10;
        return count;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * The entry 0x6f equals the immediate 111 loaded in execute, so change both together.
     */
    public int[] getMicrocodes() {
        return new int [] {
                        0x98,
                        0xc0,
                        0x39,
                        0xbf,
                        0x2,
                        0xff,
                        0x6f,
                        0x1a1,
                    };
    }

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
