/*
 * Writes a return eip (block start plus 4) at ss:esp, sets eip from that value and the immediate
 * 0xaf60, and sets both interrupt-enable fields from the iflag_nef_CLI helper. The new esp and eip
 * stay in locals until the write succeeds. Both exits return 2, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_126139214 extends RealModeTemplateBlock {

	public int execute(Processor cpu)
	{
		int tempA0;
		int tempODL0,tempODL1;
		Segment tempSegment0;


		tempSegment0 = cpu.ss;
		tempA0 = cpu.esp;
		tempODL0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x4);
		try {
			RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(tempSegment0, tempA0, tempODL0);
		} catch (ProcessorException e) {
			// getPositions places a step ending at offset 1 ahead of the write. A fault therefore
			// still applies that step's interrupt-enable change and moves eip to offset 1 before
			// the handler runs.
			cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
			cpu.eip += 0x00000001;
			cpu.handleRealModeException(e);
			return 0x2;
		}
		// The updated stack pointer is derived from the original esp, which the failed path leaves
		// untouched.
		tempA0 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(cpu.esp);
		tempODL1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0000af60);
		tempODL1 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tempODL0, tempODL1);
		// Both fields receive the same helper result, so the pending and current interrupt-enable
		// states match.
		cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
		cpu.eip = tempODL1;
		cpu.esp = tempA0;
		return 0x2;
	}

	public int getX86Length()
	{	return 0x00000004;
	}

	public int getX86Count()
	{	return 0x00000002;
	}

	public int[] getMicrocodes()
	{
		return new int[] {
			0x00000087, 0x00000002, 0x0000000d, 0x0000af60, 0x0000001c
		};
	}

	public int[] getPositions()
	{
		return new int[] {
			0x00000001, 0x00000004, 0x00000004, 0x00000004, 0x00000004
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
