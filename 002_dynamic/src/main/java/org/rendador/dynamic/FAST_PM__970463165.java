/*
 * Executes a fixed two-instruction block against a Processor. It ANDs eax with itself and computes
 * overflow, sign, zero, parity and carry as locals. It then passes the zero flag and an immediate
 * offset of 62 to a conditional-jump helper that returns the next eip. Nothing is written to the
 * processor until that helper finishes or throws, and then the flags and eip are committed
 * together. The getters describe the block as 4 bytes and 2 instructions, with a position for each
 * microcode.
 */
package org.rendador.dynamic;

public class FAST_PM__970463165 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    public FAST_PM__970463165() {
        super();
    }

    public int execute(final org.rendador.emulator.processor.Processor ucpu) {
        int ip = 2;
        final org.rendador.emulator.processor.Segment cs = ucpu.cs;
        // ucpu.eip is left at its entry value until the commit, and the catch block uses that to
        // compute ucpu.eip + 2; for example, 0x300 becomes 0x302.
        int eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ucpu.eip, 4);
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(62);
        int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucpu.eax);
        int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ucpu.eax);
        // Both operands are read from the same eax, so every flag below depends on eax alone.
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
            // The flags and eip are committed before handleProtectedModeException, so the fault
            // sees the state left by the first instruction.
            ucpu.setOverflowFlag(overflow);
            ucpu.setSignFlag(sign);
            ucpu.setZeroFlag(zero);
            ucpu.setParityFlag(parity);
            ucpu.setCarryFlag(carry);
            ucpu.eip = eip;
            ucpu.handleProtectedModeException(pe);
            // Returns 2 on a fault as well, matching the normal path.
            return ip;
        }
        // Normal path: this uses the same commit order as the fault path, with eip taken from the
        // jump helper.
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
        // Must match the 2 that execute returns.
        return 2;
    }

    public int[] getMicrocodes() {
        final int[] block = { 152, 192, 57, 191, 2, 8, 62, 45 };
        return block;
    }

    public int[] getPositions() {
        // Each entry pairs with the microcode at the same index, so the two arrays must keep equal
        // length. The values 2 and 4 mark the first and second instruction ends that execute uses.
        final int[] block = { 2, 2, 2, 2, 4, 4, 4, 4 };
        return block;
    }

}
