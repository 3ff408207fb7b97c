/*
 * Runs a precompiled five-instruction protected-mode x86 sequence against the processor in one
 * call. Register results stay in local temporaries until the final jump resolves, but stack writes
 * go straight to memory. On a fault, the code commits the state already reached, points eip at the
 * faulting instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__188812402 extends ProtectedModeTemplateBlock
{
    // Compiled block: push ebx; push esi; mov ebx, eax; test edx, edx; jnz rel8
    public int execute(Processor cpu)
    {
       // ts0 tracks the working esp, and ts1 holds the value being pushed or the new ebx; flags
       // stay local until committed.
       Segment ss = cpu.ss; int ts0; int ts1; int ts2; int ts3; int ts4; int ts5; boolean cflag; boolean pflag; boolean zflag; boolean sflag; boolean oflag; 
 ts1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
	     ts0 = cpu.esp;
		    // A fault on the first push leaves every register untouched, so eip stays at offset 0.
		    try
	    {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ts1, ts0);}
		    catch (ProcessorException e) {cpu.eip += 0; cpu.handleProtectedModeException(e); return 5;}
 ts1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
		ts0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, ts0);
		    // If the second push faults, esp is committed after one push and eip moves 1 byte to
		    // push esi.
		    try
	    {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ts1, ts0);}
		    catch (ProcessorException e) {cpu.esp = ts0; cpu.eip += 1; cpu.handleProtectedModeException(e); return 5;}
 ts1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
		// ts4 is esp after both 4-byte pushes; for example, 0x1000 ends as 0xFF8.
		ts4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, ts0);
		            // eip is advanced by the full 8-byte length before branching, 19 is the jnz
		            // immediate byte, and edx AND edx gives the test result whose zero flag
		            // decides the jump.
		            Segment cs = cpu.cs; ; ts2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,8); ts3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19); ts5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)); zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ts5); 
	    // A fault here means the first four instructions completed, so ebx, esp and the test flags
	    // are committed and eip moves 6 bytes to the jnz.
	    try
	    {ts0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, ts2, ts3, zflag);}
		    catch (ProcessorException e) { ts1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)); ts4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, ts0);  cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(); pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ts5); sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ts5); oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.esp = ts4; cpu.ebx = ts1;cpu.eip += 6; cpu.handleProtectedModeException(e); return 5;}
 // test always clears carry and overflow, so those take no operand; parity and sign come from the
 // AND result.
 cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(); pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ts5); sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ts5); oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eip = ts0;cpu.esp = ts4; cpu.ebx = ts1; 
       // Matches getX86Count.
       return 5;
    }

    public int getX86Length()
    {
	return 8;
    }

    public int getX86Count()
    {
	return 5;
    }

    public int[] getMicrocodes()
    {
	return new int[] {199,514,204,514,152,200,220,217,57,191,2,8,19,23};
    }

    public int[] getPositions()
    {
	// Each entry pairs with the microcode at the same index and gives the byte offset where its
	// instruction ends, up to 8.
	return new int[] {1,1,2,2,4,4,6,6,6,6,8,8,8,8};
    }
}
