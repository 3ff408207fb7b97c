/*
 * Runs one 2-byte x86 short jump in protected mode, with byte offset -37 applied after eip is
 * advanced by the instruction length. The jump step is the only thing that can throw. On success
 * eip is replaced by its result. On failure eip is left unchanged and the exception is passed to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_66193 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int x86Count = 1;
        Segment cs = processor.cs;
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                2);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-37);
        int eip_nef_JUMP_O8_cs_eip_reg0;
        try {
            eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
        } catch (ProcessorException e) {
            // Adding 0 leaves eip at the jump itself, since it is the block's only instruction and
            // nothing before it needs committing.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        processor.eip = eip_nef_JUMP_O8_cs_eip_reg0;
        return x86Count;
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * Four entries, all mapped to position 2 in getPositions, since the block holds a single
     * instruction.
     */
    public int[] getMicrocodes() {
        int[] entries = new int[4];
        entries[0] = 2;
        entries[1] = 8;
        entries[2] = -37;
        entries[3] = 70;
        return entries;
    }

    public int[] getPositions() {
        int[] entries = new int[4];
        entries[0] = 2;
        entries[1] = 2;
        entries[2] = 2;
        entries[3] = 2;
        return entries;
    }
}
