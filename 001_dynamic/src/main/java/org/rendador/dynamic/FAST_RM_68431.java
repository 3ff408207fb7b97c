/*
 * Executes one two-byte jump-if-zero in real mode. It reads the zero flag, hands it with the
 * advanced EIP and an immediate displacement to the JZ helper, and stores the result as EIP. The
 * accessors describe one 2-byte instruction with four microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_68431 extends RealModeTemplateBlock
{

    // <editor-fold defaultstate="collapsed" desc="In-built Methods">
    public int execute(Processor cpu)
    {
        int u0, u2, u3;
        /* JZ 0024 */
        u0  = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);

        // 36 is the 0024 of the comment in decimal, and getMicrocodes carries it again at index 2.
        u2  = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(36);

        // The zero flag is taken as it stands on entry, since nothing in this block sets it.
        u3  = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(u0, u2, cpu.getZeroFlag());

        cpu.eip = u3;

        // Returns 1, which agrees with getX86Count.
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
        ret[2]  = 36;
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
     * Puts toString() first, then lines "0: 2" through "3: 45".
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
