/*
 * Loads DX into ss through a helper that may throw, sets cx from the immediate 0x920 and sp from
 * that cx, and writes SI and BP to the new stack. It then writes a return eip (start plus 14) and
 * sets eip from it and the immediate 0x6941. execute reaches the ss change before the cx step,
 * although getPositions places the cx step and an interrupt-enable clear earlier in the block.
 * Each catch therefore applies every earlier effect itself before calling handleRealModeException.
 * Every exit returns 8, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1275485501 extends RealModeTemplateBlock {

	public int execute(Processor cpu)
	{
		int tempA0,tempA1,tempA2,tempA3;
		int tempODL0,tempODL1,tempODL2,tempODL3;
		boolean tempF0;
		Segment tempSegment0,tempSegment1;


		tempSegment0 = cpu.ss;
		tempODL0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
		try {
			// A fault here lands at offset 4, after the steps ending at 3 and 4 in getPositions.
			// The catch rebuilds cx from 0x920, clears both interrupt fields and commits ecx,
			// while esp and ss keep their old values.
			tempSegment1 = RealModeUCodeStaticMethods.ss_hef_STORE0_SS_reg0_ss(tempODL0, tempSegment0);
		} catch (ProcessorException e) {
			tempODL3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x00000920);
			tempODL0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, tempODL3);
			cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
			cpu.ecx = tempODL0;
			cpu.eip += 0x00000004;
			cpu.handleRealModeException(e);
			return 0x8;
		}
		tempODL1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
		tempODL0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x00000920);
		tempODL0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, tempODL0);
		tempODL2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(tempODL0);
		// sp comes from the new cx value, not from the old esp, so the writes below are based on
		// the cx-derived stack pointer.
		tempA0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, tempODL2);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSegment1, tempODL1, tempA0);
		} catch (ProcessorException e) {
			// Before this write come the ss change, the iflag_nef_STI result and the cx-derived
			// sp, so all of them are committed. Offset 9 is where this write begins in
			// getPositions.
			cpu.ss = tempSegment1;
			tempF0 = RealModeUCodeStaticMethods.iflag_nef_STI();
			cpu.eflagsInterruptEnable = tempF0;
			cpu.eflagsInterruptEnableSoon = tempF0;
			cpu.esp = tempA0;
			cpu.ecx = tempODL0;
			cpu.eip += 0x00000009;
			cpu.handleRealModeException(e);
			return 0x8;
		}
		tempODL1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
		tempA1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempA0);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSegment1, tempODL1, tempA1);
		} catch (ProcessorException e) {
			cpu.ss = tempSegment1;
			tempF0 = RealModeUCodeStaticMethods.iflag_nef_STI();
			cpu.eflagsInterruptEnable = tempF0;
			cpu.eflagsInterruptEnableSoon = tempF0;
			// The stack pointer after the SI write is committed so that write counts as done.
			// Offset 10 follows it in getPositions.
			cpu.esp = tempA1;
			cpu.ecx = tempODL0;
			cpu.eip += 0x0000000a;
			cpu.handleRealModeException(e);
			return 0x8;
		}
		tempA1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempA1);
		tempA2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xe);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(tempSegment1, tempA1, tempA2);
		} catch (ProcessorException e) {
			cpu.ss = tempSegment1;
			tempF0 = RealModeUCodeStaticMethods.iflag_nef_STI();
			cpu.eflagsInterruptEnable = tempF0;
			cpu.eflagsInterruptEnableSoon = tempF0;
			cpu.esp = tempA1;
			cpu.ecx = tempODL0;
			// Offset 11 starts the return-address write, and the call target is not applied on
			// this path.
			cpu.eip += 0x0000000b;
			cpu.handleRealModeException(e);
			return 0x8;
		}
		tempA3 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(tempA1);
		tempODL1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x00006941);
		tempA1 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tempA2, tempODL1);
		// On success only the iflag_nef_STI value reaches the interrupt fields. ss is committed
		// with them because no later step can fault.
		tempF0 = RealModeUCodeStaticMethods.iflag_nef_STI();
		cpu.ss = tempSegment1;
		cpu.eflagsInterruptEnable = tempF0;
		cpu.eflagsInterruptEnableSoon = tempF0;
		cpu.eip = tempA1;
		cpu.esp = tempA3;
		cpu.ecx = tempODL0;
		return 0x8;
	}

	public int getX86Length()
	{	return 0x0000000e;
	}

	public int getX86Count()
	{	return 0x00000008;
	}

	public int[] getMicrocodes()
	{
		return new int[] {
			0x0000000d, 0x00000920, 0x0000001d, 0x00000087, 0x00000026, 0x0000008d, 0x0000001e, 0x00000021,
			0x00000065, 0x00000030, 0x00000004, 0x0000001f, 0x00000004, 0x00000002, 0x0000000d, 0x00006941,
			0x0000001c
		};
	}

	public int[] getPositions()
	{
		return new int[] {
			0x00000003, 0x00000003, 0x00000003, 0x00000004, 0x00000006, 0x00000006, 0x00000008, 0x00000008,
			0x00000009, 0x0000000a, 0x0000000a, 0x0000000b, 0x0000000b, 0x0000000e, 0x0000000e, 0x0000000e,
			0x0000000e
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
