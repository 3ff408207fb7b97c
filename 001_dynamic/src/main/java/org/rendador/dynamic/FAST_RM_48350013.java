/*
 * Runs a short real-mode microcode sequence on a Processor with no memory access. The AL helper's
 * value from cpu.eax has the immediate 8 subtracted, six 8-bit flags are derived from the
 * difference, and the JNZ helper picks the next eip from the zero flag. The difference is never
 * stored back into eax; only the flags and eip are committed. The other methods report length 4,
 * count 2 and two parallel 9-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_48350013 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        // With no try block there is a single exit, and it returns 2, matching getX86Count.
        int x86RealMicrocodeCount = 2;
        final int reg0_a870996;
        final int reg1_a870997;
        final int reg0_a870998;
        final int reg0_a870999;
        reg0_a870999 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(
            cpu.eax);
        reg1_a870997 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
            8);
        reg0_a870998 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
            reg0_a870999,
            reg1_a870997);
        final boolean zflag_a871000;
        zflag_a871000 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(
            reg0_a870998);
        final boolean cflag_a871001;
        cflag_a871001 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(
            reg0_a870998);
        final int reg0_a871002;
        final int reg2_a871003;
        final int reg0_a871004;
        // reg2_a871003 is derived from the original AL value and goes to the auxiliary and
        // overflow helpers alongside the difference and reg1_a870997.
        reg2_a871003 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
            reg0_a870999);
        // eip is first advanced by 4, the value getX86Length returns. The JNZ helper then takes
        // that value, the immediate 12 and zflag_a871000, so the zero flag must be computed before
        // this call.
        reg0_a871004 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip,
            4);
        reg0_a870996 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
            12);
        reg0_a871002 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(
            reg0_a871004,
            reg0_a870996,
            zflag_a871000);
        final boolean pflag_a871005;
        pflag_a871005 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(
            reg0_a870998);
        final boolean aflag_a871006;
        aflag_a871006 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
            reg0_a870998,
            reg1_a870997,
            reg2_a871003);
        final boolean sflag_a871007;
        sflag_a871007 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(
            reg0_a870998);
        final boolean oflag_a871008;
        oflag_a871008 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
            reg0_a870998,
            reg1_a870997,
            reg2_a871003);
        // All six flags and eip are written together at the end, and cpu.eax is left unchanged.
        cpu.setOverflowFlag(oflag_a871008);
        cpu.setSignFlag(sflag_a871007);
        cpu.setZeroFlag(zflag_a871000);
        cpu.setAuxiliaryCarryFlag(aflag_a871006);
        cpu.setParityFlag(pflag_a871005);
        cpu.setCarryFlag(cflag_a871001);
        cpu.eip = reg0_a871002;
        return x86RealMicrocodeCount;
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
        // A new array is built on each call, so callers cannot alter what later calls return.
        int[] code = new int[9];
        code[0] = 34;
        code[1] = 26;
        code[2] = 8;
        code[3] = 16;
        code[4] = 44;
        code[5] = 2;
        code[6] = 8;
        code[7] = 12;
        code[8] = 23;
        return code;
    }

    public int[] getPositions()
    {
        // Same length as getMicrocodes. There are two distinct values, 2 and 4, matching
        // getX86Count, and the last one equals getX86Length.
        int[] positions = new int[9];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            buf.append(i).append(": ").append(code[i]).append('\n');
        
        return buf.toString();
    }
}
