/*
 * Runs two instructions as one protected-mode block. EBX is copied into EAX, and a call is made to
 * a dword read from SS:ESP, which pushes a return address and moves ESP and EIP. Every result is
 * computed into locals inside one try block and written to the Processor only after the whole
 * block succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__877663030 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;

        Segment seg1 = cpu.ss;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg1);
        int esp = cpu.esp;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);

        int reg3;
        int newEsp;
        int newEip;
        try {
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
            // The pushed return address is eip plus the block length 5, which is the address just
            // past the whole block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(seg1, esp, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5));
            reg3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(seg1, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(cpu.cs, reg0);
        } catch (ProcessorException e) {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            cpu.eax = eaxValue;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // ESP and EIP change only here, after the read and push have both succeeded.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = reg3;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] ret = new int[8];
        ret[0] = 199;
        ret[1] = 155;
        ret[2] = 2;
        ret[3] = 5;
        ret[4] = 311;
        ret[5] = 169;
        ret[6] = 351;
        ret[7] = 0;
        return ret;
    }

    public int[] getPositions()
    {
        // The first two microcodes sit at offset 2 and the rest at 5. These are the same values
        // used for the fault's eip step and returned by getX86Length.
        int[] ret = new int[8];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        return ret;
    }

}
