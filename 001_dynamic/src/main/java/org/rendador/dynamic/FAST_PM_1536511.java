/*
 * Executes one emulated instruction that jumps to a target computed from cs, eip advanced by the
 * block's five-byte length, and the immediate 39724, and reports one instruction retired. The new
 * eip is held in a local and stored only after the jump helper returns. The other methods describe
 * the same one-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1536511 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86Count = 1;

        int temp0;
        Segment seg0 = cpu.cs;

        int addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int state0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(39724);
        try {

            temp0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, addr0, state0);
        } catch (ProcessorException e) {

            // Adding zero leaves eip at the instruction's start because nothing completed before
            // the fault, and the processor's protected-mode handler then takes over.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        cpu.eip = temp0;

        return x86Count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        // Four entries, each paired with position 5 in getPositions.
        int[] codes = {2, 255, 39724, 430};

        return codes;
    }

    public int[] getPositions() {
        int[] codes = {5, 5, 5, 5,};

        return codes;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
