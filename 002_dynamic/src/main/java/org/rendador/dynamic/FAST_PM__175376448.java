/*
 * Runs six x86 instructions in protected mode as one Java method: it reads a dword from DS at
 * EBX+12, subtracts zero from it to set AL by SETL, masks EAX to its low byte, pops ESI and then
 * ECX, and returns through the stack. Each step that can throw (the memory read, the two pops and
 * the return) runs before any register or flag is written. Each catch block commits only the state
 * of the instructions that finished before the faulting one, moves EIP to that instruction's
 * offset and hands the exception to the processor. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same block: 15 bytes, 6 instructions and 26 microcodes with their
 * offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__175376448 extends ProtectedModeTemplateBlock {
	/**
	 * Returns the same count on every path, including each fault path, so a fault partway through
	 * still reports six instructions.
	 */
	public int execute(Processor cpu) {
		boolean of, sf, zf, af, pf, cf;
		int imm, diff, diffSource, masked, newEax, newEsi, newEcx;
		// Equal to getX86Count, so execute and the block description agree on the size of the
		// block.
		int currentInstructionCount = 6;

		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		// The effective address is EBX plus 12, so with EBX = 0x1000 the dword is read from offset
		// 0x100C of the DS segment.
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);
		int value;
		try {
			value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		} catch (ProcessorException e) {
			// No register or flag has been changed yet, so EIP stays at the block start (the += 0)
			// and the fault is raised against the first instruction; the recomputed address is not
			// used.
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);

			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return currentInstructionCount;
		}

		// SS and ESP are read once, and the pops and the return pass the stack pointer along in
		// locals, so cpu.esp changes only in a fault path or in the final commit.
		Segment ss = cpu.ss;
		int esp = cpu.esp;
		int poppedEsi;
		try {
			poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
		} catch (ProcessorException e) {
			// The pop of ESI faulted after the compare, SETL and mask had finished, so their
			// results are rebuilt here and committed: EAX and all six flags, with EIP moved 12
			// bytes in, to the pop.
			masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0))), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x000000FF));
			newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
			cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource);
			zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);

			cpu.eax = newEax;
			cpu.eip += 12;
			cpu.handleProtectedModeException(e);
			return currentInstructionCount;
		}
		// This stack pointer is computed only after the ESI pop has succeeded, and the ECX pop
		// reads from it.
		int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
		int poppedEcx;
		try {
			poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
		} catch (ProcessorException e) {
			// The pop of ECX faulted, so ESI and the stack pointer left by the first pop are
			// committed as well, and EIP is set 13 bytes in, at the faulting pop.
			masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0))), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x000000FF));
			newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
			newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
			cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource);
			zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);

			cpu.esi = newEsi;
			cpu.esp = espAfterEsi;
			cpu.eax = newEax;
			cpu.eip += 13;
			cpu.handleProtectedModeException(e);
			return currentInstructionCount;
		}
		int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
		int returnAddress;
		try {
			// The return target is only read here; EIP takes it in the final commit, once nothing
			// else can throw.
			returnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEcx);
		} catch (ProcessorException e) {
			// The return faulted, so ECX is committed along with ESI, EAX and the flags, ESP keeps
			// its value after both pops, and EIP points 14 bytes in, at the return.
			masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0))), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x000000FF));
			newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
			newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
			newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
			cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource);
			zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
			of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);

			cpu.esi = newEsi;
			cpu.esp = espAfterEcx;
			cpu.ecx = newEcx;
			cpu.eax = newEax;
			cpu.eip += 14;
			cpu.handleProtectedModeException(e);
			return currentInstructionCount;
		}
		// AL = (value < 0), then eax is masked down to AL
		masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0))), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x000000FF));
		// For value = -5 the subtraction of zero gives a negative result, so AL becomes 1 and the
		// mask leaves EAX = 1 whatever its upper bytes held; for value = 0 or 7, EAX becomes 0.
		newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
		newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
		int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEcx);
		newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
		// Except for AF, which comes from the subtraction operands, the flags are taken from the
		// masked result, so after the final commit ZF is set exactly when EAX is 0.
		cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
		af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, diffSource);
		zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
		sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
		of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(of);
		cpu.setSignFlag(sf);
		cpu.setZeroFlag(zf);
		cpu.setAuxiliaryCarryFlag(af);
		cpu.setParityFlag(pf);
		cpu.setCarryFlag(cf);

		// EIP takes the popped return address instead of being advanced, and ESP takes the value
		// computed for the return, which reads from the stack pointer left after both pops.
		cpu.eip = returnAddress;
		cpu.esi = newEsi;
		cpu.esp = newEsp;
		cpu.ecx = newEcx;
		cpu.eax = newEax;
		return currentInstructionCount;
	}

	/**
	 * Byte length of the six instructions; the last entries of getPositions equal this value.
	 */
	public int getX86Length() {
		return 15;
	}

	public int getX86Count() {
		return 6;
	}

	/**
	 * Has 26 entries, matched index by index with getPositions, so both arrays must keep the same
	 * length and order.
	 */
	public int[] getMicrocodes() {
		int[] ret = new int[26];

		ret[0] = 14;
		ret[1] = 310;
		ret[2] = 3;
		ret[3] = 12;
		ret[4] = 169;
		ret[5] = 168;
		ret[6] = 0;
		ret[7] = 16;
		ret[8] = 167;
		ret[9] = 0;
		ret[10] = 442;
		ret[11] = 24;
		ret[12] = 152;
		ret[13] = 168;
		ret[14] = 255;
		ret[15] = 57;
		ret[16] = 155;
		ret[17] = 191;
		ret[18] = 516;
		ret[19] = 207;
		ret[20] = 10;
		ret[21] = 516;
		ret[22] = 205;
		ret[23] = 10;
		ret[24] = 2;
		ret[25] = 475;
		return ret;
	}

	/**
	 * Gives the offset paired with the microcode at the same index. The values never decrease, 12,
	 * 13 and 14 match the EIP advances used by the fault paths, and the last entries reach 15, the
	 * full block length.
	 */
	public int[] getPositions() {
		int[] ret = new int[26];

		ret[0] = 4;
		ret[1] = 4;
		ret[2] = 4;
		ret[3] = 4;
		ret[4] = 4;
		ret[5] = 4;
		ret[6] = 4;
		ret[7] = 4;
		ret[8] = 4;
		ret[9] = 4;
		ret[10] = 7;
		ret[11] = 7;
		ret[12] = 12;
		ret[13] = 12;
		ret[14] = 12;
		ret[15] = 12;
		ret[16] = 12;
		ret[17] = 12;
		ret[18] = 13;
		ret[19] = 13;
		ret[20] = 13;
		ret[21] = 14;
		ret[22] = 14;
		ret[23] = 14;
		ret[24] = 15;
		ret[25] = 15;
		return ret;
	}
}
