/*
 * Runs a fixed sequence of eight real-mode x86 instructions, twelve bytes long, against a
 * Processor: five word pushes, loads of AH and BX, and a software interrupt through vector 16.
 * execute keeps every register change in locals and writes them to cpu only after the last step
 * succeeds. If a ProcessorException is thrown at any step, cpu holds exactly the state of the
 * instructions that finished before it. Each failure path commits that partial state, moves eip to
 * the start of the faulting instruction, passes the exception to handleRealModeException and still
 * returns the instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__667815830 extends RealModeTemplateBlock {
	/**
	 * Returns 8 on every path, including the fault paths, so the value is not the number of
	 * instructions actually completed.
	 */
	public int execute(Processor cpu) {
		int x86Operations = 8;
		// The stack segment is read once and is used by every push and by the interrupt frame.
		Segment segmentLocal0 = cpu.ss;
		int eaxLocal = cpu.eax;

		// push ax
		int tempLocal0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLocal);
		// The first push writes with the unchanged stack pointer. Each later push first advances
		// the pointer from the previous one, so espLocalN is the value left after N pushes.
		int espLocal0 = cpu.esp;
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segmentLocal0,
			    tempLocal0, espLocal0);
		} catch (ProcessorException e) {
			// Nothing has completed yet, so eip stays on the first push and no register is written
			// back.
			cpu.eip += 0;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// push si
		int tempLocal1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
		int espLocal1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocal0);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segmentLocal0,
			    tempLocal1, espLocal1);
		} catch (ProcessorException e) {
			// Only the stack pointer left by the first push is committed, and eip moves past that
			// one-byte push to push si.
			cpu.esp = espLocal1;
			cpu.eip += 1;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// push di
		int tempLocal2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
		int espLocal2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocal1);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segmentLocal0,
			    tempLocal2, espLocal2);
		} catch (ProcessorException e) {
			// The same pattern holds at each push: one byte of eip and one stack step per
			// completed push.
			cpu.esp = espLocal2;
			cpu.eip += 2;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// push bp
		int tempLocal3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
		int espLocal3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocal2);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segmentLocal0,
			    tempLocal3, espLocal3);
		} catch (ProcessorException e) {
			cpu.esp = espLocal3;
			cpu.eip += 3;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// push bx
		int ebxLocal = cpu.ebx;
		int tempLocal4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxLocal);
		int espLocal4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocal3);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segmentLocal0,
			    tempLocal4, espLocal4);
		} catch (ProcessorException e) {
			cpu.esp = espLocal4;
			cpu.eip += 4;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// int 0x10 (the preceding register moves are deferred until after it)
		Segment idtrLocal = cpu.idtr;
		int selectorLocal0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
		int addrLocal0;
		int espLocal5;
		Segment segmentLocal1;
		// The pushed return address is eip plus 12, the byte just after the whole block, so the
		// handler returns past the interrupt.
		try {
			addrLocal0 = RealModeUCodeStaticMethods.eip_hef_INT_O16_A16_idtr_reg0(idtrLocal,
			    selectorLocal0);
			espLocal5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocal4);
			segmentLocal1 = RealModeUCodeStaticMethods
			    .cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(idtrLocal, selectorLocal0,
			        segmentLocal0, espLocal5, cpu.cs);
			// Push the return address and flags
			RealModeUCodeStaticMethods
			    .memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(
			        RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
			            cpu.eip, 12), espLocal5, segmentLocal0,
			        cpu.getCarryFlag() ? 1 : 0, cpu.getParityFlag() ? 1 : 0,
			        cpu.getAuxiliaryCarryFlag() ? 1 : 0, cpu.getZeroFlag() ? 1 : 0,
			        cpu.getSignFlag() ? 1 : 0, cpu.eflagsTrap ? 1 : 0,
			        cpu.eflagsInterruptEnable ? 1 : 0, cpu.eflagsDirection ? 1 : 0,
			        cpu.getOverflowFlag() ? 1 : 0,
			        cpu.eflagsIOPrivilegeLevel, cpu.eflagsNestedTask ? 1 : 0);
		} catch (ProcessorException e) {
			// mov ah, 0x0e and mov bx, 7 completed before the interrupt
			int eaxResult = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLocal,
			    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14));
			int ebxResult = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxLocal,
			    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(7));
			// This recomputes the pointer after the fifth push from espLocal4, because espLocal5
			// is not definitely assigned if the first helper threw.
			cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocal4);
			cpu.ebx = ebxResult;
			cpu.eax = eaxResult;
			// Ten bytes precede the interrupt (five one-byte pushes, the two-byte mov ah and the
			// three-byte mov bx), so eip lands on the int instruction.
			cpu.eip += 10;
			cpu.handleRealModeException(e);
			return x86Operations;
		}

		// AH gets 14 and BX gets 7 only after the interrupt frame has been written, here and in
		// the fault path.
		int eaxResult = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLocal,
		    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14));
		int ebxResult = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxLocal,
		    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(7));
		// This is the stack pointer after the frame pushes, derived from espLocal5.
		int espResult = RealModeUCodeStaticMethods.esp_nef_INT_O16_A16_esp(espLocal5);
		// The trap, interrupt-enable and alignment-check values come from helpers that take no
		// input, so they do not depend on the flags just pushed.
		boolean traceLocal = RealModeUCodeStaticMethods.tflag_nef_INT_O16_A16();
		boolean interruptLocal = RealModeUCodeStaticMethods.iflag_nef_INT_O16_A16();
		boolean alignmentLocal = RealModeUCodeStaticMethods.acflag_nef_INT_O16_A16();
		// ---------------------------------------
		cpu.cs = segmentLocal1;
		cpu.eflagsAlignmentCheck = alignmentLocal;
		cpu.eflagsInterruptEnable = interruptLocal;
		// The delayed interrupt-enable flag is given the same value as the interrupt-enable flag.
		cpu.eflagsInterruptEnableSoon = interruptLocal;
		cpu.eflagsTrap = traceLocal;
		// Execution continues at the address read from the vector entry, not at the byte after the
		// block.
		cpu.eip = addrLocal0;
		cpu.esp = espResult;
		cpu.ebx = ebxResult;
		cpu.eax = eaxResult;
		return x86Operations;
	}

	/**
	 * This is the same 12 used to build the pushed return address.
	 */
	public int getX86Length() {
		return 12;
	}

	public int getX86Count() {
		return 8;
	}

	/**
	 * Twenty entries, paired index for index with getPositions. A new array is built on each call,
	 * so a caller may change it without affecting later calls.
	 */
	public int[] getMicrocodes() {
		int[] microcodes = new int[] { 6, 4, 48, 4, 53, 4, 31, 4, 25, 4, 8, 14,
		    60, 13, 7, 15, 2, 8, 16, 100 };
		return microcodes;
	}

	/**
	 * Each entry is the end offset of the instruction its microcode belongs to. For example,
	 * entries 0 and 1 end at 1 for push ax, and the last four end at 12.
	 */
	public int[] getPositions() {
		int[] positions = new int[] { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 7, 7, 7, 10,
		    10, 10, 12, 12, 12, 12 };
		return positions;
	}

	/**
	 * Writes toString, then one "index: value" line per microcode, for example "0: 6".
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
