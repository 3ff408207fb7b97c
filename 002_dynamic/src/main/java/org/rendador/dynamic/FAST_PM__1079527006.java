/*
 * Executes three one-byte x86 instructions (pop edx, pop ebx, ret) as one compiled protected-mode
 * block on the ss stack. Each pop reads its value in a call that can fault, then computes the new
 * esp in a separate call, so esp only advances after a successful read. On a fault, the block
 * commits the registers popped so far plus esp and sets eip to the faulting instruction's offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1079527006 extends ProtectedModeTemplateBlock
{
    public int execute(Processor aCPU)
    {
        // Pops into edx and ebx, then returns; registers are written back on completion or fault.
        int count = 3;
        // All three stack reads go through the same ss segment, which is captured once here.
        Segment seg0 = aCPU.ss;
        int esp0 = aCPU.esp;
        int esp1;
        int esp2;
        int esp3;
        int reg01;
        int reg02;
        int edx1;
        int ebx1;
        int addr02;

        try
        {
            reg01 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp0);
        }
        catch(ProcessorException e)
        {
            // Offset 0 means the first pop faulted, so esp and edx keep their old values.
            aCPU.eip = aCPU.eip + 0;
            aCPU.handleProtectedModeException(e);
            return count;
        }

        esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp0));
        try
        {
            reg02 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp1);
        }
        catch(ProcessorException e)
        {
            edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg01);
            aCPU.esp = esp1;
            aCPU.edx = edx1;
            // Offset 1 points at the second pop. edx and esp from the completed first pop are
            // committed before the fault is handled.
            aCPU.eip = aCPU.eip + 1;
            aCPU.handleProtectedModeException(e);
            return count;
        }

        esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp1));
        try
        {
            addr02 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0, esp2);
        }
        catch(ProcessorException e)
        {
            edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg01);
            ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg02);
            aCPU.esp = esp2;
            aCPU.ebx = ebx1;
            aCPU.edx = edx1;
            // Offset 2 points at ret, after both pops have been committed.
            aCPU.eip = aCPU.eip + 2;
            aCPU.handleProtectedModeException(e);
            return count;
        }

        edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg01);
        ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg02);
        // esp3 is esp after the return address is popped. The new eip is addr02, which was read in
        // the try above.
        esp3 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0, esp2);

        aCPU.eip = addr02;
        aCPU.esp = esp3;
        aCPU.ebx = ebx1;
        aCPU.edx = edx1;

        return count;
    }

    public int getX86Length()
    {
        // One byte per instruction gives 3, matching the final getPositions value.
        return 3;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            516, 209, 10, 516, 200, 10, 2, 475
        };
    }

    public int[] getPositions()
    {
        // Each microcode entry is tied to the offset of its instruction. There are three entries
        // per instruction, ending at offsets 1, 2 and 3.
        return new int[] {
            1, 1, 1, 2, 2, 2, 3, 3
        };
    }
}
