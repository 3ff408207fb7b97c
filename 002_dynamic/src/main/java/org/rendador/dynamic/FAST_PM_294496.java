/*
 * Executes a single 5-byte relative JMP with offset -341 in protected mode, computing the target
 * from the address after the instruction and writing EIP only when the jump helper returns without
 * a ProcessorException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_294496 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int state = 1;

        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-341);
        int targetEip;
        try
        {
            // The helper receives CS together with the next EIP and the offset; if it throws, EIP
            // is left as it was.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, jumpOffset);
        } catch (ProcessorException pe)
        {
            // Adding 0 keeps EIP at the JMP's own address, since no instruction in this block
            // completed before the fault.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return state;
        }

        cpu.eip = targetEip;
        return state;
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
        int[] m = new int[4];
        m[0] = 2;
        m[1] = 255;
        m[2] = -341;
        m[3] = 430;
        return m;
    }

    public int[] getPositions()
    {
        int[] p = new int[4];
        p[0] = 5;
        p[1] = 5;
        p[2] = 5;
        p[3] = 5;
        return p;
    }
}
