/*
 * Runs one five-byte 32-bit call in protected mode. It writes the address of the next instruction
 * at ss:esp, moves esp past it, then sets eip from cs, that address and the immediate -24054.
 * cpu.eip and cpu.esp change only after all of this succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__440565 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0_nef;
        Segment var_ss;
        int var_esp, var_eip;

        var_ss = cpu.ss;
        var_esp = cpu.esp;
        // The return address is the current eip plus 5, the length of the call.
        var_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(var_ss, var_esp, var_eip);
            var_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(var_ss, var_esp);

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-24054);
            var_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, var_eip, reg0_nef);

        }
        catch (ProcessorException e)
        {
            // Adds nothing: the call did not complete, so eip stays at its start and esp is not
            // written.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return (1);
        }
        cpu.eip = var_eip;
        cpu.esp = var_esp;

        return (1);
    }

    public int getX86Length()
    {
        return (5);
    }

    public int getX86Count()
    {
        return (1);
    }

    public int[] getMicrocodes()
    {
        int[] us = new int[4];
        us[0] = 2;
        us[1] = 255;
        // This entry repeats the immediate that execute loads, stored inline among the microcodes.
        us[2] = -24054;
        us[3] = 472;
        return us;
    }

    public int[] getPositions()
    {
        int[] pos = new int[4];
        pos[0] = 5;
        pos[1] = 5;
        pos[2] = 5;
        pos[3] = 5;
        return pos;
    }
}
