/*
 * Executes a single five-byte relative jump: EIP is advanced past the instruction and the 32-bit
 * immediate 21260 is applied through JUMP_O32 against CS.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_964127 extends ProtectedModeTemplateBlock
{

    public int execute(Processor proc)
    {
        int x86Count = 1;
        Segment cs = proc.cs;
        // proc.eip is written only after the jump step succeeds. On a fault it stays at the jump
        // itself (+= 0), so the handler sees the instruction's own address.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 5);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21260);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, eip, reg0);
        } catch (ProcessorException pe) {
            proc.eip += 0;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }

        proc.eip = eip;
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
        int[] array = new int[4];

        array[0] = 0x0002;
        array[1] = 0x00ff;
        // 0x530c equals 21260, the immediate used in execute, so the two must change together.
        array[2] = 0x530c;
        array[3] = 0x01ae;

        return array;
    }

    public int[] getPositions()
    {
        int[] array = new int[4];

        // Every entry is 5, the value getX86Length returns, since the block holds one instruction.
        array[0] = 5;
        array[1] = 5;
        array[2] = 5;
        array[3] = 5;

        return array;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int index = 0; index < uCodes.length; index++)
            builder.append(index).append(": ").append(uCodes[index]).append('\n');
        return builder.toString();
    }

}
