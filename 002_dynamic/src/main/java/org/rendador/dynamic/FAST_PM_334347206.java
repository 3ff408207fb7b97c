/*
 * Runs seven protected-mode x86 instructions as one step. They push EBX, copy the original EAX
 * into EDX, and copy the original EDX into EBX and EAX. Then they write AX to the port in DX, pop
 * into EBX and return through the stacked address. Results stay in locals and reach the Processor
 * only at the end or in a catch, so each fault leaves just the work done before it, with EIP moved
 * to the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_334347206 extends ProtectedModeTemplateBlock {

    public int execute(Processor aCPU) {
        Segment ss = aCPU.ss;
        int t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(aCPU.ebx);
        int esp = aCPU.esp;
        try {
            // The push's memory write comes before anything else, so if it faults no register has
            // been changed and EIP stays at the block start (+0).
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, t0, esp);
        } catch (ProcessorException e) {
            aCPU.eip = aCPU.eip + 0;
            aCPU.handleProtectedModeException(e);
            return 7;
        }
        int cpl = aCPU.getCPL();
        int iopl = aCPU.eflagsIOPrivilegeLevel;
        Segment tss = aCPU.tss;
        // EDX takes the original EAX, and the port number is the low 16 bits of that new EDX.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(aCPU.eax));
        int port = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(newEdx);
        // EBX and EAX both take the original EDX, read from aCPU.edx, which has not been written
        // yet. AX of that value is what the OUT sends.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(aCPU.edx))));
        int value = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax);
        IOPortHandler ioports = aCPU.ioports;
        try {
            // The port write is given CPL, IOPL and the TSS, so a permission check can throw a
            // ProcessorException instead of writing.
            ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O16_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tss, port, value, ioports);
        } catch (ProcessorException e) {
            // When the OUT faults, the push and the register copies are committed, ESP is
            // recomputed from the pre-push value and EIP points seven bytes in, at the OUT.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(aCPU.edx));
            aCPU.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            aCPU.ebx = newEbx;
            aCPU.edx = newEdx;
            aCPU.eax = newEax;
            aCPU.eip = aCPU.eip + 7;
            aCPU.handleProtectedModeException(e);
            return 7;
        }
        // ESP after the push; the pop below reads from this slot.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int popped;
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, pushedEsp);
        } catch (ProcessorException e) {
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(aCPU.edx));
            aCPU.esp = pushedEsp;
            aCPU.ebx = newEbx;
            aCPU.edx = newEdx;
            aCPU.eax = newEax;
            aCPU.eip = aCPU.eip + 9;
            aCPU.handleProtectedModeException(e);
            return 7;
        }
        int poppedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, pushedEsp));
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, poppedEsp);
        } catch (ProcessorException e) {
            // A faulting RET is reported with the pop done: EBX holds the popped value, ESP the
            // post-pop value, and EIP points ten bytes in.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popped);
            aCPU.esp = poppedEsp;
            aCPU.ebx = newEbx;
            aCPU.edx = newEdx;
            aCPU.eax = newEax;
            aCPU.eip = aCPU.eip + 10;
            aCPU.handleProtectedModeException(e);
            return 7;
        }
        // On success EBX is the popped value, replacing the copy of EDX. EIP comes from the stack
        // and ESP is past the return address.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popped);
        int retEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, poppedEsp);
        aCPU.eip = newEip;
        aCPU.esp = retEsp;
        aCPU.ebx = newEbx;
        aCPU.edx = newEdx;
        aCPU.eax = newEax;
        // Every exit returns 7, equal to getX86Count, including the fault paths.
        return 7;
    }

    /**
     * Byte length of the seven instructions; the fault offsets 0, 7, 9 and 10 all fall inside it.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 7;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[16];
        codes[0] = 199;
        codes[1] = 514;
        codes[2] = 220;
        codes[3] = 200;
        codes[4] = 152;
        codes[5] = 209;
        codes[6] = 199;
        codes[7] = 155;
        codes[8] = 38;
        codes[9] = 63;
        codes[10] = 230;
        codes[11] = 516;
        codes[12] = 200;
        codes[13] = 10;
        codes[14] = 2;
        codes[15] = 475;
        return codes;
    }

    /**
     * Sixteen entries, one per microcode. The values never decrease, the last equals getX86Length
     * (11), and the seven distinct values match getX86Count.
     */
    public int[] getPositions() {
        int[] pos = new int[16];
        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 5;
        pos[5] = 5;
        pos[6] = 7;
        pos[7] = 7;
        pos[8] = 9;
        pos[9] = 9;
        pos[10] = 9;
        pos[11] = 10;
        pos[12] = 10;
        pos[13] = 10;
        pos[14] = 11;
        pos[15] = 11;
        return pos;
    }
}
