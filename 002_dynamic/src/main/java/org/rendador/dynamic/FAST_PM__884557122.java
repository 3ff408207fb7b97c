/*
 * Runs a straight run of five x86 instructions, 14 bytes long, as one protected-mode block on a
 * Processor. The block reads a dword through DS at ESI plus 4, pushes a return EIP onto SS:ESP,
 * moves values among EAX, EDX and EBX, XORs EBX with itself, and calls a relative target of
 * -11102. execute keeps every result in locals and writes the Processor's registers and flags only
 * at the end, or in a catch block that commits just the work already done before passing the
 * ProcessorException on. getMicrocodes and getPositions return parallel 20-entry tables for the
 * same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__884557122 extends ProtectedModeTemplateBlock {
    /**
     * Returns 5 on the normal path and on both exception paths, through the literal in the first
     * catch and through count elsewhere.
     */
    public int execute(Processor processor) {
	int count=5;
	Segment tmpseg0;
	int tmpaddr0;
	int tmpreg0;
	int tmpreg1;
	int tmpreg2;
	int tmpeip;
	int tmpesp;
	int tmpeax;
	int tmpedx;
	int tmpebx;

	tmpseg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
	tmpaddr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,processor.esi);
	tmpaddr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpaddr0,4);
	// If the read throws, nothing has been committed yet, so the catch recomputes the address,
	// leaves EIP at the block start by adding 0, and hands the exception to
	// handleProtectedModeException.
	try {tmpreg0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpseg0,tmpaddr0);} catch(ProcessorException e) {
		tmpaddr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,processor.esi);
		tmpaddr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpaddr0,4);
		processor.eip=processor.eip+(0);
		processor.handleProtectedModeException(e); return 5; }
	// The loaded dword is kept in tmpreg1 because tmpreg0 is reused for EDX below; it ends up in
	// EDX by way of the EBX temporary, while EAX gets the old EDX.
	tmpreg1=tmpreg0;
	tmpseg0=processor.ss;
	tmpaddr0=processor.esp;
	// The return EIP is computed with the block length 14, the same value getX86Length reports.
	tmpeip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,14);
	// No Processor field is assigned inside this try, so if any step throws, the catch alone
	// decides which results reach the Processor.
	try {ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tmpseg0,tmpaddr0,tmpeip);
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
	tmpeax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmpreg0);
	tmpreg2=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpreg1);
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tmpreg2);
	tmpedx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpreg0);
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tmpreg2);
	// Both XOR operands come from tmpreg2, so the result is always zero (for example 0x1234 ^
	// 0x1234 = 0), and the flags below are taken from that zero.
	tmpreg2=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(tmpreg2);
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tmpreg0,tmpreg2);
	tmpebx=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpreg0);
	tmpesp=ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tmpseg0,tmpaddr0);
	// The call target is built from cs, the return EIP and the immediate -11102, which also
	// appears as entry 18 of getMicrocodes.
	tmpeip=ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs,tmpeip,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-11102));
	} catch(ProcessorException e) {
	// the call faulted: commit the preceding register moves and the xor before raising the fault
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
	tmpeax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmpreg0);
	tmpreg2=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpreg1);
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tmpreg2);
	tmpedx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpreg0);
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tmpreg2);
	tmpreg2=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(tmpreg2);
	tmpreg0=ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tmpreg0,tmpreg2);
	tmpebx=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpreg0);
	boolean tmpcflag=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	boolean tmppflag=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tmpreg0);
	boolean tmpzflag=ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tmpreg0);
	boolean tmpsflag=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tmpreg0);
	boolean tmpoflag=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	processor.setOverflowFlag(tmpoflag);
	processor.setSignFlag(tmpsflag);
	processor.setZeroFlag(tmpzflag);
	processor.setParityFlag(tmppflag);
	processor.setCarryFlag(tmpcflag);
	// Only EBX, EDX and EAX are committed here, not the ESP or EIP the call would produce. EIP
	// advances by 9, the position getPositions gives the entries just before the final group at
	// 14.
	processor.ebx=tmpebx; processor.edx=tmpedx; processor.eax=tmpeax; processor.eip=processor.eip+(9);
	processor.handleProtectedModeException(e); return count; }
	boolean tmpcflag=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	boolean tmppflag=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tmpreg0);
	boolean tmpzflag=ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tmpreg0);
	boolean tmpsflag=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tmpreg0);
	boolean tmpoflag=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	// MEM_RESET runs before the flag and register writes, in the same order as the catch path.
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	processor.setOverflowFlag(tmpoflag);
	processor.setSignFlag(tmpsflag);
	processor.setZeroFlag(tmpzflag);
	processor.setParityFlag(tmppflag);
	processor.setCarryFlag(tmpcflag);
	// All five registers are written together, only after every step in the try has returned.
	processor.eip=tmpeip; processor.esp=tmpesp; processor.ebx=tmpebx; processor.edx=tmpedx; processor.eax=tmpeax;
	return count;
    }
    /**
     * These report the block's byte length and instruction count; execute uses 14 for the return
     * EIP and returns 5.
     */
    public int getX86Length() {return 14;}
    public int getX86Count() {return 5;}
    public int[] getMicrocodes() {
	int[] ret=new int[20];
	ret[0]= 14 ;
	ret[1]= 313 ;
	ret[2]= 3 ;
	ret[3]= 4 ;
	ret[4]= 169 ;
	ret[5]= 200 ;
	ret[6]= 0 ;
	ret[7]= 220 ;
	ret[8]= 155 ;
	ret[9]= 199 ;
	ret[10]= 209 ;
	ret[11]= 199 ;
	ret[12]= 222 ;
	ret[13]= 41 ;
	ret[14]= 200 ;
	ret[15]= 191 ;
	ret[16]= 2 ;
	ret[17]= 255 ;
	ret[18]= -11102 ;
	ret[19]= 472 ;
	return ret;
    }
    /**
     * Has one entry per microcode entry, nondecreasing from 3 to 14, and its last value equals
     * getX86Length.
     */
    public int[] getPositions() {
	int[] ret=new int[20];
	ret[0]=3;
	ret[1]=3;
	ret[2]=3;
	ret[3]=3;
	ret[4]=3;
	ret[5]=3;
	ret[6]=3;
	ret[7]=5;
	ret[8]=5;
	ret[9]=7;
	ret[10]=7;
	ret[11]=9;
	ret[12]=9;
	ret[13]=9;
	ret[14]=9;
	ret[15]=9;
	ret[16]=14;
	ret[17]=14;
	ret[18]=14;
	ret[19]=14;
	return ret;
    }
}
