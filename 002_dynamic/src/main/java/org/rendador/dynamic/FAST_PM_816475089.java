/*
 * Executes a three-instruction protected-mode block: eax is set from ecx, edx is set from an
 * address built from esi and the immediate -1, and a relative call is made. All results are built
 * in locals inside one try and committed after it. The addr0 state is cleared by
 * addr0_nef_MEM_RESET on both the normal path and the fault path. The getters give the block's
 * byte length, its instruction count and parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_816475089 extends ProtectedModeTemplateBlock
{
    // Loads eax from ecx and edx from [esi-1], then calls a relative target; on a
    // fault the register loads are committed before the exception is handled.
    public int execute(Processor cpu)
    {
        // Instruction count, equal to getX86Count and returned on both paths.
        int totalX86Length = 3;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // eip plus the 10-byte block length, so the return address points just past this block.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int newEax;
        int newEdx;
        int newEsp;
        int newEip;
        try {
            // The return address is written first, so if it faults none of the locals below have
            // been assigned.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), -1)));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-693));
        } catch (ProcessorException e) {
            // The two register instructions come before the call, so their results are recomputed
            // here (the try's locals are not definitely assigned) and committed, while esp keeps
            // its old value.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), -1)));
            // Clears the addr0 state left by the address helpers before the fault is handled.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            // 5 is the position reached before the call's entries, so eip lands on the call
            // instruction.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return totalX86Length;
        }
        // Also cleared on success, before any register is written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return totalX86Length;
    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Has 13 entries to match getPositions; the -693 at index 11 is the call immediate also
        // used in execute.
        int[] microCodes = new int[13];
        microCodes[0] = 14;
        microCodes[1] = 313;
        microCodes[2] = 3;
        microCodes[3] = -1;
        microCodes[4] = 79;
        microCodes[5] = 209;
        microCodes[6] = 0;
        microCodes[7] = 203;
        microCodes[8] = 155;
        microCodes[9] = 2;
        microCodes[10] = 255;
        microCodes[11] = -693;
        microCodes[12] = 472;
        return microCodes;
    }

    public int[] getPositions() {
        // Three groups of offsets, 3, 5 and 10; the last equals getX86Length, and 5 is the eip
        // advance used by execute's fault path.
        int[] positions = new int[13];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        return positions;
    }
}
