/*
 * Runs four real-mode guest instructions as one 6-byte block: push BX, sign-extend AL into AX,
 * push AX, then a call whose return address is the byte after the block and whose target comes
 * from the immediate 28678. Stack writes go through SS, and esp is adjusted only after its write
 * succeeds. The Processor sees the local eax, esp and eip only at the end or in a fault handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1669116077 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	int reg0;
	Segment seg0;
	int eax = cpu.eax;
	int ebx = cpu.ebx;
	int esp = cpu.esp;
	int eip = cpu.eip;

	seg0 = cpu.ss;
	reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
	// Nothing is committed before this push, so a fault restores no registers and is reported at
	// the block start (+0).
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, esp);
	}
	catch (ProcessorException pe) {
	    cpu.eip += 0;
	    cpu.handleRealModeException(pe);
	    return 4;
	}
	reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
	reg0 = RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(reg0);
	eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
	reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, esp);
	}
	catch (ProcessorException pe) {
	    // The first push and the sign extension have already happened, so esp and eax are written
	    // back and eip is set 2 bytes in, at the push that faulted.
	    cpu.esp = esp;
	    cpu.eax = eax;
	    cpu.eip += 2;
	    cpu.handleRealModeException(pe);
	    return 4;
	}
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
	// eip moves to the end of the block before the write, so the saved return address is the
	// instruction after the call.
	eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, esp, eip);
	}
	catch (ProcessorException pe) {
	    // A fault during the call's stack write leaves eip 3 bytes into the block, where the call
	    // starts, with the two earlier pushes kept.
	    cpu.esp = esp;
	    cpu.eax = eax;
	    cpu.eip += 3;
	    cpu.handleRealModeException(pe);
	    return 4;
	}
        esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
	reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(28678);
	eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, reg0);

	cpu.eip = eip;
	cpu.esp = esp;
	cpu.eax = eax;

	return 4;
    }

    public int getX86Length()
    {
	return 6;
    }

    public int getX86Count()
    {
	return 4;
    }

    public int[] getMicrocodes()
    {
	int[] m = new int[11];
	m[0] = 25;
	m[1] = 4;
	m[2] = 34;
	m[3] = 111;
	m[4] = 12;
	m[5] = 6;
	m[6] = 4;
	m[7] = 2;
	m[8] = 13;
	// Holds the same value as the call-target immediate that execute loads.
	m[9] = 28678;
	m[10] = 28;
	return m;
    }

    public int[] getPositions()
    {
	// Entry i is the position of microcode i; the last four share 6, the block length.
	int[] m = new int[11];
	m[0] = 1;
	m[1] = 1;
	m[2] = 2;
	m[3] = 2;
	m[4] = 2;
	m[5] = 3;
	m[6] = 3;
	m[7] = 6;
	m[8] = 6;
	m[9] = 6;
	m[10] = 6;
	return m;
    }

    public String getDisplayString()
    {
	StringBuilder sb = new StringBuilder();
	sb.append(toString());
	sb.append('\n');
	int[] m = getMicrocodes();
	for (int i=0; i<m.length; i++) {
	    sb.append(i);
	    sb.append(": ");
	    sb.append(m[i]);
	    sb.append('\n');
	}
	return sb.toString();
    }
}
