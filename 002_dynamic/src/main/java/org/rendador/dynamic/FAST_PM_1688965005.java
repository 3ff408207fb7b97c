/*
 * Runs a two-instruction block in protected mode: EAX takes the value of ESI, then a call pushes
 * the address 7 bytes past the block start and jumps to a target built from the immediate 0x10f7.
 * The new EIP, ESP and EAX are held in locals and written to the CPU only after the stack write
 * succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1688965005 extends ProtectedModeTemplateBlock
{
    public int getX86Count()
    {
        return 0x2;
    }

    public int getX86Length()
    {
        return 0x7;
    }

    public int[] getMicrocodes()
    {
        return (new int[]{ 204, 155, 2, 255, 0x10f7, 472 });
    }

    public int[] getPositions()
    {
        return (new int[]{ 2, 2, 7, 7, 7, 7 });
    }

    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // nextEip is the block start plus the block's total length of 7, which is the byte after
        // the call.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x7);
        int eax;
        int newEsp;
        int newEip;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x10f7));
        }
        catch (ProcessorException e)
        {
            // The move from ESI completed before the call faulted, so EAX is committed and EIP
            // advances 2 bytes to the call before the processor handles the exception.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // EIP is replaced by the call target rather than advanced, and ESP reflects the pushed
        // return address.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = eax;
        return 2;
    }

}
