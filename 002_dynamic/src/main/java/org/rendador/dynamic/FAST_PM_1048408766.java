/*
 * Runs five protected-mode x86 instructions, 19 bytes in all: EDX takes EDI, EAX is stored as a
 * dword at DS:[EBX+12], EAX becomes 65536, ECX is loaded from SS:[ESP+4], and a near call with
 * displacement -109939 pushes a return address. The memory accesses run first while register
 * results wait in locals, so each catch block commits only the registers of instructions that
 * finished before the fault. SS and ESP are read once and shared by the stack load and the call.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1048408766 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5 on every exit, matching getX86Count.
     */
    public int execute(Processor cpu) {
        int count = 5;
        Segment seg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);
        int reg0;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // A store fault is reported at the second instruction: only the earlier EDX copy from EDI
        // is committed, and EIP moves 2 bytes, the first boundary in getPositions.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            int edx;
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);
            cpu.edx = edx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment ss;
        ss = cpu.ss;
        Segment seg01;
        seg01 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp;
        esp = cpu.esp;
        int addr01;
        // The address uses ESP before the call's push, so ECX reads from the caller's frame at
        // offset 4.
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
        int reg01;
        try {
            reg01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg01, addr01);
        } catch (ProcessorException e) {
            int eax;
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65536));
            int edx;
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int ecx;
        ecx = reg01;
        int nextEip;
        // The return address pushed by the call is the byte after the whole 19-byte block.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int eax1;
        int ecx1;
        int edx1;
        int newEsp;
        int newEip;
        // The return address is written first, while the new ESP and EIP go only to locals, so if
        // this block throws, cpu.esp and cpu.eip keep their old values apart from the handler's
        // 14-byte EIP step.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65536));
            ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
            edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-109939));
        } catch (ProcessorException e) {
            int eax;
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65536));
            ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
            edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edx = edx1;
            cpu.ecx = ecx1;
            cpu.eax = eax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Normal exit: the call target, the lowered ESP and the three general registers are
        // written only after every step that can throw has passed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = edx1;
        cpu.ecx = ecx1;
        cpu.eax = eax1;
        return count;
    }

    public int getX86Length() {
        int len = 19;
        return len;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * 23 entries, paired one to one with getPositions.
     */
    public int[] getMicrocodes() {
        int $micro[] = {
                208, 209, 152, 14, 310, 3, 12, 161, 0, 255, 0, 155, 5, 311, 3, 4, 169, 205, 0, 2, 255, 21133, 472,

        };
        return $micro;
    }

    /**
     * Returns the micro-instruction boundary positions
     */
    public int[] getPositions() {
        // Boundaries 2, 5, 10, 14 and 19 give instruction lengths of 2, 3, 5, 4 and 5 bytes; the
        // fault paths in execute add 2, 10 and 14, three of these boundaries, to EIP.
        int $position[] = {
                2, 2, 5, 5, 5, 5, 5, 5, 5, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 19, 19, 19, 19

        };
        return $position;
    }

}
