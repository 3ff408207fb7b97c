/*
 * Runs a fixed sequence of five x86 instructions as one compiled protected-mode block: a dword
 * load from a fixed DS address, a second dword load whose address is built from that value and
 * EDX, two stack pops and a return. execute keeps every result in locals and writes the
 * Processor's registers only after the last step succeeds. Each try block guards one instruction
 * that can fault. getMicrocodes and getPositions return parallel 20-entry arrays; each position is
 * the byte offset just past the instruction its microcode belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1421691601 extends ProtectedModeTemplateBlock
{
	/**
	 * Returns 5, the same value as getX86Count, on success and on every fault path alike, so the
	 * return value does not tell the caller that a fault happened.
	 */
	public int execute(Processor proc)
	{
		int length = 5;
		Segment ds = proc.ds;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1e5800);
		int loaded;
		// A fault here is in the first instruction, so nothing is committed and EIP stays at the
		// block start, offset 0.
		try
		{
			loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		}
		catch (ProcessorException pe)
		{
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1e5800);
			proc.eip += 0;
			proc.handleProtectedModeException(pe);
			return length;
		}
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The second address is built from the first load's value, passed through the EAX helper,
		// then combined with the live EDX; proc.eax itself is not written yet.
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded)), proc.edx);
		int eaxValue;
		try
		{
			eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
		}
		catch (ProcessorException pe)
		{
			// commit the registers written before the faulting instruction
			int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded)), proc.edx);
			// The catch offsets 0, 5, 8, 9 and 10 are where each instruction starts, which gives
			// instruction lengths of 5, 3, 1, 1 and 1 bytes.
			proc.eax = newEax;
			proc.eip += 5;
			proc.handleProtectedModeException(pe);
			return length;
		}
		Segment ss = proc.ss;
		// ESP is read once. Each pop reads its value from the current stack pointer, and the
		// adjusted ESP is computed only after that read succeeds, so a faulting pop does not move
		// proc.esp.
		int esp = proc.esp;
		int edxValue;
		try
		{
			edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
		}
		catch (ProcessorException pe)
		{
			int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			proc.eax = newEax;
			proc.eip += 8;
			proc.handleProtectedModeException(pe);
			return length;
		}
		// The POP helper is called again on the same ESP only to obtain the stack pointer after
		// the pop.
		int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
		int ebxValue;
		try
		{
			ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
		}
		catch (ProcessorException pe)
		{
			int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
			int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			// Only esp1, the ESP after the first pop, is committed, because the second pop did not
			// complete.
			proc.esp = esp1;
			proc.edx = newEdx;
			proc.eax = newEax;
			proc.eip += 9;
			proc.handleProtectedModeException(pe);
			return length;
		}
		int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
		int returnEip;
		try
		{
			returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp2);
		}
		catch (ProcessorException pe)
		{
			int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
			int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
			int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			proc.esp = esp2;
			proc.ebx = newEbx;
			proc.edx = newEdx;
			proc.eax = newEax;
			// Offset 10 is the return. EAX, EDX, EBX and the ESP after both pops are committed
			// before the exception handler runs.
			proc.eip += 10;
			proc.handleProtectedModeException(pe);
			return length;
		}
		int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
		int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
		int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
		// The final ESP comes from the RET helper applied to esp2, the stack pointer left after
		// both pops.
		int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp2);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

		// EIP is set to the popped return address outright instead of being advanced by
		// getX86Length.
		proc.eip = returnEip;
		proc.esp = newEsp;
		proc.ebx = newEbx;
		proc.edx = newEdx;
		proc.eax = newEax;
		return length;
	}
	/**
	 * 11 equals the last entry in getPositions, the end of the return instruction.
	 */
	public int getX86Length() {return 11;}
	public int getX86Count() {return 5;}
	public int[] getMicrocodes()
	{
		// Entries line up by index with the 20 entries of getPositions.
		int[] op = new int[20];

		op[0] = 0xe;
		op[1] = 0xe5;
		op[2] = 0x5800;
		op[3] = 0xa9;
		op[4] = 0x9b;
		op[5] = 0x0;
		op[6] = 0xe;
		op[7] = 0x133;
		op[8] = 0x149;
		op[9] = 0xa9;
		op[10] = 0x9b;
		op[11] = 0x0;
		op[12] = 0x204;
		op[13] = 0xd1;
		op[14] = 0xa;
		op[15] = 0x204;
		op[16] = 0xc8;
		op[17] = 0xa;
		op[18] = 0x2;
		op[19] = 0x1db;
		return op;
	}
	public int[] getPositions()
	{
		int[] pos = new int[20];

		pos[0] = 5;
		pos[1] = 5;
		pos[2] = 5;
		pos[3] = 5;
		pos[4] = 5;
		pos[5] = 5;
		pos[6] = 8;
		pos[7] = 8;
		pos[8] = 8;
		pos[9] = 8;
		pos[10] = 8;
		pos[11] = 8;
		pos[12] = 9;
		pos[13] = 9;
		pos[14] = 9;
		pos[15] = 10;
		pos[16] = 10;
		pos[17] = 10;
		pos[18] = 11;
		pos[19] = 11;
		return pos;
	}
}
