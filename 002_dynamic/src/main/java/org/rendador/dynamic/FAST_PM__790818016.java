/*
 * Runs two protected-mode x86 instructions, 5 bytes in all: a dword store of EDX to DS at ECX plus
 * 4, then an unconditional 8-bit relative jump. If either step throws ProcessorException, eip is
 * moved to the faulting instruction and the fault goes to handleProtectedModeException; otherwise
 * eip becomes the jump target.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__790818016 extends ProtectedModeTemplateBlock {
        public int execute(Processor cpu) {
		Segment seg0; int addr0; int reg0;
		int x86Count = 2;
		int tempi;

		seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		// The address starts from a zero base, adds ECX, then adds the displacement 4; for
		// example, ECX 0x1000 gives offset 0x1004.
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
		reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
		try { 
		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
			// The store is the first instruction, so nothing is committed and eip stays where it
			// is.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		seg0 = cpu.cs;
		// The jump base is eip plus the 5-byte block length, and the displacement 14 is added to
		// it.
		tempi = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
		reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
		try { 
		tempi = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0, tempi, reg0);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			// 3 is the first positions boundary; it skips the completed store so that eip points
			// at the jump.
			cpu.eip += 3;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.eip = tempi;
		return x86Count;
	}

	public int getX86Length() {
		return 5;
	}

	public int getX86Count() {
		return 2;
	}

	public int[] getMicrocodes() {
		return FAST_PM__790818016.mcodes.clone();
	}

	public int[] getPositions() {
		return FAST_PM__790818016.positions.clone();
	}

	private static final int mcodes[] = {
220,
14,
308,
3,
4,
161,
0,
2,
8,
14,
70,
	};

	private static final int positions[] = {
3,
3,
3,
3,
3,
3,
3,
5,
5,
5,
5,
	};
}
