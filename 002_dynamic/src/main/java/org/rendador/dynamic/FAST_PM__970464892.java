/*
 * Runs a fixed two-instruction, four-byte piece of guest code in protected mode. It combines two
 * copies of eax, takes the zero flag from the result, and uses it to choose whether an 8-bit
 * relative jump is taken. The jump target is held in a local, and the processor state is written
 * only after the jump step returns or throws. The other flags are derived afterwards from the same
 * combined value.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970464892 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 2;
        Segment s = cpu.cs;
        int u2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // 7 is the fixed jump displacement for this block.
        int u7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int u3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int u5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        int u4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(u3, u5);
        // Only the zero flag is needed before the jump, because the jump decision reads only it.
        boolean z4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(u4);
        int eip = 0;
        try {
        // Only this call throws. Because the first instruction has finished by then, the catch
        // block stores its flags before delegating the exception.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(s, u2, u7, z4);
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
        // Skips the first instruction's 2 bytes but not the jump's, so the handler is pointed at
        // the faulting jump.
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

        // Both the exception path and this path report 2 executed instructions.
        return x86Count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int [] getMicrocodes() {
        return new int [] { 152, 192, 57, 191, 2, 8, 7, 23 };
    }

    /**
     * Offsets pair by index with getMicrocodes. The first four, at 2, belong to the first
     * instruction, and the last four, at 4, belong to the jump.
     */
    public int [] getPositions() {
        return new int [] { 2, 2, 2, 2, 4, 4, 4, 4 };
    }
}
