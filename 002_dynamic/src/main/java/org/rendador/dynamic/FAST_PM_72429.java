/*
 * Runs one 3-byte x86 jump in protected mode. eip is advanced past the instruction, the jump step
 * applies the 16-bit immediate 9 relative to that address using CS, and cpu.eip is replaced only
 * when the step does not throw.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_72429 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	int nextEIP = -1;

	Segment borrowCS0 = cpu.cs;

	nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
	int borrowReg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(9);
	try {
	    nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(borrowCS0, nextEIP, borrowReg02);
	}
	catch(ProcessorException e) {
	    // This is the only instruction, so on a fault eip stays at its own start and 1 is still
	    // returned.
	    cpu.eip += 0;

	    cpu.handleProtectedModeException(e);
	    return 1;
	}
	cpu.eip = nextEIP;
	return 1;
    }

    public int getX86Length() 
    {
	return 3; 
    }

    public int getX86Count() 
    {
	return 1; 
    }

    public int[] getMicrocodes() 
    {
	return new int[] { 2, 13, 9, 75 };
    }

    public int[] getPositions() 
    {
	// All four microcodes belong to the one instruction, which ends at byte 3.
	return new int[] { 3, 3, 3, 3 };
    }

}
