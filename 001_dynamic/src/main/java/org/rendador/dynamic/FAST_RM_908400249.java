/*
 * Runs a three-byte block of three one-byte instructions: pop a 16-bit word into DX, pop another
 * into BX, then return through a word read from the stack. New register values stay in locals
 * until the end, and each stack read sits in its own try. On a fault, only the registers of the
 * pops already completed are written, and EIP is advanced by their byte count before the exception
 * goes to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_908400249 extends RealModeTemplateBlock
{
	public int execute(org.rendador.emulator.processor.Processor cpu)
	{
		{
			Segment stmp_0 = cpu.ss;
			int temp0 = cpu.esp;
			int temp1;
			try {
				temp1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(stmp_0, temp0);
			} catch (ProcessorException pe) {
				// A fault on the very first instruction leaves every register unchanged, EIP
				// included.
				cpu.eip += 0;
				cpu.handleRealModeException(pe);
				return 3;
			}
			int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0));
			int temp2;
			try {
				temp2 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(stmp_0, esp1);
			} catch (ProcessorException pe) {
				int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
				cpu.esp = esp1;
				cpu.edx = edx;
				// One byte for the completed pop into DX, whose stack pointer esp1 is committed
				// with it.
				cpu.eip += 1;
				cpu.handleRealModeException(pe);
				return 3;
			}
			int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
			int temp3;
			try {
				temp3 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(stmp_0, esp2);
			} catch (ProcessorException pe) {
				int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
				int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp2);
				cpu.esp = esp2;
				cpu.ebx = ebx;
				cpu.edx = edx;
				// Two bytes, one for each completed pop. Both popped registers and esp2 are
				// written.
				cpu.eip += 2;
				cpu.handleRealModeException(pe);
				return 3;
			}
			int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
			int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp2);
			int esp3 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp2);
			// The return's target replaces EIP outright rather than being added to it.
			cpu.eip = temp3;
			cpu.esp = esp3;
			cpu.ebx = ebx;
			cpu.edx = edx;
		}
		return 3;
	}

	public int getX86Length() {
		return 3;
	}

	public int getX86Count() {
		return 3;
	}

	public int[] getMicrocodes() {
		return new int[] {
			11,
			42,
			10,
			11,
			15,
			10,
			2,
			32,
		};
	}

	/**
	 * Positions 1, 2 and 3 mark where each one-byte instruction ends, and they are matched by
	 * index to the eight microcodes.
	 */
	public int[] getPositions() {
		return new int[] {
			1,
			1,
			1,
			2,
			2,
			2,
			3,
			3,
		};
	}

	public String getDisplayString() {
		StringBuilder mesg = new StringBuilder();
		mesg.append(this.toString()).append('\n');
		{
			int microcodes[] = getMicrocodes();
			for (int i=0; i<microcodes.length; i++)
				mesg.append(i).append(": ").append(microcodes[i]).append('\n');
		}
		return mesg.toString();
	}
}
