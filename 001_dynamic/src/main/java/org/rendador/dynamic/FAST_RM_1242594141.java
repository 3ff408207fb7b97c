/*
 * Stores AX and DX as words in the stack segment at offsets from BP, then ANDs DX with itself and
 * chooses the next eip from the zero result. Each address is ebp plus an immediate that is
 * negative as a Java int (0xfffffff0 is -16, 0xfffffff6 is -10), passed through the 16-bit masking
 * helper before the write. The flag values and the new eip stay in locals and are copied into the
 * Processor only after both stores succeed, so a faulting store leaves the flags unchanged. Every
 * exit returns 4, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1242594141 extends RealModeTemplateBlock {

	public int execute(Processor cpu)
	{
		int tempA0,tempA1,tempA2,tempA3;
		int tempODL0,tempODL1;
		boolean tempF0,tempF1,tempF2,tempF3,tempF4;
		Segment tempSegment0,tempSegment1;


		tempSegment0 = cpu.ss;
		tempSegment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tempSegment0);
		// With bp 0x0020, adding -16 gives 0x0010 before masking, the offset used for the AX
		// store.
		tempA1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
		tempA1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempA1, 0xfffffff0);
		tempA1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempA1);
		tempODL0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tempSegment1, tempA1, tempODL0);
		} catch (ProcessorException e) {
			tempA1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
			tempA1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempA1, 0xfffffff0);
			tempA1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempA1);
			// A fault in the first store leaves eip at the block start and returns before any
			// register or flag changes.
			cpu.eip += 0x00000000;
			cpu.handleRealModeException(e);
			return 0x4;
		}
		tempSegment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tempSegment0);
		tempA0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		tempA2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(tempA0, cpu.ebp);
		// The second store sits 10 below bp. With bp 0x0020 that is 0x0016, six bytes above the AX
		// word.
		tempA2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempA2, 0xfffffff6);
		tempA2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempA2);
		tempODL1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tempSegment1, tempA2, tempODL1);
		} catch (ProcessorException e) {
			tempA2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp);
			tempA2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempA2, 0xfffffff6);
			tempA2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempA2);
			// Offset 3 is where getPositions ends the first group of steps, so eip is moved past
			// the completed AX store.
			cpu.eip += 0x00000003;
			cpu.handleRealModeException(e);
			return 0x4;
		}
		// The fall-through eip is the block start plus 10 (getX86Length), so the branch helper
		// below works relative to the end of the block.
		tempA3 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xa);
		tempODL0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
		tempODL1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(cpu.edx);
		// Both operands are the same DX value, and x AND x is x, so the result is zero only when
		// that value is zero. That result feeds the zero, parity and sign flags.
		tempODL1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tempODL0, tempODL1);
		tempF0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(tempODL1);
		tempODL0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000007);
		// The zero flag decides between the fall-through eip and one adjusted by the immediate 7.
		// The branch is resolved here, but eip is written last.
		tempA3 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(tempA3, tempODL0, tempF0);
		// Carry and overflow come from helpers that take no operand. Parity and sign are derived
		// from the AND result.
		tempF4 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
		tempF1 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(tempODL1);
		tempF2 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(tempODL1);
		tempF3 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// All five flags are written only here, after every step that can throw, so a faulting
		// store never leaves them half updated.
		cpu.setOverflowFlag(tempF3);
		cpu.setSignFlag(tempF2);
		cpu.setZeroFlag(tempF0);
		cpu.setParityFlag(tempF1);
		cpu.setCarryFlag(tempF4);
		cpu.eip = tempA3;
		return 0x4;
	}

	public int getX86Length()
	{	return 0x0000000a;
	}

	public int getX86Count()
	{	return 0x00000004;
	}

	public int[] getMicrocodes()
	{
		return new int[] {
			0x00000006, 0x00000005, 0x00000007, 0x00000003, 0xfffffff0, 0x00000001, 0x00000015, 0x00000000,
			0x00000026, 0x00000005, 0x00000007, 0x00000003, 0xfffffff6, 0x00000001, 0x00000015, 0x00000000,
			0x00000026, 0x0000006c, 0x00000039, 0x00000032, 0x00000002, 0x00000008, 0x00000007, 0x00000017
		};
	}

	public int[] getPositions()
	{
		return new int[] {
			0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003,
			0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006,
			0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a
		};
	}
	public String getDisplayString()
	{
		StringBuilder strBuild = new StringBuilder();
		strBuild.append(this.toString()).append('\n');

		int[] microcodes = this.getMicrocodes();
		for (int i = 0; i < microcodes.length; i++)
			strBuild.append(i).append(": ").append(microcodes[i]).append('\n');

		return new String(strBuild);
	}

}
