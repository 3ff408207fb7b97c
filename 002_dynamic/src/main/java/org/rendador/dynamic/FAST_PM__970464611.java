/*
 * Runs a fixed two-instruction, four-byte piece of guest code in protected mode. It combines two
 * copies of eax, derives the sign, zero and parity flags from that result, then takes or skips an
 * 8-bit relative jump chosen by the overflow and sign flags. The jump target goes into a local
 * first, and the flags and eip are written only after that step succeeds or fails.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970464611 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 2;
        Segment s = cpu.cs;
        int u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // The constant 12 is the displacement handed to the jump step, fixed when this block was
        // built.
        int u7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        // Overflow and carry come from calls with no input, so they never depend on eax.
        boolean o4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int u3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int u5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        int u4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u3, u5);
        boolean s4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        int eip = 0;
        try {
        // Only this step can throw. When it does, the first instruction has already completed, so
        // its flags are stored before the exception is handed on.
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
        // Moves eip past only the two-byte first instruction, so the handler sees the failed jump
        // as the current instruction.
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
        return new int [] { 152, 192, 57, 191, 2, 8, 12, 149 };
    }

    /**
     * Each offset belongs to the microcode at the same index in getMicrocodes. The first four sit
     * at 2, the end of the first instruction, and the last four at 4, the end of the jump.
     */
    public int [] getPositions() {
        return new int [] { 2, 2, 2, 2, 4, 4, 4, 4 };
    }
}
