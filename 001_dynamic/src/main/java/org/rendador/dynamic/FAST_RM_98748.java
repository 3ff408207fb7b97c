/*
 * Runs a one-instruction block. It derives eip from the current eip and the length 3, then passes
 * that value with the immediate 858 to the jump step, whose result becomes the new eip. Nothing
 * here catches a ProcessorException, and eip is the only cpu field written.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_98748 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int nexteip_4;
        int eip_6;
        int reg0_7;
        int retval = 1;
        eip_6 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        // 858 matches microcode entry 2.
        reg0_7 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(858);
        nexteip_4 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(eip_6, reg0_7);
        cpu.eip = nexteip_4;
        // Returns 1, the same as getX86Count.
        return retval;
    }
    
    public int getX86Length() {
        return 3;
    }
    
    public int getX86Count() {
        return 1;
    }
    
    public int[] getMicrocodes() {
        int[] codes = new int[4];
        codes[0] = 2;
        codes[1] = 13;
        codes[2] = 858;
        codes[3] = 75;
        return codes;
    }
    
    public int[] getPositions() {
        // All four positions are 3, equal to getX86Length.
        int[] codes = new int[4];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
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
