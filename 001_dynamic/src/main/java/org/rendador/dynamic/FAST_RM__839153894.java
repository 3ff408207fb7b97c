/*
 * Runs a two-instruction real-mode sequence that subtracts 7 from the low byte of EAX only to set
 * the flags, then branches on the zero flag using an 8-bit jump helper. Unlike a subtract that
 * stores its result, execute writes back just the six flags and EIP, leaving EAX unchanged. The
 * other methods describe the block's length of 4 bytes, its 2 instructions and its microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__839153894 extends RealModeTemplateBlock
{
    public FAST_RM__839153894()
    {
    }

    public int execute(Processor p)
    {
        // next is EIP plus the block length of 4; the jump helper gets next, the immediate 4 and
        // the zero flag, and returns the new EIP.
        int next = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 4);
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x4);
        int t0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(p.eax);
        int t1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x7);
        int t2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0, t1);
        boolean fzfl = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(t2);
        int neip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(next, target, fzfl);
        boolean fcfl = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(t2);
        boolean fpfl = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(t2);
        // t3 is derived from the original AL, and together with t1 and t2 it feeds the
        // auxiliary-carry and overflow helpers.
        int t3 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0);
        boolean fafl = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(t2, t1, t3);
        boolean fsfl = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(t2);
        p.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(t2, t1, t3));
        p.setSignFlag(fsfl);
        p.setZeroFlag(fzfl);
        p.setAuxiliaryCarryFlag(fafl);
        p.setParityFlag(fpfl);
        p.setCarryFlag(fcfl);
        p.eip = neip;
        // Returns 2, the instruction count that getX86Count also reports.
        return 2;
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
        return new int[] {0x22, 0x1a, 0x07, 0x10, 0x2c, 0x02, 0x08, 0x04, 0x2d};
    }

    public int[] getPositions()
    {
        // Holds nine positions, one for each of the nine microcodes.
        return new int[]{0x02, 0x02, 0x02, 0x02, 0x02, 0x04, 0x04, 0x04, 0x04};
    }

    public String getDisplayString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
        stringBuilder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return stringBuilder.toString();
    }
}
