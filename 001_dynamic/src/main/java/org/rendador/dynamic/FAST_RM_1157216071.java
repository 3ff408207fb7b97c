/*
 * Runs two real-mode instructions in one call. AL is loaded as both operands of an AND helper, and
 * a JNZ helper uses the result's zero flag to decide whether the displacement 43 is added to the
 * eip past the block. Flags and eip go to the cpu at the end, while eax is unchanged. The
 * accessors report length 4, count 2 and eight microcodes with their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1157216071 extends RealModeTemplateBlock
{
    /**
     * Returns 2, matching getX86Count. The branch base is cpu.eip advanced by the length 4.
     */
    public int execute(Processor cpu)
    {
        int result = 2;
        int tmp, tmp0, tmp1, tmp2;
        boolean bool, bool1, bool2, bool4;
        tmp1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        tmp2 = 43;
        tmp2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(tmp2);
        tmp = cpu.eax;
        tmp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tmp);
        tmp = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(tmp);
        tmp = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tmp0, tmp);
        // The zero flag is taken from the AND result before the branch call, which needs it as an
        // input.
        bool = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp);
        tmp1 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(tmp1, tmp2, bool);
        // Carry and overflow come from helpers with no arguments, so AL does not affect them. The
        // auxiliary carry flag is never set by this block.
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
     * Eight entries, index-aligned with getPositions. codes[6] repeats the displacement 43 used in
     * execute.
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
        codes[6] = 43;
        codes[7] = 23;
        return codes;
    }

    /**
     * The first four microcodes are at position 2 and the rest at 4, equal to getX86Length.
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
     * Builds toString followed by one "index: value" line per microcode, for example "6: 43".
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
