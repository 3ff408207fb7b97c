/*
 * Executes one 2-byte protected-mode short jump whose 8-bit displacement is -20, applied to the
 * EIP just past the instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_66720 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // short relative jump
        Segment seg0 = cpu.cs;
        // eip0 is EIP plus the 2-byte length, and the jump helper applies the displacement to this
        // value, not to the instruction start.
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-20);

        try {
            eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0, eip0, reg0);
        } catch (ProcessorException pe) {
            // A fault leaves EIP at the jump itself and still returns the count of 1.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 1;
        }

        cpu.eip = eip0;

        return 1;
    }
    public int getX86Length()
    {
        return 2;
    }
    public int getX86Count()
    {
        return 1;
    }
    public int[] getMicrocodes()
    {
        // Four microcodes, each paired with position 2, which is the block's full length.
        return new int [] {2, 8, -20, 70};
    }
    public int[] getPositions()
    {
        return new int[] {2, 2, 2, 2};
    }
}
