/*
 * Runs a fixed sequence of three protected-mode x86 instructions, 8 bytes long, against the
 * Processor passed to execute. The first loads the doubleword at DS:EDI+30 into ECX, the second
 * compares ECX with the doubleword at EDI+26, and the third is a short JG with offset 17. Each
 * step that can raise ProcessorException has its own catch path. That path commits only the
 * registers and flags of the instructions already finished, moves eip to the start of the failing
 * instruction and hands the exception to the processor. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same sequence as execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1356702410 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, including each fault path. Processor state is written only at the
     * end or inside a catch, so a fault never leaves a half-finished instruction visible.
     */
    public int execute(Processor proc)
    {
	int x86count =3;//Get the X86 instruction count, for timing purpose
	int addr0, reg0; // register
	int edi;// value // from 'EDI'
	Segment seg0; // segment
	Segment ds;// value
	//------------------------Microcode Block 0
	//LOAD_SEG_DS  (seg0) 
	ds =  proc.ds;
	seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	//ADDR_EDI  (addr0) 
	edi =  proc.edi;
	// The effective address is built in two steps: EDI on a base of 0, then plus the immediate 30.
	// For example, EDI=0x1000 gives 0x101E.
	addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,edi);
	//ADDR_IB (30) 
	addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,30);
	{
	//LOAD0_MEM_DWORD  (reg0) 
	try
	    {
		reg0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
	    }
	catch (ProcessorException e)
	    {
		//-----------------Gateway to catchBlock 0
		//ADDR_EDI  (addr0) 
		//ADDR_IB (30) 
		ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,edi),30);
		// A fault in the first instruction means nothing has been committed yet, so eip stays at
		// the block start and no register is written.
		proc.eip+=0;
		proc.handleProtectedModeException(e);
		return x86count;
	    }
	}
	//------------------------Microcode Block 1
	//LOAD_SEG_DS  (seg0) 
	seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	//MEM_RESET, ADDR_EDI  (addr0) 
	addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edi);
	//ADDR_IB (26) 
	addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,26);
	int reg1;
	{
	//LOAD1_MEM_DWORD  (reg1) 
	try
	    {
		// The fault path here must write ECX, because the first load finished. It also moves eip
		// by 3, the length of that load, which is position 3 in getPositions.
		reg1=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0,addr0);
	    }
	catch (ProcessorException e)
	    {
		//-----------------Gateway to catchBlock 1
		//STORE0_ECX (ECX) 
		int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
		//MEM_RESET, ADDR_EDI, ADDR_IB (26) 
		ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),edi),26);
		proc.ecx =ecx;
		proc.eip+=3;
		proc.handleProtectedModeException(e);
		return x86count;
	    }
	}
	//------------------------Microcode Block 2
	//STORE0_ECX (ECX), written back to the processor at the end
	int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
	//LOAD_SEG_CS  (cs) 
	Segment cs = proc.cs;
	//EIP_UPDATE (8) 
	int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,8);
	//LOAD0_IB (17) 
	int result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
	//LOAD0_ECX  (ecxValue) 
	int ecxValue=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
	//SUB_reg0_reg1  (reg0) 
	reg0=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxValue,reg1);
	//ZFLAG_SUB_O32_FLAGS_reg0 (heg0) 
	boolean heg0=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
	//SFLAG_SUB_O32_FLAGS_reg0 (heg1) 
	boolean heg1=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	//OFLAG_SUB_O32_FLAGS_reg0_reg1_reg2 (heg2) 
	int reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue);
	// The compare's result is reg0 = ECX - [EDI+26], and reg2 is taken from ECX itself. For
	// example, ECX=10 and memory=4 give 6, so ZF and SF are clear. Only zero, sign and overflow
	// feed the jump; carry, parity and auxiliary carry are computed later.
	boolean heg2=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
	{
	//EIP_JG_O8_cs_eip_reg0_zflag_sflag_oflag (eip) 
	try
	    {
		// The helper receives the eip already advanced by 8, the offset 17 and the three flags,
		// and it can raise a fault. Under JG rules the branch is taken when ZF is clear and SF
		// equals OF, as in the 10-4 example.
		eip=ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,eip,result,heg0,heg1,heg2);
	    }
	catch (ProcessorException e)
	    {
		//-----------------Gateway to catchBlock 2
		//CFLAG_SUB_O32_FLAGS_reg2_reg1 (hcflag) 
		boolean hcflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
		//PFLAG_SUB_O32_FLAGS_reg0 (hpflag) 
		boolean hpflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
		//AFLAG_SUB_O32_FLAGS_reg0_reg1_reg2 (hafflag) 
		boolean hafflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
		//UMEM_RESET (addr0) 
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// This is a fault on the jump. The compare had finished, so all six flags and ECX are
		// committed, and eip moves by 6 to the jump's own start.
		proc.setOverflowFlag(heg2);
		proc.setSignFlag(heg1);
		proc.setZeroFlag(heg0);
		proc.setAuxiliaryCarryFlag(hafflag);
		proc.setParityFlag(hpflag);
		proc.setCarryFlag(hcflag);
		proc.ecx =ecx;
		proc.eip+=6;
		proc.handleProtectedModeException(e);
		return x86count;
	    }
	}
	//------------------------Microcode Block 3
	//CFLAG_SUB_O32_FLAGS_reg2_reg1 (hcflag) 
	boolean hcflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
	//PFLAG_SUB_O32_FLAGS_reg0 (hpflag) 
	boolean hpflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	//AFLAG_SUB_O32_FLAGS_reg0_reg1_reg2 (hafflag) 
	boolean hafflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
	//UMEM_RESET (addr0) 
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	proc.setOverflowFlag(heg2);
	proc.setSignFlag(heg1);
	proc.setZeroFlag(heg0);
	proc.setAuxiliaryCarryFlag(hafflag);
	proc.setParityFlag(hpflag);
	proc.setCarryFlag(hcflag);
	// On normal exit eip is either the branch target or start+8, and it is written after the
	// flags.
	proc.eip=eip;
	proc.ecx =ecx;
	return x86count;
    }
    public int getX86Length()
    {
	// This is the sum of the instruction lengths, 3+3+2, the same 8 that EIP_UPDATE adds.
	return 8;
    }
    public int getX86Count()
    {
	return 3;
    }
    public int[] getMicrocodes()
    {
	// Each entry pairs by index with getPositions, and both arrays have 20 entries.
	return new int[] {14, 314, 3, 30, 169, 205, 0, 203, 14, 314, 3, 26, 215, 16, 167, 0, 2, 8, 17, 138,};
    }
    public int[] getPositions()
    {
	// These are the end offsets of each microcode's x86 instruction: 3, 6 and 8. The fault paths
	// step eip by the preceding values 0, 3 and 6.
	return new int[] {3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8,};
    }
}
