/*
 * Runs a fixed two-instruction real-mode sequence on the processor. It subtracts 7 from the low
 * byte of EAX, stores the result back there, then either jumps to 0xfe10 or falls through,
 * depending on the zero flag of that result. execute works entirely on locals and writes the
 * flags, EIP and EAX back only at the end. The other methods report the block's byte length, its
 * instruction count and the microcodes with their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__775917224 extends RealModeTemplateBlock
{
    public FAST_RM__775917224()
    {
    }

    public int execute(Processor p)
    {
        int oeax = p.eax;
        int t0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(oeax);
        int t1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x7);
        // t1 is kept after the subtraction because the auxiliary-carry and overflow helpers need
        // the operand as well as the result t2 and t3.
        int t2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0, t1);
        int neax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(oeax, t2);
        // The fall-through address is EIP plus the whole block length of 6, and the zero flag of
        // t2 decides whether neip becomes this value or target.
        int next = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 6);
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xfe10);
        boolean fzfl = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(t2);
        int neip = RealModeUCodeStaticMethods.eip_nef_JZ_O16_eip_reg0_zflag(next, target, fzfl);
        boolean fcfl = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(t2);
        boolean fpfl = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(t2);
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
        p.eax = neax;
        // Returns the number of x86 instructions executed, the same 2 that getX86Count reports.
        return 2;
    }

    public int getX86Length()
    {
         return 6;
    }

    public int getX86Count()
    {
         return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {0x22, 0x1a, 0x07, 0x10, 0x18, 0x2c, 0x02, 0x0d, 0xfe10, 0x68};
    }

    public int[] getPositions()
    {
        // Holds one entry per microcode, in step with getMicrocodes; both arrays have 10 entries.
        return new int[]{0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x06, 0x06, 0x06, 0x06};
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
