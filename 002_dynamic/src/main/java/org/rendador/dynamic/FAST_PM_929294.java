/*
 * Runs a single 5-byte near call. It pushes the address after the call onto SS:ESP, then sets ESP
 * and EIP to the call results, with the target given by displacement 20135 from that address. If
 * the push or the target computation throws, no state is committed, EIP stays on the call and the
 * exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_929294 extends ProtectedModeTemplateBlock {

	public int execute(Processor cpu)
	{
		int count = 1;
		Segment ss;
		Segment seg0 = ss = cpu.ss;
		int esp;
		int addr0 = esp = cpu.esp;
		int eip;
		int eipNext = eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
		int espCall;
		int eipCall;
		// push the return address and jump to the call target
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, addr0, eipNext);
			espCall = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
			eipCall = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip,
					ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20135));
		}
		catch(ProcessorException pe)
		{
			cpu.eip += 0;
			cpu.handleProtectedModeException(pe);
			return count;
		}
		// EIP and ESP are written only after the push has succeeded, so a fault never leaves a
		// half-done call.
		cpu.eip = eipCall;
		cpu.esp = espCall;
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
		int[] ops = {2, 255, 0x4EA7, 472, };
		return ops;
	}
	public int[] getPositions()
	{
		int[] positions = {5, 5, 5, 5, };
		return positions;
	}
}
