/*
 * Runs a two-instruction block. First eax is updated from the immediate 50 by the STORE0_AX step.
 * Then a value built from the current eip and 6 is written to the stack through ss at esp, and eip
 * moves to a target built from that value and 46467. The stack write is the only call that can
 * throw. On success eip, esp and eax are stored together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_96698347 extends RealModeTemplateBlock {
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
        // eip_4 is computed before the stack write because it is both the value written and the
        // base for the new eip.
        eip_4 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        try {
            // On a ProcessorException the eax update is still applied and eip advances by 3, the
            // position getPositions gives for the first three microcodes, before the handler runs;
            // esp keeps its old value.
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
        // esp_2 comes from esp_1, read before the write, and reaches cpu.esp only once the write
        // has succeeded.
        esp_2 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp_1);
        reg0_12 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(46467);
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
        codes[5] = 46467;
        codes[6] = 28;
        return codes;
    }
    
    public int[] getPositions() {
        // Three entries of 3, then four of 6; the last equals getX86Length.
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
