/*
 * Emulates a single two-byte real-mode JNZ with an 8-bit displacement as a one-instruction block,
 * and reports its length, count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_69153 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
	int total = 1;
	  // eip is advanced past both bytes before the branch helper gets displacement 60; the zero
	  // flag is read live from cpu because no earlier step in this block sets it.
	  cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(60), cpu.getZeroFlag());
	return total;
    }

    public int getX86Length() {return 2;}

    public int getX86Count() {return 1;}

    public int[] getMicrocodes() {
	return new int[]{2, 8, 60, 23};
    }

    public int[] getPositions() {
	return new int[]{2, 2, 2, 2};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        for (int i = 0, ubs[] = getMicrocodes(); i < ubs.length; i++)
            builder.append(i).append(": ").append(ubs[i]).append('\n');
        return builder.toString();
    }

}
