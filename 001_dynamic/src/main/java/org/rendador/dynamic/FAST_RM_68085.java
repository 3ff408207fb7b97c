/*
 * Executes one two-byte jump-if-not-carry in real mode. It reads the carry flag, lets the JNC
 * helper choose between the advanced EIP and the displaced target, and stores that choice as EIP.
 * The accessors report a single 2-byte instruction with four microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_68085 extends RealModeTemplateBlock
{

    // <editor-fold defaultstate="collapsed" desc="In-built Methods">
    public int execute(Processor cpu)
    {
        int u0, u2, u3;
        /* JNC 0018 */
        u0  = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);

        // 24 is the hex 0018 named in the comment, and it also appears at index 2 of
        // getMicrocodes.
        u2  = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);

        // This reads the same carry flag a JC block reads, but it is passed to the JNC helper
        // instead.
        u3  = RealModeUCodeStaticMethods.eip_nef_JNC_O8_eip_reg0_cflag(u0, u2, cpu.getCarryFlag());

        // EIP is the only state written; the flags are left as they were.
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
        ret[2]  = 24;
        ret[3]  = 71;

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
