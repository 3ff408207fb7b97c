/*
 * Emulates a single three-byte jump with a 16-bit relative displacement. It reports length 3 and
 * count 1.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_2098186 extends RealModeTemplateBlock
{

    public int execute(Processor cpu)
    {

        //jmp rel16
       int int0;

        int0 = cpu.eip;
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(int0, 3);
        // The displacement is added to the eip that already points after this jump.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(cpu.eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65356));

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
        return new int[]{2, 13, -180, 75};
    }

    public int[] getPositions()
    {
        return new int[]{3, 3, 3, 3};
    }
}
