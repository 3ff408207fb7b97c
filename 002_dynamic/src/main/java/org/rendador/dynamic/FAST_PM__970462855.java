/*
 * Executes a fixed block of two instructions against a Processor. It ANDs eax with itself and
 * computes five flags into locals. It then feeds the zero flag and an immediate offset of 72 to a
 * conditional-jump helper that chooses the next eip. Processor state is written only after that
 * helper returns or throws, and the flags and eip are committed together on both paths. The
 * getters report the same block: 4 bytes, 2 instructions, and a position for each microcode.
 */
package org.rendador.dynamic;

public class FAST_PM__970462855 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    public FAST_PM__970462855() {
        super();
    }

    public int execute(final org.rendador.emulator.processor.Processor ucpu) {
        int ip = 2;
        final org.rendador.emulator.processor.Segment cs = ucpu.cs;
        // This eip is local. ucpu.eip stays at its entry value until the commit, which lets the
        // catch block derive ucpu.eip + 2; an entry of 0x200 resumes at 0x202.
        int eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ucpu.eip, 4);
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(72);
        int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucpu.eax);
        int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ucpu.eax);
        // Both inputs are the same eax, so the result and all five flags depend only on eax.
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
            // State is committed before handleProtectedModeException so that the handler sees the
            // flags and eip after the first instruction.
            ucpu.setOverflowFlag(overflow);
            ucpu.setSignFlag(sign);
            ucpu.setZeroFlag(zero);
            ucpu.setParityFlag(parity);
            ucpu.setCarryFlag(carry);
            ucpu.eip = eip;
            ucpu.handleProtectedModeException(pe);
            // Returns 2 here too, the same as the normal path.
            return ip;
        }
        // Normal path: this is the same commit as the fault path, with eip taken from the jump
        // helper.
        ucpu.setOverflowFlag(overflow);
        ucpu.setSignFlag(sign);
        ucpu.setZeroFlag(zero);
        ucpu.setParityFlag(parity);
        ucpu.setCarryFlag(carry);
        ucpu.eip = eip;
        return ip;
    }

    public int getX86Length() {
        // Must equal the 4 given to the eip update in execute.
        return 4;
    }

    public int getX86Count() {
        // Must equal the 2 that execute returns.
        return 2;
    }

    public int[] getMicrocodes() {
        final int[] block = { 152, 192, 57, 191, 2, 8, 72, 45 };
        return block;
    }

    public int[] getPositions() {
        // Holds one position per microcode entry, so both arrays need equal length. Entries of 2
        // and 4 correspond to the first and second instruction boundaries that execute uses.
        final int[] block = { 2, 2, 2, 2, 4, 4, 4, 4 };
        return block;
    }

}
