/*
 * Runs a compiled real-mode block of one two-byte instruction. execute moves eip past those 2
 * bytes, then the JCXZ helper picks the final eip from that value, the byte immediate 50 and ecx.
 * It reports one instruction run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

public class FAST_RM_68909 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        cpu.eip = eip_nef_JCXZ_eip_reg0_ecx(eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2), reg0_nef_LOAD0_IB_immediate(50), cpu.ecx);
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
        // Each value pairs by index with getPositions. Every position is 2, the block's full byte
        // length.
        return new int[]{0x2, 0x8, 0x32, 0x59};
    }

    public int[] getPositions()
    {
        return new int[]{0x2, 0x2, 0x2, 0x2};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            sb.append(i).append(": ").append(mc[i]).append('\n');
        return sb.toString();
    }
}
