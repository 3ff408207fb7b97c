/*
 * Runs a two-instruction, 5-byte block: CL is set to 9 while the rest of ECX is kept, then a
 * 16-bit relative jump is taken. No helper sits in a try, and only ECX and EIP are written, both
 * at the end from locals.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1143578308 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86Count = 2;
        int regecx_5, acbi_2, regeip_5, reg0_3;
        regecx_5 = cpu.ecx;
        // The CL helper gets the full old ECX so that the bytes above CL can be kept.
        regecx_5 = 
                RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(regecx_5, 
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9));
        acbi_2 = cpu.eip;
        // EIP first moves past all 5 bytes, so the jump displacement counts from the end of the
        // block.
        acbi_2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(acbi_2, 5);
        // This 16-bit immediate is the displacement that the jump helper adds to the advanced EIP.
        reg0_3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xe077);
        regeip_5 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(acbi_2, reg0_3);
        cpu.eip = regeip_5;
        cpu.ecx = regecx_5;
        return x86Count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Seven codes, each paired with the same index of getPositions; the immediates 9 and
        // 0xe077 (57463) appear inline.
        return new int[] {8, 9, 94, 2 , 13, 57463, 75,};
    }

    public int[] getPositions() {
        return new int[] {2, 2, 2, 5 , 5, 5, 5,};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        
        int[] is = getMicrocodes();
        for (int i = 0; i < is.length; i++)
            builder.append(i).append(": ").append(is[i]).append('\n');
        
        return builder.toString();
    }

    }
