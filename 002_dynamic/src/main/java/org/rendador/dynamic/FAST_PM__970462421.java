/*
 * Executes a fixed block of two instructions against a Processor. It ANDs eax with itself and
 * derives overflow, sign, zero, parity and carry into locals. It then passes the zero flag and an
 * immediate offset of 86 to a conditional-jump helper that returns the next eip. execute writes no
 * processor state until that helper returns or throws, and then commits the flags and eip
 * together. The getters describe the same block: byte length 4, instruction count 2, and one
 * position for each microcode.
 */
package org.rendador.dynamic;

public class FAST_PM__970462421 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    public FAST_PM__970462421() {
        super();
    }

    public int execute(final org.rendador.emulator.processor.Processor ucpu) {
        int ip = 2;
        final org.rendador.emulator.processor.Segment cs = ucpu.cs;
        // Only the local eip is updated here. ucpu.eip keeps its entry value until the final
        // commit, and the catch block relies on that to compute ucpu.eip + 2; for an entry eip of
        // 0x100 it resumes at 0x102.
        int eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ucpu.eip, 4);
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(86);
        int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucpu.eax);
        int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ucpu.eax);
        // Both operands come from the same eax value, so the result and every flag below depend on
        // eax alone.
        int result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        try {
            eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, jumpOffset, zero);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // The jump faulted: commit the flags, step past the first instruction, then raise the fault
            eip = ucpu.eip + 2;
            // Flags and eip are set before handleProtectedModeException, so the fault is handled
            // with the state after the first instruction, not the block's entry state.
            ucpu.setOverflowFlag(overflow);
            ucpu.setSignFlag(sign);
            ucpu.setZeroFlag(zero);
            ucpu.setParityFlag(parity);
            ucpu.setCarryFlag(carry);
            ucpu.eip = eip;
            ucpu.handleProtectedModeException(pe);
            return ip;
        }
        // The normal path commits in the same order as the fault path, but eip is the value chosen
        // by the jump helper.
        ucpu.setOverflowFlag(overflow);
        ucpu.setSignFlag(sign);
        ucpu.setZeroFlag(zero);
        ucpu.setParityFlag(parity);
        ucpu.setCarryFlag(carry);
        ucpu.eip = eip;
        return ip;
    }

    public int getX86Length() {
        // Must match the 4 passed to the eip update in execute.
        return 4;
    }

    public int getX86Count() {
        // Must match the 2 that execute returns on both paths.
        return 2;
    }

    public int[] getMicrocodes() {
        final int[] block = { 152, 192, 57, 191, 2, 8, 86, 45 };
        return block;
    }

    public int[] getPositions() {
        // Holds one entry per microcode, so it must stay the same length as getMicrocodes. The
        // values 2 and 4 are the offsets used in execute for the ends of the first and second
        // instructions.
        final int[] block = { 2, 2, 2, 2, 4, 4, 4, 4 };
        return block;
    }

}
