/*
 * Runs a compiled block holding one 5-byte protected-mode x86 instruction, an unconditional jump,
 * and describes it through the same getters as other template blocks. execute works out the new
 * EIP and writes it to cpu only if the jump helper returns without throwing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_905723 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int address_0, reg0, return_address, int2;
        Segment seg0;

        address_0 = 1;
        seg0 = cpu.cs;
        int2 = cpu.eip;
        int2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(int2, 5);
        // The immediate 19376, also stored in mcodes[2], is passed with an EIP that has already
        // been advanced past the instruction's 5 bytes.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19376);
        try 
        {
            return_address = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, int2, reg0);
        } catch (ProcessorException e) {
            // On a fault, EIP is left at this instruction and execute still returns 1, the
            // instruction count.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return address_0;
        }
        cpu.eip = return_address;
        return address_0;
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
        int[] mcodes = new int[4];
        mcodes[0] = 2;
        mcodes[1] = 255;
        mcodes[2] = 19376;
        mcodes[3] = 430;
        return mcodes;
    }

    public int[] getPositions()
    {
        // All four microcodes map to position 5, the end of the single instruction.
        int[] tmp = new int[4];
        tmp[0] = 5;
        tmp[1] = 5;
        tmp[2] = 5;
        tmp[3] = 5;
        return tmp;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }

}
