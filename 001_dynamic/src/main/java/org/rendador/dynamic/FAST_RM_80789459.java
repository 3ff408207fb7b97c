/*
 * Computes a new CS and EIP for one step. The value -1 and the current CS go to the JUMP_FAR
 * method that can throw. The immediate 386 then gives the new EIP through the JUMP_FAR_O16 method.
 * Both fields are written together, only after the call that can throw has succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_80789459 extends RealModeTemplateBlock
{
    public FAST_RM_80789459()
    {
    }

    public int execute(Processor cpu)
    {
        Segment w_0, w_5;
        int w_1, w_4, w_6;
        int cip = 0;

        
        w_4 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-1);
        w_5 = cpu.cs;
        try
        {
            w_0 = RealModeUCodeStaticMethods.cs_hef_JUMP_FAR_O16_reg1_cs(w_4, w_5);
        } catch (ProcessorException e)
        {
            cpu.eip += cip;
            cpu.handleRealModeException(e);
            return 1;
        }
        w_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(386);
        // Unlike the near-jump blocks, the new EIP is derived from the immediate alone, with no
        // input from the current EIP.
        w_6 = RealModeUCodeStaticMethods.eip_nef_JUMP_FAR_O16_reg0(w_1);
        cpu.cs = w_0;
        cpu.eip = w_6;
        return 1;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]{2, 13, 386, 27, -1, 142};
    }

    public int[] getPositions()
    {
        // Six positions, all 5, one for each microcode entry and equal to getX86Length.
        return new int[]{5, 5, 5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
        for (int i=0; i<array.length; i++)
            builder.append(i).append(": ").append(array[i]).append('\n');
        return builder.toString();
    }
}
