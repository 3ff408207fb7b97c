/*
 * Runs a fixed run of three x86 instructions in protected mode as one block. A dword is read from
 * SS:[ESP+4] into EAX, then a dword is read from DS at EAX plus a constant displacement, and that
 * value is compared with zero. A jump-if-zero with a 32-bit offset then picks the next EIP. Values
 * pass from step to step in locals and reach the Processor only at the end, so when a later step
 * faults, the results of earlier steps are written back first. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe this same 17-byte, three-instruction block to the
 * template base class.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1814198382 extends ProtectedModeTemplateBlock {
	public int execute(Processor cpu)
	{
		// Every exit, faulting or not, returns this count of 3, which matches getX86Count.
		int x86Count = 3;
		Segment ss = cpu.ss;
		Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss); // LOAD_SEG_SS(ss)
		
		int esp = cpu.esp;
		// The stack operand address is ESP plus the byte displacement 4, starting from a zero
		// base.
		int espAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
		int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(espAddress, 4);
		int loadedStackValue;
		try {
			loadedStackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment, stackAddress);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 4);
			// The first instruction faulted, so no register is written and EIP stays at the block
			// start before the exception is handed to the processor.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		
		int stackValue = loadedStackValue;
		Segment ds = cpu.ds;
		Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds); // LOAD_SEG_DS(ds)
		
		int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// storedEax holds the first instruction's result. It stays in a local and is copied into
		// cpu.eax only when the block finishes or a later step faults.
		int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stackValue); // store reg0 into EAX
		int memoryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(resetAddress, storedEax), 2032936);
		int loadedMemoryValue;
		try {
			loadedMemoryValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, memoryAddress);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax), 2032936);
			// The first instruction completed, so EAX is written back and EIP moves 4 bytes past
			// it, to the faulting second instruction.
			cpu.eax = storedEax;
			cpu.eip += 4;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		
		int memoryValue = loadedMemoryValue;
		Segment cs = cpu.cs;
		int eip = cpu.eip;
		// nextEip is derived from the block start plus the whole 17-byte length, which is the
		// address just past the jump. It is passed to the jump helper together with offset 183 and
		// the zero flag.
		int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 17);
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(183);
		int comparedValue = memoryValue; // Reg0
		int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
		// Subtracting the loaded zero constant leaves the value unchanged but yields the operands
		// the flag helpers need. For example, a loaded value of 0 gives difference 0 and zeroFlag
		// true, which the jump-if-zero helper receives.
		int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(comparedValue, zero);
		// Only the zero flag is worked out before the jump, because the jump needs it; the other
		// five flags are computed afterwards.
		boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
		int targetEip;
		try {
			targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
		} catch (ProcessorException e) {
			// The compare completed before the jump faulted, so all six flags and EAX are written,
			// and EIP moves 11 bytes to the start of the jump instruction.
			int originalValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(comparedValue);
			boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, zero);
			boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, zero, originalValue);
			boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, zero, originalValue);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(overflowFlag);
			cpu.setSignFlag(signFlag);
			cpu.setZeroFlag(zeroFlag);
			cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
			cpu.setParityFlag(parityFlag);
			cpu.setCarryFlag(carryFlag);
			cpu.eax = storedEax;
			cpu.eip += 11;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		
		int originalValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(comparedValue);
		boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, zero);
		boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
		boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, zero, originalValue);
		boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
		boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, zero, originalValue);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(overflowFlag);
		cpu.setSignFlag(signFlag);
		cpu.setZeroFlag(zeroFlag);
		cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
		cpu.setParityFlag(parityFlag);
		cpu.setCarryFlag(carryFlag);
		// On success the jump's result replaces EIP outright instead of being added to it, and EAX
		// receives the first instruction's value.
		cpu.eip = targetEip;
		cpu.eax = storedEax;
		return x86Count;
	}
	public int getX86Length()
	{
		return 17;
	}
	public int getX86Count()
	{
		return 3;
	}
	public int[] getMicrocodes()
	{
		// Each microcode entry pairs with the getPositions entry at the same index, so both arrays
		// must stay 21 long and in step.
		int[] ret = new int[21];
		ret[0] = 5;
		ret[1] = 311;
		ret[2] = 3;
		ret[3] = 4;
		ret[4] = 169;
		ret[5] = 155;
		ret[6] = 0;
		ret[7] = 14;
		ret[8] = 307;
		ret[9] = 229;
		ret[10] = 1320;
		ret[11] = 169;
		ret[12] = 168;
		ret[13] = 0;
		ret[14] = 16;
		ret[15] = 167;
		ret[16] = 0;
		ret[17] = 2;
		ret[18] = 255;
		ret[19] = 183;
		ret[20] = 417;
		return ret;
	}
	public int[] getPositions()
	{
		// Each entry is the byte offset where the owning instruction ends: 4 for the first seven
		// microcodes, 11 for the next ten and 17 for the last four. These match the EIP steps of
		// 0, 4 and 11 used when a fault occurs.
		int[] ret = new int[21];
		ret[0] = 4;
		ret[1] = 4;
		ret[2] = 4;
		ret[3] = 4;
		ret[4] = 4;
		ret[5] = 4;
		ret[6] = 4;
		ret[7] = 11;
		ret[8] = 11;
		ret[9] = 11;
		ret[10] = 11;
		ret[11] = 11;
		ret[12] = 11;
		ret[13] = 11;
		ret[14] = 11;
		ret[15] = 11;
		ret[16] = 11;
		ret[17] = 17;
		ret[18] = 17;
		ret[19] = 17;
		ret[20] = 17;
		return ret;
	}
}
