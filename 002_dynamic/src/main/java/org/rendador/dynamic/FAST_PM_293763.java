/*
 * Executes one 32-bit relative CALL with offset -366 in protected mode. It pushes the address of
 * the next instruction through the stack segment, computes the new ESP and the target EIP, and
 * commits EIP and ESP only after all three steps succeed. The accessor methods describe the same
 * single 5-byte instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_293763 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int state = 1;

        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int newEsp;
        int targetEip;
        try
        {
            // The pushed return address is the EIP after this 5-byte CALL; the push happens before
            // ESP or EIP change, so a fault leaves both registers as they were.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-366));
        } catch (ProcessorException pe)
        {

            // EIP stays on the CALL itself, the block's only instruction, so the exception is
            // raised with its address.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return state;
        }

        cpu.eip = targetEip;
        cpu.esp = newEsp;
        return state;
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
        int[] m = new int[4];
        m[0] = 2;
        m[1] = 255;
        m[2] = -366;
        m[3] = 472;
        return m;
    }

    public int[] getPositions()
    {
        int[] p = new int[4];
        p[0] = 5;
        p[1] = 5;
        p[2] = 5;
        p[3] = 5;
        return p;
    }
}
