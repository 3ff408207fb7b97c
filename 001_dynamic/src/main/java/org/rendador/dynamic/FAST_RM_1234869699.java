/*
 * Runs a short sequence of real-mode steps against a Processor in one call. Values from DX and AX
 * are written through the stack segment, then a return eip (block start plus 5) is written, and
 * eip is set from that return eip and the immediate 0xfbc0. Each new stack pointer stays in a
 * local and reaches cpu.esp only after the following write succeeds, so a fault leaves esp at the
 * last completed step. Every exit returns 3, the same count getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1234869699 extends RealModeTemplateBlock {

	public int execute(Processor cpu)
	{
		int tempA0,tempA1,tempA2,tempA3;
		int tempODL0,tempODL1;
		Segment tempSegment0;


		tempSegment0 = cpu.ss;
		tempA0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
		tempA1 = cpu.esp;
		try {
			// The first write uses the unchanged esp, so a fault here needs no register rollback
			// and eip stays at the block start (offset 0).
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSegment0, tempA0, tempA1);
		} catch (ProcessorException e) {
			cpu.eip += 0x00000000;
			cpu.handleRealModeException(e);
			return 0x3;
		}
		tempODL0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
		tempA2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSegment0, tempODL0, tempA2);
		} catch (ProcessorException e) {
			// Commits the stack pointer left by the first write so the handler sees that step as
			// done. The eip offset 1 equals the first boundary in getPositions.
			cpu.esp = tempA2;
			cpu.eip += 0x00000001;
			cpu.handleRealModeException(e);
			return 0x3;
		}
		tempA3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempA2);
		tempODL1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x5);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(tempSegment0, tempA3, tempODL1);
		} catch (ProcessorException e) {
			cpu.esp = tempA3;
			// Offset 2 is the second boundary in getPositions. The call target is not applied on
			// this path.
			cpu.eip += 0x00000002;
			cpu.handleRealModeException(e);
			return 0x3;
		}
		tempA3 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(tempA3);
		// The target is computed from the return eip (start plus 5, the getX86Length value), not
		// from the block start.
		cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tempODL1, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0000fbc0));
		cpu.esp = tempA3;
		return 0x3;
	}

	public int getX86Length()
	{	return 0x00000005;
	}

	public int getX86Count()
	{	return 0x00000003;
	}

	public int[] getMicrocodes()
	{
		return new int[] {
			0x00000026, 0x00000004, 0x00000006, 0x00000004, 0x00000002, 0x0000000d, 0x0000fbc0, 0x0000001c
		};
	}

	public int[] getPositions()
	{
		return new int[] {
			0x00000001, 0x00000001, 0x00000002, 0x00000002, 0x00000005, 0x00000005, 0x00000005, 0x00000005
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
