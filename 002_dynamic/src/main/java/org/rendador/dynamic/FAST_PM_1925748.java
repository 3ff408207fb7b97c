/*
 * Runs a single call step in protected mode as a block: it writes the return EIP to the stack
 * segment at ESP, then derives the new ESP and the target EIP from an immediate word. The
 * processor's EIP and ESP are set only after all three steps succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1925748 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        Segment ss = processor.ss;
        int esp = processor.esp;
        // The return address is the EIP just past this 3-byte block.
        int nexteip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 0x3);
        int newesp, neweip;

        try
        {
            // The stack write runs first, so if it throws, ESP and EIP in the processor are still
            // untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, nexteip);
            newesp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, esp);
            neweip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(processor.cs, nexteip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xe993));
        }
        catch (ProcessorException e)
        {
            // Adding 0 leaves EIP on the call itself, the only instruction in the block, so the
            // exception is handled with ESP and EIP as they were before the block ran.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 1;
        }

        // Both registers are set together, and only after every step has succeeded.
        processor.eip = neweip;
        processor.esp = newesp;

        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {
            0x2, 0xd, 0xffffe993, 0x1c
        };
    }

    public int[] getPositions()
    {
        return new int[]
        {
            0x3, 0x3, 0x3, 0x3
        };
    }

    public int getX86Length()
    {
        return 0x3;
    }

    public int getX86Count()
    {
        return 1;
    }
}
