/*
 * Runs two protected-mode x86 instructions as one block. EBP is combined with itself through the
 * AND helper only for flags, and then a short jump with displacement 12 is resolved from the
 * overflow and sign flags. Flags and EIP are kept in locals and written to the processor only
 * after the jump target is resolved or has faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_914146567 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment cs = cpu.cs;
        // The fall-through address 4 bytes on, which is also the base for the 8-bit displacement.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        // The overflow flag is read before the jump because the jump condition needs it together
        // with the sign flag. The same value is committed later.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int ebp = cpu.ebp;
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(value);
        int eip;
        try {
            // A ProcessorException from the target check goes to the catch, which commits the
            // finished AND's flags before handling the fault.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEIP, offset, oflag, sflag);
        } catch (ProcessorException e) {
            // commit the flags of the completed instruction before handling the fault
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(value);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(value);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Only the 2 bytes of the first instruction are skipped, so EIP points at the jump
            // that faulted.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return getX86Count();
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(value);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(value);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The zero, parity and carry flags are worked out only after the jump, since the jump
        // condition does not use them.
        cpu.eip = eip;

        return getX86Count();
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{241, 271, 57, 191, 2, 8, 12, 105};
    }

    public int[] getPositions() {
        // The two groups of four match the two instructions, which end at byte offsets 2 and 4.
        return new int[]{2, 2, 2, 2, 4, 4, 4, 4};
    }
}
