/*
 * Runs a single 5-byte call instruction against a Processor. It stores eip0 through SS at ESP,
 * computes the new ESP and derives the target from eip0 and the immediate -14527. cpu.eip and
 * cpu.esp are written only after all three helpers return without throwing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__145228 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int eip0, esp0, esp0d0;
        Segment seg0;
        int return_eip;
        int x86count = 1;
        // SS and ESP are read once so the store, the new ESP and the target all start from the
        // same values.
        seg0 = cpu.ss;
        esp0 = cpu.esp;

        // 0x0
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, esp0, eip0);
            esp0d0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, esp0);
            return_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-14527));
        }
        catch (ProcessorException pe0)
        {
            // On a fault neither cpu.esp nor cpu.eip has been written, so the exception is handled
            // from the call's own address.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return x86count;
        }
        cpu.eip = return_eip;
        cpu.esp = esp0d0;
        return x86count;
    }

    public int getX86Length()
    {
        return 0x5;
    }

    public int getX86Count()
    {
        return 0x1;
    }

    public int[] getMicrocodes()
    {
        int[] tmp = new int[0x4];

        tmp[0x0] = 0x2;
        tmp[0x1] = 0xff;
        tmp[0x2] = 0xffffc741;
        tmp[0x3] = 0x1d8;

        return tmp;
    }

    public int[] getPositions()
    {
        // Every entry is 5, equal to getX86Length, since the block holds one instruction.
        int[] tmp = new int[0x4];

        tmp[0x0] = 0x5;
        tmp[0x1] = 0x5;
        tmp[0x2] = 0x5;
        tmp[0x3] = 0x5;

        return tmp;
    }

}
