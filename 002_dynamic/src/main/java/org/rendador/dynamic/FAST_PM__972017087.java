/*
 * Runs three x86 instructions spanning nine bytes: EAX gets ECX, EDX gets EBX, then a call writes
 * the return address on the stack segment and branches to a target built from that address and
 * immediate 3182. The stack write is attempted first. No processor field changes until the whole
 * try block succeeds, after which EIP, ESP, EDX and EAX are committed together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__972017087 extends ProtectedModeTemplateBlock {

    public FAST_PM__972017087() {
    }

    public int execute(Processor proc) {
        // Returned on both paths and equal to getX86Count.
        int nextAction = 3;
        Segment tmpSeg = proc.ss;
        int esp = proc.esp;
        // The call is the last instruction, so the address pushed is the end of the block, and the
        // call target is computed from it.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);
        int newEax;
        int newEdx;
        int newEsp;
        int newEip;
        try {
            // If this write faults, newEsp and newEip are never computed, so ESP keeps its old
            // value.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tmpSeg, esp, returnEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tmpSeg, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs,
                    returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3182));
        }
        catch (ProcessorException pe) {
            // the two register moves before the call are still committed
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx));
            proc.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx));
            proc.eax = faultEax;
            // The two moves' entries end at position 4, so EIP lands on the call.
            proc.eip += 4;
            proc.handleProtectedModeException(pe);
            return nextAction;
        }

        proc.eip = newEip;
        proc.esp = newEsp;
        proc.edx = newEdx;
        proc.eax = newEax;
        return nextAction;
    }
    public int getX86Length() {
        return  9 ;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] {
  203, 155, 199, 209,
2, 255, 3182, 472
};

    }

    /**
     * Has the same length as getMicrocodes, and each value is the byte offset where its
     * instruction ends. The call therefore spans bytes 4 to 9.
     */
    public int[] getPositions() {
        return new int[] {
2, 2, 4, 4,
9, 9, 9, 9
};

    }
}
