/*
 * Runs a single five-byte jump in protected mode: the target comes from an immediate and the new
 * eip is computed against cs. The metadata methods report the same length, count and microcode
 * sequence that execute follows.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_935886 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int count = 1;
        Segment cs = processor.cs;
        // nextEip is the address 5 bytes on, at the end of the block, and it is handed to the jump
        // helper together with the immediate target.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20349);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, target);
        } catch (ProcessorException e) {
            // A fault leaves eip at the block start, because the jump is the block's only
            // instruction, and the processor's handler takes over; count is still returned.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        processor.eip = newEip;
        return count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] uc = new int[4];
        uc[0] =   2;
        uc[1] =   255;
        // uc[2] holds the same immediate, 20349, that execute loads as the jump target.
        uc[2] =   20349;
        uc[3] =   430;
        return uc;
    }

    public int[] getPositions() {
        // There is one entry per microcode, and every entry is 5, the block's full length.
        return new int[]{5, 5, 5, 5};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] uc = getMicrocodes();
        for (int i = 0; i<uc.length; i++) {
            builder.append(i).append(": ").append(uc[i]).append('\n');
        }
        return builder.toString();
    }
}
