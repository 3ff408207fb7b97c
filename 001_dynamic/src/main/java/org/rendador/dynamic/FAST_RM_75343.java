/*
 * Runs one 3-byte real-mode jump. The next eip is derived from eip advanced by the length 3 and
 * from the immediate 103, and eip is the only state that changes. With no memory access there is
 * no exception path, so execute always returns 1.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_75343 extends RealModeTemplateBlock {

    public int execute(Processor repref) {
        int repipdelta = 1;
        // Both helpers only compute values from eip and the immediate, so the Processor is written
        // just once.
        int eip2 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(repref.eip, 3), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(103));
        repref.eip = eip2;
        return repipdelta;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 13;
        // Index 2 holds the same 103 passed as the jump immediate.
        microcodes[2] = 103;
        microcodes[3] = 75;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[4];
        // All four positions equal 3, the block length.
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // Prints toString() and then four "index: value" lines.
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(microcodes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
