/*
 * Runs a fixed real-mode sequence of four x86 instructions, six bytes long: load AX with the
 * immediate 65535, pop 16-bit words into DX and then BX, and return to an EIP read from the stack.
 * execute keeps every new register value in locals and writes them to cpu only at the end. The
 * three stack reads, each in its own try, are therefore the only points where the block can stop
 * part way. On a fault, it commits exactly the registers of the instructions already finished,
 * moves EIP to the faulting one and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_902622515 extends RealModeTemplateBlock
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
				// Only the AX load has finished here, so only AX is committed. cpu.esp stays at
				// temp0 because the pop never completed, and EIP moves 3 bytes, the load's length,
				// to point at the faulting pop.
				cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
						RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
				cpu.eip += 3;
				cpu.handleRealModeException(pe);
				return 4;
			}
			// esp1 is derived only after the read succeeded. Later reads use it as their address,
			// so each pop reads the word above the previous one.
			int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0));
			int temp2;
			try {
				temp2 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(stmp_0, esp1);
			} catch (ProcessorException pe) {
				int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
						RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
				int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
				cpu.esp = esp1;
				cpu.edx = edx;
				cpu.eax = eax;
				// 3 bytes for the load plus 1 for the completed pop. DX and esp1 from that pop are
				// committed together with AX.
				cpu.eip += 4;
				cpu.handleRealModeException(pe);
				return 4;
			}
			int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
			int temp3;
			try {
				temp3 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(stmp_0, esp2);
			} catch (ProcessorException pe) {
				int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
						RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
				int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
				int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp2);
				cpu.esp = esp2;
				cpu.ebx = ebx;
				cpu.edx = edx;
				cpu.eax = eax;
				// Past the load and both pops, 3 + 1 + 1 bytes, with BX, DX, AX and esp2
				// committed.
				cpu.eip += 5;
				cpu.handleRealModeException(pe);
				return 4;
			}
			int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
					RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
			int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
			int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp2);
			int esp3 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp2);
			// EIP comes from the value read by the return, not from eip plus the 6-byte length,
			// which is why no EIP update step appears.
			cpu.eip = temp3;
			cpu.esp = esp3;
			cpu.ebx = ebx;
			cpu.edx = edx;
			cpu.eax = eax;
		}
		// Every path, faulting or not, returns 4, the same count getX86Count reports.
		return 4;
	}

	public int getX86Length() {
		return 6;
	}

	public int getX86Count() {
		return 4;
	}

	public int[] getMicrocodes() {
		return new int[] {
			13,
			65535,
			12,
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
	 * Each entry pairs with the microcode at the same index and gives the byte offset where its
	 * instruction ends: 3 for the load, then 4, 5 and 6. The last entry equals getX86Length.
	 */
	public int[] getPositions() {
		return new int[] {
			3,
			3,
			3,
			4,
			4,
			4,
			5,
			5,
			5,
			6,
			6,
		};
	}

	/**
	 * Prints toString() and then one "index: microcode" line per entry, so entry 1 prints as "1:
	 * 65535".
	 */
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
