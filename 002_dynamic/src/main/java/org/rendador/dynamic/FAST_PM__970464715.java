/*
 * Runs a fixed two-instruction, four-byte piece of guest code in protected mode. It combines two
 * copies of eax, computes the zero flag from the result, and uses it to take or skip an 8-bit
 * relative jump. The remaining flags are computed only after the jump step, on both the normal
 * path and the exception path. The processor's eip changes only at the end of each path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970464715 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 2;
        Segment s = cpu.cs;
        int u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // 12 is the fixed displacement passed to the jump step below.
        int u7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int u3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int u5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        int u4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u3, u5);
        // Zero is the only flag computed before the jump because it is the only one the jump
        // reads.
        boolean z4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        int eip = 0;
        try {
        // A ProcessorException can arise only here. By then the first instruction is complete, so
        // its flags are committed before handling.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s, u2, u7, z4);
        } catch (ProcessorException e) {
        boolean c4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean p4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        boolean s4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        boolean o4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(o4);
        cpu.setSignFlag(s4);
        cpu.setZeroFlag(z4);
        cpu.setParityFlag(p4);
        cpu.setCarryFlag(c4);
        // Advancing by 2 skips just the first instruction, leaving eip at the jump that failed.
        cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean c4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean p4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        boolean s4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        boolean o4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(o4);
        cpu.setSignFlag(s4);
        cpu.setZeroFlag(z4);
        cpu.setParityFlag(p4);
        cpu.setCarryFlag(c4);

        /* STATE UPDATE */
        cpu.eip = eip;

        return x86Count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int [] getMicrocodes() {
        return new int [] { 152, 192, 57, 191, 2, 8, 12, 45 };
    }

    /**
     * These offsets pair by index with getMicrocodes. Positions of 2 mark the first instruction's
     * microcodes, and 4 marks the jump's, which ends at getX86Length.
     */
    public int [] getPositions() {
        return new int [] { 2, 2, 2, 2, 4, 4, 4, 4 };
    }
}
