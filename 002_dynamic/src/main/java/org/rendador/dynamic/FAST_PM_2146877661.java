/*
 * Runs a 7-byte block of two instructions: a 2-byte copy of EDX into EAX, then a 32-bit call. The
 * call pushes the next address through SS:ESP, adjusts ESP and jumps by the displacement -617. All
 * new register values stay in locals and are written to the CPU only after every helper has
 * succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2146877661 extends ProtectedModeTemplateBlock
{
    public FAST_PM_2146877661()
    {

    }

    public int execute(Processor aCPU)
    {
        Segment ss;
        int esp;
        int eax;
        int eip;

        ss = aCPU.ss;
        esp = aCPU.esp;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aCPU.eip, 7);

        try {
            // The pushed return address is eip after the helper added 7, the address just past
            // this block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(aCPU.edx));
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(aCPU.cs, eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-617));
        } catch (ProcessorException ex) {
            // eax may still be unassigned when the write throws, so it is recomputed from
            // aCPU.edx. This commits the first instruction, and eip plus 2 reports the fault at
            // the call.
            aCPU.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(aCPU.edx));
            aCPU.eip = aCPU.eip + 2;
            aCPU.handleProtectedModeException(ex);
            return 2;
        }

        aCPU.eip = eip;
        aCPU.esp = esp;
        aCPU.eax = eax;

        return 2;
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
        return new int[]{ 220,155,2,255,-617,472 };
    }

    /**
     * There is one offset per microcode: the first two belong to the 2-byte move, the rest end at
     * 7.
     */
    public int[] getPositions()
    {
        return new int[]{ 2,2,7,7,7,7 };
    }
}
