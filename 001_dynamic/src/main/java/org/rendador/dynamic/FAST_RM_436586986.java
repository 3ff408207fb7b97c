/*
 * Runs a fixed block of five real-mode instructions, 11 bytes of guest code, against a Processor:
 * an immediate is stored into AX and pushed, a second immediate is stored into AX and pushed, and
 * then a near call is made. execute keeps each result in locals and writes them to cpu either at
 * the end or inside the catch of the memory write that failed. When a write fails, cpu receives
 * only what the earlier instructions produced. getMicrocodes and getPositions describe the same
 * block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_436586986 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        // Returned on every exit, including the early returns after a fault.
        int count = 5; // set by compiler
        Segment seg0 = cpu.ss;

        int eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(74));
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0);
        int esp0 = cpu.esp;
        try {
            // The write uses esp0 before any stack-pointer update, so when it fails cpu.esp is
            // left alone and only AX is committed; eip moves 3 bytes, to the start of this push.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, esp0);
        } catch (ProcessorException e) {
            // commit what the completed instructions wrote, then resume at the faulting one
            cpu.eax = eax0;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return count;
        }

        int eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64));
        int reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax1);
        // esp1 is the stack pointer after the first push, and it is the base for the second push.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg1, esp1);
        } catch (ProcessorException e) {
            cpu.esp = esp1;
            cpu.eax = eax1;
            // The fault offsets 3, 7 and 8 are where the faulting instruction starts: 3 for the
            // first three-byte store, plus 1 for the push, plus 3 for the second store gives 7,
            // and one more push byte gives 8.
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return count;
        }

        int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        // The return address is the byte just past the whole block, eip plus 11, which matches
        // getX86Length.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, esp2, returnEip);
        } catch (ProcessorException e) {
            cpu.esp = esp2;
            cpu.eax = eax1;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return count;
        }

        int espCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp2);
        // The call target is computed from returnEip, so the immediate is relative to the end of
        // the block and not its start.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14343));
        // On success, esp and eax reach cpu only here, after every memory write has completed.
        cpu.esp = espCall;
        cpu.eax = eax1;
        return count;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Each entry i pairs with getPositions()[i], and both arrays hold 14 entries.
     */
    public int[] getMicrocodes() {
        int[] u = new int[14];

        u[0] = 0x0000d;
        u[1] = 0x0004a;
        u[2] = 0x0000c;
        u[3] = 0x00006;
        u[4] = 0x00004;
        u[5] = 0x0000d;
        u[6] = 0x00040;
        u[7] = 0x0000c;
        u[8] = 0x00006;
        u[9] = 0x00004;
        u[10] = 0x00002;
        u[11] = 0x0000d;
        u[12] = 0x03807;
        u[13] = 0x0001c;

        return u;
    }

    /**
     * Each value is the byte offset at which the owning instruction ends; they climb from 3 to 11,
     * the block length. For example, indexes 3 and 4 map to 4, the end of the first push.
     */
    public int[] getPositions() {
        int[] p = new int[14];

        p[0] = 3;
        p[1] = 3;
        p[2] = 3;
        p[3] = 4;
        p[4] = 4;
        p[5] = 7;
        p[6] = 7;
        p[7] = 7;
        p[8] = 8;
        p[9] = 8;
        p[10] = 11;
        p[11] = 11;
        p[12] = 11;
        p[13] = 11;

        return p;
    }

    /**
     * Prints toString, then one "index: value" line per microcode, with the values in decimal.
     */
    public String getDisplayString()
    {
        int[] u = getMicrocodes();
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        for (int i = 0; i < u.length; i++) {
            sb.append(i).append(": ").append(u[i]).append('\n');
        }
        return sb.toString();
    }
}
