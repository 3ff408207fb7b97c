/*
 * Runs a fixed four-instruction protected-mode sequence against a Processor in one step. It
 * derives edx from the entry ebp, decrements a separate copy of ebp, passes edx as both operands
 * of the bitwise step to get the flags, and takes a conditional jump on the zero flag.
 * Intermediate values stay in locals and reach cpu only at an exit, so the flags, ebp, edx and eip
 * are written together. If the jump throws a ProcessorException, the catch commits the same
 * registers with eip moved 5 bytes and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__74047732
        extends ProtectedModeTemplateBlock {
    public int execute(final Processor cpu) {
        // Both exits return this value, and it matches getX86Count.
        int count = 4;
        final int ebp = cpu.ebp;
        final int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp));
        // edx and the decremented value both start from the same ebp snapshot, so edx holds the
        // value from before the decrement, not the new ebp.
        final int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp));
        final int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(decremented);
        final Segment cs = cpu.cs;
        // The address is cpu.eip plus 7, the block's full length, and it goes to the conditional
        // jump along with the immediate 71.
        final int address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        final int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(71);
        // Both operands are the same edx value, and the flag helpers below all read this one
        // result.
        final int reg0Result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        final boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0Result);
        final int eip;
        // The try wraps only the jump, and no cpu field has been assigned before it, so the catch
        // starts from the registers as they were on entry.
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, address, immediate, zflag);
        } catch (ProcessorException protectedModeException) {
            final int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(decremented);
            final boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0Result);
            final boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            final boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0Result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = faultEbp;
            cpu.edx = edx;
            // A fault advances eip by 5, not 7. That offset comes before the jump's entries in
            // getPositions, and the exception is handled only after flags and registers are
            // committed.
            cpu.eip += 5;
            cpu.handleProtectedModeException(protectedModeException);
            return count;
        }
        final boolean cflag2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean pflag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0Result);
        final boolean aflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        final boolean sflag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0Result);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sflag2);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag2);
        cpu.setParityFlag(pflag2);
        cpu.setCarryFlag(cflag2);
        // The normal exit sets eip from the jump, gives ebp the decremented value, and keeps edx
        // at its value from before the decrement.
        cpu.eip = eip;
        cpu.ebp = newEbp;
        cpu.edx = edx;
        return count;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // These 14 entries pair index by index with the 14 offsets from getPositions.
        return new int[]{241, 209, 241, 77, 257, 642, 220, 217, 57, 191, 2, 8, 71, 45};
    }

    public int[] getPositions() {
        // The offsets never decrease and end at 7, the value getX86Length returns.
        return new int[]{2, 2, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7};
    }
}
