/*
 * Runs a two-instruction, four-byte block against a Processor. It stores the immediate 1 into AL,
 * then moves eip past the block and applies the byte immediate 2 through eip_nef_JUMP_O8_eip_reg0.
 * There is no try block and no flag is set, so only eip and eax are written back, together at the
 * end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1439044087 extends RealModeTemplateBlock {

    public FAST_RM__1439044087() 
    {
    }

    public int execute(final Processor cpu)
    {
        int x86Count = 2;
        int tempEip;
        int tempEax;

        tempEax = cpu.eax;
        tempEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tempEax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1));
        // eip is first advanced by 4, the block length, and the jump offset is applied to that
        // value.
        tempEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        tempEip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(tempEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2));
        cpu.eip = tempEip;
        cpu.eax = tempEax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] ucodes = new int[7];

        // Entries 1 and 5 are the immediates 1 and 2 that execute uses.
        ucodes[0] = 8;
        ucodes[1] = 1;
        ucodes[2] = 24;
        ucodes[3] = 2;
        ucodes[4] = 8;
        ucodes[5] = 2;
        ucodes[6] = 70;


        return ucodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[7];

        // The values 2 and 4 give the two step ends. The last one matches getX86Length.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;


        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder sb  = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
