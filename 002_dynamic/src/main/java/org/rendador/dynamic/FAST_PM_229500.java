/*
 * Runs one precompiled 5-byte near call in protected mode against the shared Processor state. It
 * pushes the return address through the stack segment, then moves EIP by a fixed displacement. The
 * getters describe the same block as microcodes with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_229500 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	int reg0 = 0, reg1 = 0;
	Segment seg = null;
	int next_x86 = 1;
	seg = cpu.ss;
	// The return address is EIP plus the 5-byte instruction length. It is both the value pushed
	// and the base the displacement is added to.
	reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
      	try {
	    // near CALL: push the return address, then jump by the relative displacement
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg, cpu.esp, reg0);
	    reg1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg, cpu.esp);
	    reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, reg0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-2439));
	} catch (ProcessorException e) {
	    // Nothing is committed before a fault, so EIP still points at the call when the handler
	    // runs.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return next_x86;
	}
	// EIP and ESP change only here, after every step that can fault has succeeded.
	cpu.eip = reg0;
	cpu.esp = reg1;
	return next_x86;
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
	int[] output = new int[4];
	output[0] = 2;
	output[1] = 255;
	output[2] = -2439;
	output[3] = 472;
	return output;
    }

    /**
     * Each entry belongs to the microcode at the same index. All four are 5, the block's full
     * length.
     */
    public int[] getPositions()
    {
	int[] output = new int[4];
	output[0] = 5;
	output[1] = 5;
	output[2] = 5;
	output[3] = 5;
	return output;
    }
}
