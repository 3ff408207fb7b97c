/*
 * Runs three guest instructions as one block. It loads a value from DS at offset 2228676 into EAX,
 * loads a second value from DS at 2228696, and subtracts the second from EAX only to set flags. It
 * then takes a jump conditioned on FOF and FSF. Values stay in locals until a commit point, and
 * each ProcessorException path commits what the earlier steps completed and advances EIP by a
 * step-specific amount before passing the exception on. Every exit returns 3.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1179549378 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) {
	int ctx;
	Segment seg0;
	int as0;
	int r0;
	seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	as0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228676);
	try{
	r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, as0);
	}catch(ProcessorException __pe){
	    as0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228676);
	    // A first-load fault commits nothing and leaves EIP at the block start.
	    ctx = 3;
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(__pe);
	    return ctx;
	}
	Segment seg1;
	int as1;
	int r1;
	seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	// Unlike the first load, the second address is built from whatever MEM_RESET returns plus
	// 2228696, not from a literal 0 base.
	as1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
	try{
	r1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg1, as1);
	}catch(ProcessorException __pe){
	    // When the second load faults, the first load has already finished, so EAX is committed
	    // and EIP moves 5 ahead, the first offset in getPositions. The flags stay untouched
	    // because the subtraction has not run.
	    int ieax;
	    ieax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
	    as1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
	    ctx = 3;
	    cpu.eax = ieax;
	    cpu.eip += 5;
	    cpu.handleProtectedModeException(__pe);
	    return ctx;
	}
	int ieax;
	// ieax is the pending EAX value, and it is read back as dst0 to form the subtraction.
	ieax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
	Segment seg2;
	int asp2;
	int eip2;
	seg2 = cpu.cs;
	// asp2 is the fall-through address, EIP plus 13, and eip2 carries 89 as the jump operand. The
	// jump helper returns the next EIP from these and the two flags.
	asp2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
	eip2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(89);
	int dst0;
	int res0;
	int dst1;
	dst0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ieax);
	// Only FOF and FSF are computed ahead of the jump, since its condition takes those two. dst1
	// comes from dst0 and is reused by the overflow, carry and auxiliary-carry calculations.
	res0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dst0, r1);
	dst1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dst0);
	boolean FOF;
	FOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res0, r1, dst1);
	boolean FSF;
	FSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res0);
	try{
	asp2 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg2, asp2, eip2, FOF, FSF);
	}catch(ProcessorException __pe){
	    // A jump fault commits EAX and all six flags and advances EIP by 11, the offset where
	    // getPositions moves from 11 to 13.
	    boolean FPF;
	    boolean FAF;
	    boolean FZF;
	    boolean FCF;
	    FCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(dst1, r1);
	    FPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res0);
	    FAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res0, r1, dst1);
	    FZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res0);
	    as1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(FOF);
	    cpu.setSignFlag(FSF);
	    cpu.setZeroFlag(FZF);
	    cpu.setAuxiliaryCarryFlag(FAF);
	    cpu.setParityFlag(FPF);
	    cpu.setCarryFlag(FCF);
	    ctx = 3;
	    cpu.eax = ieax;
	    cpu.eip += 11;
	    cpu.handleProtectedModeException(__pe);
	    return ctx;
	}
	boolean FPF;
	boolean FAF;
	boolean FZF;
	boolean FCF;
	FCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(dst1, r1);
	FPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res0);
	FAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res0, r1, dst1);
	FZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res0);
	as1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(FOF);
	cpu.setSignFlag(FSF);
	cpu.setZeroFlag(FZF);
	cpu.setAuxiliaryCarryFlag(FAF);
	cpu.setParityFlag(FPF);
	cpu.setCarryFlag(FCF);
	// EIP takes the jump helper's result on success, and EAX is written alongside it.
	cpu.eip = asp2;
	ctx = 3;
	cpu.eax = ieax;
	return ctx;
    }
    public int getX86Length() { return  13; }
    /**
     * getPositions gives each of the 18 microcode entries one of the offsets 5, 11 or 13, and the
     * length 13 equals the fall-through step used above.
     */
    public int getX86Count() { return  3; }
    public int[] getMicrocodes() { return  new int[]{14, 229, 452, 169, 155, 0, 152, 14, 229, 472, 215, 16, 167, 0, 2, 8, 89, 149}; }
    public int[] getPositions() { return  new int[]{5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13}; }
}
