/*
 * Runs a one-instruction, 5-byte block in protected mode whose only work is an unconditional
 * 32-bit jump, with accessors that describe its microcodes and their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_318800 extends ProtectedModeTemplateBlock {


    public FAST_PM_318800() {
    }


    public int getX86Length() {
        return 5;
    }


    public int getX86Count() {
        return 1;
    }


    public int[] getMicrocodes() {
        return new int[] { 2, 255, 443, 430, };
    }


    public int[] getPositions() {
        // All four microcodes belong to the single instruction, which ends at byte 5, matching
        // getX86Length.
        return new int[] { 5, 5, 5, 5, };
    }


    public int execute(Processor cpu) {
        int executed = 1;
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                5);
        // 443 is passed to the jump as its offset, together with nextEip, the address past the
        // block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(443);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs,
                    nextEip, jumpOffset);
        } catch (ProcessorException e) {
            // No instruction finished before the fault, so eip stays on the jump itself.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executed;
        }
        cpu.eip = newEip;
        return executed;
    }


    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');

        int[] ops = getMicrocodes();

        // Writes one "index: value" line per microcode after the toString() line.
        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');

        return sb.toString();
    }

}
