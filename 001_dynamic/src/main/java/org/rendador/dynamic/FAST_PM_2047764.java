/*
 * Runs one emulated 16-bit call. The address after the 3-byte instruction is written to the stack
 * at ss:esp and esp is adjusted. The target eip is then computed from the code segment, that
 * return address and the immediate 63731. esp is kept in a local, so cpu.esp and cpu.eip change
 * only after all four calls in the try block return. The other methods describe the block without
 * running it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2047764 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int ei = 0, nextAction = 1;
        Segment seg0;
        int esp;
        int reg0;

        seg0 = cpu.ss;
        esp = cpu.esp;
        ei = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        try
        {
        // The write takes the esp read at entry, before the adjustment below. Swapping these two
        // lines would pass the adjusted value instead.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, esp, ei);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(seg0, esp);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(63731);
        ei = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, ei, reg0);
        }
        catch (ProcessorException e)
        {
        // cpu.esp and cpu.eip are still untouched here, so eip stays at the block's start when the
        // exception is handled, even if the stack write already happened.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return nextAction;
        }

        cpu.eip = ei;
        cpu.esp = esp;
        return nextAction;
    }

    public int getX86Length() { return 3; }

    public int getX86Count() { return 1; }

    public int[] getMicrocodes()
    {
	int[] ret = new int[4];

        ret[0] = 2;
        ret[1] = 13;
        // Index 2 repeats the call target immediate, 63731, from execute.
        ret[2] = 63731;
        ret[3] = 28;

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
     * Prints toString() and then "0: 2" through "3: 28", one microcode per line.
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
