/*
 * Executes a fixed block counted as four x86 instructions in protected mode: a dword store of ebx
 * and a word store of ebp through ds, then a near call through ss, each built from
 * ProtectedModeUCodeStaticMethods helpers. Results stay in locals until a step can no longer
 * fault. Each fault path moves eip to the faulting step, sets edi from eax, and passes the
 * exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1320306887 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, matching getX86Count, including each fault handed to
     * handleProtectedModeException.
     */
    public int execute(final Processor cpu)
    {
        final Segment ds = cpu.ds;
        final Segment uCode0_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int uCode0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        final int uCode0_reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(uCode0_seg, uCode0_addr, uCode0_reg);
        } catch (ProcessorException e) {
            // On a fault, edi takes eax and eip moves by 2, the position of the two microcodes
            // ahead of this store, so eip points at the store itself.
            final int uCode0_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.edi = uCode0_edi;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        final Segment uCode1_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Unlike the first store, the address base here is the result of MEM_RESET rather than 0.
        final int uCode1_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        final int uCode1_reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(uCode1_seg, uCode1_addr, uCode1_reg);
        } catch (ProcessorException e) {
            final int uCode1_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.edi = uCode1_edi;
            // eip moves by 8, the dword store's position, because that store already finished
            // before this word store faulted.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        // near call: push the return address, then jump relative to it
        final Segment ss = cpu.ss;
        final int esp = cpu.esp;
        // The return address is derived from the current eip and the block length 20, the same
        // figure getX86Length reports.
        final int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int uCode2_esp;
        int uCode2_edi;
        int uCode2_eip;
        try {
            // The push runs first; the new esp and target eip land only in locals, so on any throw
            // cpu.esp and cpu.eip keep their old values.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            uCode2_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            uCode2_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            uCode2_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(33490));
        } catch (ProcessorException e) {
            final int uCode2_faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = uCode2_faultEdi;
            // eip moves by 15, the word store's position, which leaves it at the call.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // This is the only place the registers are committed, so esp changes on the success path
        // alone.
        cpu.eip = uCode2_eip;
        cpu.edi = uCode2_edi;
        cpu.esp = uCode2_esp;
        return 4;
    }
    
    public int getX86Length() {
        return 20;
    }
    
    public int getX86Count() {
        return 4;
    }
    
    public int[] getMicrocodes() {
        // Eighteen values, paired by index with getPositions; this block's call immediate 33490 is
        // third from the end. A new array is built on each call.
        final int[] uCodes = { 152, 206, 199, 14, 229, 2678880, 161, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 33490, 472 };
        return uCodes;
    }
    
    public int[] getPositions() {
        // The values never decrease and end at 20, the block length; the steps 2, 8 and 15 are the
        // eip moves used by the fault paths.
        final int[] positions = { 2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20 };
        return positions;
    }
    
    public String getDisplayString() {
        final StringBuilder thisString = new StringBuilder();
        thisString.append(this.toString());
        thisString.append('\n');
        final int[] uCodes = this.getMicrocodes();
        for (int i = 0; i < uCodes.length; ++i) {
            thisString.append(i);
            thisString.append(": ");
            thisString.append(uCodes[i]);
            thisString.append('\n');
        }
        return thisString.toString();
    }
}
