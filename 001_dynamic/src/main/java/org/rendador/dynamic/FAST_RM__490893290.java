/*
 * Runs two real-mode instructions as one block: SUB AX with immediate 126, then a 16-bit CALL.
 * execute computes every result in locals and writes registers and flags back only at the end, so
 * a failed stack push leaves a consistent state. getMicrocodes and getPositions are parallel
 * arrays of equal length, and getX86Length and getX86Count report the 6 bytes and 2 instructions
 * the block covers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__490893290 extends RealModeTemplateBlock {
	public int execute(Processor cpu){
		Segment ss = cpu.ss;
		int esp = cpu.esp;
		// The return address lies past both instructions: cpu.eip plus the block's 6 bytes.
		int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
		try {
			// The push is the only step here that can throw, so it runs before any register is
			// written; on failure nothing from the CALL reaches cpu.
			RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, eip);
		}catch(ProcessorException e) {
			// the push failed: commit only the preceding SUB AX, imm16 before raising
			int eax = cpu.eax;
			int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
			int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(126);
			int result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
			int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, result);
			boolean fc = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(result);
			boolean fp = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(result);
			int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
			boolean fa = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
			boolean fz = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(result);
			boolean fs = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(result);
			cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
			cpu.setSignFlag(fs);
			cpu.setZeroFlag(fz);
			cpu.setAuxiliaryCarryFlag(fa);
			cpu.setParityFlag(fp);
			cpu.setCarryFlag(fc);
			cpu.eax = newEax;
			// Moves eip 3 bytes, past the SUB only, so the exception is raised at the CALL.
			cpu.eip += 3;
			cpu.handleRealModeException(e);
			return 2;
		}
		int eax = cpu.eax;
		int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
		int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(126);
		int result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
		int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, result);
		// The new stack pointer comes from the original esp, and the target comes from the return
		// address combined with immediate 65232.
		int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
		int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip,
				RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65232));
		boolean fc = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(result);
		boolean fp = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(result);
		// reg2 is derived from the original AX operand, and the auxiliary-carry and overflow
		// helpers take it with result and reg1.
		int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
		boolean fa = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
		boolean fz = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(result);
		boolean fs = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(result);
		cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
		cpu.setSignFlag(fs);
		cpu.setZeroFlag(fz);
		cpu.setAuxiliaryCarryFlag(fa);
		cpu.setParityFlag(fp);
		cpu.setCarryFlag(fc);
		cpu.eip = newEip;
		cpu.esp = newEsp;
		cpu.eax = newEax;
		return 2;
	}

	public int getX86Length() {
		return 6;
	}

	public int getX86Count() {
		return 2;
	}

	public int[] getMicrocodes() {
		int[] values = {
			6,
			27,
			126,
			16,
			12,
			36,
			2,
			13,
			65232,
			28,
		};
		return values;
	}

	/**
	 * Gives, for each microcode, the byte offset it belongs to: the first six entries sit at 3,
	 * the end of the SUB, and the last four at 6, the end of the CALL.
	 */
	public int[] getPositions() {
		int[] values = {
			3,
			3,
			3,
			3,
			3,
			3,
			6,
			6,
			6,
			6,
		};
		return values;
	}

	public String getDisplayString() {
		// Prints toString on one line, then one "index: code" line for each microcode.
		StringBuilder sb = new StringBuilder();
		sb.append(toString()).append('\n');
		int[] codes = getMicrocodes();
		for (int i = 0; i < codes.length; i++) {
			sb.append(i).append(": ").append(codes[i]).append('\n');
		}
		return sb.toString();
	}
}
