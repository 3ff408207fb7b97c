/*
 * Runs six guest instructions in protected mode as one block: EAX is set to the immediate 1, four
 * 32-bit pops from SS:ESP fill ESI, EDX, ECX and EBX in that order, and a return pops the new EIP.
 * Each pop produces its value and its advanced stack pointer through separate calls. The chain
 * espAfterEsi, espAfterEdx, espAfterEcx, espAfterEbx carries the stack pointer from one pop to the
 * next without touching cpu.esp. A fault commits EAX plus every register already popped, along
 * with the stack pointer as it stood before the failing step, and moves EIP to that instruction's
 * start. The accessors describe the same sequence, with instructions ending at offsets 5 through
 * 10.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1379220661 extends ProtectedModeTemplateBlock {
    /**
     * Returns 6 on every path. EIP is replaced with the popped return address only on the success
     * path.
     */
    public  int execute(Processor cpu) {
        int count = 6;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedEsi;
        // If the first pop faults, EAX is still committed, because the 5-byte instruction that
        // loads 1 ends before the pops start, and EIP moves to offset 5.
        try {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The pop address and the post-pop stack pointer are both computed from the same esp
        // value. The value read above is kept in poppedEsi until a commit.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int poppedEdx;
        try {
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        } catch (ProcessorException e) {
            // Fault at offset 6: ESI and the stack pointer after its pop are committed, giving the
            // state in which only the first pop finished.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            cpu.esp = espAfterEsi;
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterEsi));
        int poppedEcx;
        try {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdx);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            cpu.esp = espAfterEdx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // Each pop is one byte long, so the fault offsets grow by one per pop: 6, 7, 8, then 9
            // for the return.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterEdx));
        int poppedEbx;
        try {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            cpu.esp = espAfterEcx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterEcx));
        int returnEip;
        try {
            // The return reads the new EIP from SS at espAfterEbx, and its stack adjustment is
            // computed separately on the success path. A fault here therefore leaves ESP at
            // espAfterEbx and sets EIP to offset 9.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            cpu.esp = espAfterEbx;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // All results are committed together only after the return address has been read, so the
        // success path makes no partial register update.
        int finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        int finalEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int finalEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int finalEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        int finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss,
                espAfterEbx);
        int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        cpu.eip = returnEip;
        cpu.esi = finalEsi;
        cpu.esp = finalEsp;
        cpu.ebx = finalEbx;
        cpu.edx = finalEdx;
        cpu.ecx = finalEcx;
        cpu.eax = finalEax;
        return count;
    }
    /**
     * The byte length is the 5-byte first instruction plus five 1-byte instructions, matching the
     * last position of 10.
     */
    public  int getX86Length() {
        return 10;
    }
    /**
     * Six instructions, one per distinct end offset in getPositions.
     */
    public  int getX86Count() {
        return 6;
    }

    /**
     * 17 codes, paired by index with getPositions: three for each of the first five instructions
     * and two for the return.
     */
    public  int[] getMicrocodes() {
        int[] codes = new int[17];
        codes[0] = 255;
        codes[1] = 1;
        codes[2] = 155;
        codes[3] = 516;
        codes[4] = 207;
        codes[5] = 10;
        codes[6] = 516;
        codes[7] = 209;
        codes[8] = 10;
        codes[9] = 516;
        codes[10] = 205;
        codes[11] = 10;
        codes[12] = 516;
        codes[13] = 200;
        codes[14] = 10;
        codes[15] = 2;
        codes[16] = 475;
        return codes;
    }
    /**
     * Gives, for each microcode index, the offset at which its instruction ends. For example,
     * indices 0 to 2 end at 5 and indices 15 and 16 end at 10.
     */
    public  int[] getPositions() {
        int[] positions = new int[17];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 10;
        positions[16] = 10;
        return positions;
    }
}
