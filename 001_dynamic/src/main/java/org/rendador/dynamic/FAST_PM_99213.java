/*
 * Emulates a single guest instruction in protected mode: a relative jump with a 16-bit immediate
 * of 873, taken from eip advanced by 3, the block's full length. execute writes only eip back to
 * the processor, and only after the jump call returns. The accessor methods repeat the length,
 * count and microcodes as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_99213 extends ProtectedModeTemplateBlock
{
    public FAST_PM_99213()
    {
    }

    public int execute(Processor cpu)
    {
        int x86_count = 1;
        Segment cs_0190_1;
        int eip_72aee_1;
        int reg0_d98c8_1;
        cs_0190_1 = cpu.cs;
        eip_72aee_1 = cpu.eip;
        eip_72aee_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_72aee_1, 3);
        reg0_d98c8_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(873);

        // If the jump raises a ProcessorException, eip stays at the block start because no
        // instruction completed, and the processor handles the exception.
        try
        {
            eip_72aee_1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs_0190_1, eip_72aee_1, reg0_d98c8_1);

        }
        catch (org.rendador.emulator.processor.ProcessorException pe_982925313)
        {
            {
                cpu.eip += 0;
                cpu.handleProtectedModeException(pe_982925313);
                return x86_count;
            }
        }

        // On success eip becomes the computed target rather than simply advancing by 3.
        cpu.eip = eip_72aee_1;
        return x86_count;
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
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 13;
        microcodes[2] = 873;
        microcodes[3] = 75;
        return microcodes;
    }

    /**
     * All four entries are 3, forming one run that matches the single instruction and
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[4];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodeCache = getMicrocodes();
        for (int i = 0; i < microcodeCache.length; i++)
            builder.append(i).append(": ").append(microcodeCache[i]).append('\n');
        return builder.toString();
    }
}
