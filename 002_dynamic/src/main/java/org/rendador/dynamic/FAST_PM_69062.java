/*
 * Executes one 2-byte conditional jump in protected mode. The overflow and sign flags are read
 * from the CPU and passed, with EIP advanced by 2 and the 8-bit immediate 53, to a helper that
 * returns the new eip. cpu.eip is written only when that helper returns normally. On a
 * ProcessorException eip stays at the block start and the exception goes to the CPU's handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_69062 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment;
        int address;
        int x86Length;
        int eip;
        int gpr;
        int result;
        boolean set0;
        boolean set1;

        result = 1;
        segment = cpu.cs;
        eip = cpu.eip;
        x86Length = 2;
        address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, x86Length);
        gpr = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(53);
        // Both flags are sampled once before the helper runs, so its choice depends only on their
        // values at block entry; this block sets no flag.
        set0 = cpu.getOverflowFlag();
        set1 = cpu.getSignFlag();

        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(segment, address, gpr, set0, set1);
        }
        catch (ProcessorException e)
        {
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
        // Entry 2 equals the immediate 53 used in execute; getPositions places all four entries at
        // offset 2.
        microcodes[0] = 2;
        microcodes[1] = 8;
        microcodes[2] = 53;
        microcodes[3] = 149;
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
