/*
 * Executes one x86 jump that takes 6 bytes, in protected mode. The target comes from EIP advanced
 * by 6 plus the 8-bit immediate 66, resolved through CS, and is stored in cpu.eip only if the
 * helper throws no ProcessorException. The length 6 is repeated in execute, getX86Length and
 * getPositions, and all three must agree for eip to land on the right byte.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_69386 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment;
        int address;
        int x86Length;
        int eip;
        int gpr;
        int result;

        result = 1;
        segment = cpu.cs;
        eip = cpu.eip;
        x86Length = 6;
        // The next-instruction address here is eip + 6, so the displacement 66 is counted from the
        // end of the 6-byte instruction, not from eip + 2.
        address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, x86Length);
        gpr = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(66);

        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(segment, address, gpr);
        }
        catch (ProcessorException e)
        {
            // On a fault eip is left at the start of the jump, which is also the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return result;
        }

        cpu.eip = eip;

        return result;
    }

    public int getX86Length()
    {
        return 6;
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
        microcodes[2] = 66;
        microcodes[3] = 70;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Every microcode ends at offset 6, the whole block length.
        int[] positions = new int[4];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        return positions;
    }

}
