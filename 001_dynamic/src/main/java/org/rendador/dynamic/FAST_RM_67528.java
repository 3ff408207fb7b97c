/*
 * Executes one two-byte jump-on-carry in real mode and stores the chosen next EIP. The carry flag
 * is read but never written. The remaining methods describe the block as one 2-byte instruction
 * with four microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_67528 extends RealModeTemplateBlock
{

    // <editor-fold defaultstate="collapsed" desc="In-built Methods">
    public int execute(Processor cpu)
    {
        int u0, u2, u3;
        /* JC 0006 */
        u0  = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);

        // The immediate 6 is the 0006 of the instruction comment. getMicrocodes repeats the same
        // value at index 2.
        u2  = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);

        // The carry flag is read at this point, so it holds whatever value it had before this
        // block ran.
        u3  = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(u0, u2, cpu.getCarryFlag());

        // Only EIP changes here; no flag is written.
        cpu.eip = u3;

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
        ret[2]  = 6;
        ret[3]  = 72;

        return ret;
    }

    /**
     * Holds one entry per getMicrocodes entry, and each entry is 2, which matches getX86Length.
     */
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
