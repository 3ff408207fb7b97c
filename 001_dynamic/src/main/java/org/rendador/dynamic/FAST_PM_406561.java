/*
 * Runs a single 5-byte jump whose 32-bit immediate offset is 3274. The next eip is computed in a
 * local and stored only if the jump routine does not throw. On a ProcessorException, cpu.eip stays
 * at the instruction's start and the processor's protected-mode handler is called. The metadata
 * methods report 5 bytes, one instruction, and four microcodes that all sit at position 5.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_406561 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int x86counter = 1;
        int tadr0;
        Segment cs;
        int eip;
        cs = cpu.cs;
        eip = cpu.eip;
        // The offset is applied to the address after the instruction, so an eip of 200 becomes 205
        // before the jump uses it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        tadr0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3274);
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, eip, tadr0);
        }
        catch(ProcessorException p)
        {
            cpu.eip += 0;
            // No state was changed before the fault, so the exception is handed on with the
            // processor untouched.
            cpu.handleProtectedModeException(p);
            return x86counter;
        }
        // cpu.eip is assigned only on success.
        cpu.eip = eip;
        return x86counter;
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
        return new int[] { 2, 255, 3274, 430, };
    }

    public int[] getPositions()
    {
        return new int[] { 5, 5, 5, 5, };
    }

    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            buffer.append(i).append(": ").append(ucodes[i]).append('\n');
        return buffer.toString();
    }
}
