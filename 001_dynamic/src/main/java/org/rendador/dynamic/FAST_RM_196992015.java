/*
 * Runs two real-mode instructions as one block: it subtracts the immediate 81 from AH, derives all
 * six arithmetic flags from the difference, and picks the next eip from a conditional jump on the
 * zero flag. Results stay in locals until the end, when the flags and then eip are written.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_196992015 extends RealModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int instructionCount = 2;
        int ah, imm, diff;
        boolean zf, cf, pf, af, sf, of;

        // Java evaluates arguments left to right, so eip is advanced past the 5-byte block and the
        // jump immediate 5 is loaded before AH minus 81 yields the zf that selects the target.
        int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5), zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ah = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(processor.eax), imm = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(81))));
        cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        int reg2;
        // reg2 comes from the original AH and is reused for the overflow flag, so both flags see
        // the same operand.
        af = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ah));
        sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        of = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
        // No memory is touched, so there is no fault path and processor state changes only from
        // here on.
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);
        processor.eip = eip;

        return instructionCount;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * These nine entries pair index by index with getPositions, so the two arrays must be edited
     * together.
     */
    public int[] getMicrocodes()
    {
        int[] codes =
        { 46, 26, 81, 16, 44, 2, 8, 5, 45,
        };

        return codes;
    }

    public int[] getPositions()
    {
        int[] codes =
        { 3, 3, 3, 3, 3, 5, 5, 5, 5,
        };

        return codes;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
	        builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
