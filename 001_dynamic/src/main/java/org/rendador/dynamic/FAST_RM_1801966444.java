/*
 * Runs five real-mode x86 instructions as one block. It reads SS, stores SS and BP as words at DS
 * offsets 1414 and 1412, loads the byte at DS:800, copies SS into SI, compares that byte with
 * zero, and ends with a jump taken on the zero flag. Local copies of esi and eip reach the
 * processor only at the end or on a fault. The other methods report the block's byte length and
 * instruction count, and two parallel tables of microcodes and byte positions, which feed a text
 * dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1801966444 extends RealModeTemplateBlock {
	public int execute (Processor processor) {
		// Work is done on local copies of SI and EIP; the processor fields stay unchanged until a
		// commit point.
		int esi=processor.esi;
		int eip=processor.eip;
		int tempSRC0=0;
		int tempSRC1=0;
		int tempSRC2=0;
		int tempDEST0=0;
		boolean tempCF, tempZF;
		boolean pflag; boolean aflag; boolean sflag; boolean oflag;
		Segment stack=processor.ss;
		Segment memory=processor.ds;
		// SS is read once up front so every later path, including each fault handler, writes that
		// same value into SI.
		int oldSS;
		// on a fault, eip is advanced past the instructions already completed
		try {
		oldSS=RealModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(stack);
		} catch(ProcessorException pe) { processor.handleRealModeException(pe);
		// A fault reading SS leaves eip and esi untouched, so execution resumes at the block's
		// first instruction.
		return 5; }
		try {
		RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(memory), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1414)), RealModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(stack));
		} catch(ProcessorException pe) { esi=RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, oldSS);
		// Two bytes is the first boundary in getPositions, so the handled fault points eip just
		// past the first two bytes.
		eip+=2;
		processor.eip=eip;
		processor.esi=esi;
		processor.handleRealModeException(pe);
		return 5; }
		try {
		RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(memory), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1412)), RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(processor.ebp));
		} catch(ProcessorException pe) { esi=RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, oldSS);
		RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1412));
		// Six bytes matches the second boundary in getPositions: the first two stores count as
		// done when the BP store faults.
		eip+=6;
		processor.eip=eip;
		processor.esi=esi;
		processor.handleRealModeException(pe);
		return 5; }
		try {
		tempSRC0=RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(memory), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 800)));
		} catch(ProcessorException pe) { esi=RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, oldSS);
		RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 800));
		// Ten bytes matches the third boundary in getPositions, placing eip at the byte read that
		// raised the fault.
		eip+=10;
		processor.eip=eip;
		processor.esi=esi;
		processor.handleRealModeException(pe);
		return 5; }
		// SI is updated only after all three memory accesses succeed; each fault handler above
		// applies this same write itself.
		esi=RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, oldSS);
		tempSRC1=RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
		// The difference with zero only drives the flags below and is never written back, so
		// memory and registers keep the byte.
		tempDEST0=RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempSRC0, tempSRC1);
		tempCF=RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tempDEST0);
		pflag=RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tempDEST0);
		tempSRC2=RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempSRC0);
		aflag=RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempDEST0, tempSRC1, tempSRC2);
		// The zero flag is computed from the 8-bit result, so a byte of 0 at DS:800 sets it and
		// the jump below is taken.
		tempZF=RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(tempDEST0);
		sflag=RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tempDEST0);
		oflag=RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempDEST0, tempSRC1, tempSRC2);
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		{  {     processor.eip=eip=RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 17), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16), tempZF);}  ;}
		// Flags are committed only on the success path; the fault handlers above leave the
		// processor flags as they were.
		processor.setCarryFlag(tempCF);
		processor.setAuxiliaryCarryFlag(aflag);
		processor.setParityFlag(pflag);
		processor.setSignFlag(sflag);
		processor.setZeroFlag(tempZF);
		processor.setOverflowFlag(oflag);
		processor.esi=esi;
		// Returns the instruction count, the same 5 as getX86Count; each fault path also returns
		// 5.
		return 5;
	}

	/**
	 * Equals the last entry of getPositions and the advance applied to eip before the final jump.
	 */
	public int getX86Length() {
		return 17;
	}

	public int getX86Count() {
		return 5;
	}

	/**
	 * Thirty entries, filled two per line in a fixed order; getPositions gives the byte boundary
	 * for each entry at the same index.
	 */
	public int[] getMicrocodes() {
		int[] output=new int[30];
		int ref=0;
		output[ref++]=134; output[ref++]=40;
		output[ref++]=134; output[ref++]=14;
		output[ref++]=49; output[ref++]=1414;
		output[ref++]=1; output[ref++]=21;
		output[ref++]=0; output[ref++]=31;
		output[ref++]=14; output[ref++]=49;
		output[ref++]=1412; output[ref++]=1;
		output[ref++]=21; output[ref++]=0;
		output[ref++]=14; output[ref++]=49;
		output[ref++]=800; output[ref++]=1;
		output[ref++]=22; output[ref++]=26;
		output[ref++]=0; output[ref++]=16;
		output[ref++]=44; output[ref++]=0;
		output[ref++]=2; output[ref++]=8;
		output[ref++]=16; output[ref++]=45;
		return output;
	}

	/**
	 * Values never decrease, take only the values 2, 6, 10, 15 and 17, and end at getX86Length.
	 */
	public int[] getPositions() {
		int[] output=new int[30];
		int ref=0;
		output[ref++]=2; output[ref++]=2;
		output[ref++]=6; output[ref++]=6;
		output[ref++]=6; output[ref++]=6;
		output[ref++]=6; output[ref++]=6;
		output[ref++]=6; output[ref++]=10;
		output[ref++]=10; output[ref++]=10;
		output[ref++]=10; output[ref++]=10;
		output[ref++]=10; output[ref++]=10;
		output[ref++]=15; output[ref++]=15;
		output[ref++]=15; output[ref++]=15;
		output[ref++]=15; output[ref++]=15;
		output[ref++]=15; output[ref++]=15;
		output[ref++]=15; output[ref++]=15;
		output[ref++]=17; output[ref++]=17;
		output[ref++]=17; output[ref++]=17;
		return output;
	}

	/**
	 * Prints toString on the first line, then one "index: microcode" line for each of the 30
	 * microcodes.
	 */
	public String getDisplayString() {
		StringBuilder sb=new StringBuilder();
		sb.append(toString()).append('\n'); int[] is=getMicrocodes();
		for (int i=0; i<is.length; i++)
		 {
		sb.append(i).append(": ").append(is[i]).append('\n');
}
		return sb.toString();
	}

}
