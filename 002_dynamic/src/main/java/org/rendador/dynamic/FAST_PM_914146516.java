/*
 * Runs two protected-mode x86 instructions as one block. First, EBP is combined with itself
 * through the AND helper, only to derive flags. Then a short conditional jump with displacement 13
 * is resolved from the zero flag. All values stay in locals until the jump target is known, and
 * only then are the flags and EIP written to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_914146516 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment cs = cpu.cs;
        // The fall-through address just past the 4-byte block, which is also the base for the
        // 8-bit displacement.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int ebp = cpu.ebp;
        // The AND result is never stored back into EBP; only the flags read it.
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(value);
        int eip;
        try {
            // This is the only call guarded by the try, so a ProcessorException here takes the
            // path that commits flags first and then raises the fault.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEIP, offset, zflag);
        } catch (ProcessorException e) {
            // commit the flags of the completed instruction before handling the fault
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(value);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(value);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Moves EIP by 2, past the first instruction only, so the fault belongs to the jump
            // while the AND counts as done.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return getX86Count();
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(value);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(value);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP gets a single write: either the jump target or the fall-through address.
        cpu.eip = eip;

        return getX86Count();
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Eight entries that pair one-for-one with the eight entries of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{241, 271, 57, 191, 2, 8, 13, 23};
    }

    public int[] getPositions() {
        // Four entries at 2 and four at 4: the first instruction's microcodes end at offset 2 and
        // the jump's end at offset 4.
        return new int[]{2, 2, 2, 2, 4, 4, 4, 4};
    }
}
