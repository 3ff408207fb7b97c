/*
 * Runs a two-instruction block that updates eax from the immediate 50 by the STORE0_AX step. It
 * then writes a value built from the current eip and 6 onto the stack through ss at esp, and sets
 * eip to a target built from that value and 63731. The memory write is the only call that can
 * throw. Cpu fields are assigned only at the end of the success path, so eip, esp and eax change
 * together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_97233531 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment seg0_0;
        int esp_1;
        int esp_2;
        int reg0_3;
        int eip_4;
        int eip_11;
        int reg0_12;
        int eax_23;
        int retval = 2;
        seg0_0 = cpu.ss;
        esp_1 = cpu.esp;
        // eip_4 must exist before the write: it is the value pushed and the base the call target
        // is computed from.
        eip_4 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        try {
            // If the write throws, the eax change is kept, eip moves forward by 3 to match the
            // first three entries of getPositions, and esp is untouched before
            // handleRealModeException is called.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0_0, esp_1, eip_4);
        }catch (ProcessorException e) {
            eax_23 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(50);
            reg0_3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, eax_23);
            cpu.eax = reg0_3;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return retval;
        }
        eax_23 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(50);
        reg0_3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, eax_23);
        // esp_2 is derived from esp_1, the value read before the write, and is stored only after
        // the write returned normally.
        esp_2 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp_1);
        reg0_12 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(63731);
        eip_11 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_4, reg0_12);
        cpu.eip = eip_11;
        cpu.esp = esp_2;
        cpu.eax = reg0_3;
        return retval;
    }
    
    public int getX86Length() {
        return 6;
    }
    
    public int getX86Count() {
        return 2;
    }
    
    public int[] getMicrocodes() {
        int[] codes = new int[7];
        codes[0] = 13;
        codes[1] = 50;
        codes[2] = 12;
        codes[3] = 2;
        codes[4] = 13;
        codes[5] = 63731;
        codes[6] = 28;
        return codes;
    }
    
    public int[] getPositions() {
        // Three entries of 3 followed by four of 6; the final 6 equals getX86Length.
        int[] codes = new int[7];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 6;
        codes[4] = 6;
        codes[5] = 6;
        codes[6] = 6;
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
