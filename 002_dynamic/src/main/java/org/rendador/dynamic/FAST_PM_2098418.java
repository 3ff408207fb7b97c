/*
 * Runs one 16-bit near call from a 3-byte stretch of guest code in protected mode. The return
 * address is pushed on the stack, and EIP and ESP are updated only after the push and the target
 * computation succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2098418 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
    Segment seg = cpu.ss;
    int tempESP = cpu.esp;
    // The return address is the first byte after this 3-byte instruction.
    int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
    int newEsp;
    int eip;
    // call near with the return address pushed on the stack
    try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg, tempESP, returnEip);
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(seg, tempESP);
        // The target is derived from the return address and the 16-bit immediate 65365.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65365));
    } catch (ProcessorException pe) {
        // On a fault nothing is committed: ESP is unchanged and EIP stays on the call instruction.
        cpu.eip+=0;
        cpu.handleProtectedModeException(pe);

        return 1;
    }
    cpu.eip=eip;
    cpu.esp=newEsp;
    return 1;
}

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] {
    0x2, 0xd, 0xffffff55, 0x1c
};
    }

    public int[] getPositions() {
        return new int[] {
    0x3,
    0x3,
    0x3,
    0x3
};
    }
}
