/*
 * Executes one 32-bit near call in protected mode. It forms the return address from eip and the
 * 5-byte length, writes it to the stack at ss:esp, derives the new esp, then computes the target
 * from cs, the return address and the immediate 13864. The new eip and esp stay in locals and
 * reach cpu only after all three steps succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_734893 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 1;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int eip = cpu.eip;
        int eipReg0 = eip;
        // The return address is the byte after the call, and the relative target is measured from
        // there, so the same eipReg0 feeds both the stack write and the target calculation.
        eipReg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eipReg0, 5);
        //CALL_O32_A32_ss_esp_eip
        try {
        // The return address is written before esp is adjusted. If this write faults, cpu.esp and
        // cpu.eip still hold their values from before the call.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eipReg0);
        //CALL_O32_A32_ss_esp
        esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
        int immediated0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13864);
        //CALL_O32_A32_cs_eip_reg0
        eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eipReg0, immediated0);
        } catch (ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        cpu.eip = eip;
        cpu.esp = esp;
        return x86Count;

    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] {2, 255, 13864, 472};
    }

    public int[] getPositions() {
        return new int[] {5, 5, 5, 5};
    }

}
