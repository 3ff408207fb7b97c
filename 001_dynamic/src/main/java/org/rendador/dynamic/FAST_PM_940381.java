/*
 * Runs a single five-byte instruction. It moves eip past the instruction, then passes that eip, cs
 * and the fixed immediate 20494 to the jump helper. The eip the helper returns is the only
 * processor state this block writes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_940381 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        // eip is advanced by the full instruction length, 5, before the jump, so the helper
        // receives the address just past this instruction.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 5);
        int dest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20494);
        try {
            // If the jump throws, proc.eip is left at the start of the instruction, the processor
            // handles the exception, and the block still reports 1 instruction run.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(proc.cs, eip, dest);
        } catch (ProcessorException e) {
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 1;
        }
        proc.eip = eip;
        return 1;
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
        // The third entry is the same immediate loaded into dest, and all four entries sit at
        // position 5, the end of the single instruction.
        return new int[]{2, 255, 20494, 430};
    }

    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
