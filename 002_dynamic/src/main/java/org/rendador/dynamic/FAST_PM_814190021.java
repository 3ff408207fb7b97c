/*
 * Executes a fixed run of six x86 instructions as one protected-mode block: four 32-bit pushes of
 * ebx, ecx, edx and esi, a move of eax into esi, and a relative call. Each new stack pointer is
 * kept in a local and built from the one before it. The cpu registers are written only at the end,
 * or in the fault handler of the step that failed, so after a fault cpu holds exactly the effects
 * of the instructions before it. The getter methods describe the same block as a byte length, an
 * instruction count and two parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_814190021 extends ProtectedModeTemplateBlock
{
    // Pushes ebx, ecx, edx and esi, then calls a relative target; on a fault the
    // state is committed up to the faulting instruction before the exception is handled.
    public int execute(Processor cpu)
    {
        // Count of x86 instructions in the block, equal to getX86Count; every path returns it,
        // including each fault path.
        int totalX86Length = 6;
        Segment ss = cpu.ss;
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esp is read once; each later push takes its esp from the previous local, so cpu.esp
        // stays untouched until a commit point.
        int esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp);
        } catch (ProcessorException e) {
            // A fault on the first push commits nothing: eip stays at the block start (offset 0)
            // and esp keeps its old value.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return totalX86Length;
        }
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, espAfterEbx);
        } catch (ProcessorException e) {
            // The ebx push finished, so the esp after it and eip advanced by 1 (the first position
            // entry) are committed before handling.
            cpu.esp = espAfterEbx;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return totalX86Length;
        }
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEbx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edxValue, espAfterEcx);
        } catch (ProcessorException e) {
            cpu.esp = espAfterEcx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return totalX86Length;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEcx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, espAfterEdx);
        } catch (ProcessorException e) {
            cpu.esp = espAfterEdx;
            // Same pattern as the earlier pushes: the eip offsets 1, 2 and 3 are where the pushes
            // already done end.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return totalX86Length;
        }
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEdx);
        // The return address is eip plus the whole 11-byte block length, so the call returns to
        // the byte after this block; cpu.eip itself is not changed yet.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int newEsp;
        int newEsi;
        int newEip;
        try {
            // newEsp, newEsi and newEip stay in locals, so a fault anywhere in this try leaves
            // them all uncommitted.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, espAfterEsi, returnEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, espAfterEsi);
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-2891));
        } catch (ProcessorException e) {
            // esi is recomputed because the try's locals are not definitely assigned here; the
            // move into esi comes before the call, so it is committed along with the esp after all
            // four pushes and eip advanced by 6, the start of the call.
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            cpu.esp = espAfterEsi;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return totalX86Length;
        }
        // On success all three registers are committed together, only after the whole try has
        // finished.
        cpu.eip = newEip;
        cpu.esi = newEsi;
        cpu.esp = newEsp;
        return totalX86Length;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // Parallel to getPositions, both of length 14; the -2891 at index 12 is the same immediate
        // that execute passes to the call.
        int[] microCodes = new int[14];
        microCodes[0] = 199;
        microCodes[1] = 514;
        microCodes[2] = 203;
        microCodes[3] = 514;
        microCodes[4] = 220;
        microCodes[5] = 514;
        microCodes[6] = 204;
        microCodes[7] = 514;
        microCodes[8] = 152;
        microCodes[9] = 207;
        microCodes[10] = 2;
        microCodes[11] = 255;
        microCodes[12] = -2891;
        microCodes[13] = 472;
        return microCodes;
    }

    public int[] getPositions() {
        // Entries rise through 1, 2, 3, 4, 6 and 11, the last equal to getX86Length; the eip
        // advances in execute's fault handlers (0, 1, 2, 3, 6) match the offsets reached before
        // each faulting instruction.
        int[] positions = new int[14];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        return positions;
    }
}
