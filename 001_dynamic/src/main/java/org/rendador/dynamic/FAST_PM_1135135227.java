/*
 * Runs a block of four one-byte instructions: it pops edx, ecx and ebx off the ss stack, then
 * returns through the RET helper. Each pop reads at the esp left by the one before, carried in
 * dest1. Register values stay in locals until the end, so cpu changes only at a catch or at the
 * final commit. Each catch commits only the registers of the instructions that finished and
 * advances eip by their byte count (0 to 3). It then passes the fault to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1135135227 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4 on every path, matching getX86Count.
     */
    public int execute(Processor cpu) {
        int instruction_complete = 4;

        Segment segment = cpu.ss;
        int offset = cpu.esp;
        int reg0; // edx

        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, offset);
        } catch (ProcessorException e) {
            // First pop failed, so no register has changed and eip stays at the block start.
            cpu.eip += 0x00000000;
            cpu.handleProtectedModeException(e);
            return instruction_complete;
        }

        // dest1 is the esp after the first pop and is the offset for the next read; cpu.esp is not
        // touched until a commit.
        int dest1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, offset)); // esp
        int op0; // ecx

        try {
            op0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, dest1);
        } catch (ProcessorException e) {
            // Second pop failed: only the first pop is committed (edx and its esp), and eip moves
            // past one byte.
            int dest0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);

            cpu.esp = dest1;
            cpu.edx = dest0;
            cpu.eip += 0x00000001;
            cpu.handleProtectedModeException(e);
            return instruction_complete;
        }

        dest1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, dest1));
        int op1; // ebx

        try {
            op1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, dest1);
        } catch (ProcessorException e) {
            // Third pop failed: edx and ecx are committed with the esp after two pops, and eip
            // moves 2 bytes.
            int dest2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(op0);
            int dest0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);

            cpu.esp = dest1;
            cpu.edx = dest0;
            cpu.ecx = dest2;
            cpu.eip += 0x00000002;
            cpu.handleProtectedModeException(e);
            return instruction_complete;
        }

        dest1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, dest1));
        int dest4; // eip

        try {
            // The return address is read from the stack at the esp left after the three pops.
            dest4 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(segment, dest1);
        } catch (ProcessorException e) {
            // RET failed: all three popped registers and the esp after the pops are committed, and
            // eip moves 3 bytes, the last value before 4 in getPositions.
            int dest2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(op0);
            int dest0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            int dest3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(op1);

            cpu.esp = dest1;
            cpu.ebx = dest3;
            cpu.edx = dest0;
            cpu.ecx = dest2;
            cpu.eip += 0x00000003;
            cpu.handleProtectedModeException(e);
            return instruction_complete;
        }

        int dest2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(op0);
        int dest0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        int dest3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(op1);
        // The final esp comes from the RET helper, applied on top of the three pops.
        dest1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(segment, dest1);

        // eip is set from the stack value read by RET, not advanced by the block length.
        cpu.eip = dest4;
        cpu.esp = dest1;
        cpu.ebx = dest3;
        cpu.edx = dest0;
        cpu.ecx = dest2;
        return instruction_complete;
    }

    public int getX86Length() {
        return 0x00000004;
    }

    public int getX86Count() {
        return 0x00000004;
    }

    /**
     * Eleven entries, paired by index with getPositions; four groups for the four instructions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[]{
                    0x00000204,
                    0x000000d1,
                    0x0000000a,
                    0x00000204,
                    0x000000cd,
                    0x0000000a,
                    0x00000204,
                    0x000000c8,
                    0x0000000a,
                    0x00000002,
                    0x000001db,
                };

        return codes;
    }

    /**
     * Values 1 to 4 mark each group, and each catch in execute adds the previous group's value to
     * eip.
     */
    public int[] getPositions() {
        int[] codes = new int[]{
                    0x00000001,
                    0x00000001,
                    0x00000001,
                    0x00000002,
                    0x00000002,
                    0x00000002,
                    0x00000003,
                    0x00000003,
                    0x00000003,
                    0x00000004,
                    0x00000004,
                };

        return codes;
    }

    /**
     * Prints toString() and then each microcode as "index: decimal value" on its own line.
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            buffer.append(i).append(": ").append(codes[i]).append('\n');

        return buffer.toString();
    }
}
