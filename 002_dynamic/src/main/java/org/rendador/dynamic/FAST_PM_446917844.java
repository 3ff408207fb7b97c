/*
 * Runs a three-instruction protected-mode block. It loads the immediate 974 into EAX and 4 into
 * EDX, writes the end-of-block address through SS at ESP, and gets the new ESP and EIP from call
 * helpers, the target coming from an immediate. All four registers are written only after the
 * whole try block succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_446917844 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int newEax;
        int newEdx;
        int newEsp;
        int newEip;
        try {
            // The stack write is the first step inside the try, so if it faults, no register has
            // changed before the catch commits the two loads.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(974));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(52833));
        } catch (ProcessorException e) {
            // Commit the two register loads before the faulting call
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(974));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            cpu.eax = faultEax;
            // The call starts at 10 in getPositions (5, 10, 15), so EIP points at the faulting
            // call, and ESP keeps its old value.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return 3;
    }
    /**
     * 15 is the last position, and 3 is the number of distinct positions.
     */
    public int getX86Length() { return 15; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes() {
        return new int[]{255, 974, 155, 255, 4, 209, 2, 255, -12703, 472};
    }
    public int[] getPositions() {
        return new int[]{5, 5, 5, 10, 10, 10, 15, 15, 15, 15};
    }
}
