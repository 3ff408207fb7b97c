/*
 * Runs one 5-byte x86 instruction in protected mode: a 32-bit jump by the fixed displacement
 * 28566, resolved against the address just past the instruction in CS. eip changes only after the
 * jump target resolves without a fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1190613 extends ProtectedModeTemplateBlock {

    public FAST_PM_1190613() {
	super();
    }

    public int execute(Processor cpu)
    {
        int count = 1, read1, temp_Address;
        Segment seg1;

        seg1 = cpu.cs;
        // Fall-through address, eip plus the 5-byte instruction length, which the displacement is
        // added to.
        temp_Address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        read1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28566);
        try
        {
            temp_Address = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg1, temp_Address, read1);
        }
        catch (ProcessorException e)
        {
            // On a fault eip stays on the jump itself, so the exception is reported against it.
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(e);
            return count;
        }
        cpu.eip = (temp_Address);
        return count;
    }

    public int getX86Length() {
	return 5;
    }

    public int getX86Count() {
	return 1;
    }

    public int[] getMicrocodes() {
	// All four microcodes belong to the one instruction, so each position is its end offset, 5.
	return new int[] {2, 255, 28566, 430};
    }

    public int[] getPositions() {
        return new int[] {5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] data = getMicrocodes();
        for (int i = 0; i < data.length; i++)
            builder.append(i).append(": ").append(data[i]).append('\n');
        return builder.toString();
    }
}
