/*
 * Runs a single five-byte instruction: it advances eip by 5 and replaces it with the result of the
 * jump helper, given cs, that eip and the constant 39012. The accessors report length 5, count 1,
 * and four microcodes that all sit at position 5.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1514439 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1514439()
    {
    }

    public int execute(Processor cpu)
    {
        Segment cs = null;
        int ip = 0;
        int eip = 0;
        int trapCode;
    
        cs = cpu.cs;
        eip = cpu.eip;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        ip = 39012;
        ip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(ip);
        try
        {
            // The jump helper is the only call that can throw, so nothing has been written to cpu
            // before a fault.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, eip, ip);
        } catch(ProcessorException e)
        {
            // Adding 0 leaves cpu.eip at the block start, and the locally advanced eip is dropped.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Returns 1 on both paths, matching getX86Count.
            return 1;
        }
    
        cpu.eip = eip;
        trapCode = 1;
        return trapCode;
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
        int microcodes[] = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 255;
        microcodes[2] = 39012;
        microcodes[3] = 430;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Every entry equals 5, the block's full length.
        int positions[] = new int[4];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
    
        int insts[] = getMicrocodes();
        for(int i = 0; i < insts.length; i++)
            builder.append(i).append(": ").append(insts[i]).append('\n');
    
        return builder.toString();
    }
}
