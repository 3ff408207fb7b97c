/*
 * Runs two real-mode x86 instructions, 4 bytes in all. AL is ANDed with itself and the result is
 * stored back into AL, then a conditional branch on the zero flag chooses eip. The flags, the new
 * eip and eax are written to the Processor at the end, and the block has no fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1118480044
extends RealModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int x86Count = 2;

        int reg0_nef_0;
        int reg0_nef_1;
        int reg0_nef_2;
        int reg1_nef_0;
        int eax_nef_0;
        int eax_nef_1;
        int eip_nef_0;
        int eip_nef_1;
        boolean cflag_nef_0;
        boolean pflag_nef_0;
        boolean zflag_nef_0;
        boolean sflag_nef_0;
        boolean oflag_nef_0;
        eax_nef_0 = processor.eax;
        reg0_nef_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_0);
        // Both operands come from the same eax_nef_0, so the result depends only on AL.
        reg1_nef_0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_0);
        reg0_nef_1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef_0, reg1_nef_0);
        eax_nef_1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_0, reg0_nef_1);
        eip_nef_0 = processor.eip;
        // The fall-through eip, the start plus 4, is computed before the branch helper, which
        // takes it as input.
        eip_nef_1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_nef_0, 4);
        // The byte immediate 8 is passed to the branch helper as its reg0 input.
        reg0_nef_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        zflag_nef_0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_1);
        eip_nef_1 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip_nef_1, reg0_nef_2, zflag_nef_0);
        // The carry and overflow helpers take no operand, so these two flags do not depend on AL.
        cflag_nef_0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag_nef_0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_1);
        sflag_nef_0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_1);
        oflag_nef_0 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        processor.setOverflowFlag(oflag_nef_0);
        processor.setSignFlag(sflag_nef_0);
        processor.setZeroFlag(zflag_nef_0);
        // No auxiliary-carry flag is computed or set in this block, so the processor keeps its
        // previous value.
        processor.setParityFlag(pflag_nef_0);
        processor.setCarryFlag(cflag_nef_0);
        processor.eip = eip_nef_1;
        processor.eax = eax_nef_1;
        return x86Count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Nine microcodes, matched one to one with the nine positions from getPositions.
        return new int[]{34, 73, 57, 24, 39, 2, 8, 8, 45};
    }

    public int[] getPositions()
    {
        return new int[]{2, 2, 2, 2, 2, 4, 4, 4, 4};
    }

    public String getDisplayString()
    {
        // Same format as the other blocks: the header line, then "0: 34", "1: 73" and so on.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');
        return sb.toString();
    }
}
