/*
 * Executes one 2-byte x86 jump in protected mode. The target comes from EIP advanced by 2 plus the
 * 8-bit immediate 54, resolved through CS by a helper. The result is written to cpu.eip only if no
 * ProcessorException is raised. The other methods report the block's length, instruction count and
 * microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_69014 extends ProtectedModeTemplateBlock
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
        x86Length = 2;
        // address is the eip of the next instruction, eip + 2, which the 8-bit displacement is
        // measured from.
        address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, x86Length);
        gpr = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54);

        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(segment, address, gpr);
        }
        catch (ProcessorException e)
        {
            // On a fault cpu.eip stays on the jump itself, which is also the block start, so the
            // handler reports the faulting instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return result;
        }

        cpu.eip = eip;

        return result;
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
        microcodes[2] = 54;
        microcodes[3] = 70;
        return microcodes;
    }

    public int[] getPositions()
    {
        // All four microcodes belong to the one 2-byte instruction, so each ends at offset 2.
        int[] positions = new int[4];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        return positions;
    }

}
