/*
 * Runs two real-mode instructions in one call. AL is loaded as both operands of an AND helper, and
 * the result's zero flag decides, through a JZ helper, whether the displacement 7 is applied to
 * the advanced eip. Flags and eip are kept in locals and written at the end, and eax is left as it
 * was. The accessors give length 4, count 2 and eight index-aligned microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1157214977 extends RealModeTemplateBlock
{
    /**
     * The returned 2 matches getX86Count. The base eip is the current eip plus the block length 4.
     */
    public int execute(Processor cpu)
    {
        int result = 2;
        int tmp, tmp0, tmp1, tmp2;
        boolean bool, bool1, bool2, bool4;
        tmp1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        tmp2 = 7;
        tmp2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(tmp2);
        tmp = cpu.eax;
        tmp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tmp);
        tmp = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(tmp);
        tmp = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tmp0, tmp);
        bool = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp);
        // Unlike the JNZ blocks of the same shape, this one calls the JZ helper, so the zero flag
        // decides the branch the opposite way.
        tmp1 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(tmp1, tmp2, bool);
        // Carry and overflow are taken from argument-free helpers, and the auxiliary carry flag is
        // left unchanged.
        bool1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        bool2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp);
        bool4 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(bool4);
        cpu.setZeroFlag(bool);
        cpu.setParityFlag(bool2);
        cpu.setCarryFlag(bool1);
        cpu.eip = tmp1;
        return result;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * codes[6] repeats the displacement 7. codes[7] is the entry that differs from the JNZ blocks
     * with the same layout.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[8];
        codes[0] = 34;
        codes[1] = 73;
        codes[2] = 57;
        codes[3] = 39;
        codes[4] = 2;
        codes[5] = 8;
        codes[6] = 7;
        codes[7] = 45;
        return codes;
    }

    /**
     * Positions go 2, 2, 2, 2, then 4 four times, ending at getX86Length.
     */
    public int[] getPositions()
    {
        int[] codes = new int[8];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 4;
        codes[5] = 4;
        codes[6] = 4;
        codes[7] = 4;
        return codes;
    }

    /**
     * Prints toString and then each microcode on its own line as "index: value".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i=0;i<codes.length;i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
