/*
 * Loads 2040256 into EAX, copies ESP into EDX and makes a near call with a relative offset of
 * -444, all within one 12-byte block. The stack push runs first inside the try, so every register
 * write is held back until it succeeds. EDX takes the ESP read on entry, before the call lowers
 * it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1152610292 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The pushed return address is EIP plus 12, just past the call.
        int eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,12);
        int eax;
        int edx;
        int newEsp;
        int newEip;
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp,eip_x86length);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040256));
        // esp is the value read on entry, so EDX never sees the stack pointer after the push.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-444));
        } catch (ProcessorException pe) {
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2040256));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
            cpu.eax = eaxOnFault;
            // 7 is where the call begins, after the 5-byte EAX load and the 2-byte EDX copy; both
            // have finished, so both registers are written while ESP keeps its entry value.
            cpu.eip += (7);
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = edx;
        cpu.eax = eax;
        return 3;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] {
            255,
            8640,
            155,
            240,
            209,
            2,
            255,
            -444,
            472,
        };
    }

    /**
     * Three entries at 5 for the EAX load, two at 7 for the EDX copy and four at 12 for the call,
     * nine in all like getMicrocodes.
     */
    public int[] getPositions() {
        return new int[] {
            5,
            5,
            5,
            7,
            7,
            12,
            12,
            12,
            12,
        };
    }
}
