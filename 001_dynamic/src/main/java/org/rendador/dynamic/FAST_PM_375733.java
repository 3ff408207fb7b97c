/*
 * Runs a single three-byte protected-mode jump as a block. The target is computed from cs, the eip
 * just past the jump, and an immediate, and it is written to cpu.eip only if that computation
 * raises no ProcessorException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_375733 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,3);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(9793);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(segment,nextEip,offset);
        } catch (ProcessorException e) {
            // A fault leaves eip at the jump itself (offset 0) before the exception is handled.
            // Both paths return 1, matching getX86Count.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        } 
        cpu.eip = newEip;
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
        return new int[] { 2,13,9793,75 };
    }

    public int[] getPositions() 
    {
        // All four positions are 3, because every microcode belongs to the single 3-byte
        // instruction.
        return new int[] { 3,3,3,3 };
    }

    public String getDisplayString() 
    {
        StringBuilder temp = new StringBuilder();
        temp.append(toString());
        temp.append('\n');
        int[] microcode = this.getMicrocodes();
        for (int i = 0; i < microcode.length; i++) 
        {
            temp.append(i);
            temp.append(": ");
            temp.append(microcode[i]);
            temp.append('\n');
        }
        return temp.toString();
    }
}
