/*
 * Takes the immediate 303, derives an EIP from the current EIP and a cip of 3, and passes both to
 * the JUMP_O16 method. Its result becomes EIP, the only cpu field written. No step is wrapped for
 * exceptions, so execute returns 1 on its only path, equal to getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_81543 extends RealModeTemplateBlock
{
    public FAST_RM_81543()
    {
    }

    public int execute(Processor cpu)
    {
        int w_0, w_1, w_2;
        int cip = 0;

        
        w_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(303);
        
        // The 3 added here equals getX86Length, so the EIP update is given the block's full
        // length.
        cip += 3;
        w_1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, cip);
        w_2 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(w_1, w_0);
        cpu.eip = w_2;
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
        return new int[]{2, 13, 303, 75};
    }

    public int[] getPositions()
    {
        // Each of the four microcode entries maps to position 3, the block's full length from
        // getX86Length.
        return new int[]{3, 3, 3, 3};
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
