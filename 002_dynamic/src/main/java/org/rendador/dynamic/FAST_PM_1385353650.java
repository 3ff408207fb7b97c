/*
 * Runs a two-step block on a Processor in protected mode. It first prepares a new eax from the old
 * eax and a value loaded from esi. It then computes a jump target from eip, the block length 5 and
 * a zero immediate. The register writes are held back until the jump succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1385353650 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1385353650()
    {
    }

    public int execute(Processor cpu)
    {
        int count = 2;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));

        Segment cs = cpu.cs;

        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x5);

        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0);

        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, nextEip, offset);
        } catch (ProcessorException e) {
            // If the jump faults, only the first step is committed: eax is recomputed and written,
            // and eip moves 2 bytes in, to where the jump step begins. The exception then goes to
            // the processor, and the same count of 2 is returned as on success.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        cpu.eip = newEip;

        cpu.eax = newEax;

        return count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        int[] ret = new int[6];
        ret[0] = 0x30;
        ret[1] = 0xc;
        ret[2] = 0x2;
        ret[3] = 0xd;
        ret[4] = 0x0;
        ret[5] = 0x4b;
        return ret;
    }

    public int[] getPositions()
    {
        // The last entry, 5, equals getX86Length, and the other value, 2, is the eip step used
        // when the jump faults.
        int[] ret = new int[6];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        return ret;
    }

    public int getX86Count()
    {
        return 2;
    }
}
