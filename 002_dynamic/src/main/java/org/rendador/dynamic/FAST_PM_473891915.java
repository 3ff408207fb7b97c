/*
 * Runs three x86 instructions in protected mode. It loads a doubleword from DS at ESI plus 28 into
 * EDX, loads a second doubleword from DS at ECX plus 32, and subtracts it from the first only to
 * set the flags. The JG helper then picks the next eip from those flags. Registers and flags stay
 * in locals until the end, so a fault part way through commits only the instructions that finished
 * and moves eip to the one that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_473891915 extends ProtectedModeTemplateBlock {
	public FAST_PM_473891915() {
		super();
	}

	public int execute(Processor cpu) {
		Segment ds;
		Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
		int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), 28);
		int loadedValue0;
		try {
			// A fault here comes from the first instruction, so no register is committed and eip
			// stays at the start of the run.
			loadedValue0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
		} catch (ProcessorException e) {
			// On a fault, commit the state reached so far and let the processor handle it
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), 28);
			cpu.eip = cpu.eip + 0;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 32);
		int loadedValue1;
		try {
			// If this load faults, the first instruction has finished, so its EDX value is
			// committed and eip advances 3 bytes to the second instruction.
			loadedValue1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment1, address1);
		} catch (ProcessorException e) {
			int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue0);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 32);
			cpu.edx = storedEdx;
			cpu.eip = cpu.eip + 3;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		// EDX takes only the first loaded value, because the subtraction result below feeds the
		// flag helpers and is never stored back.
		int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue0);
		Segment cs = cpu.cs;
		int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
		int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(storedEdx);
		// For example, EDX 5 against a second value 7 gives -2, so zero is false and sign is set,
		// while 7 against 5 gives 2 with both clear.
		int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxValue, loadedValue1);
		boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
		boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
		// reg2 keeps the original EDX operand, because the overflow, carry and auxiliary-carry
		// helpers need both inputs as well as the result.
		int subtrahendOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue);
		boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, loadedValue1, subtrahendOperand);
		int jumpTarget;
		try {
			jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
		} catch (ProcessorException e) {
			// The jump faulted after the compare finished, so all six flags and EDX are committed
			// and eip points at the jump, at byte 6.
			boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendOperand, loadedValue1);
			boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, loadedValue1, subtrahendOperand);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(overflowFlag);
			cpu.setSignFlag(signFlag);
			cpu.setZeroFlag(zeroFlag);
			cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
			cpu.setParityFlag(parityFlag);
			cpu.setCarryFlag(carryFlag);
			cpu.edx = storedEdx;
			cpu.eip = cpu.eip + 6;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		// The jump needs only zero, sign and overflow, so carry, parity and auxiliary carry are
		// worked out after it succeeds, and both paths then set the same six flags.
		boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendOperand, loadedValue1);
		boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
		boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, loadedValue1, subtrahendOperand);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(overflowFlag);
		cpu.setSignFlag(signFlag);
		cpu.setZeroFlag(zeroFlag);
		cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
		cpu.setParityFlag(parityFlag);
		cpu.setCarryFlag(carryFlag);
		cpu.eip = jumpTarget;
		cpu.edx = storedEdx;
		return 3;
	}

	public int getX86Length() {
		return 8;
	}

	public int getX86Count() {
		return 3;
	}

	public int[] getMicrocodes() {
		return new int[] {
			0x0000000e,
			0x00000139,
			0x00000003,
			0x0000001c,
			0x000000a9,
			0x000000d1,
			0x00000000,
			0x000000dc,
			0x0000000e,
			0x00000134,
			0x00000003,
			0x00000020,
			0x000000d7,
			0x00000010,
			0x000000a7,
			0x00000000,
			0x00000002,
			0x00000008,
			0x00000002,
			0x0000008a
		};
	}

	/**
	 * Each entry is 3, 6 or 8, the byte offsets where the first, second and third instructions
	 * end, matching the eip advances on the fault paths and getX86Length.
	 */
	public int[] getPositions() {
		return new int[] {
			3, 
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
			6, 
			6, 
			6, 
			6, 
			6, 
			8, 
			8, 
			8, 
			8
		};
	}
}
