/*
 * Runs a fixed two-instruction protected-mode sequence of one byte each: it pops a doubleword from
 * the stack into EBX, then pops the return address into EIP. SS and ESP are read once, and
 * registers are written back to the Processor only after each step succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_482505183 extends ProtectedModeTemplateBlock
{

    public FAST_PM_482505183()
    {
    }

    public int execute(Processor cpu)
    {
        // Returned on every path, faults included, and equal to getX86Count.
        int count = 2;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try
        {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch(ProcessorException processorexception)
        {
            // Offset 0 leaves EIP on the first instruction, because nothing has been committed
            // yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(processorexception);
            return count;
        }
        int storedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int returnEip;
        try
        {
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, storedEsp);
        }
        catch(ProcessorException processorexception1)
        {
            // A fault in the return step still commits the completed pop: EBX and the post-pop ESP
            // are written, and EIP moves one byte forward to the return instruction.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popped);
            cpu.esp = storedEsp;
            cpu.ebx = faultEbx;
            cpu.eip = cpu.eip + 1;
            cpu.handleProtectedModeException(processorexception1);
            return count;
        }
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popped);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, storedEsp);
        cpu.eip = returnEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        return count;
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
        // Each microcode pairs with the entry at the same index in getPositions; both arrays hold
        // five entries.
        return (new int[] {
            516, 200, 10, 2, 475
        });
    }

    public int[] getPositions()
    {
        return (new int[] {
            1, 1, 1, 2, 2
        });
    }
}
