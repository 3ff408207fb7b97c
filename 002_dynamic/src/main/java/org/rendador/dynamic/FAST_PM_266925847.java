/*
 * Runs two compiled protected-mode instructions. A byte read from DS at EDX plus 107 is tested
 * against mask 1, and a zero result selects a jump 96 bytes beyond the block's end. Results stay
 * in locals until the branch target is known: a fault on the read changes nothing, while a fault
 * on the jump commits the test's flags and moves EIP to the jump. The other methods describe this
 * 6-byte, 2-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_266925847 extends ProtectedModeTemplateBlock
 {
	
	public int execute(Processor cpu)
	 {
		
		int cycleCount;
		
		Segment dataSegment;
		int address, memoryValue;
		
		Segment codeSegment;
		int nextEip, jumpOffset;
		int andResult, mask, targetEip;
		boolean carryFlag;
		boolean zeroFlag, parityFlag, signFlag, overflowFlag;
		
		cycleCount = 2;
		
		dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
		address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 107);
		
		try  {
			memoryValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, address);
			
		} catch (ProcessorException e) {
	
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 107);
			
			// The read belongs to the first instruction, so EIP stays at the block start and no
			// flag has been touched.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return cycleCount;
			
		}
		
		codeSegment = cpu.cs;
		nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
		jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(96);
		mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
		// The AND result feeds only the flags and is never written back, so registers and memory
		// keep their values.
		andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(memoryValue, mask);
		// Zero is computed before the jump because JZ needs only it. Carry and overflow come from
		// helpers that take no operand, and sign and parity come from the byte result.
		zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
		
		try  {
			targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
			
		} catch (ProcessorException e) {
			carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
			parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
			signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
			overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			
			cpu.setOverflowFlag(overflowFlag);
			cpu.setSignFlag(signFlag);
			cpu.setZeroFlag(zeroFlag);
			cpu.setParityFlag(parityFlag);
			cpu.setCarryFlag(carryFlag);
			// Four bytes is where the jump starts according to getPositions, so the fault is
			// reported at the jump with the first instruction's flags already set.
			cpu.eip += 4;
			cpu.handleProtectedModeException(e);
			return cycleCount;
			
		}
		carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
		parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
		signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
		overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		
		cpu.setOverflowFlag(overflowFlag);
		cpu.setSignFlag(signFlag);
		cpu.setZeroFlag(zeroFlag);
		cpu.setParityFlag(parityFlag);
		cpu.setCarryFlag(carryFlag);
		cpu.eip = targetEip;
		return cycleCount;
		
	}
	
	
	public int getX86Length()
	 {
		
		return 6;
		
	}
	
	public int getX86Count()
	 {
		
		return 2;
		
	}
	
	public int[] getMicrocodes()
	 {
		
		int[] microcodes;
		
		microcodes = new int[14];
		microcodes[0] = 14;
		microcodes[1] = 309;
		microcodes[2] = 3;
		microcodes[3] = 107;
		microcodes[4] = 22;
		microcodes[5] = 26;
		microcodes[6] = 1;
		microcodes[7] = 57;
		microcodes[8] = 39;
		microcodes[9] = 0;
		microcodes[10] = 2;
		microcodes[11] = 8;
		microcodes[12] = 96;
		microcodes[13] = 45;
		return (microcodes);	
		
	}
	
	/**
	 * Positions 4 and 6 split the fourteen microcodes into the two instructions of getX86Count:
	 * the first ten end at byte 4, and the last four end at byte 6, the value of getX86Length.
	 */
	public int[] getPositions()
	 {
		
		int[] positions;
		
		positions = new int[14];
		positions[0] = 4;
		positions[1] = 4;
		positions[2] = 4;
		positions[3] = 4;
		positions[4] = 4;
		positions[5] = 4;
		positions[6] = 4;
		positions[7] = 4;
		positions[8] = 4;
		positions[9] = 4;
		positions[10] = 6;
		positions[11] = 6;
		positions[12] = 6;
		positions[13] = 6;
		return (positions);	
		
	}
	
}
