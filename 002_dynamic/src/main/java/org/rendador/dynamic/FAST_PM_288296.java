/*
 * Runs one five-byte x86 instruction in protected mode. It replaces EIP with the result of a jump
 * helper, which is given the current code segment, the address after the instruction and the
 * 32-bit value -541. Nothing is written to the processor until the helper returns.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM_288296 extends ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor __cpu) {
        int x86Count = 1;
        {
            // start of 288296
            org.rendador.emulator.processor.Segment __coderef_cs_input0 = __cpu.cs;
            int __coderef_eip_input0 = __cpu.eip;
            org.rendador.emulator.processor.Segment cs_nef_LOAD_SEG_CS_seg0_output0 = __coderef_cs_input0;
            // The base is entry EIP plus 5: entry EIP 0x1000 gives 0x1005, which the helper
            // receives together with -541.
            int eip_nef_EIP_UPDATE_eip_x86length_output0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__coderef_eip_input0, /*x86Length*/ 5);
            int reg0_nef_LOAD0_ID_immediate_output0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(/*immediate*/ -541);
            int eip_nef_JUMP_O32_cs_eip_reg0_output0;
            // On a fault, EIP stays at the instruction start (the += 0) so the handler sees the
            // faulting instruction; the count 1 is still returned.
            try {
                eip_nef_JUMP_O32_cs_eip_reg0_output0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs_nef_LOAD_SEG_CS_seg0_output0, eip_nef_EIP_UPDATE_eip_x86length_output0, reg0_nef_LOAD0_ID_immediate_output0);
            }catch (org.rendador.emulator.processor.ProcessorException __generated_exception_1410) {
                __cpu.eip += 0;
                __cpu.handleProtectedModeException(__generated_exception_1410);
                return x86Count;
            }
            __cpu.eip = eip_nef_JUMP_O32_cs_eip_reg0_output0;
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
     * The third entry repeats -541, the immediate used in execute. Entries pair index by index
     * with getPositions, where every entry is 5, the instruction length.
     */
    public int[] getMicrocodes() {
        int[] __microcodes = new int[4];
        __microcodes[0] = 2;
        __microcodes[1] = 255;
        __microcodes[2] = -541;
        __microcodes[3] = 430;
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
