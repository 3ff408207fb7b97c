/*
 * Runs three real-mode x86 instructions as one step: it shifts AX left by one, rotates DX left
 * through carry by one, and then runs a LOOP on CX. Because the carry bit shifted out of AX
 * becomes the rotate's input carry, the pair moves DX:AX left as one 32-bit value, repeated while
 * the loop branches back. All results are kept in locals and written to the Processor together at
 * the end. No memory is accessed, so there are no fault paths.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__222600168 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 3;

        int eax = cpu.eax;
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int shlResult = RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0, reg1);
        // AX is replaced in a local copy of eax, and the upper half of eax is kept by the store
        // helper.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, shlResult);
        int ecx = cpu.ecx;
        // The decremented CX is computed early but committed only at the end, while the branch
        // below is still given the original ecx.
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);
        int edx = cpu.edx;
        int rclCount = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        // The shift count used for flag derivation is derived from reg1, the immediate 1, and
        // shared by all of the SHL flag helpers.
        int shlCount = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1);
        // The SHL carry is needed before the rotate, so it is computed here rather than with the
        // other flags below.
        boolean flag0 = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), shlResult, shlCount);
        // RCL of DX takes the carry produced by the SHL of AX
        int rclResult = RealModeUCodeStaticMethods.reg0_nef_RCL_O16_reg1_reg0_cflag(rclCount, dx, flag0);
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, rclResult);
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((-6));
        // The -6 offset equals the block length, so a taken branch returns to the block's first
        // byte, for example from cpu.eip = 0x200 to 0x206 and back to 0x200.
        eip = RealModeUCodeStaticMethods.eip_nef_LOOP_CX_eip_reg0_ecx(eip, jumpOffset, ecx);

        int rclCountResult = RealModeUCodeStaticMethods.reg1_nef_RCL_O16_reg1(rclCount);
        // The final carry comes from the rotate, chained from the SHL carry, because the rotate
        // runs last.
        boolean flag5 = RealModeUCodeStaticMethods.cflag_nef_RCL_O16_FLAGS_cflag_reg0_reg1(flag0, rclResult, rclCountResult);
        // Parity, zero and sign come from the shift alone, since a rotate through carry leaves
        // those flags unchanged on x86.
        boolean flag1 = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shlResult, shlCount);
        boolean flag2 = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shlResult, shlCount);
        boolean flag3 = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shlResult, shlCount);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0);
        boolean flag4 = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2, shlCount);
        // Overflow is chained in the same way as carry, with the shift's overflow passed in as the
        // rotate's prior value.
        boolean flag6 = RealModeUCodeStaticMethods.oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(flag4, rclResult, rclCountResult);

        // The auxiliary carry flag is not written, so it keeps whatever value it had before the
        // block.
        cpu.setOverflowFlag(flag6);
        cpu.setSignFlag(flag3);
        cpu.setZeroFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag5);
        cpu.eip = eip;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86Count;
    }

    /**
     * Matches the 6-byte eip advance in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Parallel to getPositions, and both arrays hold 16 entries.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[16];

        microcodes[0] = 6;
        microcodes[1] = 26;
        microcodes[2] = 1;
        microcodes[3] = 80;
        microcodes[4] = 12;
        microcodes[5] = 82;
        microcodes[6] = 38;
        microcodes[7] = 26;
        microcodes[8] = 1;
        microcodes[9] = 213;
        microcodes[10] = 42;
        microcodes[11] = 212;
        microcodes[12] = 2;
        microcodes[13] = 8;
        microcodes[14] = -6;
        microcodes[15] = 113;
        return microcodes;
    }

    /**
     * Three distinct values, 2, 4 and 6, match the instruction count of 3, and the last value
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[16];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 4;
        positions[11] = 4;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        return positions;
    }

    /**
     * Produces toString on the first line, then one "index: value" line for each of the 16
     * microcode entries.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] sourceCode = getMicrocodes();
        for (int i = 0; i< sourceCode.length; i++)
        builder.append(i).append(": ").append(sourceCode[i]).append('\n');
        return builder.toString();
    }
}
