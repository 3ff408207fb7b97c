/*
 * Runs a single 3-byte 16-bit call in protected mode: the return address is eip plus 3, written
 * through SS at ESP, and the new ESP and target eip are derived from CS, that return address and
 * the immediate 1321. All three helper calls sit in one try block and the Processor's registers
 * are set only after all succeed, so a fault leaves eip and esp unchanged before the exception is
 * handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_113054 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int eipValue;
        Segment segment;
        int address;
        int espValue;
        Segment ss;
        int x86Count = 1;
        ss = cpu.ss;
        segment = ss;
        address = cpu.esp;
        int returnAddress = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(segment, address, returnAddress);
            espValue = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, address);
            eipValue = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, returnAddress, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1321));
        } catch (ProcessorException e) {
            // The call is the block's only instruction, so eip stays on it.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        cpu.eip = eipValue;
        cpu.esp = espValue;
        return x86Count;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] {2, 13, 1321, 28};
    }

    public int[] getPositions() {
        return new int[] {3, 3, 3, 3};
    }
}
