/*
 * Runs a single 3-byte real-mode instruction: eip is moved past it, and then the jump helper sets
 * the new eip from that value and the immediate 134. The remaining methods give the same block's
 * length, count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_76304 extends RealModeTemplateBlock {

    public int execute(Processor processor) {
        // The jump helper works from the eip after this instruction, so the length 3 is added
        // first.
        int eip_eip_1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 3);
        // The immediate 134 is also the third entry of getMicrocodes.
        int reg0_iw_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(134);
        processor.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(eip_eip_1, reg0_iw_0);
        // 1 matches getX86Count.
        return 1;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[]{2, 13, 134, 75};
    }

    public int[] getPositions() {
        return new int[]{3, 3, 3, 3};
    }

    /**
     * For this block the output is toString, then "0: 2", "1: 13", "2: 134" and "3: 75" on
     * separate lines.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] uops = getMicrocodes();
        for (int i = 0; i < uops.length; i++) {
            sb.append(i).append(": ").append(uops[i]).append('\n');
        }
        return sb.toString();
    }
}
