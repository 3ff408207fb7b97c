/*
 * Executes one two-byte, signed "jump if greater" instruction with an 8-bit displacement as a
 * precompiled protected-mode block. execute snapshots the zero, sign and overflow flags and passes
 * them to the static jump helper, which picks the next EIP relative to CS. cpu.eip is written only
 * if that helper returns normally. The four getters describe the same single instruction, with
 * getMicrocodes and getPositions paired entry by entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_68338 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int blockLength = 1;
        Segment seg = cpu.cs;
        // origEIP starts as the fall-through address just past this 2-byte instruction, and the
        // jump helper replaces it with either that address or the branch target.
        int origEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        boolean instructionArg0;
        boolean instructionArg1;
        boolean instructionArg2;
        // All three flags are read before the try, so the helper sees the values as they were when
        // the block was entered.
        instructionArg0 = cpu.getZeroFlag();
        instructionArg1 = cpu.getSignFlag();
        instructionArg2 = cpu.getOverflowFlag();
        try {
            origEIP = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg, origEIP, offset,
                    instructionArg0, instructionArg1, instructionArg2);
        } catch (ProcessorException e) {
            // When the jump faults, nothing in the block has retired, so eip stays at the block
            // start and the handler sees the jump's own address.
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
        int[] microcodes = {2, 8, 30, 138};
        return microcodes;
    }
    public int[] getPositions() {
        int[] positions = {2, 2, 2, 2};
        return positions;
    }
}
