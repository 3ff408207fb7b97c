/*
 * Runs eight real-mode x86 instructions, twelve bytes long, as straight-line Java: five 16-bit
 * pushes of BX, CX, DX, SI and DI, an 8-bit XOR of CL with itself, a move of AX into BX and a
 * 16-bit call. Each stack write goes through a helper that can throw ProcessorException, and the
 * catch after each commits only what earlier instructions finished, advances eip by their bytes
 * and calls handleRealModeException. getMicrocodes and getPositions describe the block as parallel
 * 21-entry tables, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__59193272 extends RealModeTemplateBlock {

    public FAST_RM__59193272() {
        super();
    }

    /**
     * The stack pointer is tracked in the locals esp through esp5, each one push lower, and
     * cpu.esp is written only on exit, so a fault path can store exactly the pointer after the
     * last finished push.
     */
    public int execute(Processor cpu) {
        int x86Count = 8;
        Segment memory = cpu.ss;
        int ebx = cpu.ebx;
        int loadedBx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        int esp = cpu.esp;
        try {
            // The first push writes at the address derived from the untouched esp; the matching
            // decrement is computed afterwards into esp1 and only used once this write has
            // succeeded.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(memory, loadedBx, esp);
        } catch (ProcessorException e) {
            // Nothing has completed yet, so esp is left as it was and eip is advanced by zero.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        // ecx is read once here and reused by the XOR near the end; nothing in between writes it.
        int ecx = cpu.ecx;
        int loadedCx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(memory, loadedCx, esp1);
        } catch (ProcessorException e) {
            // One one-byte push has finished: esp1 reflects it and eip moves past it; the later
            // push faults follow the same pattern with 2, 3 and 4.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        int loadedDx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(memory, loadedDx, esp2);
        } catch (ProcessorException e) {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        int loadedSi = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(memory, loadedSi, esp3);
        } catch (ProcessorException e) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        int loadedDi = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(memory, loadedDi, esp4);
        } catch (ProcessorException e) {
            cpu.esp = esp4;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        // The call pushes its return address below the five saved registers, so esp5 is one more
        // decrement down.
        int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
        // return address pushed by the call at the end of this block
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(memory, esp5, nextEip);
        } catch (ProcessorException e) {
            // Fault during the call's stack write: the XOR of CL and the move of AX into BX come
            // before the call in the block, so they are committed here with their flags, and eip
            // advances 9 bytes, the position reached before the call.
            int xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx));
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, xorResult);
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp5;
            cpu.ebx = newEbx;
            cpu.ecx = newEcx;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        // Normal path: the XOR and the move are computed only now, so no register outside the
        // stack pointer is touched until every memory write has succeeded.
        int xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx));
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, xorResult);
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
        // The call's stack pointer comes from esp5, and its target from nextEip with the 16-bit
        // immediate 65507, which also appears as microcodes[19].
        int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp5);
        int callEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(nextEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65507));
        // Only overflow, sign, zero, parity and carry are written; the auxiliary-carry flag keeps
        // its value, and carry and overflow come from helpers that take no operands.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced by the call target rather than advanced, and esp includes the
        // return-address push.
        cpu.eip = callEip;
        cpu.esp = callEsp;
        cpu.ebx = newEbx;
        cpu.ecx = newEcx;
        return  x86Count;
    }

    /**
     * Equals the 12 bytes added to eip for the return address and the last entry of getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 8;
    }

    /**
     * Built fresh on each call; entries pair index by index with getPositions, and entry 19
     * repeats the call's immediate.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[21];

        microcodes[0] = 25;
        microcodes[1] = 4;
        microcodes[2] = 30;
        microcodes[3] = 4;
        microcodes[4] = 38;
        microcodes[5] = 4;
        microcodes[6] = 48;
        microcodes[7] = 4;
        microcodes[8] = 53;
        microcodes[9] = 4;
        microcodes[10] = 6;
        microcodes[11] = 15;
        microcodes[12] = 137;
        microcodes[13] = 92;
        microcodes[14] = 41;
        microcodes[15] = 94;
        microcodes[16] = 39;
        microcodes[17] = 2;
        microcodes[18] = 13;
        microcodes[19] = 65507;
        microcodes[20] = 28;

        return microcodes;
    }

    /**
     * Byte offset in the block reached by the instruction each microcode belongs to: two entries
     * for each one-byte push at 1 to 5, then 7, 9 and 12, the same offsets the fault paths add to
     * eip.
     */
    public int[] getPositions() {
        int[] positions = new int[21];

        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        positions[20] = 12;
        return positions;
    }

    /**
     * Lists toString, then one index-colon-value line per microcode, such as "19: 65507".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
