/*
 * Executes one two-byte "jump if not greater" instruction with an 8-bit displacement in protected
 * mode. The zero, sign and overflow flags are sampled from the CPU and given to the static helper,
 * which yields either the fall-through EIP or the branch target within CS. cpu.eip is assigned
 * only after the helper returns. A ProcessorException goes to the CPU's protected-mode handler
 * instead. The getters describe a single 2-byte instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_68604 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int blockLength = 1;
        Segment seg = cpu.cs;
        // The fall-through address past the 2-byte instruction is the starting point, and the
        // helper either keeps it or replaces it with the target.
        int origEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);
        boolean instructionArg0;
        boolean instructionArg1;
        boolean instructionArg2;
        // JNG branches when ZF is set or SF differs from OF, which is why all three flags are
        // captured.
        instructionArg0 = cpu.getZeroFlag();
        instructionArg1 = cpu.getSignFlag();
        instructionArg2 = cpu.getOverflowFlag();
        try {
            origEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg, origEIP, offset,
                    instructionArg0, instructionArg1, instructionArg2);
        } catch (ProcessorException e) {
            // A faulting jump leaves eip at the start of the block, so the handler sees the jump's
            // address.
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
        int[] microcodes = {2, 8, 38, 156};
        return microcodes;
    }
    public int[] getPositions() {
        int[] positions = {2, 2, 2, 2};
        return positions;
    }
}
