/*
 * Emulates a fixed run of six x86 instructions in protected mode as one straight-line block: five
 * 32-bit stack pops into EDI, ESI, EDX, ECX and EBX, then a near return. execute reads every stack
 * slot through ss into locals and writes registers to cpu only once the whole run succeeds. If a
 * read throws, the matching catch writes back the registers already popped and the stack pointer
 * reached so far. It then advances eip past the finished instructions and passes the exception to
 * the processor. The other methods describe this same block through parallel microcode and
 * position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1273761916 extends ProtectedModeTemplateBlock
{
	/**
	 * Every path, faulting or not, returns 6, so callers get the same instruction count either
	 * way.
	 */
	public int execute(Processor cpu)
	{
		// POP EDI, POP ESI, POP EDX, POP ECX, POP EBX, RET
		Segment ss = cpu.ss;
		// Each later stack pointer is built from the previous one, so esp0 through esp5 trace the
		// stack as each pop completes.
		int esp0 = cpu.esp;
		int address;
		int popEdi;
		int popEsi;
		int popEdx;
		int popEcx;
		int popEbx;
		int esp1;
		int esp2;
		int esp3;
		int esp4;
		int esp5;

		try {
			popEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp0);
		} catch (ProcessorException pe0) {
			// A fault on the first pop leaves every register untouched, so eip is not advanced.
			cpu.eip += 0;
			cpu.handleProtectedModeException(pe0);
			return 6;
		}
		// The next stack pointer comes from a separate helper given the same ss and esp, not from
		// the value just read.
		esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp0));
		try {
			popEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
		} catch (ProcessorException pe0) {
			// On a fault at the second pop, only EDI and esp1 are committed. eip moves by one
			// instruction because length and count are both 6, which makes each instruction one
			// byte long.
			cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popEdi);
			cpu.esp = esp1;
			cpu.eip += 1;
			cpu.handleProtectedModeException(pe0);
			return 6;
		}
		esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
		try {
			popEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
		} catch (ProcessorException pe0) {
			int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popEsi);
			cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popEdi);
			cpu.esi = esi;
			cpu.esp = esp2;
			cpu.eip += 2;
			cpu.handleProtectedModeException(pe0);
			return 6;
		}
		esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
		try {
			popEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
		} catch (ProcessorException pe0) {
			// Each deeper catch commits one more popped register and its stack pointer, and raises
			// the eip offset by one.
			int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popEdx);
			int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popEsi);
			cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popEdi);
			cpu.esi = esi;
			cpu.esp = esp3;
			cpu.edx = edx;
			cpu.eip += 3;
			cpu.handleProtectedModeException(pe0);
			return 6;
		}
		esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));
		try {
			popEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp4);
		} catch (ProcessorException pe0) {
			int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popEcx);
			int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popEdx);
			int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popEsi);
			cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popEdi);
			cpu.esi = esi;
			cpu.esp = esp4;
			cpu.edx = edx;
			cpu.ecx = ecx;
			cpu.eip += 4;
			cpu.handleProtectedModeException(pe0);
			return 6;
		}
		esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp4));
		try {
			// The return address is read only after all five pops, from the slot at esp5.
			address = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp5);
		} catch (ProcessorException pe0) {
			int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popEcx);
			int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popEdx);
			int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popEbx);
			int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popEsi);
			cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popEdi);
			cpu.esi = esi;
			cpu.esp = esp5;
			cpu.ebx = ebx;
			cpu.edx = edx;
			cpu.ecx = ecx;
			cpu.eip += 5;
			cpu.handleProtectedModeException(pe0);
			return 6;
		}
		int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popEcx);
		int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popEdx);
		int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popEbx);
		// The stack pointer after the return comes from its own helper on esp5. It does not come
		// from the pop chain.
		int esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp5);
		int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popEsi);
		int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(popEdi);
		// eip is replaced by the loaded address rather than incremented, since the block ends in a
		// return.
		cpu.eip = address;
		cpu.edi = edi;
		cpu.esi = esi;
		cpu.esp = esp;
		cpu.ebx = ebx;
		cpu.edx = edx;
		cpu.ecx = ecx;
		return 6;
	}

	/**
	 * Both length and count are 6, so each emulated instruction occupies one byte.
	 */
	public int getX86Length()
	{
		return 6;
	}

	public int getX86Count()
	{
		return 6;
	}

	public int[] getMicrocodes()
	{
		// This array runs index for index with the one from getPositions. Both hold 17 entries.
		int[] out = new int[17];
		out[0] = 516;
		out[1] = 206;
		out[2] = 10;
		out[3] = 516;
		out[4] = 207;
		out[5] = 10;
		out[6] = 516;
		out[7] = 209;
		out[8] = 10;
		out[9] = 516;
		out[10] = 205;
		out[11] = 10;
		out[12] = 516;
		out[13] = 200;
		out[14] = 10;
		out[15] = 2;
		out[16] = 475;
		return out;
	}

	public int[] getPositions()
	{
		// Each entry names the instruction, 1 to 6, that the microcode at the same index belongs
		// to. Entries 0–14 go in threes to the five pops, and entries 15–16 go to the return.
		int[] out = new int[17];
		out[0] = 1;
		out[1] = 1;
		out[2] = 1;
		out[3] = 2;
		out[4] = 2;
		out[5] = 2;
		out[6] = 3;
		out[7] = 3;
		out[8] = 3;
		out[9] = 4;
		out[10] = 4;
		out[11] = 4;
		out[12] = 5;
		out[13] = 5;
		out[14] = 5;
		out[15] = 6;
		out[16] = 6;
		return out;
	}

	public String getDisplayString()
	{
		// Lists the block's toString, then one line per microcode in the form index: value.
		StringBuilder display = new StringBuilder();
		display.append(toString()).append('\n');
		int[] microcodes = getMicrocodes();
		for (int i = 0; i < microcodes.length; i++)
			display.append(i).append(": ").append(microcodes[i]).append('\n');
		return display.toString();
	}
}
