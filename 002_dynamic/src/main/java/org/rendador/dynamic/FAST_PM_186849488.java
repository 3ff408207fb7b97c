/*
 * Runs four x86 instructions as one step: three register moves and a near call. The code first
 * computes the return address (eip + 14) and pushes it at ss:esp. It then copies esi into eax,
 * copies ecx into edx, loads an immediate into ebx, lowers esp and computes the call target.
 * Register results stay in locals until the whole try block succeeds. If a ProcessorException is
 * thrown, the catch commits only the three moves, points eip at the call, and passes the exception
 * to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_186849488 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor processor) {
        Segment seg_ss;
        int var_esp_0;
        int var_eip_0;
        int var_eax_1;
        int var_edx_1;
        int var_ebx_1;
        int var_eip_1;
        int var_esp_1;
        // Equals getX86Length, so eip + 14 is the address just past the call, which is the value
        // pushed as the return address.
        int x86instrSize = 14;
        seg_ss = processor.ss;
        var_esp_0 = processor.esp;
        var_eip_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86instrSize);
        try {
            // The push comes first in the try block, so a fault writing the stack reaches the
            // catch before esp, eip or any register has changed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg_ss, var_esp_0, var_eip_0);
            var_eax_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi));
            var_edx_1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            var_ebx_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x1A9E70));
            // The new esp and the call target are only held in locals here; the processor sees
            // them at the commit below.
            var_esp_1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg_ss, var_esp_0);
            var_eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, var_eip_0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x1431));
        } catch (ProcessorException e) {
            // commit the register moves that precede the faulting call
            int var_eax_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi));
            int var_edx_2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            processor.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x1A9E70));
            processor.edx = var_edx_2;
            processor.eax = var_eax_2;
            // getPositions shows the moves ending at byte offset 9, so eip + 9 is the start of the
            // call that faulted, and the handler sees the moves done and the call not done.
            processor.eip = processor.eip + 9;
            processor.handleProtectedModeException(e);
            return 4;
        }
        // Reached only when nothing in the try block threw; the return value 4 matches
        // getX86Count.
        processor.eip = var_eip_1;
        processor.esp = var_esp_1;
        processor.ebx = var_ebx_1;
        processor.edx = var_edx_1;
        processor.eax = var_eax_1;

        return 4;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Has the same length as getPositions (11 entries), and the two arrays are read side by side.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x000000FF,
            0xFFFF9E70,
            0x000000C8,
            0x000000CC,
            0x0000009B,
            0x000000CB,
            0x000000D1,
            0x00000002,
            0x000000FF,
            0x00001431,
            0x000001D8
        };
     }

     /**
      * The entries never decrease, and the last one equals getX86Length (14).
      */
     public int[] getPositions() {
        return new int[] {
            5,
            5,
            5,
            7,
            7,
            9,
            9,
            14,
            14,
            14,
            14
        };
     }
}
