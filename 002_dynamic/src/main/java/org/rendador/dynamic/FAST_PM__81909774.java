/*
 * Runs three x86 instructions as one protected-mode block: EAX gets ESI, EDX gets EBX, and an
 * indirect call loads its target from DS:[ECX+12], pushes the return address and jumps there.
 * Every step that can fault sits in one try block, and results reach the Processor only after it
 * completes. On a ProcessorException the two register moves are recomputed and committed, EIP is
 * moved to the call, and the fault is passed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// PROTECTED MODE
public class FAST_PM__81909774 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{ 
	public int execute(Processor cpu) 
	{
		int x86Count = 3; 

		Segment seg_i3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		// The effective address is ECX plus the byte displacement 12; for example, ECX = 0x1000
		// gives 0x100C.
		int addr_i6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 12);
		int reg_i9;
		int reg_i11;
		int esp_i6;
		int eip_i6;
		try {
			// Reading the call target can fault too, and it lands in the same handler as the push
			// and the CS check.
			int reg_i12 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_i3, addr_i6);
			Segment ss = cpu.ss;
			int esp = cpu.esp;
			// push the return address
			org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(ss, esp, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7));
			// These moves read cpu.esi and cpu.ebx, which nothing in the block writes, so
			// computing them after the push yields the same values.
			reg_i9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
			reg_i11 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
			esp_i6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(ss, esp);
			// The new EIP is the loaded target, checked against CS, and this step can also throw.
			eip_i6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(cpu.cs, reg_i12);
		}
		catch (ProcessorException e)
		{
			// fault in the call: commit the two register moves before it
			int eax_i3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
			int edx_i3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
			org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 12);
			cpu.edx = edx_i3;
			cpu.eax = eax_i3;
			// 4 is where the call begins, after the position entries 2 and 4 of the two moves, so
			// the fault is reported at the call.
			cpu.eip += 4;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.eip = eip_i6;
		// ESP takes the value returned by esp_nef_CALL_ABS_O32_A32_ss_esp, which accounts for the
		// push done above.
		cpu.esp = esp_i6;
		cpu.edx = reg_i11;
		cpu.eax = reg_i9;
		return x86Count;
	}

	public int getX86Length() { return 7;}
	public int getX86Count() { return 3;}
	/**
	 * Has 12 entries, the same count as getPositions, whose final 7 equals getX86Length.
	 */
	public int []getMicrocodes() {
	return new int [] {
204,
155,
199,
209,
2,
14,
308,
3,
12,
169,
351,
0,
};	}
	public int []getPositions() {
	return new int [] {
2,
2,
4,
4,
7,
7,
7,
7,
7,
7,
7,
7,
};	}
}
