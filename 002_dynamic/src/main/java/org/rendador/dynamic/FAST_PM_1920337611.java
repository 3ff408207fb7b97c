/*
 * Runs a five-instruction, 14-byte block. It loads a dword from DS:ECX into EBX, copies EDI into
 * EAX and ESI into EDX, and loads a dword from DS at EBX plus 16 back into EBX. Last comes a call
 * that writes the return eip through SS:ESP and takes its target from the immediate -3157. Results
 * stay in locals until every faultable step has passed. A step that faults first commits the work
 * of the instructions already finished, then sets cpu.eip to its own start offset (0, 6 or 9).
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1920337611 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        Segment ds = null;
        int x0_reg0 = 0;
        int eip = cpu.eip;

        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int ecx = 0;
        int addr0 = 0;
        ecx = cpu.ecx;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx);
        try {
            x0_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            eip += 0;
            cpu.eip = eip;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int x1_reg0 = 0;
        Segment ds1 = null;
        int ebx = 0;
        int edx = 0;
        int eax = 0;
        int edi = 0;
        int esi = 0;
        int addr01 = 0;
        ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The first load's result becomes EBX and the base of the second address: a loaded value
        // of 0x2000 makes the next read come from 0x2010.
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(x0_reg0);
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr01, ebx);
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr01, 16);
        try {
            x1_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds1, addr01);
        } catch (ProcessorException e) {
            // The second load is the fourth instruction. The two register copies and the EBX
            // update before it are committed, and eip is set to 6, where the third instruction
            // ends according to getPositions.
            edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(edi);
            esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(x0_reg0);
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr01, ebx);
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr01, 16);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            eip += 6;
            cpu.eip = eip;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int x0_reg1 = 0;
        int esp = 0;
        Segment ss = null;

        x0_reg1 = x1_reg0;
        ss = cpu.ss;
        esp = cpu.esp;
        // eip now points just past the 14-byte block. This is the value written through ss:esp and
        // also the base that -3157 is applied to.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 14);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
        } catch (ProcessorException e) {
            // Only the call failed here, so EBX takes the second load's value, eip is set to 9,
            // the call's start, and cpu.esp is left as it was.
            edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(edi);
            esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(x0_reg1);
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int x3_reg1 = 0;
        Segment cs = null;
        int eip_reg = 0;
        int x1_reg2 = 0;
        int x2_reg2 = 0;

        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(x0_reg1);
        esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi);
        edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(edi);
        // The new stack pointer is held in x1_reg2 and written only after the target eip is
        // computed, so a fault in that step also leaves cpu.esp unchanged.
        x1_reg2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
        x2_reg2 = eip;
        x3_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-3157);
        cs = cpu.cs;
        try {
            eip_reg = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cs, x2_reg2, x3_reg1);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(edi);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esi);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(x0_reg1);
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        eip = eip_reg;
        // cpu.esp, cpu.eip and the three general registers are written only once
        // eip_nef_CALL_O32_A32_cs_eip_reg0 has returned.
        cpu.esp = x1_reg2;
        cpu.eip = eip;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return 5;
    }

    public int getX86Length() {
    	return 14;
    }

    public int getX86Count() {
    	return 5;
    }

    /**
     * Paired by index with getPositions, so both arrays must keep the same length, 20 entries
     * here.
     */
    public int[] getMicrocodes() {
    	return new int[] {
            14, 308, 169, 200,
            0, 208,
            155, 204, 209,
            14, 310, 3, 16,
            169, 200, 0, 2, 255, -3157,
            472
        };
    }

    /**
     * End offsets for each microcode, showing the instructions end at 2, 4, 6, 9 and 14. The
     * handlers' eip offsets 6 and 9 are the ends of the instructions before the faulting ones.
     */
    public int[] getPositions() {
    	return new int[] {
            2, 2, 2,
            2, 2, 4,
            4, 6,
            6, 9, 9, 9,
            9, 9, 9, 9,
            14, 14, 14,
            14
        };
    }

}
