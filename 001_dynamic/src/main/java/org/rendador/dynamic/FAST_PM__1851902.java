package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1851902 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) {
        //BEGIN INSTRUCTION seg0
        Segment seg0 = cpu.ss;
        //END INSTRUCTION seg0

        //BEGIN INSTRUCTION esp
        int esp = cpu.esp;
        //END INSTRUCTION esp

        //BEGIN INSTRUCTION eip
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        //END INSTRUCTION eip

        int newEsp;
        // Declared outside the try so that writeback happens only after every step has succeeded.
        int newEip;
        // The push, the new esp and the target are all computed before any register writeback, so
        // a fault leaves esp and eip untouched.
        try {
            //BEGIN INSTRUCTION ucode472
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, esp, eip);
            //END INSTRUCTION ucode472

            //BEGIN INSTRUCTION esp
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, esp);
            //END INSTRUCTION esp

            //BEGIN INSTRUCTION eip
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-69581));
            //END INSTRUCTION eip
        } catch (ProcessorException e) {
            // The call is the only instruction, so eip stays at its start for the fault; no
            // partial state has been committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }


        //BEGIN WRITEBACK eip
        cpu.eip = newEip;
        //END WRITEBACK eip

        //BEGIN WRITEBACK esp
        cpu.esp = newEsp;
        //END WRITEBACK esp


        return 1;
    }

    /**
     * Five bytes; the return address pushed is eip plus 5, and the target is relative to it.
     */
    public int getX86Length() { return 5; }
    public int getX86Count() { return 1; }

    /**
     * Four microcodes, all ending at byte 5 as getPositions shows; -69581 is the relative call
     * displacement.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[4];
        ret[0] = 2;
        ret[1] = 255;
        ret[2] = -69581;
        ret[3] = 472;
        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[4];
        ret[0] = 5;
        ret[1] = 5;
        ret[2] = 5;
        ret[3] = 5;
        return ret;

    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
