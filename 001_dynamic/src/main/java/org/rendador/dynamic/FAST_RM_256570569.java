/*
 * Runs a fixed block of three real-mode x86 instructions, ten bytes long, directly against a
 * Processor. It loads a word from DS:1438 into BX and the word after it into ES, then subtracts
 * zero from the word at ES:BX to set the arithmetic flags. It then sets EIP from the block end, a
 * displacement of 84 and the zero flag. Results stay in locals and reach the processor only after
 * every memory read has succeeded, so a fault commits just the instructions that finished before
 * it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_256570569 extends RealModeTemplateBlock {
	public int execute(Processor cpu) {
		int x86Count = 3;
		Segment seg0_nef_LOAD_SEG_DS_ds = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		// The offset used by both reads of the first instruction; the second read adds 2 to it, so
		// the two reads cover consecutive words.
		int addr0_nef_ADDR_MASK16_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1438));
		Segment es_hef_STORE1_ES_reg1_es;
		int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
		try {
			reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_MASK16_addr0);
			es_hef_STORE1_ES_reg1_es = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_MASK16_addr0, 2)), cpu.es);
		} catch (ProcessorException p) {
			// Neither read completed, so nothing is written and EIP stays at the block start,
			// making the first instruction the faulting one.
			cpu.eip += 0;
			cpu.handleRealModeException(p);
			return x86Count;
		}
		Segment seg0_nef_LOAD_SEG_ES_es = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es_hef_STORE1_ES_reg1_es);
		// BX takes the first word read, and the compare address is built from BX alone, starting
		// from a reset address.
		int ebx_nef_STORE0_BX_ebx_reg0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
		int addr0_nef_ADDR_BX_addr0_ebx = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx_nef_STORE0_BX_ebx_reg0);
		int addr0_nef_ADDR_MASK16_addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_BX_addr0_ebx);
		int reg0_hef_LOAD0_MEM_WORD_seg0_addr1;
		try {
			reg0_hef_LOAD0_MEM_WORD_seg0_addr1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_LOAD_SEG_ES_es, addr0_nef_ADDR_MASK16_addr1);
		} catch (ProcessorException p) {
			RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx_nef_STORE0_BX_ebx_reg0));
			// The first instruction finished, so its ES and BX are committed and EIP moves past
			// its four bytes before the second instruction's fault is handled.
			cpu.es = es_hef_STORE1_ES_reg1_es;
			cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
			cpu.eip += 4;
			cpu.handleRealModeException(p);
			return x86Count;
		}
		int reg1_nef_LOAD1_IW_immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
		// Subtracting immediate 0 leaves the word unchanged, and no register receives the
		// difference; only the flags derived from it are used.
		int reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef_LOAD0_MEM_WORD_seg0_addr1, reg1_nef_LOAD1_IW_immediate);
		boolean zflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		// EIP is first advanced by the full block length of 10, the value getX86Length reports,
		// and the displacement of 84 is applied from there.
		int eip_nef_EIP_UPDATE_eip_x86length = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
		int reg0_nef_LOAD0_IB_immediate = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(84);
		int eip_nef_JNZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O16_FLAGS_reg0);
		boolean cflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		boolean pflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		int reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr1);
		boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
		boolean sflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// All processor state is written here, after the last read that can fault.
		cpu.es = es_hef_STORE1_ES_reg1_es;
		cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
		cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
		cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
		cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
		cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
		cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
		cpu.eip = eip_nef_JNZ_O8_eip_reg0_zflag;
		cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
		return x86Count;
	}
	public int getX86Length() { return 10; }
	public int getX86Count() { return 3; }
	/**
	 * Parallel to getPositions: entry i is a microcode value, and the same index there gives the
	 * byte offset (4, 8 or 10) of the instruction it belongs to.
	 */
	public int[] getMicrocodes() { return new int[] {14, 49, 1438, 1, 9, 3, 2, 52, 15, 85, 0, 59, 18, 1, 9, 27, 0, 16, 36, 0, 2, 8, 84, 23}; }
	public int[] getPositions() { return new int[] {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 8, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10}; }
	public String getDisplayString() {
		StringBuilder result = new StringBuilder();
		result.append(toString()).append('\n');
		int[] microcodes = getMicrocodes();
		// Writes one line per microcode as index and value, after the block's toString line.
		for (int i = 0; i < microcodes.length; i++)
			result.append(i).append(": ").append(microcodes[i]).append('\n');
		return result.toString();
	}
}
