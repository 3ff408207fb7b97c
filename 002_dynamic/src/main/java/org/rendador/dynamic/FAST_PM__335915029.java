/*
 * Runs three x86 instructions as one precompiled protected-mode block: pop into ecx, pop into eax,
 * then return through the stack. Each step reads from ss at a stack pointer carried forward in
 * locals (esp, then esp1, then esp2). The Processor is updated only once all three steps succeed.
 * When a step throws, the registers from the earlier pops are committed and eip is advanced by
 * that step's byte offset. The exception is then passed to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__335915029 extends ProtectedModeTemplateBlock {
    
    public int execute(Processor cpu) {
	int x86Count = 3;

	Segment seg0;
	int segmentOffset0;
	int register0;
	int register1;

	seg0 = cpu.ss;
	// The stack pointer is copied into a local so a failed pop leaves cpu.esp untouched.
	segmentOffset0 = cpu.esp;

	// pop ecx
	try {
	    register0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, segmentOffset0);
	}
	catch (ProcessorException e) {
	    // The first pop faulted, so nothing is committed and eip stays on this instruction.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}

	// The stack pointer after the first pop comes from the non-throwing pop helper at the same
	// ss:esp, and feeds the second pop.
	int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, segmentOffset0));

	// pop eax
	try {
	    register1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp1);
	}
	catch (ProcessorException e) {
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(register0);
	    cpu.esp = esp1;
	    cpu.ecx = newEcx;
	    // Advances one byte, matching the first position entry of 1, past the completed pop into
	    // ecx.
	    cpu.eip++;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}

	int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp1));

	// ret
	int returnEip;
	try {
	    returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0, esp2);
	}
	catch (ProcessorException e) {
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(register1);
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(register0);
	    cpu.esp = esp2;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    // 2 bytes covers both completed pops, so eip points at the return.
	    cpu.eip += 2;
	    cpu.handleProtectedModeException(e);

	    return x86Count;
	}

	int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(register1);
	int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(register0);
	// The stack pointer after the return is derived from esp2, the value the return address was
	// read from.
	int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0, esp2);

	cpu.eip = returnEip;
	cpu.esp = newEsp;
	cpu.ecx = newEcx;
	cpu.eax = newEax;

	return x86Count;
    }

    public int getX86Length() { return 3; }

    public int getX86Count() { return 3; }

    public int[] getMicrocodes() {
	return new int[] {
	    516, 205, 10, 516, 155, 10, 2, 475
	};
    }

    public int[] getPositions() {
	// One entry per microcode, giving the end offset of that instruction: three codes each for the
	// two pops, two for the return.
	return new int[] {
	    1, 1, 1, 2, 2, 2, 3, 3
	};
    }
}
