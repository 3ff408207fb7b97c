/*
 * Runs a single two-byte jump with a zero 8-bit displacement. The jump helper receives CS, the EIP
 * two bytes past the block start and the displacement, and its result becomes EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_67340 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment temps0;
        temps0 = cpu.cs;
        int temp0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000000);
        int temp2;
        try {
            temp2 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(temps0, temp0, temp1);
        } catch (ProcessorException pe) {
            // If the jump faults, EIP is left at the block start (offset 0). Both exits return 1,
            // the block's getX86Count.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 1;
        }

        cpu.eip = temp2;
        return 1;
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 8;
        microcodes[2] = 0;
        microcodes[3] = 70;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[4];
        // All four microcodes belong to the one instruction, which ends at offset 2, equal to
        // getX86Length.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        return positions;
    }
}
