/*
 * Runs a block of one five-byte instruction. It takes the EIP advanced by five and the immediate
 * 36650, then passes both with the code segment to the jump helper. The helper's result becomes
 * cpu.eip. If the helper throws a ProcessorException, EIP stays at the block's start and the
 * processor's protected-mode handler runs instead. The remaining methods report the block's
 * length, instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1441217 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // tempEIP holds the jump result and is written to cpu.eip only after the helper returns
        // without throwing.
        int tempEIP;
        int x86Count = 1;
        final Segment CS = cpu.cs;
        tempEIP = cpu.eip;

        //Microcode: 2 255 36650 430
        int r2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempEIP, 5);
        int r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(36650);
        try
        {
            tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(CS, r2, r0);
        }
        catch (ProcessorException e)
        {
            // Adding 0 keeps EIP at the block's start before the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Both paths return 1, the block's instruction count.
            return x86Count;
        }
        cpu.eip = tempEIP;
        return x86Count;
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
        return new int[] {2, 255, 36650, 430};
    }

    public int[] getPositions()
    {
        // There is one entry per microcode word, and every entry is 5, which equals getX86Length.
        return new int[] {5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucode = getMicrocodes();
        // Writes one line per microcode word with its index, for example "0: 2" for the first
        // entry.
        for (int i = 0; i < ucode.length; i++)
            builder.append(i).append(": ").append(ucode[i]).append('\n');

        return builder.toString();
    }
}
