/*
 * Runs a single 3-byte protected-mode 16-bit relative jump. It computes the address after the
 * instruction, reads the immediate offset and sets eip to the target. If the jump faults, eip
 * stays at the instruction and the exception goes to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_72243 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int clocks = 1;
        /* 16-bit relative jump */
        Segment cs = processor.cs;
        // The offset is relative to the address after this 3-byte instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 3);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, nextEip, jumpOffset);
        } catch (ProcessorException e) {
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return clocks;
        }
        processor.eip = jumpTarget;
        return clocks;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[]{
                2, 13, 3, 75
        };
    }

    /**
     * There are four entries, one for each microcode, and all are 3 because the block holds one
     * instruction ending at byte 3.
     */
    public int[] getPositions() {
        return new int[]{
                3, 3, 3, 3
        };
    }
}
