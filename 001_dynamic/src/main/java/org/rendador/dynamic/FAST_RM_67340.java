/*
 * Executes one two-byte short jump in real mode. execute chains static helper calls that work out
 * the next EIP, and the processor is written once, at the end. The other methods report the
 * block's length, its instruction count and its microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_67340 extends RealModeTemplateBlock
{

    // <editor-fold defaultstate="collapsed" desc="In-built Methods">
    public int execute(Processor cpu)
    {
        int u0, u2, u3;
        /* JMP 0000 */
        u0  = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);

        // The displacement is the immediate 0, which matches the 0000 in the instruction comment
        // above.
        u2  = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);

        u3  = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(u0,u2);

        // EIP is the only processor state this block writes, and it is written only after every
        // helper has returned.
        cpu.eip = u3;

        // Returns 1, the same count that getX86Count reports.
        return 1;
    }

    public int getX86Length()
    {
        return 2;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        int[] ret = new int[4];

        ret[0]  = 2;
        ret[1]  = 8;
        ret[2]  = 0;
        ret[3]  = 70;

        return ret;
    }

    public int[] getPositions()
    {
        int[] ret = new int[4];

        ret[0]  = 2;
        ret[1]  = 2;
        ret[2]  = 2;
        ret[3]  = 2;

        return ret;
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        s.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i = 0; i < u.length; i++)
            s.append(i).append(": ").append(u[i]).append('\n');
        return s.toString();
    }
    // </editor-fold>
}
