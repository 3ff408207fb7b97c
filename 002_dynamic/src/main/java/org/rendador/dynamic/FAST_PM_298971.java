/*
 * Runs one 5-byte call instruction: the address after the instruction is written to the stack at
 * SS:ESP, ESP is adjusted, and a new EIP is derived from CS, that return address and the immediate
 * -198. ESP and EIP are written to the CPU only after all three steps return; a ProcessorException
 * leaves them unchanged and goes to the processor's protected-mode handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_298971 extends ProtectedModeTemplateBlock
{
    public FAST_PM_298971()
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
        return new int[]{2, 255, -198, 472 };
    }

    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5 };
    }

    public int execute(Processor __cpu)
    {
        Segment ss_temp = __cpu.ss;
        int esp_temp = __cpu.esp;
        int eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu.eip,5);
        try
        {
            // The return address is stored before any register changes, so a fault during the
            // write leaves ESP and EIP as they were.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_temp, esp_temp, eip_temp);
            int esp_temp_0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss_temp, esp_temp);
            // Reads CS straight from the CPU rather than a local copy.
            int eip_temp_0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(__cpu.cs, eip_temp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-198));
            __cpu.eip = eip_temp_0;
            __cpu.esp = esp_temp_0;
            return 1;
        }
        catch (ProcessorException __temp_instr_index_e)
        {
            // Adding 0 keeps EIP on the call's first byte, so the fault is reported against the
            // call itself.
            __cpu.eip = (__cpu.eip + 0);
            __cpu.handleProtectedModeException(__temp_instr_index_e);
            return 1;
        }
    }
}
