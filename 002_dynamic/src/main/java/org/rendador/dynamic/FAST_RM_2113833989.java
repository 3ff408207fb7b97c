/*
 * Runs a fixed five-byte, two-instruction real-mode block. It subtracts the immediate 2 from DX
 * only to derive the flags, then takes a short forward jump of 5 when the carry or zero flag is
 * set (x86 JNA). All values stay in locals until the end, when the flags and EIP are written to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_2113833989 extends RealModeTemplateBlock {

    public int execute(Processor cpu)  {
        int x86count = 2;
        // EIP first moves past all 5 bytes, and a taken jump adds its displacement to that, so EIP
        // ends 10 bytes past the block start.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int jump = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        int imm = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2);
        int diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dx, imm);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
        // Example: DX=2 gives 0, so ZF is set and the jump is taken. DX=1 borrows and sets CF, so
        // it is also taken. DX=3 gives 1 and falls through to start plus 5.
        eip = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(eip, jump, cflag, zflag);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int sub = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(dx);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, imm, sub);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);

        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, imm, sub));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip;
        return x86count;
    }

    public int getX86Length() {return 5;}

    public int getX86Count() {return 2;}

    public int[] getMicrocodes() {
        int[] mics = new int[9];
        mics[0] = 0x00000026;
        mics[1] = 0x0000001b;
        mics[2] = 0x00000002;
        mics[3] = 0x00000010;
        mics[4] = 0x00000024;
        mics[5] = 0x00000002;
        mics[6] = 0x00000008;
        mics[7] = 0x00000005;
        mics[8] = 0x00000063;
        return mics;
    }

    /**
     * Pairs by index with getMicrocodes: the first five microcodes belong to the instruction
     * ending at byte 3, the last four to the one ending at byte 5.
     */
    public int[] getPositions() {
        int[] pos = new int[9];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 5;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        return pos;
    }
}
