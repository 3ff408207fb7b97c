/*
 * Runs a fixed two-instruction, four-byte piece of guest code in protected mode. It combines two
 * copies of eax, derives the sign flag from the result, and, together with an overflow value that
 * has no input, decides an 8-bit relative jump. Parity, zero and carry are computed after the jump
 * step on either path. The processor's eip is set from the local target only if the jump step
 * succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970464921 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 2;
        Segment s = cpu.cs;
        int u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // 2 is the fixed displacement passed to the jump step.
        int u7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        // The overflow flag here comes from a call with no arguments, independent of eax.
        boolean o4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int u3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int u5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        int u4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u3, u5);
        boolean s4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        int eip = 0;
        try {
        // Only this step throws. The first instruction is already complete, so the catch block
        // commits its flags first.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(s, u2, u7, o4, s4);
        } catch (ProcessorException e) {
        boolean c4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean p4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        boolean z4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        cpu.setOverflowFlag(o4);
        cpu.setSignFlag(s4);
        cpu.setZeroFlag(z4);
        cpu.setParityFlag(p4);
        cpu.setCarryFlag(c4);
        // Adds only the first instruction's 2 bytes, so the handler sees eip at the jump that
        // failed.
        cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean c4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean p4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        boolean z4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(u4);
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
        return new int [] { 152, 192, 57, 191, 2, 8, 2, 149 };
    }

    /**
     * These offsets line up by index with getMicrocodes. The first four are at 2, the end of the
     * first instruction, and the last four are at 4, the end of the jump.
     */
    public int [] getPositions() {
        return new int [] { 2, 2, 2, 2, 4, 4, 4, 4 };
    }
}
