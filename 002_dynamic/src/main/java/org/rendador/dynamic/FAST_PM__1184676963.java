/*
 * Runs a three-instruction protected-mode block: EAX takes EDX's value, EDX takes 101, then a
 * 32-bit call pushes a return address built from EIP and the 12-byte block length onto SS:ESP and
 * sets EIP from 19812. Registers reach the Processor only after every step succeeds. On a
 * ProcessorException the two moves are committed, EIP is moved to the call, and the exception is
 * handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1184676963 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) 
    {
        int x86Count = 3;
        Segment segment = cpu.ss;
        int esp = cpu.esp;
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int eax;
        int edx;
        int newEsp;
        int targetEIP;
        try {
            // The push comes first, so a failed stack write throws before any new register value
            // exists.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(segment, esp, nextEIP);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(101));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(segment, esp);
            targetEIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    nextEIP,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19812));
        } catch (ProcessorException e) {
            // commit the two moves before the faulting call
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(101));
            cpu.eax = faultEax;
            // 7 is where the call starts: the two moves end at positions 2 and 7.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Only reached when the push and target computation both succeeded, so ESP and EIP change
        // together.
        cpu.eip = targetEIP;
        cpu.esp = newEsp;
        cpu.edx = edx;
        cpu.eax = eax;
        return x86Count;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Holds nine entries, paired index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes_ = new int[9];
        microcodes_[0] = 220;
        microcodes_[1] = 155;
        microcodes_[2] = 255;
        microcodes_[3] = 101;
        microcodes_[4] = 209;
        microcodes_[5] = 2;
        microcodes_[6] = 255;
        microcodes_[7] = 19812;
        microcodes_[8] = 472;
        return microcodes_;
    }

    /**
     * Groups end at 2, 7 and 12. That gives three instructions, matching getX86Count, and a final
     * value equal to getX86Length.
     */
    public int[] getPositions() {
        int[] positions_ = new int[9];
        positions_[0] = 2;
        positions_[1] = 2;
        positions_[2] = 7;
        positions_[3] = 7;
        positions_[4] = 7;
        positions_[5] = 12;
        positions_[6] = 12;
        positions_[7] = 12;
        positions_[8] = 12;
        return positions_;
    }

}
