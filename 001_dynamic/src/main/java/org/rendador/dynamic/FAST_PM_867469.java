/*
 * Emulates one 5-byte protected-mode x86 instruction that jumps by the 32-bit immediate 18142.
 * execute derives the target from the address after the instruction and writes cpu.eip only when
 * the jump helper succeeds; the other methods describe the block's length, instruction count and
 * microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_867469 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 1;
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18142);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, offset);
        } catch (ProcessorException e) {
            // Adding 0 keeps eip at the block's start, because the faulting jump is the first and
            // only instruction, so no earlier instruction's length has to be skipped.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        cpu.eip = newEip;
        return count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]{2, 255, 18142, 430};
    }

    /**
     * All four microcodes come from the one instruction, so each entry is the block length 5.
     */
    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mcg = this.getMicrocodes();

        // For this block the output ends with "0: 2", "1: 255", "2: 18142", "3: 430", one line per
        // microcode.
        for (int i = 0; i < mcg.length; i++)
            builder.append(i).append(": ").append(mcg[i]).append('\n');

        return builder.toString();
    }
}
