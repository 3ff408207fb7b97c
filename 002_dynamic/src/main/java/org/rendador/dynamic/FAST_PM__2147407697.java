/*
 * Runs a 7-byte, two-instruction block. A 2-byte copy of edx into eax comes first, then a call
 * that pushes the return address eip plus 7 onto ss:esp and takes its new eip from that address
 * and the immediate 21381. The stack write comes first inside the try, and eip, esp and eax are
 * written only after every step succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2147407697 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int eip_diff = 2;
        Segment SR_ss = cpu.ss;
        // reg0 first holds the old stack pointer for the push and is later reused for the call
        // target.
        int reg0 = cpu.esp;
        int reg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int reg2;
        int reg3;

        try {
            // The push is attempted before the edx copy, so a faulting write throws before any
            // result exists; the catch then performs the copy itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(SR_ss, reg0, reg1);
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            reg3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg3);
            reg2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(SR_ss, reg0);
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, reg1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21381));
        } catch (ProcessorException e) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // Commits only the 2-byte move and leaves eip on the call, so the fault is handled
            // with esp and the stack pointer unchanged.
            cpu.eip += (2);
            cpu.handleProtectedModeException(e);

            return eip_diff;
        }
        // eip, esp and eax are assigned together here, so a throw anywhere in the try leaves all
        // three untouched.
        cpu.eip = reg0;
        cpu.esp = reg2;
        cpu.eax = reg3;

        return eip_diff;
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
        int[] ret = new int[6];
        int c = 0;

        ret[c++] = 220;
        ret[c++] = 155;
        ret[c++] = 2;
        ret[c++] = 255;
        ret[c++] = 21381;
        ret[c++] = 472;

        return ret;
    }

    public int[] getPositions()
    {
        int[] ret = new int[6];
        int c = 0;

        // The first two microcodes end at byte 2 (the move), and the other four end at 7, the
        // block length.
        ret[c++] = 2;
        ret[c++] = 2;
        ret[c++] = 7;
        ret[c++] = 7;
        ret[c++] = 7;
        ret[c++] = 7;

        return ret;
    }
}
