/*
 * Runs a precompiled block of three guest instructions in protected mode. It loads a dword from a
 * fixed DS address into EAX, then loads a second dword from DS at an address formed from another
 * fixed base and that EAX value. It compares the result with the immediate 0 and branches through
 * the JNZ helper. Everything stays in locals until each step succeeds. A fault commits only what
 * the finished instructions produced, points EIP at the faulting instruction and passes the
 * exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1605403355 extends ProtectedModeTemplateBlock {
	
	public FAST_PM__1605403355() { super(); }

	/**
	 * Returns 3 whether the block completes or faults. EIP is captured on entry, and every EIP
	 * written later is derived from it.
	 */
	public int execute(Processor cpu)
	{
		int instructionCount = 3;
		int blockStartEIP = cpu.eip;
		Segment dataSegment;
		dataSegment = cpu.ds;
		Segment firstSegment;
		firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
		int firstAddress;
		firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036628);
		int firstLoad;
		// Nothing has been changed yet when this load faults, so EIP goes back to offset 0 and the
		// exception is handed over.
		try {
			firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddress);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036628);
			cpu.eip = blockStartEIP + 0;
			cpu.handleProtectedModeException(e);
			return instructionCount;
		}
		int loadedValue;
		loadedValue = firstLoad;
		Segment secondSegment;
		secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
		int tableBase;
		tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792);
		int eaxValue;
		// The value bound for EAX stays local. cpu.eax is set only after the first instruction has
		// surely completed, in the later handlers or at the end.
		eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
		int tableAddress;
		// This step depends on the EAX value just produced, so it cannot be moved ahead of it.
		tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(tableBase, eaxValue);
		int secondLoad;
		// A fault here follows a finished first instruction. EAX is committed and EIP is set to
		// offset 5, the start of the second instruction.
		try {
			secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, tableAddress);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792), eaxValue);
			cpu.eax = eaxValue;
			cpu.eip = blockStartEIP + 5;
			cpu.handleProtectedModeException(e);
			return instructionCount;
		}
		int compared;
		compared = secondLoad;
		Segment codeSegment;
		codeSegment = cpu.cs;
		int nextEIP;
		// nextEIP is the address after the 15-byte block. The JNZ helper uses it with the offset
		// 15 and the zero flag to choose where execution goes.
		nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(blockStartEIP, 15);
		int jumpOffset;
		jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
		int immediate;
		immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
		int difference;
		// Only the zero flag is computed before the branch because the helper needs nothing more.
		// The carry, parity, auxiliary, sign and overflow flags are derived later.
		difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compared, immediate);
		boolean zero;
		zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
		int targetEIP;
		try {
			// If the branch faults, the comparison is already complete. All six flags and EAX are
			// written, and EIP is set to offset 13, where the branch instruction starts.
			targetEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(codeSegment, nextEIP, jumpOffset, zero);
		} catch (ProcessorException e) {
			// commit the comparison flags before handing over the fault
			int original;
			original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compared);
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setAuxiliaryCarryFlag(auxiliary);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.eax = eaxValue;
			cpu.eip = blockStartEIP + 13;
			cpu.handleProtectedModeException(e);
			return instructionCount;
		}
		int original;
		original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compared);
		boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
		boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
		boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
		boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
		boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// On the normal path, the Processor state is updated only here, after every step that can
		// fault has succeeded.
		cpu.setOverflowFlag(overflow);
		cpu.setSignFlag(sign);
		cpu.setZeroFlag(zero);
		cpu.setAuxiliaryCarryFlag(auxiliary);
		cpu.setParityFlag(parity);
		cpu.setCarryFlag(carry);
		cpu.eip = targetEIP;
		cpu.eax = eaxValue;
		return instructionCount;
	}
	
	/**
	 * This is the byte length of the block, the same 15 given to the EIP update helper in execute.
	 */
	public int getX86Length(){
		return 15;
	}
	
	public int getX86Count(){
		return 3;	
	}

	/**
	 * Returns twenty microcode entries, aligned index by index with the array from getPositions.
	 */
	public int[] getMicrocodes()
	{
		int[] microcodes = new int[20];
		microcodes[0] = 14;
		microcodes[1] = 229;
		microcodes[2] = 5012;
		microcodes[3] = 169;
		microcodes[4] = 155;
		microcodes[5] = 0;
		microcodes[6] = 14;
		microcodes[7] = 229;
		microcodes[8] = 2176;
		microcodes[9] = 327;
		microcodes[10] = 169;
		microcodes[11] = 168;
		microcodes[12] = 0;
		microcodes[13] = 16;
		microcodes[14] = 167;
		microcodes[15] = 0;
		microcodes[16] = 2;
		microcodes[17] = 8;
		microcodes[18] = 15;
		microcodes[19] = 23;
		return microcodes;
	}

	/**
	 * Maps each microcode to a byte offset within the block. Entries 0–5 map to 5, entries 6–15 to
	 * 13, and entries 16–19 to 15. These match the fault offsets 5 and 13 in execute and the block
	 * length 15.
	 */
	public int[] getPositions()
	{
		int[] set = new int[20];
		set[0] = 5;
		set[1] = 5;
		set[2] = 5;
		set[3] = 5;
		set[4] = 5;
		set[5] = 5;
		set[6] = 13;
		set[7] = 13;
		set[8] = 13;
		set[9] = 13;
		set[10] = 13;
		set[11] = 13;
		set[12] = 13;
		set[13] = 13;
		set[14] = 13;
		set[15] = 13;
		set[16] = 15;
		set[17] = 15;
		set[18] = 15;
		set[19] = 15;
		return set;
	}

}
