/*
 * Executes a fixed 5-byte pair of x86 instructions as one protected-mode block: an 8-bit AND of a
 * value taken from cpu.eax with 64, followed by a conditional jump that tests the zero flag of
 * that AND. execute keeps every intermediate in locals and commits the flags and cpu.eip only
 * after the jump helper returns, or in the fault path after it throws. The accessors report the
 * same length, count and microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__836489228 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned from both paths, so a faulting jump still reports 2 instructions.
        int executed = 2;
        Segment cpu__cs = cpu.cs;
        // Fall-through address, the current eip plus the block's 5 bytes; the jump helper gets it
        // with the displacement 65.
        int ucode0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int ucode1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(65);
        int ucode2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64));
        boolean ucode3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
        int ucode4 = 0;
        try {
            ucode4 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cpu__cs, ucode0, ucode1, ucode3);
        } catch (ProcessorException pe) {
            boolean flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flags1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
            boolean flags2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(flags2);
            // The zero flag committed is the same value the jump tested.
            cpu.setZeroFlag(ucode3);
            cpu.setParityFlag(flags1);
            cpu.setCarryFlag(flags0);
            // step past the first instruction, which completed before the fault
            cpu.eip += 3;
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
        // Written after all flags, and never reached when the jump throws.
        cpu.eip = ucode4;
        return executed;
    }

    public int getX86Length() { return 5; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { return new int[] {46, 26, 64, 57, 39, 2, 8, 65, 45}; }
    /**
     * Byte 3 ends the five AND microcodes and byte 5 ends the jump's four, so the jump takes 2
     * bytes.
     */
    public int[] getPositions() { return new int[] {3,3,3,3,3,5,5,5,5}; }
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        // Each microcode becomes an "index: value" line, so the last line here reads "8: 45".
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
