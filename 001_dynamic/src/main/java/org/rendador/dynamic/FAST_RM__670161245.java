/*
 * Runs six real-mode instructions, thirteen bytes long: push bp, copy sp into bp, load a word into
 * AX from the stack segment at bp+18, copy AH into AL, clear AH by XOR, then jump by a word
 * displacement. Register and flag results stay in locals until the jump target is computed. The
 * push and the load are the only steps inside try blocks. Each of their failure paths commits what
 * completed and points eip at the faulting instruction. Flags come from the XOR result, and on
 * success the block ends at the jump target.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__670161245 extends RealModeTemplateBlock {
	/**
	 * Returns 6 on every path, including faults.
	 */
	public int execute(Processor cpu) {
		int x86Operations = 6;
		Segment segmentLocal0 = cpu.ss;
		int ebpLocal = cpu.ebp;

		// push bp
		int tempLocal0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebpLocal);
		int espLocal = cpu.esp;
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segmentLocal0,
			    tempLocal0, espLocal);
		} catch (ProcessorException e) {
			// The first instruction faulted, so no register changes and eip stays at the block
			// start.
			cpu.eip += 0;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// mov bp, sp; load word at ss:[bp + 18]
		Segment segmentLocal1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(segmentLocal0);
		// This is esp after the push; bp is copied from it, so bp points at the pushed word.
		int espResult = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocal);
		int ebpResult = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebpLocal,
		    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espResult));
		// The offset is bp plus 18, passed through the 16-bit address mask step.
		int addrLocal0 = RealModeUCodeStaticMethods
		    .addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods
		        .addr0_nef_ADDR_IB_addr0_immediate(
		            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
		                ebpResult), 18));
		int tempLocal1;
		try {
			tempLocal1 = RealModeUCodeStaticMethods
			    .reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segmentLocal1, addrLocal0);
		} catch (ProcessorException e) {
			RealModeUCodeStaticMethods
			    .addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods
			        .addr0_nef_ADDR_IB_addr0_immediate(
			            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
			                ebpResult), 18));
			// push bp and mov bp, sp have finished, so both registers are committed, and eip += 3
			// skips their 1 and 2 bytes to land on the load.
			cpu.ebp = ebpResult;
			cpu.esp = espResult;
			cpu.eip += 3;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// store ax, copy ah into al, then xor ah with itself
		int eaxLocal0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
		    tempLocal1);
		// After these steps AX holds the loaded word's high byte in AL and zero in AH. For
		// example, a loaded word of 0x1234 leaves AX = 0x0012.
		int eaxLocal1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxLocal0,
		    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLocal0));
		int tempLocal2 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
		    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLocal1),
		    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLocal1));
		int eaxResult = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLocal1,
		    tempLocal2);

		// jmp
		int eipResult = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(
		    RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13),
		    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1239));

		// The flags describe the 8-bit XOR result tempLocal2, not the loaded word. Carry and
		// overflow come from helpers that take no argument.
		boolean carryLocal = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
		boolean parityLocal = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tempLocal2);
		boolean zeroLocal = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tempLocal2);
		boolean signLocal = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tempLocal2);
		boolean overflowLocal = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// ---------------------------------------
		cpu.setOverflowFlag(overflowLocal);
		cpu.setSignFlag(signLocal);
		cpu.setZeroFlag(zeroLocal);
		cpu.setParityFlag(parityLocal);
		cpu.setCarryFlag(carryLocal);
		// The target is the address after the block plus 1239. For example, a block at eip 0x0100
		// jumps to 0x0100 + 13 + 1239 = 0x05E4.
		cpu.eip = eipResult;
		cpu.ebp = ebpResult;
		cpu.esp = espResult;
		cpu.eax = eaxResult;
		return x86Operations;
	}

	/**
	 * This is the same 13 used to advance eip before the jump displacement is added.
	 */
	public int getX86Length() {
		return 13;
	}

	public int getX86Count() {
		return 6;
	}

	/**
	 * Twenty-three entries, built fresh on each call. Entry 21 is 1239, the same word displacement
	 * the jump uses.
	 */
	public int[] getMicrocodes() {
		int[] microcodes = new int[] { 31, 4, 19, 17, 5, 7, 3, 18, 1, 9, 12, 0,
		    46, 24, 46, 68, 41, 60, 39, 2, 13, 1239, 75 };
		return microcodes;
	}

	/**
	 * The instruction end offsets are 1, 3, 6, 8, 10 and 13, with one entry per microcode.
	 */
	public int[] getPositions() {
		int[] positions = new int[] { 1, 1, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8,
		    10, 10, 10, 10, 10, 13, 13, 13, 13 };
		return positions;
	}

	/**
	 * Uses the same listing format as the other blocks: toString, then "index: value" lines.
	 */
	public String getDisplayString() {
		StringBuilder builder = new StringBuilder();
		builder.append(toString()).append('\n');
		int[] microcodes = getMicrocodes();
		for (int i = 0; i < microcodes.length; i++)
			builder.append(i).append(": ").append(microcodes[i]).append('\n');
		return builder.toString();
	}
}
