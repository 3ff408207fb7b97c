/*
 * Executes one two-byte jump-if-zero in real mode. It feeds the EIP advanced by 2, an immediate
 * displacement and the current zero flag to the static helpers, then stores the result as EIP. The
 * accessors give the block's size and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_67780 extends RealModeTemplateBlock
{

    // <editor-fold defaultstate="collapsed" desc="In-built Methods">
    public int execute(Processor cpu)
    {
        int u0, u2, u3;
        /* JZ 000F */
        u0  = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);

        // 15 is the hex 000F from the comment above. getMicrocodes repeats it at index 2, so the
        // two values change together.
        u2  = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);

        u3  = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(u0, u2, cpu.getZeroFlag());

        // EIP is stored only after the zero flag has been read, and no flag is modified.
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
        ret[2]  = 15;
        ret[3]  = 45;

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

    /**
     * Puts toString() on the first line, then one "index: value" line per microcode; here the
     * third such line is "2: 15".
     */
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
