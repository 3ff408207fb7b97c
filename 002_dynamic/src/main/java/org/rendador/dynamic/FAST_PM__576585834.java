/*
 * Runs four protected-mode x86 instructions on a Processor: storing the constant 1 to DS:[EAX+24],
 * loading a doubleword from DS:[ECX] into EDX, storing that EDX value to DS:[EAX+28], and an
 * unconditional jump by offset 24 from the end of the 14-byte run. EAX is read once, since none of
 * the four writes it, and EDX is kept in a local until the end. Each memory access and the jump
 * can throw ProcessorException; each catch commits what finished earlier, moves eip to the
 * faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__576585834 extends ProtectedModeTemplateBlock {
	public int execute(Processor cpu) {
		int x86Count = 4;
		Segment ds = cpu.ds;
		Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int eax = cpu.eax;
		// Address is EAX plus 24; for example EAX 0x100 gives 0x118.
		int addrtmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,eax),24);
		int sourcetmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg,addrtmp,sourcetmp);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,eax),24);
			// A fault in the first store means nothing completed, so eip stays at the start and no
			// register is written.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		addrtmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ecx);
		int tmp;
		try {
			tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,addrtmp);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ecx);
			// Moves eip by 7, the first positions value; no register has changed yet because the
			// load did not finish.
			cpu.eip += 7;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		addrtmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),28);
		// EDX is set before the store because the store reads its source back from EDX.
		int edxtmp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmp);
		sourcetmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxtmp);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg,addrtmp,sourcetmp);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),eax),28);
			// The load finished, so EDX is committed even though the store failed; eip moves by 9
			// to that store.
			cpu.edx = edxtmp;
			cpu.eip += 9;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		Segment cs = cpu.cs;
		// Fall-through address is eip plus 14; for example 0x1000 gives 0x100E, and the jump gets
		// that with the offset 24.
		int nexteip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,14);
		sourcetmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
		int eiptmp;
		try {
			eiptmp = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,nexteip,sourcetmp);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.edx = edxtmp;
			// Moves eip by 12 to the faulting jump, keeping the EDX value already loaded.
			cpu.eip += 12;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// eip and EDX are written only once the jump has succeeded.
		cpu.eip = eiptmp;
		cpu.edx = edxtmp;
		return x86Count;
	}

	public int getX86Length() {
		// Matches the last positions value and the length passed to the EIP update.
		return 14;
	}

	public int getX86Count() {
		// Matches x86Count in execute and the four runs in getPositions.
		return 4;
	}

	/**
	 * Same length as getPositions; entry i pairs with positions[i].
	 */
	public int[] getMicrocodes() {
		int[] micro = new int[24];
		micro[0] = 255;
		micro[1] = 1;
		micro[2] = 14;
		micro[3] = 307;
		micro[4] = 3;
		micro[5] = 24;
		micro[6] = 161;
		micro[7] = 0;
		micro[8] = 14;
		micro[9] = 308;
		micro[10] = 169;
		micro[11] = 209;
		micro[12] = 0;
		micro[13] = 220;
		micro[14] = 14;
		micro[15] = 307;
		micro[16] = 3;
		micro[17] = 28;
		micro[18] = 161;
		micro[19] = 0;
		micro[20] = 2;
		micro[21] = 8;
		micro[22] = 24;
		micro[23] = 70;

		return micro;
	}

	public int[] getPositions() {
		// Values rise in four runs (7, 9, 12, 14), one per instruction; the fault handlers advance
		// eip by 7, 9 and 12, values from this table.
		int[] positions = new int[24];
		positions[0] = 7;
		positions[1] = 7;
		positions[2] = 7;
		positions[3] = 7;
		positions[4] = 7;
		positions[5] = 7;
		positions[6] = 7;
		positions[7] = 7;
		positions[8] = 9;
		positions[9] = 9;
		positions[10] = 9;
		positions[11] = 9;
		positions[12] = 9;
		positions[13] = 12;
		positions[14] = 12;
		positions[15] = 12;
		positions[16] = 12;
		positions[17] = 12;
		positions[18] = 12;
		positions[19] = 12;
		positions[20] = 14;
		positions[21] = 14;
		positions[22] = 14;
		positions[23] = 14;
		return positions;
	}

}
