/*
 * Runs a fixed two-instruction real-mode block. It subtracts the immediate 80 from AH, derives
 * 8-bit subtraction flags, and chooses the next eip through the JZ helper, using the zero flag and
 * a displacement of 10. The subtraction result is never stored back, so eax is only read. The
 * block length is 5 bytes rather than 4, and the eip advance, getX86Length and the position table
 * all reflect that. Flags are set together after all values are known, and eip is set last.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__690511511 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        int reg0_nef_LOAD0_AH_eax;
        int reg1_nef_LOAD1_IB_immediate;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O8_FLAGS_reg0;
    
        // The AH value and the immediate 80 are kept as locals because the auxiliary-carry and
        // overflow helpers below need them as well as the difference. The eip passed to the jump
        // is advanced by 5, the same length getX86Length returns.
        int eip_nef_JZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10), zflag_nef_SUB_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AH_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax), reg1_nef_LOAD1_IB_immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(80))));

        boolean cflag_nef_SUB_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // reg2 is computed from the original AH value, not from the difference. It is then shared
        // by the auxiliary-carry and overflow helpers.
        int reg2_nef_SUB_reg0;
        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
        boolean sflag_nef_SUB_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // Overflow is computed inline from the same three values the auxiliary carry uses. Unlike
        // the bitwise blocks, this one also sets the auxiliary carry flag.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0));
        cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
        // eip is written after every flag. The returned 2 agrees with getX86Count.
        cpu.eip = eip_nef_JZ_O8_eip_reg0_zflag;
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
        // Index 2 holds 80, matching the immediate subtracted in execute, and index 7 holds 10,
        // matching the jump displacement.
        int[] mcodes = new int[9];
        mcodes[0] = 46;
        mcodes[1] = 26;
        mcodes[2] = 80;
        mcodes[3] = 16;
        mcodes[4] = 44;
        mcodes[5] = 2;
        mcodes[6] = 8;
        mcodes[7] = 10;
        mcodes[8] = 45;
        return mcodes;
    }

    public int[] getPositions()
    {
        // Has 9 entries, one per microcode. The first five are 3 and the last four are 5, the
        // value getX86Length returns.
        int[] positions = new int[9];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        return positions;
    }

    public String getDisplayString()
    {
        // Builds toString() and then "index: value" lines. Here the output starts at "0: 46" and
        // ends at "8: 45".
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(microcodes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
