/*
 * Runs one five-byte protected-mode call instruction. It writes the return EIP to the stack at
 * SS:ESP, then computes the new ESP and the new EIP. The Processor's ESP and EIP are updated only
 * after all three steps succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_273241 extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        int exit_index = 1;
        int eip;
        int esp;
        int newEip;
        int newEsp;
        Segment m_seg_ss0;
        m_seg_ss0 = processor.ss;
        esp = processor.esp;
        // The return address is the current EIP advanced by this block's 5-byte length.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        try
        {
            // The stack write comes first, and if it or either computation throws, ESP and EIP are
            // not written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(m_seg_ss0, esp, eip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(m_seg_ss0, esp);
            // The immediate -1028 is passed along with the return address to produce the call
            // target.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1028));
        }
        catch (ProcessorException pe)
        {
            // EIP advances by 0, so it stays at this instruction when the exception is handled.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return exit_index;
        }
        processor.eip = newEip;
        processor.esp = newEsp;
        return exit_index;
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
        return new int[] { 2, 255, -1028, 472 };
    }

    public int[] getPositions()
    {
        return new int[] { 5, 5, 5, 5 };
    }

}
