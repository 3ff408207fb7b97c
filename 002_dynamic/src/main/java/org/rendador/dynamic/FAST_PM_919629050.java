/*
 * Runs four x86 instructions, 17 bytes in all, as one protected-mode block. It loads a dword from
 * the stack at ESP+4 for EBX, loads a dword from the stack segment at EBP plus a fixed
 * displacement for EDX, and takes EAX from EDI. It ends with a near call whose target is relative
 * to the end of the block. Results stay in locals and reach the Processor only at the end or in a
 * fault handler. Each handler commits the effects of the instructions already finished, moves EIP
 * onto the faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_919629050 extends ProtectedModeTemplateBlock {

	public int execute(Processor cpu)
	{
		// Returned on every path, faults included, and equal to getX86Count.
		int count = 4;
		Segment ss;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
		int esp;
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
				esp = cpu.esp), 4);
		int reg0;
		try
		{
			reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		}
		catch(ProcessorException pe)
		{
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
					esp), 4);
			// Nothing has been committed yet, so EIP stays on the first instruction when the fault
			// is raised.
			cpu.eip += 0;
			cpu.handleProtectedModeException(pe);
			return count;
		}
		int ebxValue = reg0;
		Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
		int addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				cpu.ebp), 0x001FFBA0);
		int reg0_0;
		try
		{
			reg0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
		}
		catch(ProcessorException pe)
		{
			// A fault here comes after two instructions have finished, so EAX gets EDI and EBX
			// gets the value loaded from the stack, and EIP moves 6 bytes forward onto the
			// faulting load.
			int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
			int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					cpu.ebp), 0x001FFBA0);
			cpu.ebx = ebx;
			cpu.eax = eax;
			cpu.eip += 6;
			cpu.handleProtectedModeException(pe);
			return count;
		}
		int edxValue = reg0_0;
		int eip;
		// The return address is EIP plus 17, the length of the whole block, so the call has to
		// remain the last instruction.
		int eipNext = eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
		int eax;
		int edx;
		int ebx;
		int espCall;
		int eipCall;
		// push the return address and jump to the call target
		try
		{
			// The return address is written before any register is committed, so a failed push
			// leaves ESP unchanged while EIP moves 12 bytes forward onto the call.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eipNext);
			eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
			edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
			ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
			espCall = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
			// The target is taken relative to the EIP after the call, using displacement -1044.
			eipCall = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip,
					ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1044));
		}
		catch(ProcessorException pe)
		{
			int eax_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
			int edx_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
			int ebx_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.ebx = ebx_0;
			cpu.edx = edx_0;
			cpu.eax = eax_0;
			cpu.eip += 12;
			cpu.handleProtectedModeException(pe);
			return count;
		}
		// Every step succeeded, so EIP, ESP and the three data registers are committed together.
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.eip = eipCall;
		cpu.esp = espCall;
		cpu.ebx = ebx;
		cpu.edx = edx;
		cpu.eax = eax;
		return count;
	}

	public int getX86Length()
	{
		return 17;
	}
	
	public int getX86Count()
	{
		return 4;
	}
	
	public int[] getMicrocodes()
	{
		int[] ops = {5, 0x137, 3, 4, 0xA9, 0xC8, 0, 0xD0, 0x9B, 5, 0x138, 0xE5, 0xFFFFFBA0, 0xA9, 0xD1, 0, 
				2, 255, 0XFFFFFBEC, 472, };
		return ops;
	}
	public int[] getPositions()
	{
		int[] positions = {4, 4, 4, 4, 4, 4, 4, 6, 6, 12, 12, 12, 12, 12, 12, 12, 17, 17, 17, 17, };
		return positions;
	}
}
