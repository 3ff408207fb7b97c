/*
 * Runs a single 5-byte unconditional jump whose target is built from cs, the address after the
 * instruction and the immediate 40142. eip is the only state touched, and only when the jump
 * helper returns. On a fault, eip stays on the jump itself before the exception is handed to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1549469 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p0)
    {
        int count=1;
        final Segment seg0_0; //cs
        final int addr0_1_tmp; //tmp
        final int reg0_2; //immediate
        int eip_new;
        
        seg0_0 = p0.cs;
        // Address after the 5 bytes, used as the base for the jump.
        addr0_1_tmp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 5);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(40142);
        try
        {
            eip_new = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0_0, addr0_1_tmp, reg0_2);
        }
        catch (ProcessorException e)
        {
            // No instruction completed before the jump, so eip is not advanced.
            p0.eip += 0;
            p0.handleProtectedModeException(e);
            return count;
        }
        p0.eip = eip_new;
        return count;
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
        return new int[] { 2,255,40142,430 };
    }
    
    public int[] getPositions()
    {
        return new int[] { 5,5,5,5 };
    }
    
    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            b.append(i).append(": ").append(microcodes[i]).append('\n');
        return b.toString();
    }
    
}
