/*
 * Runs two real-mode instructions as one block. It copies DI into CX, then makes a conditional
 * jump that tests the new CX. EIP is left either 4 bytes on, or 4 bytes on plus the displacement
 * 25.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1544195246 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int tmp0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi));
        // The fall-through address is EIP+4. The new CX value in tmp0 is what gets tested, because
        // cpu.ecx is only written after the jump decision.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JCXZ_eip_reg0_ecx(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25), tmp0);
        cpu.ecx = tmp0;
        // Returns 2, the instruction count from getX86Count.
        return 2;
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
        return new int[] {
            53, 29, 2, 8, 25, 89
        };
    }

    /**
     * There is one position per microcode, and all of them are at or before 4, the block length.
     */
    public int[] getPositions()
    {
        return new int[] {
            2, 2, 4, 4, 4, 4
        };
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
