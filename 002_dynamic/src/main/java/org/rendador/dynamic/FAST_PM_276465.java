/*
 * Runs one 5-byte call in protected mode. It writes the return eip to the ss stack, derives the
 * new esp and the target eip from displacement -924, and commits both to vm only after all three
 * steps succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_276465 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor vm) {
        // <CALL_O32_A32 ss esp cs eip x86length:5 id:-924>
        org.rendador.emulator.processor.Segment reg_2hefEMIT0;
        reg_2hefEMIT0 = vm.ss;
        int reg_76 = vm.esp;
        // The return address is the entry eip updated by length 5; it is both written to the stack
        // and used as the base for the displacement.
        int reg_73i = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(vm.eip, 5);
        int reg_esp;
        int reg_eip;
        // If any of the three calls throws, neither esp nor eip has been written, so the handler
        // adds 0 and reports the fault at the call itself.
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(reg_2hefEMIT0, reg_76, reg_73i);
            reg_esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(reg_2hefEMIT0, reg_76);
            reg_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(vm.cs, reg_73i, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-924));
            // </CALL_O32_A32>
        } catch (ProcessorException pe1) { // CALL_O32_A32
            vm.eip += 0;
            vm.handleProtectedModeException(pe1);
            return 1;
        }
        vm.eip = reg_eip;
        vm.esp = reg_esp;
        return 1;
    }

    public int getX86Length() { return 5; }

    public int getX86Count() { return 1; }

    public int[] getMicrocodes() {
        return new int[] {
            0x2,0xff,0xfffffc64,0x1d8 };
    }

    public int[] getPositions() {
        return new int[] {
            0x5,0x5,0x5,0x5 };
    }
}
