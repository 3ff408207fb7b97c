/*
 * Executes a fixed run of three real-mode x86 instructions (6 bytes) on a Processor: ADC CX,CX,
 * then ADD BH,BH, then a short JNZ based on the 8-bit sum. No memory is touched, so execute has no
 * fault path. Results are held in locals and written back together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;

public class FAST_RM_21399454 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * 6 is the final getPositions entry and the fall-through eip advance used in execute.
     */
    public int getX86Length()
    {
        return 6;
    }

    /**
     * 3 matches the value execute returns.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * 14 entries, pairing by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[14];
        ret[0] = 30;
        ret[1] = 61;
        ret[2] = 69;
        ret[3] = 29;
        ret[4] = 74;
        ret[5] = 65;
        ret[6] = 64;
        ret[7] = 20;
        ret[8] = 58;
        ret[9] = 62;
        ret[10] = 2;
        ret[11] = 8;
        ret[12] = 5;
        ret[13] = 23;

        return ret;
    }

    /**
     * Three groups, of five, five and four entries, with values 2, 4 and 6, the last equal to
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[14];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 6;
        ret[13] = 6;


        return ret;
    }

    public int execute(org.rendador.emulator.processor.Processor p)
    {
        // ADC CX, CX
        int ecx = p.ecx;
        // The carry-in is the carry flag from before the block, e.g. CX = 5 with carry set gives 5
        // + 5 + 1 = 11.
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
                RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx), p.getCarryFlag() ? 1 : 0));

        // ADD BH, BH
        int ebx = p.ebx;
        // The same BH byte feeds both operands, so the result is BH doubled within 8 bits.
        int left = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebx);
        int right = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebx);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(left, right);
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebx, sum);

        // JNZ on the result of the addition
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 6);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(sum);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zero);
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(sum);
        int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(left);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, right, original);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(sum);

        // All six flags come from the ADD alone, so whatever flags the ADC produced are not kept.
        p.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, right, original));
        p.setSignFlag(sign);
        p.setZeroFlag(zero);
        p.setAuxiliaryCarryFlag(auxiliaryCarry);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        p.eip = newEip;
        p.ebx = newEbx;
        p.ecx = newEcx;

        // 3 is returned, matching getX86Count.
        return 3;
    }


/**
 * Returns toString() followed by one "index: value" line per microcode, e.g. "0: 30".
 */
public String getDisplayString()
{
    StringBuilder builder = new StringBuilder();
    builder.append(toString());
    builder.append('\n');
    int[] ucodes = getMicrocodes();
    for (int i = 0; i < ucodes.length; i++)
    {
      builder.append(i);
      builder.append(": ");
      builder.append(ucodes[i]);
      builder.append('\n');
    }

    return builder.toString();
}

}
