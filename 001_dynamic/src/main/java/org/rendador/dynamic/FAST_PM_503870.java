/*
 * Emulates one 5-byte protected-mode jump: it moves eip past the instruction and passes cs, that
 * value and an immediate target to the jump helper, which returns the new eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_503870 extends ProtectedModeTemplateBlock {

    /**
     * cpu.eip is only assigned if the jump helper does not throw; both paths return 1, matching
     * getX86Count.
     */
    public int execute(Processor cpu) {
        int reg0, reg1;

        // reg0 stores the advanced eip and reg1 stores the target, in the jump call's argument
        // order.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        reg1 = 6413;
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(reg1);
        try {
        cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cpu.cs, reg0, reg1);
        } catch (ProcessorException e) {
        // Adding 0 reports the fault at the jump itself, which is the first and only instruction.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
            return 1;
        }
        return 1;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] { 2, 255, 6413, 430 };
    }

    public int[] getPositions() {
        // All four microcode words belong to the single instruction, which ends at offset 5.
        return new int[] { 5, 5, 5, 5 };
    }

    public String getDisplayString() {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i++)
            display.append(i).append(": ").append(ucode[i]).append('\n');
        return display.toString();
    }
}
