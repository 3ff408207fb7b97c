/*
 * Runs two x86 instructions in protected mode as one 9-byte block. A dword is read from DS at a
 * fixed constant address and compared with zero, then a jump-if-not-zero with an 8-bit offset
 * chooses the next EIP. The loaded value and the flags live in locals until the end. On a fault,
 * the results of instructions that already finished are written to the Processor and EIP is moved
 * to the faulting instruction before the exception is passed on. The four getters report the same
 * length, count and microcode layout to the template base class.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1815325167 extends ProtectedModeTemplateBlock {
	public int execute(Processor cpu)
	{
		// All exits, including the fault paths, return 2, which matches getX86Count.
		int x86Count = 2;
		Segment ds = cpu.ds;
		Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds); // LOAD_SEG_DS(ds)
		
		// The address is the constant displacement added to a zero base; no register takes part in
		// it.
		int memoryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037424);
		int loadedMemoryValue;
		try {
			loadedMemoryValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, memoryAddress);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037424);
			// The load is the first instruction, so nothing is written back and EIP stays at the
			// block start.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		
		int memoryValue = loadedMemoryValue;
		Segment cs = cpu.cs;
		int eip = cpu.eip;
		// nextEip derives from the block start and the full 9-byte length, which is the address
		// after the jump. It goes to the jump helper with the 8-bit offset 13.
		int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9);
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
		int comparedValue = memoryValue; // Reg0
		int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
		// Comparing with the zero constant: a loaded value of 7 gives difference 7 and a clear
		// zero flag, which the jump-if-not-zero helper receives. A loaded value of 0 sets the zero
		// flag instead.
		int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(comparedValue, zero);
		boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
		int targetEip;
		try {
			targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
		} catch (ProcessorException e) {
			// The compare finished before the jump faulted, so all six flags are written and EIP
			// moves 7 bytes to the jump. No general register changes anywhere in this block.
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
			cpu.eip += 7;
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
		// EIP takes the jump helper's result directly instead of being advanced by the block
		// length.
		cpu.eip = targetEip;
		return x86Count;
	}
	public int getX86Length()
	{
		return 9;
	}
	public int getX86Count()
	{
		return 2;
	}
	public int[] getMicrocodes()
	{
		// Entries pair by index with getPositions, so both arrays must keep 13 entries.
		int[] ret = new int[13];
		ret[0] = 14;
		ret[1] = 229;
		ret[2] = 5808;
		ret[3] = 169;
		ret[4] = 168;
		ret[5] = 0;
		ret[6] = 16;
		ret[7] = 167;
		ret[8] = 0;
		ret[9] = 2;
		ret[10] = 8;
		ret[11] = 13;
		ret[12] = 23;
		return ret;
	}
	public int[] getPositions()
	{
		// These are the offsets where each owning instruction ends: 7 for the first nine
		// microcodes and 9 for the last four. The value 7 is also the EIP step used when the jump
		// faults.
		int[] ret = new int[13];
		ret[0] = 7;
		ret[1] = 7;
		ret[2] = 7;
		ret[3] = 7;
		ret[4] = 7;
		ret[5] = 7;
		ret[6] = 7;
		ret[7] = 7;
		ret[8] = 7;
		ret[9] = 9;
		ret[10] = 9;
		ret[11] = 9;
		ret[12] = 9;
		return ret;
	}
}
