/*
 * Runs five real-mode x86 instructions spanning 8 bytes as one block: a 16-bit push of BP, BP
 * loaded from SP, pushes of SI and DI, then a near call built from an immediate word. Registers
 * live in locals and reach the Processor only at the end or when a stack write throws. Each
 * failure path commits the work done so far, moves EIP to the faulting instruction and passes the
 * exception to handleRealModeException. getMicrocodes and getPositions describe the same block as
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__458399726 extends RealModeTemplateBlock {

    public int execute(Processor proc) {
        // Returned on every path, including the exception paths, and equal to getX86Count.
        int count = 5;
        Segment ss = proc.ss;
        int ebp, esp, eip, frameEsp; 
        int temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp = proc.ebp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp0, esp = proc.esp);
        } catch(ProcessorException e) {
            // The first push faulted before anything was written back, so EIP stays at the block
            // start.
            proc.eip += 0;
            proc.handleRealModeException(e);
            return count;
        }
        temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(proc.esi);
        // stack pointer after the first push; the new BP is loaded from it
        frameEsp = esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp0, esp);
        } catch(ProcessorException e) {
            // BP was already loaded from SP before this push, so BP gets frameEsp. EIP+3 steps
            // over the 1-byte push and the 2-byte move, matching position 3.
            proc.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp));
            proc.esp = esp;
            proc.eip += 3;
            proc.handleRealModeException(e);
            return count;
        }
        temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(proc.edi);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp0, esp);
        } catch(ProcessorException e) {
            proc.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp));
            proc.esp = esp;
            proc.eip += 4;
            proc.handleRealModeException(e);
            return count;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        // The return address is EIP past all 8 bytes of the block, and the call write below pushes
        // it.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 8);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, eip);
        } catch(ProcessorException e) {
            proc.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp));
            proc.esp = esp;
            proc.eip += 5;
            proc.handleRealModeException(e);
            return count;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        proc.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0000f09b));
        // On success BP is written last, from the stack pointer saved right after the first push.
        proc.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(frameEsp));
        proc.esp = esp;
        return count;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 5;
    }
    
    public int[] getMicrocodes() {
        return new int[] {0x0000001f, 0x00000004, 0x00000013, 0x00000011, 0x00000030, 0x00000004, 0x00000035, 0x00000004, 0x00000002, 0x0000000d, 0x0000f09b, 0x0000001c};
    }
    
    public int[] getPositions() {
        // Byte offset reached after each microcode's instruction, with one entry per element of
        // getMicrocodes. The 3s, 4s and 5s match the EIP advances in execute.
        return new int[] {1, 1, 3, 3, 4, 4, 5, 5, 8, 8, 8, 8};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
