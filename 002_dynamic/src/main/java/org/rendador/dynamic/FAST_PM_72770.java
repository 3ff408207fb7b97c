/*
 * Executes one unconditional jump with a 16-bit displacement. execute computes the fall-through
 * address as proc.eip plus the 3-byte length and passes it, with cs and the displacement 20, to
 * the jump helper. It stores the result in proc.eip and returns 1. The other methods report that
 * length, a count of one, and a four-entry microcode table with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_72770 extends ProtectedModeTemplateBlock
{

    public int execute(Processor proc)
    {
        int temp_int_1, temp_int_2;
        Segment temp_segment_1;

        // cs
        temp_segment_1 = proc.cs;

        // EIP
        temp_int_1 = proc.eip;

        // temp_int_1
        temp_int_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_int_1, 3);

        // reg0
        temp_int_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(20);

        // reg0
        try {
            // eip
            temp_int_1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(temp_segment_1, /*eip*/ temp_int_1, /*reg0*/ temp_int_2);

        } catch (ProcessorException e) {
            // The jump is the only instruction and nothing was written, so eip is left at the
            // block start before handling, and the count 1 is still returned.
            proc.eip = proc.eip + 0;
            proc.handleProtectedModeException(e);
            return 1;
        }


        // proc.eip
        proc.eip = temp_int_1;

        return 1;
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
        microcodes[2] = 20;
        microcodes[3] = 75;
        return microcodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[4];
        // All four entries are 3, the end of the single 3-byte instruction that every microcode
        // belongs to.
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        return positions;
    }

}
