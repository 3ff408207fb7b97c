/*
 * Runs a single three-byte CALL. It computes the return address as eip plus 3, then uses the
 * 16-bit CALL helpers to write that address to the ss stack and derive the new esp. The new eip
 * comes from the immediate 0x54d. All three helper calls share one try, and cpu.eip and cpu.esp
 * are assigned only after all of them return.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_114170 extends ProtectedModeTemplateBlock {

    /**
     * Returns 1 on every path, matching getX86Count.
     */
    public int execute(Processor cpu) {
        int instruction_complete = 1;

        Segment segment = cpu.ss;
        int offset = cpu.esp;
        // Return address: eip combined with this block's length of 3.
        int src0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x00000003); // eip
        int dest0; // esp
        int dest1; // eip

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(segment, offset, src0);
            dest0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(segment, offset);

            dest1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, src0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0000054d));

        } catch (ProcessorException e) {
            // On a fault, cpu registers are left unchanged and eip stays at the CALL, so the
            // processor handles it as the first instruction.
            cpu.eip += 0x00000000;
            cpu.handleProtectedModeException(e);
            return instruction_complete;
        }

        // Reached only after the stack write and both register helpers succeed.
        cpu.eip = dest1;
        cpu.esp = dest0;

        return instruction_complete;
    }

    public int getX86Length() {
        return 0x00000003;
    }

    public int getX86Count() {
        return 0x00000001;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[]{
                    0x00000002,
                    0x0000000d,
                    0x0000054d,
                    0x0000001c,
                };

        return codes;
    }

    /**
     * All four microcodes belong to the one instruction, so every position is 3, the block length.
     */
    public int[] getPositions() {
        int[] codes = new int[]{
                    0x00000003,
                    0x00000003,
                    0x00000003,
                    0x00000003,
                };

        return codes;
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            buffer.append(i).append(": ").append(codes[i]).append('\n');

        return buffer.toString();
    }
}
