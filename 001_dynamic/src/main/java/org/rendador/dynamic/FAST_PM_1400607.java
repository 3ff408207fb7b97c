/*
 * Executes a single 5-byte jump with a 32-bit displacement of 35340 as one block. The address just
 * past the instruction and the displacement go to the jump computation, whose result becomes EIP.
 * If that computation throws, EIP is left unchanged and the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1400607 extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        int x86Count = 1;
        Segment seg0 = processor.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(35340);
        int jumpEip;
        try
        {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, eip, imm);
        }
        catch (ProcessorException e)
        {
            // Adding 0 keeps EIP on the jump itself, as no instruction in the block completed.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        processor.eip = jumpEip;
        return x86Count;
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
        // The displacement 35340 appears here as it does in the immediate load above.
        return new int[]{2, 255, 35340, 430};
    }

    @Override
    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5};
    }

    public String getDisplayString() {
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0 ; i < codes.length; i++)
            str.append(i).append(": ").append(codes[i]).append('\n');
        return str.toString();
    }

}
