/*
 * Emulates a single 3-byte real-mode 16-bit relative jump whose immediate is 65230. Eip is moved
 * to the end of the instruction and then displaced by the jump helper. Nothing but eip is written,
 * and no processor exception is handled here.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_2094280 extends RealModeTemplateBlock
{

    public int execute(Processor processor)
    {
        int _exit = 1;
        int reg0;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65230);
        // The jump is relative to the following instruction, which is why eip moves by the
        // instruction's 3 bytes first.
        processor.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,3);
        processor.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(processor.eip,reg0);
        return _exit;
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
        return new int[]{2,13,65230,75};
    }

    public int[] getPositions()
    {
        return new int[]{3,3,3,3};
    }

    public String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        output.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            output.append(i).append(": ").append(microcodes[i]).append('\n');
        return output.toString();
    }
}
