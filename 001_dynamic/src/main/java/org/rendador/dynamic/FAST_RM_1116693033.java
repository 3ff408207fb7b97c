/*
 * Runs two real-mode x86 instructions, 5 bytes in all. The difference of AH minus 53 sets the
 * flags and is never stored, and a conditional branch on the zero flag chooses eip. Only the flags
 * and eip are written back to the Processor; eax is read but never changed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1116693033
extends RealModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int x86Count = 2;

        int reg0_nef_0;
        int reg0_nef_1;
        int reg0_nef_2;
        int reg1_nef_0;
        int reg2_nef_0;
        int eip_nef_0;
        int eip_nef_1;
        boolean cflag_nef_0;
        boolean pflag_nef_0;
        boolean aflag_nef_0;
        boolean zflag_nef_0;
        boolean sflag_nef_0;
        boolean oflag_nef_0;
        eip_nef_0 = processor.eip;
        // The fall-through eip, the block start plus 5, is computed first because the branch
        // helper takes it as input.
        eip_nef_1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_nef_0, 5);
        // The byte immediate 15 is passed to the branch helper as its reg0 input.
        reg0_nef_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        reg0_nef_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(processor.eax);
        reg1_nef_0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(53);
        reg0_nef_1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_0, reg1_nef_0);
        // The zero flag is derived before the other flags because the branch needs it; the
        // remaining flags come afterward, and all six are written together.
        zflag_nef_0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_1);
        eip_nef_1 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip_nef_1, reg0_nef_2, zflag_nef_0);
        cflag_nef_0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_1);
        pflag_nef_0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_1);
        // reg2_nef_0 is derived from the original AH value and is passed to the auxiliary and
        // overflow helpers along with the result and the subtrahend.
        reg2_nef_0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_0);
        aflag_nef_0 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
        sflag_nef_0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_1);
        oflag_nef_0 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
        processor.setOverflowFlag(oflag_nef_0);
        processor.setSignFlag(sflag_nef_0);
        processor.setZeroFlag(zflag_nef_0);
        processor.setAuxiliaryCarryFlag(aflag_nef_0);
        processor.setParityFlag(pflag_nef_0);
        processor.setCarryFlag(cflag_nef_0);
        // The block has no try/catch, and eip is the only register it stores.
        processor.eip = eip_nef_1;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Nine microcodes, one for each getPositions entry; those positions step from 3 to 5, the
        // block length.
        return new int[]{46, 26, 53, 16, 44, 2, 8, 15, 45};
    }

    public int[] getPositions()
    {
        return new int[]{3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        // Lists toString() followed by lines "index: value", starting with "0: 46".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');
        return sb.toString();
    }
}
