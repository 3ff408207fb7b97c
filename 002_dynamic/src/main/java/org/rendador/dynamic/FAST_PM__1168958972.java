/*
 * Runs three guest instructions as one block against a Processor. The first loads a value from the
 * SS segment at EBP plus 40 into BX. The second subtracts 113 from that value only to set flags.
 * The third is a jump conditioned on FCF. Results stay in locals until a commit point, each
 * ProcessorException path writes only what the earlier steps completed before passing the
 * exception to the processor, and every exit returns 3.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1168958972 extends ProtectedModeTemplateBlock
{
    /**
     * Processor state is written only after the step it belongs to has finished, so a fault leaves
     * cpu holding the results of the steps that completed before it.
     */
    public int execute(Processor cpu) {
	int ctx;
	Segment seg0;
	int as0;
	int r0;
	seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
	as0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 40);
	try{
	r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, as0);
	}catch(ProcessorException __pe){
	    as0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 40);
	    // A failed first load commits nothing: EBX and the flags keep their old values, and the +=
	    // 0 leaves EIP at the block's start.
	    ctx = 3;
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(__pe);
	    return ctx;
	}
	int ibx;
	// ibx is the pending EBX value and reaches cpu.ebx only at a commit point.
	ibx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, r0);
	Segment seg1;
	int asp1;
	int eip1;
	seg1 = cpu.cs;
	// asp1 starts as the fall-through address, EIP plus the block length 9, and eip1 carries 11 as
	// the jump operand. The jump helper gets both, together with FCF, and returns the next EIP.
	asp1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
	eip1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
	int dst0;
	int src0;
	int res0;
	dst0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ibx);
	src0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(113);
	boolean FCF;
	// The difference only feeds flag calculations and is never stored to a register. The carry
	// flag is computed before the jump because the jump's condition takes it, while the other five
	// flags wait until after.
	res0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dst0, src0);
	FCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(res0);
	try{
	asp1 = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(seg1, asp1, eip1, FCF);
	}catch(ProcessorException __pe){
	    // A fault in the jump comes after the subtraction has finished, so EBX and all six flags
	    // are committed. EIP then advances by 7, the offset where getPositions moves from 7 to 9,
	    // instead of by the full 9.
	    boolean FPF;
	    boolean FAF;
	    boolean FZF;
	    boolean FSF;
	    boolean FOF;
	    int dst1;
	    FPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(res0);
	    dst1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dst0);
	    FAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res0, src0, dst1);
	    FZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(res0);
	    FSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(res0);
	    FOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res0, src0, dst1);
	    as0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(FOF);
	    cpu.setSignFlag(FSF);
	    cpu.setZeroFlag(FZF);
	    cpu.setAuxiliaryCarryFlag(FAF);
	    cpu.setParityFlag(FPF);
	    cpu.setCarryFlag(FCF);
	    ctx = 3;
	    cpu.ebx = ibx;
	    cpu.eip += 7;
	    cpu.handleProtectedModeException(__pe);
	    return ctx;
	}
	boolean FPF;
	boolean FAF;
	boolean FZF;
	boolean FSF;
	boolean FOF;
	int dst1;
	FPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(res0);
	dst1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dst0);
	FAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res0, src0, dst1);
	FZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(res0);
	FSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(res0);
	FOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(res0, src0, dst1);
	as0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(FOF);
	cpu.setSignFlag(FSF);
	cpu.setZeroFlag(FZF);
	cpu.setAuxiliaryCarryFlag(FAF);
	cpu.setParityFlag(FPF);
	cpu.setCarryFlag(FCF);
	// On success EIP takes the helper's result rather than an increment, since taken and
	// fall-through paths end at different addresses.
	cpu.eip = asp1;
	ctx = 3;
	cpu.ebx = ibx;
	return ctx;
    }
    /**
     * getPositions gives each of the 16 microcode entries one of the offsets 4, 7 or 9.
     */
    public int getX86Length() { return  9; }
    public int getX86Count() { return  3; }
    public int[] getMicrocodes() { return  new int[]{5, 312, 3, 40, 9, 15, 0, 25, 27, 113, 16, 36, 2, 8, 11, 72}; }
    public int[] getPositions() { return  new int[]{4, 4, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 9, 9, 9, 9}; }
}
