/*
 * Runs a single 2-byte protected-mode short jump with a fixed displacement of -82 against a
 * Processor, committing the new eip only when the jump helper returns normally. The getters report
 * its length, count and microcode listing for display.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_64798 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int tempInt0;
        int tempInt1;
        Segment tempSegment0;
        tempSegment0 = cpu.cs;
        tempInt0 = cpu.eip;
        // The displacement is applied to an eip already advanced past the 2-byte instruction, so
        // with eip 0x1000 the base becomes 0x1002.
        tempInt0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempInt0, 2);
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-82);
        try {
            tempInt0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(tempSegment0, tempInt0, tempInt1);
        } catch (ProcessorException e) {
            // On a fault, eip is left at the instruction itself and the handler runs; the block
            // still returns its count of 1.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }
        cpu.eip = tempInt0;
        return 1;
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        // The third entry is the same -82 passed to the load helper in execute; each entry sits at
        // position 2.
        return new int[]{2, 8, -82, 70};
    }

    public int[] getPositions() {
        return new int[]{2, 2, 2, 2};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
