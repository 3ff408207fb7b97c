/*
 * Runs a fixed run of five x86 instructions in protected mode: four register moves (ESI into EAX,
 * the constant 2 into ECX, EDI into EDX, and that ECX value into EBX), then a call. All results
 * are computed into locals inside one try block and reach cpu only after the return-address push
 * and the new ESP and EIP have been computed without a ProcessorException. On an exception the
 * four moves are redone and committed, eip is moved to the call, and handleProtectedModeException
 * takes over. The remaining methods give the byte length, instruction count and parallel microcode
 * and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1697122765 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int r = 5;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // nextEip, 16 bytes past the block start, is the return address the call pushes and the
        // base for its displacement of -1927.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int eax;
        int ecx;
        int edx;
        int ebx;
        int newEsp;
        int newEip;

// CALL_O32_A32_ss_esp_eip
        try {
            // The push to SS:ESP comes first, so a fault there leaves every local unassigned and
            // cpu unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // EBX receives the new ECX value, 2, not the old cpu.ecx.
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1927));
        } catch (ProcessorException pe) {
            /*Execute previous instructions: the register moves before the CALL */
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            // cpu.esi and cpu.edi have not been changed above, so these moves give the same values
            // the try block would have.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxValue));
            cpu.edx = edxValue;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            // 11 is where the fourth move ends in getPositions, so eip points at the call as the
            // faulting instruction.
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return r;
        }
        /*Populate flags and variables */
        cpu.eip = newEip;
        // ESP and EIP are written only here, after the push succeeded, so the stack pointer always
        // matches the pushed return address.
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return r;
    }

    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Entries pair index by index with getPositions, and both arrays have 13 entries; -1927
     * appears here as well as in execute.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[13];
        codes[0] = 255;
        codes[1] = 2;
        codes[2] = 205;
        codes[3] = 208;
        codes[4] = 209;
        codes[5] = 204;
        codes[6] = 155;
        codes[7] = 203;
        codes[8] = 200;
        codes[9] = 2;
        codes[10] = 255;
        codes[11] = -1927;
        codes[12] = 472;
        return codes;
    }

    /**
     * The offsets 5, 7, 9, 11 and 16 end the five instructions, and the last equals getX86Length.
     */
    public int[] getPositions() {
        int[] codes = new int[13];
        codes[0] = 5;
        codes[1] = 5;
        codes[2] = 5;
        codes[3] = 7;
        codes[4] = 7;
        codes[5] = 9;
        codes[6] = 9;
        codes[7] = 11;
        codes[8] = 11;
        codes[9] = 16;
        codes[10] = 16;
        codes[11] = 16;
        codes[12] = 16;
        return codes;
    }

    /**
     * Produces toString() followed by one "index: code" line per microcode, the first being "0:
     * 255".
     */
    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            result.append(i).append(": ").append(codes[i]).append('\n');
        return result.toString();
    }
}
