/*
 * Copies EAX into EBX and then into EDX, and ECX into EAX, before making a near call. Register
 * values are staged in locals and committed only at the end. A fault inside the call still commits
 * the three moves but leaves ESP and EIP at their old values before the exception goes to the
 * Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1494132751 extends ProtectedModeTemplateBlock {

    public int execute(final Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int eip = 0;
        int eax = 0;
        int ebx = 0;
        int edx = 0;
        int reg0 = 0;
        
        reg0 = cpu.eip;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0, (int)0xbL);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        // EDX reads the new local EBX, which already holds the original EAX, so EBX and EDX end up
        // equal.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        // Overwriting the local eax with ECX does not disturb the earlier copies, because they
        // were taken from cpu.eax, which is not written until the end.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        try {
            // The end-of-block eip and the current esp are handed to the write before esp is
            // adjusted. If the write throws, the adjusted esp is never stored.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate((int)0xfffe79eeL);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip, reg0);
        } catch (ProcessorException pe00) {
            // the moves before the faulting call are still committed
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // 6 is the position recorded for the third move's microcodes, so EIP points at the
            // call that faulted.
            cpu.eip = ((cpu.eip + 0x6)); 
            cpu.handleProtectedModeException(pe00);
            return 0x4;
        }
        cpu.eip = eip; 
        cpu.esp = esp; 
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return 0x4;
    }

    public int getX86Length() {
        return 0xb;
    }

    public int getX86Count() {
        return 0x4;
    }

    public int[] getMicrocodes() {
        return new int[] {0x98,0xc8,0xcb,0x9b,0xc7,0xd1,0x2,0xff,0x79ee,0x1d8};
    }

    public int[] getPositions() {
        return new int[] {0x2,0x2,0x4,0x4,0x6,0x6,0xb,0xb,0xb,0xb};
    }
}
