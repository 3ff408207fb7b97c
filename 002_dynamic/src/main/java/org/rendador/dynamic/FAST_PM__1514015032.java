/*
 * Runs four guest instructions as one block: copies ESI to EAX, ECX to EDX and EBP to EBX, then
 * performs a 32-bit call that pushes the address past the block on SS:ESP and jumps by
 * displacement 1497. New register values stay in locals until every step has succeeded. A
 * ProcessorException from any step in the try block commits only the three moves, points EIP at
 * the call and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1514015032 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int instructionCount = 4;
        Segment ss;
        // SS and ESP are read once, and the same values serve both the push and the new-ESP
        // computation.
        Segment stackSegment = ss = cpu.ss;
        int esp;
        int stackPointer = esp = cpu.esp;
        int nextEip;
        // The return address is EIP + 11, the first byte after the whole block.
        int returnAddress = nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                11);
        int newEax;
        int newEdx;
        int newEbx;
        int newEsp;
        int newEip;
        try {
            // The push runs first, so if it throws none of the locals below is assigned, and the
            // catch block recomputes the moves itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, returnAddress);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The target is derived from the fall-through EIP and displacement 1497 and checked
            // against cs, which can throw.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1497));
        } catch (ProcessorException e) {
            // The three moves come before the call in guest order, so they are committed from the
            // current registers, ESP is left unchanged and EIP moves 6 bytes to the call.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // All five registers change together, and only on this path.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return instructionCount;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return (new int[] {
         204, 155, 203, 209, 241, 200, 2, 255, 1497, 472
      });
    }

    public int[] getPositions() {
        // Has ten entries to match the ten microcodes; the instructions end at 2, 4, 6 and 11, and
        // the fault path's 6 comes from here.
        return (new int[] {2, 2, 4, 4, 6, 6, 11, 11, 11, 11});
    }
}
