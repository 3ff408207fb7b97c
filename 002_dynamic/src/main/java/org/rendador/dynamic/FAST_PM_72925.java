/*
 * Executes one protected-mode 16-bit relative jump as a precompiled block. It advances a local
 * copy of eip past the 3-byte instruction and computes the target from cs and the immediate 25.
 * The processor's eip is written only if no fault occurs. The getters describe the same single
 * instruction: its length, its count and its microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_72925 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 1;
        Segment cs = cpu.cs;
        int eip = cpu.eip;
        // The jump is relative to the following instruction, so eip is moved past all 3 bytes, the
        // length getX86Length reports, before the target is computed.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 3);
        int immediateb0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(25);
        //JMP_O16_cs_eip_reg0
        try {
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, eip, immediateb0);
        } catch (ProcessorException pe) {
            // A fault leaves cpu.eip at the start of the jump, since no instruction in the block
            // has completed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        cpu.eip = eip;
        return x86Count;

    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] {2, 13, 25, 75};
    }

    public int[] getPositions() {
        return new int[] {3, 3, 3, 3};
    }

}
