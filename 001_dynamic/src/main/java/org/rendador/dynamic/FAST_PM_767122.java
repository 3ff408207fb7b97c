/*
 * Runs one 5-byte x86 instruction in protected mode: an unconditional jump whose 32-bit
 * displacement is applied to the address just past the instruction. On success eip takes the
 * computed target. If the jump helper throws, eip stays at the instruction and the exception goes
 * to handleProtectedModeException. Both paths return 1, the value getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_767122 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int offset;

        Segment cs = cpu.cs;
        // Address after the 5-byte instruction, which the displacement in offset is relative to.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x3A39);
        int eip_0;

        try {
            eip_0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, eip, offset);
        } catch (ProcessorException e) {
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return 1;
    }

        cpu.eip = eip_0;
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
        return new int[] {0x2, 0xFF, 0x3A39, 0x1AE};
    }

    public int[] getPositions()
    {
        // Four entries, one per microcode step, each mapped to position 5, the end of the single
        // instruction.
        return new int[] {
            5, 5, 5, 5
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
