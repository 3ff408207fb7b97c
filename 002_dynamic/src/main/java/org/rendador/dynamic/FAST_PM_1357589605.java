/*
 * Runs five protected-mode x86 instructions over 18 bytes: EDX=EAX, EDX shifted left by 4, EDX
 * plus 2031488, EAX=EDX, then a CALL with displacement 24274. The return-address push runs first
 * in the try, ahead of the register work that precedes the CALL. The catch redoes that register
 * work, commits EDX, EAX and the ADD flags, and sets eip 13 bytes ahead, so any fault counts
 * against the CALL with the first four instructions complete. ESP and the new eip are written only
 * on the normal path, and the metadata methods report the same length, count and boundaries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1357589605 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path. ss, esp and eip are copied into locals once, and proc is written
     * only at the end or in the catch.
     */
    public int execute(Processor proc)
    {
	int x86count =5;//Get the X86 instruction count, for timing purpose
	int reg0, reg1, sum; // registers
	int edx, eax;// values stored back to the processor
	int esp;// value // from 'ESP'
	int eip;// value
	Segment ss;// value
	//------------------------Microcode Block 0
	ss =  proc.ss;
	esp=proc.esp;
	//EIP_UPDATE (18) 
	eip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,18);
	{
	try
	    {
		//MEMORYWRITE_CALL_O32_A32_ss_esp_eip 
		ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp,eip);
		//LOAD0_EAX, STORE0_EDX, LOAD0_EDX  (reg0) 
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax)));
		//LOAD1_IB (4), SHL_reg0_reg1, STORE0_EDX, LOAD0_EDX  (reg0) 
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))));
		//LOAD1_ID (2031488)  (reg1) 
		reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2031488);
		//ADD_reg0_reg1  (sum) 
		sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0,reg1);
		//STORE0_EDX, LOAD0_EDX, STORE0_EAX 
		edx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum);
		// Worked case: EAX=0x10 shifts to 0x100 = 256, and adding 2031488 gives 2031744, which
		// lands in both EDX and EAX. The intermediate EDX stores are folded away, and only the
		// final edx is written back.
		eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
		//CALL_O32_A32_ss_esp (esp) 
		esp=ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,esp);
		//LOAD0_ID (24274), CALL_O32_A32_cs_eip_reg0 (eip) 
		eip=ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs,eip,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(24274));
	    }
	catch (ProcessorException e)
	    {
		//-----------------Gateway to catchBlock 0
		//LOAD0_EAX, STORE0_EDX, LOAD0_EDX  (reg0) 
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax)));
		//LOAD1_IB (4), SHL_reg0_reg1, STORE0_EDX, LOAD0_EDX  (reg0) 
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))));
		//LOAD1_ID (2031488)  (reg1) 
		reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2031488);
		//ADD_reg0_reg1  (sum) 
		sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0,reg1);
		//STORE0_EDX, LOAD0_EDX, STORE0_EAX 
		edx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum);
		// The register arithmetic is repeated because the try may have stopped before reaching it,
		// for example when the push faulted.
		eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
		//CFLAG_ADD_O32_FLAGS_reg1_reg2 (hcflag) 
		int reg2=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
		// reg2 comes from the shifted value reg0, the first ADD operand. It is used together with
		// reg1 and sum for the carry, auxiliary carry and overflow flags.
		boolean hcflag=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,reg2);
		//PFLAG_ADD_O32_FLAGS_reg0 (hpflag) 
		boolean hpflag=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
		//AFLAG_ADD_O32_FLAGS_reg0_reg1_reg2 (hafflag) 
		boolean hafflag=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
		//ZFLAG_ADD_O32_FLAGS_reg0 (hzflag) 
		boolean hzflag=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
		//SFLAG_ADD_O32_FLAGS_reg0 (hsflag) 
		boolean hsflag=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
		//OFLAG_ADD_O32_FLAGS_reg0_reg1_reg2 
		proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2));
		proc.setSignFlag(hsflag);
		proc.setZeroFlag(hzflag);
		proc.setAuxiliaryCarryFlag(hafflag);
		proc.setParityFlag(hpflag);
		proc.setCarryFlag(hcflag);
		proc.edx =edx;
		proc.eax=eax;
		// 13 = 2+3+6+2, the lengths of the four finished instructions, so eip points at the CALL.
		// ESP is deliberately left alone here.
		proc.eip +=13;
		proc.handleProtectedModeException(e);
		return x86count;
	    }
	}
	//------------------------Microcode Block 1
	//CFLAG_ADD_O32_FLAGS_reg1_reg2 (hcflag) 
	int reg2=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
	// Only the ADD's flags are produced, and no flags are computed for the shift. Both the copy to
	// EAX and the CALL come after it, so the committed flags are the ADD's.
	boolean hcflag=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,reg2);
	//PFLAG_ADD_O32_FLAGS_reg0 (hpflag) 
	boolean hpflag=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	//AFLAG_ADD_O32_FLAGS_reg0_reg1_reg2 (hafflag) 
	boolean hafflag=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
	//ZFLAG_ADD_O32_FLAGS_reg0 (hzflag) 
	boolean hzflag=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	//SFLAG_ADD_O32_FLAGS_reg0 (hsflag) 
	boolean hsflag=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	//OFLAG_ADD_O32_FLAGS_reg0_reg1_reg2 
	proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2));
	proc.setSignFlag(hsflag);
	proc.setZeroFlag(hzflag);
	proc.setAuxiliaryCarryFlag(hafflag);
	proc.setParityFlag(hpflag);
	proc.setCarryFlag(hcflag);
	//EIP_STOREU (eip) 
	proc.eip=eip;
	proc.esp=esp;
	proc.edx=edx;
	proc.eax=eax;
	return x86count;
    }
    public int getX86Length()
    {
	// This equals 2+3+6+2+5, the same 18 that EIP_UPDATE adds.
	return 18;
    }
    public int getX86Count()
    {
	return 5;
    }
    public int[] getMicrocodes()
    {
	// There are twenty entries, each paired by index with getPositions, so the two arrays must
	// change together.
	return new int[] {152, 209, 220, 26, 4, 80, 209, 216, 220, 168, -128, 20, 209, 202, 220, 155, 2, 255, 24274, 472,};
    }
    public int[] getPositions()
    {
	// These are the end offsets 2, 5, 11, 13 and 18. The catch path's step of 13 is the end of the
	// fourth instruction.
	return new int[] {2, 2, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 13, 13, 18, 18, 18, 18,};
    }
}
