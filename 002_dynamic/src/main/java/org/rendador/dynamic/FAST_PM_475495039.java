/*
 * Runs three x86 instructions in protected mode: EAX is loaded with 974, EDX with 5, and then a
 * 32-bit call pushes the address after the 15-byte run onto the SS stack. The new eip is derived
 * from that return address and the immediate 51157. Results are held in locals and written to cpu
 * only when every step succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_475495039 extends ProtectedModeTemplateBlock {
	public FAST_PM_475495039() {
		super();
	}

	public int execute(Processor cpu) {
		Segment ss = cpu.ss;
		int esp = cpu.esp;
		// returnEip is the address after all 15 bytes, and it serves both as the pushed value and
		// as the base for the call target.
		int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
		int newEax;
		int newEdx;
		int newEsp;
		int newEip;
		try {
			// Although the push happens first, the catch treats any exception as the call's: it
			// commits EAX and EDX and points eip at byte 10, where the call starts.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
			newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(974));
			newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5));
			newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
			newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51157));
		} catch (ProcessorException e) {
			// On a fault, commit the register loads and let the processor handle it
			int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(974));
			cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5));
			cpu.eax = faultEax;
			cpu.eip = cpu.eip + 10;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		// ESP and eip are written only after the push succeeds, so a fault leaves the stack
		// pointer unchanged.
		cpu.eip = newEip;
		cpu.esp = newEsp;
		cpu.edx = newEdx;
		cpu.eax = newEax;
		return 3;
	}

	public int getX86Length() {
		return 15;
	}

	public int getX86Count() {
		return 3;
	}

	public int[] getMicrocodes() {
		return new int[] {
			0x000000ff,
			0x000003ce,
			0x0000009b,
			0x000000ff,
			0x00000005,
			0x000000d1,
			0x00000002,
			0x000000ff,
			0xffffc7d5,
			0x000001d8
		};
	}

	/**
	 * The values 5, 10 and 15 are the instruction end offsets, and 10 is the eip advance used on
	 * the fault path.
	 */
	public int[] getPositions() {
		return new int[] {
			5, 
			5, 
			5, 
			10, 
			10, 
			10, 
			15, 
			15, 
			15, 
			15
		};
	}
}
