/*
 * Runs four one-byte real-mode instructions in order: pop into ES, pop into DX, pop into BX, then
 * a 16-bit RET. Each word is read from SS at a stack pointer passed through locals esp, esp1, esp2
 * and esp3. Each read sits in its own try block. When one throws, the handler commits exactly the
 * instructions already finished and moves eip by their byte count (0, 1, 2 or 3) before raising.
 * On success, each register is written once at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__496211849 extends RealModeTemplateBlock {
	public int execute(Processor cpu){
		Segment ss = cpu.ss;
		int esp = cpu.esp;
		Segment es;
		try {
			// ES is built inside the try, so a fault from either the pop or the segment load
			// leaves cpu untouched with eip unchanged.
			es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp), cpu.es);
		}catch(ProcessorException e) {
			cpu.eip += 0;
			cpu.handleRealModeException(e);
			return 4;
		}
		int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
		int dx;
		try {
			dx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp1);
		}catch(ProcessorException e) {
			// commit the instructions already completed before raising
			cpu.es = es;
			cpu.esp = esp1;
			cpu.eip++;
			cpu.handleRealModeException(e);
			return 4;
		}
		int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
		int bx;
		try {
			bx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp2);
		}catch(ProcessorException e) {
			// DX is written back here because the second pop finished before the third one
			// faulted.
			int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
			cpu.es = es;
			cpu.esp = esp2;
			cpu.edx = edx;
			cpu.eip += 2;
			cpu.handleRealModeException(e);
			return 4;
		}
		int esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp2));
		int eip;
		try {
			// The return target is read from the slot above the three popped words, and newEsp,
			// derived from esp3, moves the pointer past it.
			eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp3);
		}catch(ProcessorException e) {
			int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
			int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
			cpu.es = es;
			cpu.esp = esp3;
			cpu.ebx = ebx;
			cpu.edx = edx;
			cpu.eip += 3;
			cpu.handleRealModeException(e);
			return 4;
		}
		int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
		int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
		int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp3);
		cpu.es = es;
		cpu.eip = eip;
		cpu.esp = newEsp;
		cpu.ebx = ebx;
		cpu.edx = edx;
		return 4;
	}

	public int getX86Length() {
		return 4;
	}

	public int getX86Count() {
		return 4;
	}

	public int[] getMicrocodes() {
		int[] values = {
			11,
			55,
			10,
			11,
			42,
			10,
			11,
			15,
			10,
			2,
			32,
		};
		return values;
	}

	/**
	 * Holds three microcodes per pop at offsets 1, 2 and 3, and two for the RET at offset 4, which
	 * matches getX86Length.
	 */
	public int[] getPositions() {
		int[] values = {
			1,
			1,
			1,
			2,
			2,
			2,
			3,
			3,
			3,
			4,
			4,
		};
		return values;
	}

	public String getDisplayString() {
		StringBuilder sb = new StringBuilder();
		sb.append(toString()).append('\n');
		int[] codes = getMicrocodes();
		for (int i = 0; i < codes.length; i++) {
			sb.append(i).append(": ").append(codes[i]).append('\n');
		}
		return sb.toString();
	}
}
