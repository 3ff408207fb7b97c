/*
 * Runs one five-byte x86 instruction in protected mode that stores a return address on the stack
 * and then loads a new EIP. The return address, entry EIP plus 5, is written through SS at the
 * entry ESP, and the new ESP is computed from the same two inputs. The target comes from a helper
 * given CS, that return address and -478. EIP and ESP are assigned only after the whole try block
 * succeeds, so a fault leaves both registers as they were on entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM_290291 extends ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor __cpu) {
        int x86Count = 1;
        {
            // start of 290291
            org.rendador.emulator.processor.Segment __coderef_ss_input0 = __cpu.ss;
            int __coderef_esp_input0 = __cpu.esp;
            int __coderef_eip_input0 = __cpu.eip;
            org.rendador.emulator.processor.Segment ss_nef_LOAD_SEG_SS_ss_output0 = __coderef_ss_input0;
            int esp_nef_LOAD_ESP_esp_output0 = __coderef_esp_input0;
            // Entry EIP 0x1000 gives 0x1005, used both as the value written to the stack and as
            // the base passed to the target helper.
            int eip_nef_EIP_UPDATE_eip_x86length_output0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__coderef_eip_input0, /*x86Length*/ 5);
            int esp_nef_CALL_O32_A32_ss_esp_output0;
            int eip_nef_CALL_O32_A32_cs_eip_reg0_output0;
            // The stack write, the stack-pointer step and the target all sit in one try. A fault
            // in any of them skips both register assignments below, and the handler sees EIP at
            // the instruction start.
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_nef_LOAD_SEG_SS_ss_output0, esp_nef_LOAD_ESP_esp_output0, eip_nef_EIP_UPDATE_eip_x86length_output0);
                esp_nef_CALL_O32_A32_ss_esp_output0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(/*ss*/ ss_nef_LOAD_SEG_SS_ss_output0, /*esp*/ esp_nef_LOAD_ESP_esp_output0);
                // CS is read from the processor here instead of being captured at entry as SS, ESP
                // and EIP are.
                org.rendador.emulator.processor.Segment cs_nef_LOAD_SEG_CS_seg0_output0 = __cpu.cs;
                int reg0_nef_LOAD0_ID_immediate_output0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(/*immediate*/ -478);
                eip_nef_CALL_O32_A32_cs_eip_reg0_output0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(/*cs*/ cs_nef_LOAD_SEG_CS_seg0_output0, /*eip*/ eip_nef_EIP_UPDATE_eip_x86length_output0, reg0_nef_LOAD0_ID_immediate_output0);
            }catch (org.rendador.emulator.processor.ProcessorException __generated_exception_1450) {
                __cpu.eip += 0;
                __cpu.handleProtectedModeException(__generated_exception_1450);
                return x86Count;
            }
            // EIP and ESP are assigned only on this path; the fault path returns before either is
            // written.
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
     * The third entry repeats -478, the immediate passed to the target helper in execute. Entries
     * pair index by index with getPositions, where all four are 5.
     */
    public int[] getMicrocodes() {
        int[] __microcodes = new int[4];
        __microcodes[0] = 2;
        __microcodes[1] = 255;
        __microcodes[2] = -478;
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
