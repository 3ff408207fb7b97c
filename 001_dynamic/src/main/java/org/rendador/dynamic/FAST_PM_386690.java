/*
 * Emulates a single five-byte x86 jump against the protected-mode processor state. execute works
 * out the address just past the instruction and passes it, with CS and the immediate 2633, to the
 * jump helper. EIP is written only if that helper returns normally. The length, count, microcode
 * and position methods describe the same block as fixed data, and getDisplayString lists the
 * microcodes by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_386690 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int instructionLength = 1;
        Segment seg0;
        int eip_nef;
        int reg0;

        seg0 = cpu.cs;
        // Start from cpu.eip plus 5, the same length getX86Length reports; the jump helper
        // receives this fall-through address and returns the new EIP.
        eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2633);
        try {
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, eip_nef, reg0);
        } catch (ProcessorException e) {
            // On a fault nothing has been written yet, so EIP stays at the block's start when the
            // handler runs.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructionLength;
        }
        cpu.eip = eip_nef;

        // One instruction is reported from both exits, matching getX86Count.
        return instructionLength;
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
        return new int[] {
            0x00000002,
            0x000000FF,
            0x00000A49,
            0x000001AE,
        };
    }

    public int[] getPositions()
    {
        // Each of the four microcodes carries position 5, equal to the block length.
        return new int[] {
            0x00000005,
            0x00000005,
            0x00000005,
            0x00000005,
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] micros = getMicrocodes();
        for (int i = 0; i < micros.length; i++)
            sb.append(i).append(": ").append(micros[i]).append('\n');
        return sb.toString();
    }
}
