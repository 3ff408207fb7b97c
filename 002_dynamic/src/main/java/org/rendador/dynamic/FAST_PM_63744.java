/*
 * Performs one relative short jump. eip is moved past the 2-byte instruction, then shifted by the
 * signed displacement -116, and the code segment is passed along with it. If the jump throws, eip
 * stays at the instruction start and the processor handles the exception. In both cases execute
 * returns 1, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_63744 extends ProtectedModeTemplateBlock {

    public FAST_PM_63744() {
    }

    public int execute(Processor cpu) {
        int count = 1;
        Segment seg0 = cpu.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int jump_destination = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-116);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0, eip, jump_destination);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        cpu.eip = eip;
        return count;
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * Builds a new 4-entry array on each call; getPositions gives 2, the instruction length, for
     * every entry.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[4];
        temp[0] = 2;
        temp[1] = 8;
        temp[2] = -116;
        temp[3] = 70;
        return temp;
    }

    public int[] getPositions() {
        int[] temp = new int[4];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 2;
        temp[3] = 2;
        return temp;
    }
}
