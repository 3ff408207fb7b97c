/*
 * Runs a fixed two-instruction real-mode block. execute first updates cpu.eax from its old value
 * and the immediate 3. It then sets cpu.eip by advancing it past the block's 4 bytes and handing
 * the result and the immediate -22 to the jump helper. The remaining methods report the byte
 * length, instruction count, microcode list and per-microcode positions, which getDisplayString
 * prints one per line.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1348539773 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returns 2, the same count getX86Count reports.
        int rv=2;
        
        cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate (3));
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-22));

        return rv;
    }

    public int getX86Length() {return 4;}
    public int getX86Count() {return 2;}
    
    public int[] getMicrocodes()
    {
    return new int[] {
        8, 3, 60, 2, 8, -22, 70
        };
    }

    public int[] getPositions()
    {
    // Each entry pairs by index with getMicrocodes, so both arrays must keep the same length of
    // seven.
    return new int[] {
        2, 2, 2, 4, 4, 4, 4
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] temp = getMicrocodes();
        for (int i = 0; i < temp.length; i++) {
            sb.append(i).append(": ").append(temp[i]).append('\n');
        }
        return sb.toString();
    }
}
