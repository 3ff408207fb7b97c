/*
 * Executes one two-byte unconditional short jump in protected mode. The fall-through EIP and the
 * 8-bit displacement go to the static helper, which returns the target after checking it against
 * CS. cpu.eip is assigned only on success. A ProcessorException is passed to the CPU's
 * protected-mode handler, and both paths return a length of one instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_68859 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int blockLength = 1;
        Segment seg = cpu.cs;
        int origEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(49);
        try {
            // The jump is unconditional, so no flags are read and only the displacement affects
            // the result.
            origEIP = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg, origEIP, offset);
        } catch (ProcessorException e) {
            // Nothing retires when the jump faults, so eip is left at the jump's own address for
            // the handler.
            int instructionTotal = 0;
            cpu.eip += instructionTotal;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        cpu.eip = origEIP;
        return blockLength;
    }
    public int getX86Length() {
        return 2;
    }
    public int getX86Count() {
        return 1;
    }
    public int[] getMicrocodes() {
        int[] microcodes = {2, 8, 49, 70};
        return microcodes;
    }
    public int[] getPositions() {
        int[] positions = {2, 2, 2, 2};
        return positions;
    }
}
