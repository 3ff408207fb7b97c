/*
 * Runs a two-instruction protected-mode sequence that pops a 32-bit value from the stack into EDX
 * and then returns through the next stack slot. Every read goes through the static microcode
 * helpers on local copies of ss and esp. The Processor fields are written only after both stack
 * reads succeed. A fault in the pop leaves the processor unchanged, while a fault in the return
 * first commits the pop.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_482773302 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor p)
    {
        // Two cycles, one per x86 instruction, returned on every path including the fault paths.
        int cyclesTaken = 2;
        Segment ss = p.ss;
        int esp = p.esp;
        int poppedValue;
        try 
        {
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e) 
        {
            // No bytes are retired because the pop is the first instruction, so EIP still points
            // at it when the handler runs.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return cyclesTaken;
        }

        // The return reads from the stack pointer as it stands after the pop, not from the
        // original esp.
        int espAfterPop = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int returnEip;
        try 
        {
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterPop);
        }
        catch (ProcessorException e) 
        {
            // the POP has completed; commit it before handling the fault in RET
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedValue);
            p.esp = espAfterPop;
            p.edx = edx;
            // One byte is retired, the end of the pop in getPositions, so EIP lands on the
            // faulting return.
            p.eip++;
            p.handleProtectedModeException(e);
            return cyclesTaken;
        }

        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedValue);
        int espAfterReturn = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss,
                espAfterPop);
        p.eip = returnEip;
        p.esp = espAfterReturn;
        p.edx = edx;
        return cyclesTaken;
    }

    public int getX86Length()
    {
        return 2;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]{516, 209, 10, 2, 475};
    }

    public int[] getPositions()
    {
        // Three microcodes belong to the pop ending at byte 1, and two belong to the return ending
        // at byte 2.
        return new int[]{1, 1, 1, 2, 2};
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
