/*
 * Runs a single protected-mode 32-bit near call: the address 5 bytes past EIP is pushed on the SS
 * stack, and a new ESP and a call target from an immediate displacement are computed. ESP and EIP
 * are written only after every step succeeds, so on a fault the CPU keeps its old EIP and ESP when
 * handleProtectedModeException runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2648244 extends ProtectedModeTemplateBlock
 {
	
	public int execute(Processor cpu)
	 {
		
		int cycleCount;
		
		Segment stackSegment;
		int stackPointer, nextEip;
		
		int newEsp, newEip;
		
		cycleCount = 1;
		
		stackSegment = cpu.ss;
		stackPointer = cpu.esp;
		nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
		
		try  {
			// The push comes first and is the only memory write. A fault in any step of this try
			// skips both register writes.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, nextEip);
			newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(stackSegment, stackPointer);
			newEip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(75585);
			newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
					nextEip, newEip);
			
		} catch (ProcessorException e) {
	
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return cycleCount;
			
		}
		
		cpu.eip = newEip;
		cpu.esp = newEsp;
		return cycleCount;
		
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
		
		int[] microcodes;
		
		microcodes = new int[4];
		microcodes[0] = 2;
		microcodes[1] = 255;
		microcodes[2] = 10049;
		microcodes[3] = 472;
		return (microcodes);	
		
	}
	
	public int[] getPositions()
	 {
		
		int[] positions;
		
		positions = new int[4];
		positions[0] = 5;
		positions[1] = 5;
		positions[2] = 5;
		positions[3] = 5;
		return (positions);
	}
	
}
