/*
 * Runs a single 5-byte x86 instruction, a 32-bit relative jump with immediate 0x1B81, as a
 * compiled protected-mode block. execute takes the address after the instruction, passes it with
 * the immediate and CS to the jump helper and stores the result in eip; the other methods report
 * the same length, count and microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_523338 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 1, the instruction count, whether or not the jump faults.
     */
    public int execute(Processor processor)
    {
        int _eip, _reg0;
        Segment _cs_segment = processor.cs;
        int result = 1;

        // The displacement is relative to the address after this 5-byte instruction, so this
        // length must equal getX86Length.
        _eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x1B81);
        try
        {
            processor.eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(_cs_segment, _eip, _reg0);
        }
        catch (ProcessorException e)
        {
            // Adding 0 leaves eip at the jump itself, so it can run again after
            // handleProtectedModeException; nothing else was changed before the fault.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return result;
        }

        return result; 
    }


    @Override
    public int getX86Length()
    {
        return 5;
    }

    @Override
    public int getX86Count()
    {
        return 1;
    }

    @Override
    public int[] getMicrocodes()
    {
        int[] acc = new int[4];

        acc[0] = 0x2;
        acc[1] = 0xFF;
        acc[2] = 0x1B81;
        acc[3] = 0x1AE;

        return acc;
    }

    @Override
    public int[] getPositions()
    {
        int[] acc = new int[4];

        // All four microcodes belong to the one instruction, which ends at offset 5.
        acc[0] = 5;
        acc[1] = 5;
        acc[2] = 5;
        acc[3] = 5;

        return acc;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++)
        {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }

}
