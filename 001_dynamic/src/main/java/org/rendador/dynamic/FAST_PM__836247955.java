/*
 * Executes a fixed pair of x86 instructions as one protected-mode block: an 8-bit AND of a value
 * taken from cpu.eax with the immediate 64, then a conditional jump on the zero flag of that
 * result. All results go into locals first, and the five flags and cpu.eip are written only at the
 * end or in the fault path. The accessors describe the same 9-byte, 2-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__836247955 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned on both paths, so a faulting jump still counts 2 instructions.
        int executed = 2;
        Segment cpu__cs = cpu.cs;
        // Address after all 9 bytes of the block, passed to the jump helper together with the
        // displacement 179.
        int ucode0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int ucode1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(179);
        int ucode2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64));
        boolean ucode3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
        int ucode4 = 0;
        try {
            ucode4 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cpu__cs, ucode0, ucode1, ucode3);
        } catch (ProcessorException pe) {
            // The AND finished before the jump faulted, so its flags are committed here just as on
            // the normal path.
            boolean flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flags1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
            boolean flags2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ucode2);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(flags2);
            cpu.setZeroFlag(ucode3);
            cpu.setParityFlag(flags1);
            cpu.setCarryFlag(flags0);
            // step past the first instruction, which completed before the fault
            cpu.eip += 3;
            // By now eip points at the jump and the flags hold the AND result, which is the state
            // the handler receives.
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
        // Set last, so a faulting jump never leaves eip at its target.
        cpu.eip = ucode4;
        return executed;
    }

    public int getX86Length() { return 9; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { return new int[] {46, 26, 64, 57, 39, 2, 255, 179, 417}; }
    /**
     * The first five microcodes end at byte 3 and the rest at byte 9; the 3 matches the eip step
     * in the fault path.
     */
    public int[] getPositions() { return new int[] {3,3,3,3,3,9,9,9,9}; }
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
