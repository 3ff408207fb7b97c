/*
 * Runs a 4-byte, two-instruction real-mode sequence that compares AL with 10 by an 8-bit
 * subtraction. It sets six flags from the result and lets the JZ helper choose the next eip from
 * the zero flag and the immediate 8. No memory is accessed, so there is no exception path, and
 * results are written straight to the Processor. The length, count, microcode and position tables
 * describe the same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1823357273 extends RealModeTemplateBlock 
{
    public FAST_RM_1823357273()
    {
    }
    
    public int execute (Processor cpu)
    {
        int x86count = 2;
        int var_temp_int_13;
        int var_temp_reg1;
        int var_temp_int_13_nef_SUB_reg0_reg1_reg0;
        boolean var_temp_bool_6;
        // eip is advanced by the length 4 before the jump helper sees it. With AL = 10 the
        // subtraction gives 0, which sets the zero flag; that flag and the immediate 8 decide the
        // returned eip.
        int var_temp_eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                4), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8),
                var_temp_bool_6 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_13_nef_SUB_reg0_reg1_reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_temp_int_13 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax),
                var_temp_reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(10))));
        boolean var_temp_bool_cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_13_nef_SUB_reg0_reg1_reg0);
        boolean var_temp_bool_0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_13_nef_SUB_reg0_reg1_reg0);
        int var_temp_int_reg2;
        // reg2 is taken from the original AL and fed to both the auxiliary-carry and the overflow
        // helpers.
        boolean var_temp_bool_3 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(var_temp_int_13_nef_SUB_reg0_reg1_reg0,
                var_temp_reg1,
                var_temp_int_reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_temp_int_13));
        boolean var_temp_bool_9 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(var_temp_int_13_nef_SUB_reg0_reg1_reg0);
        // Overflow is computed inline at the point it is set; the other five flags were all
        // computed before any CPU field was written.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(var_temp_int_13_nef_SUB_reg0_reg1_reg0,
                var_temp_reg1, var_temp_int_reg2));
        cpu.setSignFlag(var_temp_bool_9);
        cpu.setZeroFlag(var_temp_bool_6);
        cpu.setAuxiliaryCarryFlag(var_temp_bool_3);
        cpu.setParityFlag(var_temp_bool_0);
        cpu.setCarryFlag(var_temp_bool_cflag);
        // eip is written last, after the flags.
        cpu.eip = var_temp_eip;
        return x86count;
        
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
        int[] microcodes = new int[9];
microcodes[0] = 34;
microcodes[1] = 26;
microcodes[2] = 10;
microcodes[3] = 16;
microcodes[4] = 44;
microcodes[5] = 2;
microcodes[6] = 8;
microcodes[7] = 8;
microcodes[8] = 45;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Two position groups, 2 and then 4; the last value equals getX86Length.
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
    
    /**
     * Builds toString() followed by one "index: value" line per microcode, for example "2: 10".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++)
            sb.append(i).append(": ").append(array[i]).append('\n');
        
        return sb.toString();
    }
}
