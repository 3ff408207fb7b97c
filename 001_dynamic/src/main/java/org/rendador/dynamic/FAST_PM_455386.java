/*
 * Executes one unconditional 32-bit relative jump in protected mode, and reports its fixed length,
 * count and microcode tables through the accessors.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected-mode block of a single 5-byte relative jump.
 */
public class FAST_PM_455386
        extends ProtectedModeTemplateBlock {
    public FAST_PM_455386() { }

    /**
     * Adds the block length 5 to reach the fall-through address, then displacement 4849, giving a
     * target of start+4854. cpu.eip changes only after the jump helper returns. If the helper
     * throws, EIP still points at the jump and the handler is called. The method returns 1 on both
     * paths.
     */
    public int execute(Processor cpu) {
        int eip;
        int reg0;
        Segment seg0;
        int x86Count = 1; // successful instructions

        // A fault in the jump leaves EIP at the start of the instruction

        seg0 = cpu.cs;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4849);
        try { eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, eip, reg0); } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e); return x86Count; }
        cpu.eip = eip;

        return x86Count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * Four entries, each paired with position 5 in getPositions, the end of the single
     * instruction.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[4];
        ret[0] = 2;
        ret[1] = 255;
        ret[2] = 4849;
        ret[3] = 430;
        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[4];
        ret[0] = 5;
        ret[1] = 5;
        ret[2] = 5;
        ret[3] = 5;
        return ret;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
