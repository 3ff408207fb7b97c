/*
 * Executes one 6-byte unconditional short jump. EIP is moved past the instruction, the
 * displacement 125 is applied through the CS-aware JUMP_O8 helper, and the helper's result becomes
 * the new EIP. If the helper throws, EIP stays at the block start and the exception goes to
 * handleProtectedModeException; execute returns 1 on both paths.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_71215 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int count = 1;
        Segment seg = processor.cs;
        // The displacement is applied to the address after the 6-byte instruction, not to its
        // start.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,6);
        int disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(125);
        int eipAlt1;
        try {
            eipAlt1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg,eip,disp);
        }catch(ProcessorException e) {
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        processor.eip = eipAlt1;
        return count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 1;
    }


    public int[] getMicrocodes() {
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 8;
        microcodes[2] = 125;
        microcodes[3] = 70;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[4];
        // All four microcodes belong to the single instruction, which ends at byte 6.
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        return positions;
    }
}
