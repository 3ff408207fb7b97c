/*
 * Executes a fixed 5-byte pair of x86 instructions as one protected-mode block: an 8-bit AND of a
 * value taken from cpu.eax with 64, then a jump through the JNZ helper, fed the zero flag of that
 * AND. It has the same shape as the JZ blocks here except for that helper and the last microcode.
 * The flags and cpu.eip are committed together at the end, or in the fault path before the
 * exception is handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__836489250 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int executed = 2;
        Segment cpu__cs = cpu.cs;
        // Next address after the 5-byte block; with the displacement 65, cs and the zero flag it
        // is all the jump helper needs.
        int ucode0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int ucode1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(65);
        int ucode2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64));
        boolean ucode3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
        int ucode4 = 0;
        try {
            // Only this call can throw, and ucode4 is read only after it returns normally.
            ucode4 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cpu__cs, ucode0, ucode1, ucode3);
        } catch (ProcessorException pe) {
            boolean flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // Parity and sign come from the AND result, while the carry and overflow helpers take
            // no operand.
            boolean flags1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
            boolean flags2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(flags2);
            cpu.setZeroFlag(ucode3);
            cpu.setParityFlag(flags1);
            cpu.setCarryFlag(flags0);
            // step past the first instruction, which completed before the fault
            cpu.eip += 3;
            // Given the exception only after eip was advanced 3 bytes to the jump and the AND's
            // flags were stored.
            cpu.handleProtectedModeException(pe);
            return executed;
        }
        boolean flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flags1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
        boolean flags2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(flags2);
        cpu.setZeroFlag(ucode3);
        cpu.setParityFlag(flags1);
        cpu.setCarryFlag(flags0);
        cpu.eip = ucode4;
        return executed;
    }

    public int getX86Length() { return 5; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { return new int[] {46, 26, 64, 57, 39, 2, 8, 65, 23}; }
    /**
     * The five 3s mark the AND's microcodes and the four 5s mark the jump's.
     */
    public int[] getPositions() { return new int[] {3,3,3,3,3,5,5,5,5}; }
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
