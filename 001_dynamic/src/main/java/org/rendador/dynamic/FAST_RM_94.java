/*
 * Runs a one-instruction block that reads a new eip from the stack segment at the current esp and
 * then computes an adjusted esp from that same esp value. The read is the only call that can throw
 * a ProcessorException. Eip and esp are written only after the read succeeds, so a fault leaves
 * both unchanged.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_RM_94 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int esp_0;
        int eip_1;
        int retval = 1;
        esp_0 = cpu.esp;
        try {
            // On a ProcessorException eip stays at the block start, since adding 0 leaves it as
            // is, and the cpu's real-mode handler receives the exception; the method still returns
            // 1.
            eip_1 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(cpu.ss, esp_0);
        }catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return retval;
        }
        esp_0 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp_0);
        cpu.eip = eip_1;
        cpu.esp = esp_0;
        return retval;
    }
    
    public int getX86Length() {
        return 1;
    }
    
    public int getX86Count() {
        return 1;
    }
    
    public int[] getMicrocodes() {
        int[] codes = new int[2];
        codes[0] = 2;
        codes[1] = 32;
        return codes;
    }
    
    public int[] getPositions() {
        // Both positions are 1, equal to getX86Length.
        int[] codes = new int[2];
        codes[0] = 1;
        codes[1] = 1;
        return codes;
    }
    
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
