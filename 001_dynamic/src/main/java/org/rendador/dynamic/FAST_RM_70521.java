/*
 * Runs one 2-byte conditional jump whose outcome depends on ecx. The next eip and a byte
 * displacement of 102 are passed to a helper, which returns either the fall-through address or the
 * jump target; the other methods describe the block's size and microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_70521
extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        int count = 1;
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 2);
        int displacement = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(102);
        // The helper receives ecx and both values. For example, eip 0x200 gives nextEip 0x202, and
        // if the jump is taken the result is 0x202 + 102 = 0x268.
        int targetEip = RealModeUCodeStaticMethods.eip_nef_JCXZ_eip_reg0_ecx(nextEip, displacement, processor.ecx);
        processor.eip = targetEip;
        return count;
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] microcodes = new int[]{2, 8, 102, 89};
        return microcodes;
    }

    public int[] getPositions() {
        // All four microcodes belong to the single instruction, which ends at byte 2.
        int[] positions = new int[]{2, 2, 2, 2};
        return positions;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; ++i) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
