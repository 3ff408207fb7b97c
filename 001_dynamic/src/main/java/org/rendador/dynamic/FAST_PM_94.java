/*
 * Runs a one-byte, single-instruction block that reads a new eip from the stack through ss and esp
 * and then computes the matching esp. Neither is written to proc until the read has succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_94 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int eip;
        try {
            // This is the only step that can throw. On a fault, eip and esp stay unchanged (eip +=
            // 0) before the processor handles the exception, and 1 is returned.
            eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(proc.ss, proc.esp);
        } catch (ProcessorException e) {
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 1;
        }

        // This reads the same unchanged proc.esp as the eip read above. The two reads can't affect
        // each other, because proc is not written until after both.
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(proc.ss, proc.esp);

        proc.eip = eip;
        proc.esp = esp;

        return 1;
    }

    public int getX86Length()
    {
        return 1;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]{2, 32};
    }

    public int[] getPositions()
    {
        return new int[]{1, 1};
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
