/*
 * Emulates one 3-byte real-mode 16-bit near call with immediate 65365. It pushes the return
 * address, eip plus 3, at SS:ESP, then stores the adjusted ESP and sets eip to the return address
 * plus the immediate. Processor state is written only after the push succeeds, so an exception
 * during the write leaves ESP and eip unchanged before it goes to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_2098418 extends RealModeTemplateBlock
{

    public int execute(Processor processor)
    {
        int _exit = 1;
        Segment seg;
        int esp, eip, reg0;
        seg = processor.ss;
        esp = processor.esp;
        // The return address is computed into a local, and processor.eip is left pointing at the
        // call until the end.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,3);
        try 
        { 
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg,esp,eip);
        } 
        catch (ProcessorException pe) 
        {
            processor.eip += 0;
            processor.handleRealModeException(pe);
            return _exit;
        }
        // ESP is adjusted only after the push has succeeded, so a failed write never moves the
        // stack pointer.
        esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65365);
        processor.esp = esp;
        processor.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip,reg0);
        return _exit;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]{2,13,65365,28};
    }

    public int[] getPositions()
    {
        return new int[]{3,3,3,3};
    }

    public String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        output.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            output.append(i).append(": ").append(microcodes[i]).append('\n');
        return output.toString();
    }
}
