/*
 * Runs a fixed seven-instruction protected-mode sequence: 16-bit pushes of DS, SI, BX and CS on
 * SS, then ECX set from the immediate 3194, a push of CX, and an unconditional relative jump. Each
 * write helper is given the stack pointer left by the previous push, and
 * esp_nef_PUSH_O16_A16_ss_esp returns the value after the current one. So esp, esp1 … esp5 chain
 * in order, and only the latest completed push reaches cpu.esp. Each catch commits esp and ecx as
 * far as the finished instructions, sets eip to the faulting instruction's start and returns 7.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_13373155 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ds = cpu.ds;
        Segment ss;
        int esp;
        int reg;
        try {

            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            ss = cpu.ss;
            esp = cpu.esp;
            // The write receives esp as it stood before this push; the value after it is computed
            // later as esp1.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg, esp);

        } catch (ProcessorException e) {
            // Nothing has completed, so only the exception handler runs, with eip still at the
            // block start.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return 7;
        }
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
        try {

            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg, esp1);

        } catch (ProcessorException e) {
            // The first push is done, so its resulting esp1 is committed, and eip moves to 1, the
            // first instruction's end offset in getPositions.
            cpu.esp = esp1;

            cpu.eip += 1;

            cpu.handleProtectedModeException(e);
            return 7;
        }
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp1);
        try {

            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg, esp2);

        } catch (ProcessorException e) {
            cpu.esp = esp2;

            cpu.eip += 2;

            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment cs = cpu.cs;
        int esp3;
        try {

            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs);
            esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg, esp3);

        } catch (ProcessorException e) {
            // esp3 is not definitely assigned in this catch, because the CS load may fault before
            // it. The post-push value is therefore recomputed from esp2, giving the stack after
            // three pushes.
            cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2);

            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The immediate goes through the IW and MASK16 address helpers and LOAD0_ADDR into ECX.
        // The chain sits outside any try, unlike the hef helpers.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 3194))));
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp3);
        try {

            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg, esp4);

        } catch (ProcessorException e) {
            // The ECX load and four pushes are done, so ecx and esp4 are committed, with eip at 9,
            // the start of the CX push.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp4;
            cpu.ecx = ecx;

            cpu.eip += 9;

            cpu.handleProtectedModeException(e);
            return 7;
        }
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp4);
        // nextEip is eip plus 12, the block length, so the jump offset 30 counts from the end of
        // the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        int target;
        try {

            target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, offset);

        } catch (ProcessorException e) {
            // Five pushes are done, so esp is rebuilt from esp4 with the same expression as esp5,
            // and eip is set to 10, the jump's start.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = pushedEsp;
            cpu.ecx = ecx;

            cpu.eip += 10;

            cpu.handleProtectedModeException(e);
            return 7;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = target;
        cpu.esp = esp5;

        cpu.ecx = ecx;

        return 7;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * Holds 21 entries; its values 3194 and 30 equal the immediates used in execute.
     */
    public int[] getMicrocodes() {
        int[] ai = new int[21];
        ai[0] = 51;
        ai[1] = 4;
        ai[2] = 48;
        ai[3] = 4;
        ai[4] = 25;
        ai[5] = 4;
        ai[6] = 171;
        ai[7] = 4;
        ai[8] = 14;
        ai[9] = 49;
        ai[10] = 3194;
        ai[11] = 1;
        ai[12] = 79;
        ai[13] = 205;
        ai[14] = 0;
        ai[15] = 30;
        ai[16] = 4;
        ai[17] = 2;
        ai[18] = 8;
        ai[19] = 30;
        ai[20] = 70;
        return ai;
    }

    /**
     * Entry i is an instruction end offset for microcode i. The values never decrease, take seven
     * distinct values (1, 2, 3, 4, 9, 10, 12) to match getX86Count, and end at getX86Length.
     */
    public int[] getPositions() {
        int[] ai = new int[21];
        ai[0] = 1;
        ai[1] = 1;
        ai[2] = 2;
        ai[3] = 2;
        ai[4] = 3;
        ai[5] = 3;
        ai[6] = 4;
        ai[7] = 4;
        ai[8] = 9;
        ai[9] = 9;
        ai[10] = 9;
        ai[11] = 9;
        ai[12] = 9;
        ai[13] = 9;
        ai[14] = 9;
        ai[15] = 10;
        ai[16] = 10;
        ai[17] = 12;
        ai[18] = 12;
        ai[19] = 12;
        ai[20] = 12;
        return ai;
    }

    /**
     * Prints super.toString(), then one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(super.toString()).append('\n');
        int[] ai = getMicrocodes();
        for (int i = 0; i < ai.length; i++) {
            stringbuilder.append(i).append(": ").append(ai[i]).append('\n');
        }
        return stringbuilder.toString();
    }
}
