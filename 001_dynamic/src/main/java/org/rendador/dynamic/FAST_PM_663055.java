/*
 * Runs a single unconditional 32-bit jump in protected mode: eip is advanced past the 5-byte
 * instruction, and then the jump is applied with the immediate 11548. If the jump faults, eip
 * stays at the block start and the exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_663055 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 1;
        Segment cseg;
        int reg0;
        int reg1;

        {
            {
                try {
                    cseg = cpu.cs;
                    // The 5 here equals getX86Length, and the jump result is written to cpu.eip
                    // only if it succeeds.
                    reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
                    reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11548);
                    reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cseg, reg0, reg1);
                    cpu.eip = reg0;
                } catch (ProcessorException pe) {
                    // Adding 0 leaves eip at the start of the block, so the handler sees the
                    // address of the faulting jump.
                    cpu.eip = cpu.eip + 0;
                    cpu.handleProtectedModeException(pe);
                    return count;
                }
            }
        }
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

    /**
     * Index 2 holds the same 11548 that execute passes as the jump immediate.
     */
    public int[] getMicrocodes()
    {
        int[] micro = new int[4];
        micro[0] = 2;
        micro[1] = 255;
        micro[2] = 11548;
        micro[3] = 430;
        return micro;
    }

    public int[] getPositions()
    {
        int[] pos = new int[4];
        // All four entries are 5, the block's byte length.
        pos[0] = 5;
        pos[1] = 5;
        pos[2] = 5;
        pos[3] = 5;
        return pos;
    }

    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] codes_general = this.getMicrocodes();
        for (int i = 0; i < codes_general.length; i++) {
                buf.append(i).append(": ").append(codes_general[i]).append('\n');
        }
        return buf.toString();
    }

}
