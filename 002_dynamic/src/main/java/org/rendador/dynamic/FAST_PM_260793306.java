/*
 * Runs one compiled block of four protected-mode x86 instructions: a dword read from DS at a fixed
 * address becomes EAX, EDX is subtracted from it, the result is compared with 10, and a signed
 * less-than branch picks the next EIP. Every value stays in locals until the branch target is
 * known, so a fault leaves the CPU as the last completed instruction left it. The length, count,
 * microcode and position methods describe this same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_260793306 extends ProtectedModeTemplateBlock
 {
	
	public int execute(Processor cpu)
	 {
		
		int cycleCount;
		
		Segment dataSegment;
		int address;
		
		int memoryValue;
		
		Segment codeSegment;
		int nextEip, jumpOffset;
		int eaxValue, operand;
		int minuend, immediate, difference, savedMinuend, targetEip;
		boolean overflowFlag, carryFlag;
		boolean signFlag, parityFlag, auxiliaryCarryFlag, zeroFlag;
		
		// The cost equals getX86Count, 4, and is returned on every path, faults included.
		cycleCount = 4;
		
		dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027836);
		
		try  {
			memoryValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
			
		} catch (ProcessorException e) {
	
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027836);
			
			// The load is the first instruction, so EIP stays at the block start and no register
			// or flag has been changed yet.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return cycleCount;
			
		}
		
		eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue);
		eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue);
		operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
		eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, operand);
		eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
		codeSegment = cpu.cs;
		// The block ends 12 bytes past EIP, and the rel8 offset of -12 counts from there, so a
		// taken branch lands on this block's first instruction again.
		nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
		jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12);
		minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue);
		immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
		difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, immediate);
		// The value before subtraction is kept for the overflow, carry and auxiliary-carry
		// helpers. The difference feeds only flags, so EAX keeps the result of the earlier
		// subtraction.
		savedMinuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
		// Only overflow and sign are needed by the signed-less-than test, so the other four flags
		// wait until the jump succeeds.
		overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, savedMinuend);
		signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
		
		try  {
			targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(codeSegment, nextEip, jumpOffset, overflowFlag, signFlag);
			
		} catch (ProcessorException e) {
			carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(savedMinuend, immediate);
			parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
			auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
					immediate, savedMinuend);
			zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			
			cpu.setOverflowFlag(overflowFlag);
			cpu.setSignFlag(signFlag);
			cpu.setZeroFlag(zeroFlag);
			cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
			cpu.setParityFlag(parityFlag);
			cpu.setCarryFlag(carryFlag);
			cpu.eax = eaxValue;
			// A fault while resolving the branch comes after three finished instructions, so their
			// flags and EAX are committed and EIP advances 10 bytes, where the jump starts
			// according to getPositions.
			cpu.eip += 10;
			cpu.handleProtectedModeException(e);
			return cycleCount;
			
		}
		carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(savedMinuend, immediate);
		parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
		auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate,
				savedMinuend);
		zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		
		cpu.setOverflowFlag(overflowFlag);
		cpu.setSignFlag(signFlag);
		cpu.setZeroFlag(zeroFlag);
		cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
		cpu.setParityFlag(parityFlag);
		cpu.setCarryFlag(carryFlag);
		cpu.eip = targetEip;
		cpu.eax = eaxValue;
		return cycleCount;
		
	}
	
	
	public int getX86Length()
	 {
		
		return 12;
		
	}
	
	public int getX86Count()
	 {
		
		return 4;
		
	}
	
	public int[] getMicrocodes()
	 {
		
		int[] microcodes;
		
		microcodes = new int[20];
		microcodes[0] = 14;
		microcodes[1] = 229;
		microcodes[2] = -3780;
		microcodes[3] = 169;
		microcodes[4] = 155;
		microcodes[5] = 0;
		microcodes[6] = 152;
		microcodes[7] = 217;
		microcodes[8] = 16;
		microcodes[9] = 155;
		microcodes[10] = 167;
		microcodes[11] = 152;
		microcodes[12] = 168;
		microcodes[13] = 10;
		microcodes[14] = 16;
		microcodes[15] = 167;
		microcodes[16] = 2;
		microcodes[17] = 8;
		microcodes[18] = -12;
		microcodes[19] = 105;
		return (microcodes);	
		
	}
	
	/**
	 * Each entry gives the byte offset at which the instruction owning the same-index microcode
	 * ends. The four distinct values 5, 7, 10 and 12 match getX86Count, and the last equals
	 * getX86Length.
	 */
	public int[] getPositions()
	 {
		
		int[] positions;
		
		positions = new int[20];
		positions[0] = 5;
		positions[1] = 5;
		positions[2] = 5;
		positions[3] = 5;
		positions[4] = 5;
		positions[5] = 5;
		positions[6] = 7;
		positions[7] = 7;
		positions[8] = 7;
		positions[9] = 7;
		positions[10] = 7;
		positions[11] = 10;
		positions[12] = 10;
		positions[13] = 10;
		positions[14] = 10;
		positions[15] = 10;
		positions[16] = 12;
		positions[17] = 12;
		positions[18] = 12;
		positions[19] = 12;
		return (positions);	
		
	}
	
}
