/*
 * Runs a single 16-bit call as a precompiled protected-mode block. It writes the address after the
 * 3-byte instruction through SS and ESP, then computes the new ESP, and the new EIP from that
 * address and the immediate 0x3c1. Both are committed only if none of these steps throws.
 * Otherwise EIP stays at the block start and the exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_101894 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int r = 1;
        Segment ss = processor.ss;
        int esp = processor.esp;
        // The length 3 matches getX86Length, so eip1 is the address past the call.
        int eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                processor.eip, 3);
        int newEsp;
        int newEip;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(
                    ss, esp, eip1);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(
                    processor.cs, eip1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x3c1));
        }
        catch (ProcessorException pe2) {
            processor.eip += 0x0;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        // Both registers are assigned only after the try succeeds, so a failure partway through
        // leaves ESP and EIP as they were.
        processor.eip = newEip;
        processor.esp = newEsp;
        return r;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[4];
        codes[0] = 0x2;
        codes[1] = 0xd;
        codes[2] = 0x3c1;
        codes[3] = 0x1c;
        return codes;
    }

    /**
     * All four microcode words belong to the one instruction, so every entry is 3, the end of the
     * block.
     */
    public int[] getPositions() {
        int[] positions = new int[4];
        positions[0] = 0x3;
        positions[1] = 0x3;
        positions[2] = 0x3;
        positions[3] = 0x3;
        return positions;
    }
}
