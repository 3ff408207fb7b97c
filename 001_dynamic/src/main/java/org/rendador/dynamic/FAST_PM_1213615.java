/*
 * Runs a single 5-byte protected-mode jump as one block. execute takes the address after the
 * instruction, applies a fixed offset through a CS-aware helper, and stores the result in EIP. On
 * a fault, EIP stays at the instruction's start and the exception goes to the processor. The other
 * methods describe the same instruction as microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1213615 extends ProtectedModeTemplateBlock
{
    public int execute(Processor fastProcessor32)
    {
        Segment cs = fastProcessor32.cs;
        // Next-instruction address is EIP plus 5; the offset 29308 is applied relative to this
        // address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(fastProcessor32.eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(29308);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, offset);
        }
        catch (ProcessorException e)
        {
            // The jump is the only instruction, so EIP stays at its start while the exception is
            // passed on; 1 is still returned.
            fastProcessor32.eip += 0;
            fastProcessor32.handleProtectedModeException(e);
            return 1;
        }
        fastProcessor32.eip = newEip;
        return 1;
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
        // Four entries, all with position 5; index 2 holds the jump offset that execute uses.
        int[] tmpMicrocodes = new int[4];
        tmpMicrocodes[0] = 2;
        tmpMicrocodes[1] = 255;
        tmpMicrocodes[2] = 29308;
        tmpMicrocodes[3] = 430;
        return tmpMicrocodes;
    }
    
    public int[] getPositions()
    {
        int[] tmpPositions = new int[4];
        tmpPositions[0] = 5;
        tmpPositions[1] = 5;
        tmpPositions[2] = 5;
        tmpPositions[3] = 5;
        return tmpPositions;
    }
    
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] tmpMC = getMicrocodes();
        for (int i = 0; i < tmpMC.length; i++)
        {
            builder.append(i);
            builder.append(": ");
            builder.append(tmpMC[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
