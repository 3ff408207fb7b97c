/*
 * Runs one 3-byte real-mode near call. The return address is written to the stack, then the new
 * esp and eip are derived from it and from the immediate 95. The Processor changes only after the
 * stack write succeeds. The other methods report the length, the instruction count, the microcodes
 * and their positions, and getDisplayString lists them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_75048 extends RealModeTemplateBlock {

    public int execute(Processor repref) {
        int repipdelta = 1;
        Segment seg0 = repref.ss;
        int a1 = repref.esp;
        // Derived from eip and the instruction length 3, so the pushed address points just past
        // the call.
        int a2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(repref.eip, 3);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, a1, a2);
        } catch (ProcessorException e) {
            // If the stack write throws, eip and esp keep their entry values, so the handler sees
            // the call as not started.
            repref.eip += 0;
            repref.handleRealModeException(e);
            return repipdelta;
        }
        int esp2 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(a1);
        // The target comes from the return address and the immediate 95, not from the entry eip.
        int eip2 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(a2, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(95));
        repref.eip = eip2;
        repref.esp = esp2;
        return repipdelta;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 13;
        // The call immediate 95 also appears at index 2.
        microcodes[2] = 95;
        microcodes[3] = 28;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[4];
        // Every entry is 3, the length of the single instruction.
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(microcodes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
