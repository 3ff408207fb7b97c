/*
 * Emulates a one-byte carry-clearing instruction followed by a 16-bit return in protected mode:
 * the return address is read from the stack through SS and ESP, then ESP is moved past it and
 * carry is cleared. If the stack read throws, only the carry clear is committed, and EIP moves one
 * byte past it before the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_187489 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        Segment sx = proc.ss;
        int esp0 = proc.esp;
        int EIPtemp;

        try
        {
            EIPtemp = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(sx, esp0);
        }
        catch (ProcessorException e)
        {
            proc.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_CLC());
            proc.eip++;
            proc.handleProtectedModeException(e);
            return 2;
        }
        // ESP is computed only after the return address was read without an exception, so on that
        // path the stack pointer is left untouched.
        esp0 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(sx, esp0);
        proc.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_CLC());
        proc.eip = EIPtemp;
        proc.esp = esp0;
        return 2;
    }

    public int getX86Length()
    {
        return 2;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {0xC3, 0x2, 0x20};
    }

    public int[] getPositions()
    {
        return new int[] {0x1, 0x2, 0x2};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mCodes = getMicrocodes();
        for(int i = 0; i < mCodes.length; i++)
            sb.append(i).append(": ").append(mCodes[i]).append('\n');
        return sb.toString();
    }
}
