/*
 * Executes a three-instruction protected-mode sequence: load a dword from DS at a fixed offset,
 * store that value as EAX to another fixed DS offset, then take a short unconditional jump. EAX is
 * kept in a local until it is committed. Each fault handler commits only the state of the
 * instructions that completed before the faulting one. It then moves EIP to the start of the
 * faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// mov eax, dword [0x2201d8]; mov dword [0x2201d0], eax; jmp short +0x22
public class FAST_PM__221682665 extends ProtectedModeTemplateBlock {
	//x86_length: 12
	//x86_count: 3
	//micro_length: 16
	public int execute(Processor processor) {
		// Returned on every exit, including the fault paths.
		int x86_counter = 3;
		Segment ds = processor.ds;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// 2228696 is the source offset 0x2201D8 from the first instruction.
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228696);
		int reg0;
		try {
			reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		} catch (ProcessorException pe) {
			// A fault on the load leaves EAX and EIP unchanged, so the first instruction restarts.
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228696);
			processor.eip += 0;
			processor.handleProtectedModeException(pe);
			return x86_counter;
		}
		int reg1 = reg0;
		
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 2228688);
		// The loaded value becomes the pending EAX and is read back as the store operand, as the
		// second instruction reads EAX.
		int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
		int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg2);
		} catch (ProcessorException pe) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228688);
			processor.eax = eax;
			// 5 is the length of the first mov, so EIP points at the store; EAX is committed
			// because the load completed.
			processor.eip += 5;
			processor.handleProtectedModeException(pe);
			return x86_counter;
		}
		Segment seg2 = processor.cs;
		// Address past all 12 bytes; adding the displacement 34 gives a target of EIP + 12 + 34 =
		// EIP + 46.
		int addr2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
		int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
		try {
			addr2 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg2, addr2, reg3);
		} catch (ProcessorException pe) {
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			processor.eax = eax;
			// 10 covers both 5-byte moves, so EIP points at the jump.
			processor.eip += 10;
			processor.handleProtectedModeException(pe);
			return x86_counter;
		}
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// EIP and EAX are written only after all three steps succeed.
		processor.eip = addr2;
		processor.eax = eax;
		return x86_counter;
	}
	
	public int getX86Length() { return 12; }
	public int getX86Count() { return 3; }
	public int[] getMicrocodes() { return new int[] {0xe, 0xe5, 0x1d8, 0xa9, 0x9b, 0x0, 0x98, 0xe, 0xe5, 0x1d0, 0xa1, 0x0, 0x2, 0x8, 0x22, 0x46}; }
	/**
	 * Offsets 5, 10 and 12 mark the end of each instruction; each microcode maps to one offset.
	 */
	public int[] getPositions() { return new int[] {0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0xa, 0xa, 0xa, 0xa, 0xa, 0xa, 0xc, 0xc, 0xc, 0xc}; }
}
