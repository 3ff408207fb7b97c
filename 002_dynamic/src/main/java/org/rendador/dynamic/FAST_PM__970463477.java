/*
 * Executes a fixed two-instruction block against a Processor. It ANDs eax with itself and keeps
 * five flags in locals. It then gives the overflow and sign flags, with an immediate offset of 50,
 * to a conditional-jump helper that returns the next eip. That helper reads neither zero, parity
 * nor carry, yet all five flags are still committed on both paths. Processor state is written only
 * after the helper returns or throws. The getters report 4 bytes, 2 instructions and a position
 * for each microcode.
 */
package org.rendador.dynamic;

public class FAST_PM__970463477 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    public FAST_PM__970463477() {
        super();
    }

    public int execute(final org.rendador.emulator.processor.Processor ucpu) {
        int ip = 2;
        final org.rendador.emulator.processor.Segment cs = ucpu.cs;
        // ucpu.eip keeps its entry value until the commit, which lets the catch block compute
        // ucpu.eip + 2; an entry of 0x400 resumes at 0x402.
        int eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ucpu.eip, 4);
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);
        int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ucpu.eax);
        int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ucpu.eax);
        // Both operands come from the same eax, so the result and flags depend on eax alone.
        int result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        try {
            // Unlike a zero-flag jump, this helper takes overflow and sign, so changing how either
            // flag is computed changes which eip is chosen.
            eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, jumpOffset, overflow, sign);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // The jump faulted: commit the flags, step past the first instruction, then raise the fault
            eip = ucpu.eip + 2;
            // The flags and eip are committed before handleProtectedModeException, so the handler
            // sees the state after the first instruction.
            ucpu.setOverflowFlag(overflow);
            ucpu.setSignFlag(sign);
            ucpu.setZeroFlag(zero);
            ucpu.setParityFlag(parity);
            ucpu.setCarryFlag(carry);
            ucpu.eip = eip;
            ucpu.handleProtectedModeException(pe);
            // Returns 2 even when faulting, the same as the normal path.
            return ip;
        }
        // Normal path: the same commit as the fault path, with eip chosen by the jump helper.
        ucpu.setOverflowFlag(overflow);
        ucpu.setSignFlag(sign);
        ucpu.setZeroFlag(zero);
        ucpu.setParityFlag(parity);
        ucpu.setCarryFlag(carry);
        ucpu.eip = eip;
        return ip;
    }

    public int getX86Length() {
        // Must equal the 4 passed to the eip update in execute.
        return 4;
    }

    public int getX86Count() {
        // Must equal the 2 that execute returns.
        return 2;
    }

    public int[] getMicrocodes() {
        final int[] block = { 152, 192, 57, 191, 2, 8, 50, 105 };
        return block;
    }

    public int[] getPositions() {
        // Has one position per microcode entry, so both arrays must keep equal length. The values
        // 2 and 4 are the first and second instruction boundaries used in execute.
        final int[] block = { 2, 2, 2, 2, 4, 4, 4, 4 };
        return block;
    }

}
