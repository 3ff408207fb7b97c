/*
 * Runs one precompiled block of six guest instructions in protected mode as straight-line Java
 * over the emulated Processor's registers. Every step that can throw runs first: the four word
 * loads, the LEAVE step and the return-address read. Their results are held in locals, and no
 * processor field is written until all of them have succeeded. Each step that can fault has its
 * own catch block. It replays only the register and flag writes of the instructions before it,
 * moves eip to the faulting instruction's byte offset, and passes the exception to
 * handleProtectedModeException. The microcode and position tables describe the same 20 bytes, and
 * getDisplayString prints the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every method returns constants or values computed from processor fields, and the class keeps no
 * fields of its own.
 */
public class FAST_PM__1624401916 extends ProtectedModeTemplateBlock {
	/**
	 * Returns border on every path. A caught ProcessorException goes to the processor and is not
	 * rethrown, so callers never see one from this method.
	 */
	public int execute(Processor processor) {
		// Equal to getX86Count's 6, and no path changes it.
		int border = 6;

		Segment es = processor.es;
		Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
		int ebx = processor.ebx;
		// The first operand's address is EBX plus the byte immediate 4, masked to 16 bits. The
		// second load uses 6, two bytes further on.
		int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx), 4));
		int word0;
		try {
			word0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment1, address0);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx), 4));
			// Nothing has been committed yet, so eip stays on the first instruction (offset 0) and
			// the processor state is exactly as it was on entry.
			processor.eip = processor.eip + 0;
			processor.handleProtectedModeException(e);
			return border;
		}

		Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
		int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 6));
		int word1;
		try {
			word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment2, address1);
		} catch (ProcessorException e) {
			// Rebuilds the first instruction's effect, the loaded word written into AX, because
			// the processor had not been updated before this fault.
			int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, word0);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 6));
			processor.eax = eax1;
			// 4 is the byte offset of the second instruction, the value of the first entries in
			// getPositions.
			processor.eip = processor.eip + 4;
			processor.handleProtectedModeException(e);
			return border;
		}

		Segment ds = processor.ds;
		Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The third and fourth operands come from fixed DS offsets 128 and 130 with no base
		// register, so they are two adjacent words.
		int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 128));
		int word2;
		try {
			word2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment4, address2);
		} catch (ProcessorException e) {
			int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, word0);
			int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, word1);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 128));
			processor.edx = edxStored;
			processor.eax = eax1;
			// Both earlier loads are committed, EDX before EAX, and eip moves to offset 8, the
			// start of the faulting third instruction.
			processor.eip = processor.eip + 8;
			processor.handleProtectedModeException(e);
			return border;
		}

		Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 130));
		int word3;
		try {
			word3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment5, address3);
		} catch (ProcessorException e) {
			int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, word0);
			// The subtraction is computed here only because it must be committed. On the success
			// path it is done again after all loads have passed.
			int sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxStored), word2);
			int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxStored, sub);
			int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, word1);
			// Flags come from the SUB alone here because the SBB never ran. On the later paths
			// only the SBB flags are written, since they replace the SUB ones.
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub);
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(sub);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub, word2, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxStored)));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(sub);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(sub);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub, word2, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxStored)));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 130));
			// Flags and registers are set before eip and before the handler call, so the handler
			// sees the state as of the faulting instruction.
			processor.setOverflowFlag(oflag);
			processor.setSignFlag(sflag);
			processor.setZeroFlag(zflag);
			processor.setAuxiliaryCarryFlag(aflag);
			processor.setParityFlag(pflag);
			processor.setCarryFlag(cflag);
			processor.edx = edxStored;
			processor.eax = eax1;
			processor.eip = processor.eip + 12;
			processor.handleProtectedModeException(e);
			return border;
		}

		Segment ss = processor.ss;
		int ebp = processor.ebp;
		int newEbp;
		int newEsp;
		try {
			// LEAVE works from the EBP and ESP read on entry. Both results stay in locals so the
			// RET can use newEsp before anything is stored.
			newEbp = ProtectedModeUCodeStaticMethods.ebp_hef_LEAVE_O16_A16_ss_ebp(ss, ebp);
			newEsp = ProtectedModeUCodeStaticMethods.esp_nef_LEAVE_O16_A16_ss_ebp_esp(ss, ebp, processor.esp);
		} catch (ProcessorException e) {
			int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, word0);
			int sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxStored), word2);
			int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxStored, sub);
			int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, word1);
			int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxStored);
			// The SUB carry, turned into 1 or 0, is the borrow-in of the SBB, so DX minus the
			// fourth word also takes away the borrow from AX minus the third word. Example: with
			// the SUB carry set, DX 5 minus a word of 2 gives 5 - 2 - 1 = 2.
			int sbb = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(dx, word3, ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub) ? 1 : 0);
			int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxStored, sbb);
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(sbb);
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O16_FLAGS_reg0(sbb);
			int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(dx);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(sbb, word3, reg2);
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O16_FLAGS_reg0(sbb);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O16_FLAGS_reg0(sbb);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(sbb, word3, reg2);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			processor.setOverflowFlag(oflag);
			processor.setSignFlag(sflag);
			processor.setZeroFlag(zflag);
			processor.setAuxiliaryCarryFlag(aflag);
			processor.setParityFlag(pflag);
			processor.setCarryFlag(cflag);
			processor.edx = edx1;
			processor.eax = eax1;
			// LEAVE did not complete, so EBP and ESP keep their entry values and eip points at
			// offset 16.
			processor.eip = processor.eip + 16;
			processor.handleProtectedModeException(e);
			return border;
		}

		int newEip;
		try {
			// Reads the return address at SS:newEsp, the stack pointer left by LEAVE, not the ESP
			// read on entry.
			newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(ss, newEsp);
		} catch (ProcessorException e) {
			int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, word0);
			int sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxStored), word2);
			int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxStored, sub);
			int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, word1);
			int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxStored);
			int sbb = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(dx, word3, ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub) ? 1 : 0);
			int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxStored, sbb);
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(sbb);
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O16_FLAGS_reg0(sbb);
			int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(dx);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(sbb, word3, reg2);
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O16_FLAGS_reg0(sbb);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O16_FLAGS_reg0(sbb);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(sbb, word3, reg2);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			processor.setOverflowFlag(oflag);
			processor.setSignFlag(sflag);
			processor.setZeroFlag(zflag);
			processor.setAuxiliaryCarryFlag(aflag);
			processor.setParityFlag(pflag);
			processor.setCarryFlag(cflag);
			// LEAVE had succeeded here, so its EBP and ESP are committed along with the
			// arithmetic, and eip stops at offset 17, the RET instruction.
			processor.ebp = newEbp;
			processor.esp = newEsp;
			processor.edx = edx1;
			processor.eax = eax1;
			processor.eip = processor.eip + 17;
			processor.handleProtectedModeException(e);
			return border;
		}

		// Every read has passed, so the arithmetic is evaluated and all results are written in one
		// go.
		int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, word0);
		int sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxStored), word2);
		int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxStored, sub);
		int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, word1);
		int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxStored);
		int sbb = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(dx, word3, ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub) ? 1 : 0);
		int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxStored, sbb);
		// RET imm16 releases 4 extra bytes of arguments from the stack
		int esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_ss_esp_reg0(ss, newEsp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4));
		boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(sbb);
		boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O16_FLAGS_reg0(sbb);
		int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(dx);
		boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(sbb, word3, reg2);
		boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O16_FLAGS_reg0(sbb);
		boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O16_FLAGS_reg0(sbb);
		boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(sbb, word3, reg2);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		processor.setOverflowFlag(oflag);
		processor.setSignFlag(sflag);
		processor.setZeroFlag(zflag);
		processor.setAuxiliaryCarryFlag(aflag);
		processor.setParityFlag(pflag);
		processor.setCarryFlag(cflag);
		// Control leaves the block through the popped return address, not through eip plus the
		// block length of 20.
		processor.eip = newEip;
		processor.ebp = newEbp;
		processor.esp = esp;
		processor.edx = edx1;
		processor.eax = eax1;
		return border;
	}

	/**
	 * Total bytes spanned by the six instructions, equal to the last value in getPositions.
	 */
	public int getX86Length() {
		return 20;
	}

	/**
	 * Number of guest instructions. execute returns this same value through border.
	 */
	public int getX86Count() {
		return 6;
	}

	/**
	 * Builds a new array on every call, so a caller that changes it does not affect later calls.
	 * Its 41 entries pair one to one with getPositions.
	 */
	public int[] getMicrocodes() {
		return new int[] {
			59, 18, 3, 4, 1, 9,
			12, 0,
			59, 18, 3, 6, 1,
			9, 42, 0,
			6, 14,
			49, 128,
			1, 52,
			16,
			12,
			36, 0,
			38, 14, 49, 130,
			1, 52,
			117, 42,
			122, 0,
			160, 2,
			13, 4,
			114,
		};
	}

	/**
	 * For the microcode at the same index, gives the byte offset reached after that microcode's
	 * instruction: 4, 8, 12, 16, 17 or 20. These are the offsets the catch blocks add to eip, plus
	 * the block's final length.
	 */
	public int[] getPositions() {
		return new int[] {
			4, 4, 4, 4, 4, 4, 4, 4, 8, 8, 8, 8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 12,
			12, 12, 12, 12, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 17, 20, 20, 20, 20
		};
	}

	/**
	 * Produces toString() followed by one "index: value" line per microcode, for example "0: 59"
	 * for the first entry.
	 */
	public String getDisplayString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(toString()).append('\n');
		int[] microcodes = getMicrocodes();
		int count = 0;
		while (count < microcodes.length) {
			buffer.append(count).append(": ").append(microcodes[count]).append('\n');
			count = count + 1;
		}

		return buffer.toString();
	}
}
