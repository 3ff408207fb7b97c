/*
 * Runs one 16-bit real-mode near call with an immediate of 57. The return address is pushed at
 * SS:ESP, then esp and eip are updated through RealModeUCodeStaticMethods helpers. The other
 * methods describe the block with constant tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_73870 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        final int exitIndex = 1;
        Segment ss = cpu.ss;
        int wval = cpu.esp;
        final int UPDATE_EIP0_length = 3;
        int tmp0 = UPDATE_EIP0_length;
        // The return address is eip advanced past this 3-byte instruction. It is computed before
        // the push, so it is the value that lands on the stack.
        tmp0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, tmp0);
        int eip = tmp0;
        try {
            // If the stack write throws, esp and eip are still unchanged, so the call has no
            // effect.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, wval, eip);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return exitIndex;
        }
        tmp0 = wval;
        tmp0 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(tmp0);
        int esp = tmp0;
        tmp0 = eip;
        // The new eip is built from the return address and the immediate word 57.
        tmp0 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tmp0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(57));
        eip = tmp0;
        cpu.eip = eip;
        cpu.esp = esp;
        return exitIndex;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[4];
        ret[0] = 2;
        ret[1] = 13;
        // This third entry equals the immediate passed in execute.
        ret[2] = 57;
        ret[3] = 28;
        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[4];
        // All four entries equal getX86Length.
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        return ret;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes;
        microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
