/*
 * Runs a fixed sequence of three real-mode x86 instructions, six bytes long, directly against the
 * Processor's registers and flags. execute copies AL into CL and subtracts 3 from AL to produce
 * all six arithmetic flags. The zero flag from that subtraction then decides a conditional jump,
 * whose target is based on EIP advanced by the whole block length. The remaining methods report
 * the block's byte length, its instruction count and two parallel tables, and getDisplayString
 * prints the first of those tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1941562463 extends RealModeTemplateBlock
{
    public FAST_RM_1941562463()
    { }

    public int execute(Processor cpu)
    {
        // Returned at the end as the number of instructions run, the same value getX86Count
        // reports.
        int num = 3;

        int temp0, temp1, temp2, temp3;
        boolean temp_flag3, temp_flag4, temp_flag5, temp_flag6, temp_flag7, temp_flag8;

        cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax));
        // Java evaluates arguments left to right, so EIP is advanced by 6 before the subtraction
        // and its zero flag are computed. The jump helper then gets the end-of-block EIP,
        // displacement 31 and that flag. With AL = 3 the difference is 0, which is the case the
        // zero flag reports. temp3 is never written to a register, so only the flags keep the
        // result.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31), temp_flag8 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(temp3 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax), temp2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3))));
        temp_flag7 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(temp3);
        temp_flag6 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(temp3);
        // The aux-carry and overflow helpers need the result, the subtrahend and a value derived
        // from the original AL, so temp1 is computed once here and reused two lines below.
        temp_flag5 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp3, temp2, temp1 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0));
        temp_flag4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(temp3);
        temp_flag3 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp3, temp2, temp1);
        // Flags are written only after all six have been computed from the same temp3.
        cpu.setOverflowFlag(temp_flag3);
        cpu.setSignFlag(temp_flag4);
        cpu.setZeroFlag(temp_flag8);
        cpu.setAuxiliaryCarryFlag(temp_flag5);
        cpu.setParityFlag(temp_flag6);
        cpu.setCarryFlag(temp_flag7);

        return num;
    }

    public int getX86Length()
    { return 6; }
    public int getX86Count()
    { return 3; }

    public int[] getMicrocodes()
    {
        // Has 11 entries, matched index for index with getPositions.
        int[] ret = new int[11];
        ret[0] = 34;
        ret[1] = 94;
        ret[2] = 34;
        ret[3] = 26;
        ret[4] = 3;
        ret[5] = 16;
        ret[6] = 44;
        ret[7] = 2;
        ret[8] = 8;
        ret[9] = 31;
        ret[10] = 45;
        return ret;
    }

    public int[] getPositions()
    {
        // Values never decrease and step 2, 4, 6, one group per instruction, ending at
        // getX86Length.
        int[] ret = new int[11];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        return ret;
    }

    public String getDisplayString()
    {
        // Prints the object's own toString, followed by one "index: value" line for each microcode
        // entry.
        StringBuilder ret = new StringBuilder();
        ret.append(this.toString()).append('\n');
        int[] x = getMicrocodes();
        for(int i = 0; i < x.length; i++)
            ret.append(i).append(": ").append(x[i]).append('\n');
        return ret.toString();
    }
}
