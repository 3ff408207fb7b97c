/*
 * Runs a fixed block of four instructions, 20 bytes in all, against a Processor in one call. It
 * stores EDX as a DWORD to a DS address, stores BP as a WORD to a second DS address, then pushes a
 * return EIP on SS:ESP and computes a call target from an immediate. The EAX-derived EDI value,
 * the new ESP and the new EIP stay in locals and reach cpu only once every step succeeds.
 * getMicrocodes and getPositions describe the same block as two parallel 18-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_842989443 extends ProtectedModeTemplateBlock {
  
	/**
	 * Returns 4 on every path, the same count getX86Count reports; a ProcessorException is passed
	 * to handleProtectedModeException and never rethrown.
	 */
	public int execute(Processor cpu) {
	int[] lmicro = new int[5];
	Segment lseg = (Segment)null;
	int lint0;
	int lint1;
	int lint2;
	int lint3;
	int lint4;
	int lint5;
	int lint6;
	int lint7;
	int lint8;
	int lint9;
	int lint10;

	// lmicro[0], lmicro[2] and lmicro[3] repeat microcodes[5], [11] and [16]: the two address
	// immediates and the call immediate.
	lmicro[0] = 2678880;
	lmicro[1] = 0;
	lmicro[2] = 1889962;
	lmicro[3] = 20979;
	lmicro[4] = 2;

	lint10 = 4;
	lseg = cpu.ds;
	lseg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(lseg);
	lint9 = 0;
	lint9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(lint9, lmicro[0]);
	lint8 = cpu.edx;
	lint8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(lint8);
	try {
		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(lseg, lint9, lint8);
	} catch (ProcessorException e) {
		// Even when the first store fails, EDI is committed from EAX and EIP advances by 2, the
		// first instruction end listed in getPositions.
		lint7 = cpu.eax;
		lint7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(lint7);
		lint7 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(lint7);
		lint6 = 0;
		lint6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(lint6, lmicro[0]);
		cpu.edi = lint7;
		cpu.eip += 2; // mark complete current instruction
		cpu.handleProtectedModeException(e);
		return lint10;
	}
	lseg = cpu.ds;
	lseg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(lseg);
	lint6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	lint6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(lint6, lmicro[2]);
	lint5 = cpu.ebp;
	lint5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(lint5);
	try {
		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(lseg, lint6, lint5);
	} catch (ProcessorException e) {
		lint4 = cpu.eax;
		lint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(lint4);
		lint4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(lint4);
		lint3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		lint3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(lint3, lmicro[2]);
		cpu.edi = lint4;
		cpu.eip += 8; // mark complete current instruction
		cpu.handleProtectedModeException(e);
		return lint10;
	}
	lseg = cpu.ss;
	lint3 = cpu.esp;
	lint2 = cpu.eip;
	// The pushed return address is derived from cpu.eip and the 20-byte block length, the same
	// value getX86Length returns.
	lint2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(lint2, 20);
	try {
		// The push writes memory before the new ESP is computed into lint0, and cpu.esp is
		// untouched until the end, so a fault in this try leaves ESP unchanged.
		ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(lseg, lint3, lint2);
		lseg = cpu.ss;
		lint1 = cpu.esp;
		lint0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(lseg, lint1);
		lint4 = cpu.eax;
		lint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(lint4);
		lint4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(lint4);
		lint6 = lmicro[3];
		lint6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(lint6);
		lint6 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, lint2, lint6);
	} catch (ProcessorException e) {
		lint5 = cpu.eax;
		lint5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(lint5);
		lint5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(lint5);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.edi = lint5;
		// 15 is the third end offset in getPositions, so only the call is left unfinished when
		// this handler runs.
		cpu.eip += 15; // mark complete current instruction
		cpu.handleProtectedModeException(e);
		return lint10;
	}
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// EIP, EDI and ESP are written together only after all three memory steps have succeeded.
	cpu.eip = lint6; // mark end of block
	cpu.edi = lint4; // mark end of block
	cpu.esp = lint0; // mark end of block
	return lint10;
	}
	
	public int getX86Length() {
		return 20;
	}

	public int getX86Count() {
		return 4;
	}

	public int[] getMicrocodes() {
		int microcodes[] = new int[18];
		microcodes[0] = 152;
		microcodes[1] = 206;
		microcodes[2] = 220;
		microcodes[3] = 14;
		microcodes[4] = 229;
		microcodes[5] = 2678880;
		microcodes[6] = 161;
		microcodes[7] = 0;
		microcodes[8] = 31;
		microcodes[9] = 14;
		microcodes[10] = 229;
		microcodes[11] = 1889962;
		microcodes[12] = 21;
		microcodes[13] = 0;
		microcodes[14] = 2;
		microcodes[15] = 255;
		microcodes[16] = 20979;
		microcodes[17] = 472;
		return microcodes;
	}

	/**
	 * For each microcode, gives the end offset of its instruction: indices 0-1 end at 2, 2-7 at 8,
	 * 8-13 at 15 and 14-17 at 20, the offsets the exception handlers add to EIP.
	 */
	public int[] getPositions() {
		int positions[] = new int[18];
		positions[0] = 2;
		positions[1] = 2;
		positions[2] = 8;
		positions[3] = 8;
		positions[4] = 8;
		positions[5] = 8;
		positions[6] = 8;
		positions[7] = 8;
		positions[8] = 15;
		positions[9] = 15;
		positions[10] = 15;
		positions[11] = 15;
		positions[12] = 15;
		positions[13] = 15;
		positions[14] = 20;
		positions[15] = 20;
		positions[16] = 20;
		positions[17] = 20;
		return positions;
	}

	/**
	 * Prints toString() and then one "index: value" line per microcode, for example "0: 152".
	 */
	public String getDisplayString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.toString()).append('\n');
		int[] ia = getMicrocodes();
		for (int i = 0; i < ia.length; i++) {
			sb.append(i).append(": ").append(ia[i]).append('\n');
		}
		return sb.toString();
	}

}
