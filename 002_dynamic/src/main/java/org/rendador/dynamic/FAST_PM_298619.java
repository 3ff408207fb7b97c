/*
 * Runs one 5-byte jump instruction: EIP is advanced past the instruction, then the jump step
 * combines CS, that address and the immediate -208 into the new EIP. If the jump step throws, EIP
 * is left at the instruction's start and the exception is passed to the processor's protected-mode
 * handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_298619 extends ProtectedModeTemplateBlock
{
    public FAST_PM_298619()
    {
        super();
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
        return new int[]{2, 255, -208, 430 };
    }

    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5 };
    }

    public int execute(Processor __cpu)
    {
        Segment cs_temp = __cpu.cs;
        // EIP plus 5 is the address following this single instruction, the base for the jump
        // target.
        int eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu.eip,5);
        int reg0_temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-208);
        try
        {
            int eip_temp_0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs_temp, eip_temp, reg0_temp);
            __cpu.eip = eip_temp_0;
            return 1;
        }
        catch (ProcessorException __temp_instr_index_e)
        {
            // Adding 0 keeps EIP on this instruction's first byte, since it is the only one in the
            // block.
            __cpu.eip = (__cpu.eip + 0);
            __cpu.handleProtectedModeException(__temp_instr_index_e);
            return 1;
        }
    }
}
