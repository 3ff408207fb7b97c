/*
 * Runs one emulated jump. eip is first advanced past the 3-byte instruction; a call taking the
 * code segment, that eip and the immediate 63648 then yields the new eip. The new eip is stored
 * only if no ProcessorException occurs. The remaining methods report the block's length, count,
 * four microcode words with their positions, and a text dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2045238 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int ei = 0, nextAction = 1;
        Segment seg0;
        int reg0;

        seg0 = cpu.cs;
        ei = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(63648);
        try
        {
        ei = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(seg0, ei, reg0);
        }
        catch (ProcessorException e)
        {
        // No cpu field has been written before the jump call, so on a fault eip stays at the
        // block's start while the exception is handled.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return nextAction;
        }

        cpu.eip = ei;
        return nextAction;
    }

    public int getX86Length() { return 3; }

    public int getX86Count() { return 1; }

    public int[] getMicrocodes()
    {
	int[] ret = new int[4];

        ret[0] = 2;
        ret[1] = 13;
        // Index 2 holds the same immediate, 63648, that execute passes to the jump.
        ret[2] = 63648;
        ret[3] = 75;

	return ret;
    }

    public int[] getPositions()
    {
	int[] ret = new int[4];

        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;

	return ret;
    }

    /**
     * Prints toString() and then one line per microcode, from "0: 2" to "3: 75".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            builder.append(i).append(": ").append(code[i]).append('\n');
        return builder.toString();
    }

}
