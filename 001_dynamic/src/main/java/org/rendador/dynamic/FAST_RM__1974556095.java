/*
 * Copies AX into BX, ANDs DX with itself to set flags without storing the result, and branches
 * when the result is nonzero. None of these steps touches memory, so there is no fault path. Every
 * register, flag and eip value is computed first and then written to the processor at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1974556095 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // The block holds three instructions; count is returned unchanged, since nothing here
        // catches exceptions.
        int count = 3;
        int t0;
        t0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        int t1;
        // The store helper merges AX into the existing ebx value; t1 is committed at the end.
        t1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, t0);
        int t2;
        t2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        int t3;
        t3 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(cpu.edx);
        int t4;
        // DX AND DX equals DX, so the zero flag is set exactly when DX is 0.
        t4 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t2, t3);
        boolean t5;
        t5 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(t4);
        int t6;
        // The address after the 6-byte block; the jump helper combines it with offset 4 and zero
        // flag t5.
        t6 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int t7;
        t7 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        int t8;
        t8 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(t6, t7, t5);
        boolean t15;
        // The overflow and carry helpers take no operand, so these two flags do not depend on DX.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        t15 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(t4);
        cpu.setSignFlag(t15);
        cpu.setZeroFlag(t5);
        boolean t13;
        t13 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(t4);
        // The auxiliary-carry flag is left as it was; only overflow, sign, zero, parity and carry
        // are written.
        cpu.setParityFlag(t13);
        boolean t11;
        t11 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        cpu.setCarryFlag(t11);
        cpu.eip = t8;
        cpu.ebx = t1;
        return count;
    }

    public int getX86Length() { return 6; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() { return new int[] { 6, 15, 38, 108, 57, 50, 2, 8, 4, 23 }; }
    /**
     * The instructions end at byte offsets 2, 4 and 6, and the last offset matches getX86Length.
     */
    public int[] getPositions() { return new int[] { 2, 2, 4, 4, 4, 4, 6, 6, 6, 6 }; }
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i<microcode.length; i++)
            str.append(i).append(": ").append(microcode[i]).append('\n');

        return str.toString();
    }
}
