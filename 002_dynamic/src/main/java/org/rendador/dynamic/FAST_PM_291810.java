/*
 * Runs one five-byte x86 instruction in protected mode that pushes a return address and loads a
 * new EIP. The return address, entry EIP plus 5, is written through SS at the entry ESP, and the
 * new ESP is derived from those same two values. The target comes from a helper given CS, that
 * return address and -429. No register is touched until every step in the try block has succeeded,
 * so a fault leaves EIP and ESP as they were on entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM_291810 extends ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor __cpu) {
        int x86Count = 1;
        {
            // start of 291810
            org.rendador.emulator.processor.Segment __coderef_ss_input0 = __cpu.ss;
            int __coderef_esp_input0 = __cpu.esp;
            int __coderef_eip_input0 = __cpu.eip;
            org.rendador.emulator.processor.Segment ss_nef_LOAD_SEG_SS_ss_output0 = __coderef_ss_input0;
            int esp_nef_LOAD_ESP_esp_output0 = __coderef_esp_input0;
            // With entry EIP 0x1000 this yields 0x1005, which is both the value stored on the
            // stack and the base handed to the target helper.
            int eip_nef_EIP_UPDATE_eip_x86length_output0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__coderef_eip_input0, /*x86Length*/ 5);
            int esp_nef_CALL_O32_A32_ss_esp_output0;
            int eip_nef_CALL_O32_A32_cs_eip_reg0_output0;
            // All three steps share one try. If any of them faults, neither register assignment
            // below runs, and EIP stays at the instruction start for the handler.
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_nef_LOAD_SEG_SS_ss_output0, esp_nef_LOAD_ESP_esp_output0, eip_nef_EIP_UPDATE_eip_x86length_output0);
                esp_nef_CALL_O32_A32_ss_esp_output0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(/*ss*/ ss_nef_LOAD_SEG_SS_ss_output0, /*esp*/ esp_nef_LOAD_ESP_esp_output0);
                // Unlike SS, ESP and EIP, CS is taken from the processor at this point rather than
                // from the values captured at entry.
                org.rendador.emulator.processor.Segment cs_nef_LOAD_SEG_CS_seg0_output0 = __cpu.cs;
                int reg0_nef_LOAD0_ID_immediate_output0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(/*immediate*/ -429);
                eip_nef_CALL_O32_A32_cs_eip_reg0_output0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(/*cs*/ cs_nef_LOAD_SEG_CS_seg0_output0, /*eip*/ eip_nef_EIP_UPDATE_eip_x86length_output0, reg0_nef_LOAD0_ID_immediate_output0);
            }catch (org.rendador.emulator.processor.ProcessorException __generated_exception_1496) {
                __cpu.eip += 0;
                __cpu.handleProtectedModeException(__generated_exception_1496);
                return x86Count;
            }
            // The two register writes happen together and only after the try block has completed.
            __cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0_output0;
            __cpu.esp = esp_nef_CALL_O32_A32_ss_esp_output0;
            return x86Count;
        }
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * The third entry is -429, the same immediate passed in execute. The array lines up index by
     * index with getPositions, every entry of which is 5.
     */
    public int[] getMicrocodes() {
        int[] __microcodes = new int[4];
        __microcodes[0] = 2;
        __microcodes[1] = 255;
        __microcodes[2] = -429;
        __microcodes[3] = 472;
        return __microcodes;
    }

    public int[] getPositions() {
        int[] __positions = new int[4];
        __positions[0] = 5;
        __positions[1] = 5;
        __positions[2] = 5;
        __positions[3] = 5;
        return __positions;
    }
}
