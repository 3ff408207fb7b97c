/*
 * Runs a protected-mode block of two instructions over seven bytes: ECX is copied into EAX and a
 * near call follows, pushing the block-end address. Stack, EAX and eip changes are kept local
 * until the return-address write succeeds. On a fault, the catch commits only the EAX copy,
 * advances eip 2 bytes to the call and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1663685559 extends org.rendador.emulator.memory.codeblock
        .fastcompiler.prot.ProtectedModeTemplateBlock
{
    public FAST_PM_1663685559()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        int instructionCount = 2;
        Segment seg0 = cpu.ss;

        int esp0 = cpu.esp;
        int reg00 = ProtectedModeUCodeStaticMethods.
            reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp1 = esp0;
        int eip = cpu.eip;
        // eip0 is the block-end address: it is stored on the stack as the return address and
        // passed with the immediate when the call target is computed.
        int eip0 = ProtectedModeUCodeStaticMethods.
            eip_nef_EIP_UPDATE_eip_x86length(eip,7);
        try
        {
            ProtectedModeUCodeStaticMethods.
                memorywrite_hef_CALL_O32_A32_ss_esp_eip
                    (seg0, esp1, eip0);
            int reg01 = ProtectedModeUCodeStaticMethods.
                eax_nef_STORE0_EAX_reg0(reg00);
            esp1 = ProtectedModeUCodeStaticMethods.
                esp_nef_CALL_O32_A32_ss_esp(seg0, esp0);
            // The new eip is stored before eax and esp, so a fault raised here commits none of the
            // three until the catch writes eax.
            cpu.eip=ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0
                (cpu.cs, eip0, ProtectedModeUCodeStaticMethods.
            reg0_nef_LOAD0_ID_immediate(112398));
            cpu.eax=reg01;
            cpu.esp=esp1;
        }
        catch(ProcessorException e)
        {
            // the register move before the call has already completed
            cpu.eax = ProtectedModeUCodeStaticMethods.
                eax_nef_STORE0_EAX_reg0(reg00);
            // The move occupies bytes 0 to 2, so the faulting call starts at offset 2, matching
            // positions[0] and positions[1].
            cpu.eip+=2;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        return instructionCount;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[]codes = new int[6];
        codes[0] = 203;
        codes[1] = 155;
        codes[2] = 2;
        codes[3] = 255;
        codes[4] = -18674;
        codes[5] = 472;
        return codes;
    }

    public int[] getPositions()
    {
        int[]positions = new int[6];
        positions[0] = 2;
        positions[1] = 2;
        // The remaining four microcodes belong to the call, which ends at offset 7, the value
        // returned by getX86Length.
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        return positions;
    }
}
