/*
 * Executes a single relative jump as a one-instruction block. eip is first moved past the 2-byte
 * instruction, then the JUMP_O8 helper applies the immediate -33, and the result is written to
 * cpu.eip. If the jump throws ProcessorException, eip is left at the block start and the exception
 * goes to cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_66317 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int ucode_count = 1;

        Segment cs_temp;
        int temp_eip;
        int reg0;
        int x86_count;

        cs_temp = cpu.cs;
        temp_eip = cpu.eip;
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_eip, 2);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-33);
        // Both the success path and the fault path return 1, the same count getX86Count reports.
        try {
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs_temp, temp_eip, reg0);

        } catch(ProcessorException e) {
            x86_count = ucode_count + 0;
            // Adds 0 because the faulting jump is the block's first and only instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);

            return x86_count;
        }
        x86_count = ucode_count + 0;
        cpu.eip = temp_eip;

        return x86_count;
    }


    public int getX86Length()
    {
        return 2;
    }


    public int getX86Count()
    {
        return 1;
    }


    public int[] getMicrocodes()
    {
        int[] microcodes = new int[4];

        microcodes[0] = 2;
        microcodes[1] = 8;
        microcodes[2] = -33;
        microcodes[3] = 70;

        return microcodes;
    }


    public int[] getPositions()
    {
        int[] positions = new int[4];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;

        return positions;
    }

}
