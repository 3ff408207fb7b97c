/*
 * Emulates one two-byte real-mode conditional short jump that depends on the carry flag. execute
 * first advances eip past the instruction, then passes that eip, the signed byte displacement -10
 * and the processor's current carry flag to the JC_O8 helper, which produces the final eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_67032 extends RealModeTemplateBlock
{
    public FAST_RM_67032()
    {
        super();
    }

    public int execute(final Processor cpu)
    {
        int reg0;
        // Returned as the block's result; it equals the count reported by getX86Count.
        int index = 1;

        // << 1 >> eip := EIP_UPDATE( eip, 2 )
        int eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        // << 2 >> reg0 := LOAD0_IB( -10 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-10);
        // << 3 >> eip := JC_O8( eip, reg0, cflag )
        eip0 = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(eip0, reg0, cpu.getCarryFlag());
        // Only eip is written back; the carry flag is read here but never set.
        cpu.eip = eip0;
        return index;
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
        // A new array is built on each call, so a caller may modify it without affecting later
        // calls.
        int[] temp = {2, 8, -10, 72};
        return temp;
    }

    public int[] getPositions()
    {
        int[] temp = {2, 2, 2, 2};
        return temp;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }

}
