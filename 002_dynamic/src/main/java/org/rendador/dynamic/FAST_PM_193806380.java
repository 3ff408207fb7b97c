/*
 * Runs a fixed sequence of five guest instructions, 15 bytes long, against a Processor in
 * protected mode. First a signed 16-bit value is loaded from the data segment at edx plus 24. It
 * is multiplied by 18, and the dword at the top of the stack is added to it. A dword is then
 * loaded from the data segment at that sum plus 14, and the block ends with a short jump.
 * Intermediate results live only in locals, and each memory read or jump has its own catch. That
 * catch writes back just the instructions already finished, moves eip to the start of the faulting
 * instruction and hands the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The three getters repeat the instruction count and byte length that execute hard-codes, so all
 * of them must change together.
 */
public class FAST_PM_193806380 extends ProtectedModeTemplateBlock {

	public int execute(Processor cpu) {
		// Every return in execute returns this value, the fault paths included.
		int x86Count = 5;
		Segment ds;
		// cpu.ds is read once into ds and reused for the later data load, so both data-segment
		// accesses go through the Segment that was current on entry.
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
		// The effective address is edx plus displacement 24, built on a zero base.
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
				cpu.edx), 24);
		int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
		try {
			// This is the first read, and nothing has been computed that needs committing, so a
			// fault here only has to set eip.
			reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,
					addr0);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
					cpu.edx), 24);
			// Adding 0 leaves eip at the start of the block, where the first instruction, the
			// faulting one, begins.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		int wordValue = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
		Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
		// The stack operand address is esp on a reset base, and it is read through ss.
		int addr0_nef_ADDR_ESP_addr0_esp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				cpu.esp);
		int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
		try {
			// If this stack read faults, the first two instructions have finished, so the catch
			// below rebuilds their result from wordValue.
			reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(stackSegment,
					addr0_nef_ADDR_ESP_addr0_esp);
		} catch (ProcessorException e) {
			// commit the completed instructions before handling the fault
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
			// Carry and overflow come from the same multiply operands, and these are the only
			// flags this fault path writes.
			boolean cflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18));
			boolean oflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					cpu.esp);
			cpu.setOverflowFlag(oflag_nef_IMUL_O32_reg0_reg1);
			cpu.setCarryFlag(cflag_nef_IMUL_O32_reg0_reg1);
			cpu.eax = eax_nef_STORE0_EAX_reg0;
			// 7 is the offset where the faulting stack-reading instruction starts, just after the
			// multiply ends, so the exception reports that instruction's address.
			cpu.eip += 7;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		int stackValue = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
		Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int reg0_nef_LOAD0_EAX_eax;
		int reg0_nef_ADD_reg0_reg1;
		// The whole sign-extend, multiply and add chain is recomputed inline, because the earlier
		// product exists only inside a catch block. reg0_nef_LOAD0_EAX_eax captures the product
		// and reg0_nef_ADD_reg0_reg1 the sum, and both are reused for the flags later. For a word
		// of 0xFFFF, sign extension gives -1 and the product is -18; with a stack value of 100 the
		// sum is 82 and the next load address is 96.
		int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue))),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))), stackValue))), 14);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		try {
			// A fault on this third read means the add has finished, so its sum and all six of its
			// flags are committed before the handler runs.
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment,
					addr0_nef_ADDR_IB_addr0_immediate1);
		} catch (ProcessorException e) {
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1);
			int reg2_nef_ADD_reg0;
			// reg2 is derived from the product, so the carry, auxiliary and overflow helpers see
			// both addends plus that value, while parity, zero and sign need only the sum.
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(stackValue,
					reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
					stackValue, reg2_nef_ADD_reg0);
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
					stackValue, reg2_nef_ADD_reg0);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1)), 14);
			cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			cpu.eax = eax_nef_STORE0_EAX_reg0;
			// 10 is the offset where the faulting load instruction starts.
			cpu.eip += 10;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		int loadedValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		// The new eax is only held here, and it reaches cpu after the jump has also succeeded.
		int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
		Segment cs = cpu.cs;
		// eip plus the block length of 15 is the address just past the block, which the jump
		// helper combines with the 8-bit displacement 2 loaded next.
		int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
				15);
		int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
		int eip_nef_JUMP_O8_cs_eip_reg0;
		try {
			eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
					eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
		} catch (ProcessorException e) {
			// On a jump fault the load has finished, so eax takes the loaded value. The flags
			// still come from the add, because neither the load nor the jump changes them.
			int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
			int reg2_nef_ADD_reg0;
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(stackValue,
					reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
					stackValue, reg2_nef_ADD_reg0);
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
					stackValue, reg2_nef_ADD_reg0);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			cpu.eax = faultEax;
			// 13 is where the two-byte jump starts within the 15-byte block.
			cpu.eip += 13;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		// The flags are taken from the add because it is the last instruction in the block that
		// sets them, and it replaces the carry and overflow that the multiply produced.
		int reg2_nef_ADD_reg0;
		boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(stackValue,
				reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
		boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
		boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
				stackValue, reg2_nef_ADD_reg0);
		boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
		boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
		boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
				stackValue, reg2_nef_ADD_reg0);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// CPU state is written only after the last call that can throw, so no earlier fault leaves
		// registers changed beyond what its own catch commits.
		cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
		cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
		cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
		cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
		cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
		cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
		// eip is set to the jump target rather than advanced, since the block ends with the jump.
		cpu.eip = eip_nef_JUMP_O8_cs_eip_reg0;
		cpu.eax = eax_nef_STORE0_EAX_reg0;
		return x86Count;
	}

	/**
	 * This must match the 15 that execute adds to eip for the jump base.
	 */
	public int getX86Length() {
		return 15;
	}

	/**
	 * This matches x86Count in execute.
	 */
	public int getX86Count() {
		return 5;
	}

	/**
	 * The array has 32 entries, the same as getPositions, so entry i here lines up with entry i
	 * there.
	 */
	public int[] getMicrocodes() {
		return new int[]{
			14,
			309,
			3,
			24,
			9,
			530,
			155,
			0,
			152,
			168,
			18,
			353,
			155,
			152,
			5,
			311,
			215,
			20,
			155,
			202,
			0,
			14,
			307,
			3,
			14,
			169,
			155,
			0,
			2,
			8,
			2,
			70
		};
	}

	/**
	 * The values 4, 7, 10, 13 and 15 fall on the instruction boundaries implied by execute: its
	 * fault paths move eip by 0, 7, 10 and 13, and the block is 15 bytes long. Runs of 8, 5, 8, 7
	 * and 4 entries share each value.
	 */
	public int[] getPositions() {
		return new int[]{
			4,
			4,
			4,
			4,
			4,
			4,
			4,
			4,
			7,
			7,
			7,
			7,
			7,
			10,
			10,
			10,
			10,
			10,
			10,
			10,
			10,
			13,
			13,
			13,
			13,
			13,
			13,
			13,
			15,
			15,
			15,
			15
		};
	}
}
