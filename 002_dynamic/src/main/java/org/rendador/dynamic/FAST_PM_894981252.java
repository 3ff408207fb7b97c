/*
 * Runs a fixed run of four x86 instructions, 18 bytes long, as one protected-mode block: a dword
 * load from DS into EDX, a second dword load into EAX, a copy of ECX into EBX, and a near call
 * with relative offset -882. Results are kept in locals and written to the Processor only after
 * every step has succeeded, so a ProcessorException leaves the registers as they stood after the
 * last finished instruction. Each catch block commits whatever earlier results exist, moves eip to
 * the faulting instruction and passes the exception to handleProtectedModeException. The getters
 * describe the same block: its count, its byte length and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_894981252 extends ProtectedModeTemplateBlock{

  /**
   * Returns 4 on the normal path and on each of the three fault paths; how far the block got is
   * reported through eip instead.
   */
  public int execute(Processor proc)
  {

        int x86Count = 4;
        Segment ds = proc.ds;
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040284);
        int temp0;
        try {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040284);
            // A fault in the first instruction commits nothing, so eip stays at the block's start.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // The first load's value stays in this local, not in proc.edx, until the block commits or
        // a later fault forces it out.
        int edxValue = temp0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040280);
        int temp1;
        try {
            temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, addr1);
        } catch (ProcessorException e) {
            // commit the instructions completed before the fault
            int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040280);
            proc.edx = edx0;
            // 6 is the end offset of the first instruction in getPositions, so eip lands on the
            // second load, which is the one that faulted, with EDX already written.
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        int eaxValue = temp1;
        Segment ss = proc.ss;
        int esp = proc.esp;
        // The return address is computed from the current eip and the full 18-byte length, because
        // the call is the block's last instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 18);
        int eax1;
        int edx1;
        int ebx1;
        int esp1;
        int eip1;
        try {
            // The push of the return address comes first: if it throws, esp and eip in proc are
            // still unchanged and only the three earlier moves are committed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            // EBX is taken straight from proc.ecx because no earlier instruction in this block
            // changes ECX.
            ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx));
            esp1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-882));
        } catch (ProcessorException e) {
            // commit the instructions completed before the fault
            int eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int edx2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebx2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ebx = ebx2;
            proc.edx = edx2;
            proc.eax = eax2;
            // 13 is the end offset of the third instruction, so eip points at the call that
            // faulted.
            proc.eip += 13;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // On the success path no register of proc has changed before this point; eip and esp from
        // the call are written along with the three moved registers.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.eip = eip1;
        proc.esp = esp1;
        proc.ebx = ebx1;
        proc.edx = edx1;
        proc.eax = eax1;
        return x86Count;
    }
	public int getX86Count(){
		return 4;
	}
	public int getX86Length(){
		return 18;
	}
	/**
	 * Microcode values for the four instructions; the array has 18 entries, one for each entry in
	 * getPositions.
	 */
	public int[] getMicrocodes(){
		return new int[] {
14,229,8668,169, 209,0,14,229,8664,169, 155,0,203,200,2,255,-882,472,
	};
	}
	/**
	 * End offset of the instruction each microcode belongs to; 6 and 13 match the fault paths' eip
	 * advances and 18 is the block length.
	 */
	public int[] getPositions(){
		return new int[] {
6,6,6,6, 6,6,11,11,11,11, 11,11,13,13,18,18,18,18
	};
	}
}
