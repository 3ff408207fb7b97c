/*
 * Runs two real-mode x86 instructions spanning five bytes. The first subtracts the constant 4355
 * from AX and sets all six arithmetic flags without storing the difference. The second is a
 * conditional jump driven by the resulting zero flag, with a target based on EIP advanced by the
 * full block length plus a displacement of 6. The other methods expose the block's length,
 * instruction count and parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1950758905 extends RealModeTemplateBlock
{
    public FAST_RM_1950758905()
    { }

    public int execute(Processor cpu)
    {
        // Returned as the count of instructions run, the same value getX86Count reports.
        int num = 2;

        int temp0, temp1, temp2, temp3;
        boolean temp_flag3, temp_flag4, temp_flag5, temp_flag6, temp_flag7, temp_flag8;

        // EIP is advanced by 5 before the zero flag is computed inside the same call, because
        // arguments are evaluated left to right. With AX = 4355 the difference is 0, so the JNZ
        // helper receives a set zero flag. Any other AX gives a nonzero difference.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6), temp_flag8 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(temp3 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax), temp2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4355))));
        temp_flag7 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(temp3);
        temp_flag6 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(temp3);
        // temp1 holds a value derived from the original AX, which the aux-carry and overflow
        // helpers need together with the result and the subtrahend.
        temp_flag5 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp3, temp2, temp1 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0));
        temp_flag4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(temp3);
        temp_flag3 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp3, temp2, temp1);
        // EAX is never assigned, so only the six flags change.
        cpu.setOverflowFlag(temp_flag3);
        cpu.setSignFlag(temp_flag4);
        cpu.setZeroFlag(temp_flag8);
        cpu.setAuxiliaryCarryFlag(temp_flag5);
        cpu.setParityFlag(temp_flag6);
        cpu.setCarryFlag(temp_flag7);

        return num;
    }

    public int getX86Length()
    { return 5; }
    public int getX86Count()
    { return 2; }

    public int[] getMicrocodes()
    {
        // Has 9 entries, matched index for index with getPositions.
        int[] ret = new int[9];
        ret[0] = 6;
        ret[1] = 27;
        ret[2] = 4355;
        ret[3] = 16;
        ret[4] = 36;
        ret[5] = 2;
        ret[6] = 8;
        ret[7] = 6;
        ret[8] = 23;
        return ret;
    }

    public int[] getPositions()
    {
        // The first five entries share position 3 and the last four share 5, so the first
        // instruction ends at byte 3 and the second at byte 5, the block length.
        int[] ret = new int[9];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 5;
        return ret;
    }

    public String getDisplayString()
    {
        StringBuilder ret = new StringBuilder();
        ret.append(this.toString()).append('\n');
        int[] x = getMicrocodes();
        for(int i = 0; i < x.length; i++)
            ret.append(i).append(": ").append(x[i]).append('\n');
        return ret.toString();
    }
}
