/*
 * Executes a single 3-byte guest jump. It computes the next eip from the current eip and length 3,
 * loads the immediate 174, and asks a helper for the target within cs. cpu.eip is replaced only if
 * that helper succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_77544 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment ss_cpu_cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,3);

        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(174);
        try
        {
            int targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(ss_cpu_cs,nextEip,jumpOffset);

            cpu.eip = targetEip;
        }
        catch (ProcessorException pe)
        {
            // Adding 0 leaves eip at the block start before the exception is handled. Both paths
            // return 1, matching getX86Count.
            cpu.eip += 0;

            cpu.handleProtectedModeException(pe);

            return 1;
        }

        return 1;
    }
    
    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]{2,13,174,75};
    }

    public int[] getPositions()
    {
        return new int[]{3,3,3,3};
    }

    /**
     * For microcodes {2,13,174,75} this prints "0: 2" through "3: 75" after the toString line.
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            buffer.append(i).append(": ").append(mcodes[i]).append('\n');
        return buffer.toString();
    }

}
