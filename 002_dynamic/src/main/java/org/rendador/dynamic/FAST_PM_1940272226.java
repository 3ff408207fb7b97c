/*
 * Runs three guest instructions, 12 bytes long, in protected mode. eax is loaded with an immediate
 * and edx takes ebx. A 32-bit call then writes the return address to the stack and computes a
 * target from the end-of-block eip and the immediate 4887. All results stay in locals until the
 * single try block succeeds, and then eip, esp, edx and eax are committed together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1940272226 extends ProtectedModeTemplateBlock {

	public int execute(Processor cpu) {
		int x86Count = 3;
		Segment ss;
		Segment stackSegment = ss = cpu.ss;
		int esp;
		int stackPointer = esp = cpu.esp;
		int eip_nef_EIP_UPDATE_eip_x86length;
		// eip plus 12 is the address just past the block, which serves as both the pushed return
		// address and the base for the call target.
		int returnEip = eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
				12);
		int eax_nef_STORE0_EAX_reg0;
		int edx_nef_STORE0_EDX_reg0;
		int esp_nef_CALL_O32_A32_ss_esp;
		int eip_nef_CALL_O32_A32_cs_eip_reg0;
		try {
			// push the return address, then compute the call target
			ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, returnEip);
			eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038144));
			edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
			esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
			eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
					eip_nef_EIP_UPDATE_eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4887));
		} catch (ProcessorException e) {
			// The push or the call did not finish, but the first two instructions did, so eax and
			// edx are committed and eip moves to 7, the offset where the call starts.
			int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038144));
			cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
			cpu.eax = faultEax;
			cpu.eip += 7;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
		// esp changes only on success, so a faulting push leaves the stack pointer where it was.
		cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
		cpu.edx = edx_nef_STORE0_EDX_reg0;
		cpu.eax = eax_nef_STORE0_EAX_reg0;
		return x86Count;
	}

	public int getX86Length() {
		return 12;
	}

	public int getX86Count() {
		return 3;
	}

	public int[] getMicrocodes() {
		return new int[]{
			255,
			6528,
			155,
			199,
			209,
			2,
			255,
			4887,
			472
		};
	}

	/**
	 * 5, 7 and 12 are the instruction boundaries, and 7 matches the fault path's eip increment.
	 */
	public int[] getPositions() {
		return new int[]{
			5,
			5,
			5,
			7,
			7,
			12,
			12,
			12,
			12
		};
	}
}
