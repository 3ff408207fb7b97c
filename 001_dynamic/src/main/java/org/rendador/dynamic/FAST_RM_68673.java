/*
 * Executes one two-byte unconditional short jump in real mode. The next EIP is derived through
 * static helpers and written once at the end. The accessors describe a single instruction of 2
 * bytes with four microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_68673 extends RealModeTemplateBlock
{

    // <editor-fold defaultstate="collapsed" desc="In-built Methods">
    public int execute(Processor cpu)
    {
        int u0, u2, u3;
        /* JMP 002B */
        u0  = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);

        // 43 is hex 002B from the comment, and the same value appears at index 2 of getMicrocodes.
        u2  = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(43);

        // Because no flag reaches this helper, the jump is taken regardless of processor state.
        u3  = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(u0,u2);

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
        ret[2]  = 43;
        ret[3]  = 70;

        return ret;
    }

    /**
     * Every entry is 2, matching getX86Length, with one entry per microcode.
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
