/*
 * Executes a single five-byte jump in protected mode whose offset, 6073, is fixed in the block.
 * The static microcode helpers derive the next-instruction address and the target from cs, EIP and
 * the offset. EIP is updated only if that target is computed without a fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_493330 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor p)
    {
        int cyclesTaken = 1;
        Segment cs = p.cs;
        // Length 5 matches getX86Length, so the helper receives the address just past the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip,
                5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6073);
        int targetEip;
        try 
        {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs,
                    nextEip, offset);
        }
        catch (ProcessorException e) 
        {
            // On a fault EIP is left on the jump, so the handler sees the faulting instruction.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return cyclesTaken;
        }

        p.eip = targetEip;
        return cyclesTaken;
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
        return new int[]{2, 255, 6073, 430};
    }

    public int[] getPositions()
    {
        // All four microcodes belong to the one instruction, which ends at byte 5.
        return new int[]{5, 5, 5, 5};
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
