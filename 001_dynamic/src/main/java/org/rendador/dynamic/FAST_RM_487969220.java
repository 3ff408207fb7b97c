/*
 * Runs a straight-line block of two instructions against a Processor in one call. It subtracts the
 * immediate 0x07f from SI through the SUB helpers, writes the six arithmetic flags derived from
 * that result to the cpu, and then sets eip with the JNA helper. The metadata methods describe the
 * same block through its length, its instruction count and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

/**
 * Auto Generated Java Class.
**/
public class FAST_RM_487969220 extends RealModeTemplateBlock {

//Constructor

    public FAST_RM_487969220() {
    }

//Members

    public int execute(Processor cpu) {
        // Returned unchanged on the single exit path; the value matches the count that getX86Count
        // reports.
        int nextMicrocode = 2;

        int locallblinc, locallbljp;
        boolean locallbl0, locallbl1, locallbl2, locallbl3, locallbl4;
        locallblinc = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x07f));
        // locallbljp holds the single-operand SUB helper's result on SI. It is passed as the third
        // operand to the auxiliary and overflow flag helpers, which need more than the difference
        // alone.
        locallbljp = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
        locallbl0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(locallblinc);
        locallbl1 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(locallblinc);
        locallbl2 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(locallblinc);
        locallbl3 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(locallblinc, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x07f), locallbljp);
        locallbl4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(locallblinc);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(locallblinc, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x07f), locallbljp));
        cpu.setSignFlag(locallbl4);
        cpu.setZeroFlag(locallbl1);
        cpu.setAuxiliaryCarryFlag(locallbl3);
        cpu.setParityFlag(locallbl2);
        cpu.setCarryFlag(locallbl0);
        // The JNA helper receives eip already advanced by the block's five bytes, the immediate 13
        // and the local carry and zero results. Because it uses those locals rather than reading
        // the cpu back, the branch sees exactly the flags just computed.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13), locallbl0, locallbl1);
        return nextMicrocode;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Both arrays hold nine entries in matching order and are allocated anew on each call, so
        // a caller may alter a returned array without changing later results.
        int[] instr = {0x00000030, 0x0000001b, 0x0000007f, 0x00000010, 0x00000024, 0x00000002, 0x00000008, 0x0000000d, 0x00000063};
        return instr;
    }

    public int[] getPositions() {
        int[] rips = {0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000005, 0x00000005, 0x00000005, 0x00000005};
        return rips;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] instr = getMicrocodes();
        for (int i = 0; i < instr.length; i++)
            sb.append(i).append(": ").append(instr[i]).append('\n');
        return sb.toString();
    }
}
