/*
 * Emulates a two-instruction real-mode block: a 32-bit right shift of EAX by an immediate 1, then
 * a LOOP on CX. execute builds every new register and flag value in locals and writes them to the
 * Processor only at the end. The other methods return fixed metadata that describes the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1825918068 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int r0;
        int r1;
        int shifted;
        int newEax;
        int ecx;
        int newEcx;
        int newEip;
        int r2;
        int r1Shr;

        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        shifted = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(r0, r1);
        newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(shifted);
        // ECX is read once here, so both the new count and the branch decision use the value from
        // before the decrement.
        ecx = cpu.ecx;
        newEcx = RealModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);
        // The fall-through EIP is the block start plus its 5-byte length. The LOOP helper applies
        // the -5 offset against that value, so a taken branch lands back on the block start (eip +
        // 5 - 5).
        newEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        newEip = RealModeUCodeStaticMethods.eip_nef_LOOP_CX_eip_reg0_ecx(newEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-5), ecx);
        // Carry is read before any flag is written, because the setters below run only after all
        // the flags are computed.
        boolean carry = cpu.getCarryFlag();
        // Carry and overflow come from values derived from the unshifted operand r0. Parity, zero
        // and sign come from the shifted result.
        r2 = RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(r0);
        r1Shr = RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(r1);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(carry, r2, r1Shr);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, r1Shr);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, r1Shr);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, r1Shr);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), r2, r1Shr));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // The return value matches getX86Count.
        return 2;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] ucodes = new int[10];
        ucodes[0] = 152;
        ucodes[1] = 26;
        ucodes[2] = 1;
        ucodes[3] = 96;
        ucodes[4] = 155;
        ucodes[5] = 210;
        ucodes[6] = 2;
        ucodes[7] = 8;
        ucodes[8] = -5;
        ucodes[9] = 113;
        return ucodes;
    }

    /**
     * The array runs parallel to getMicrocodes. The first six entries hold 3 and the last four
     * hold 5, the block length, which splits the microcodes into the two instructions.
     */
    public int[] getPositions() {
        int[] poss = new int[10];
        poss[0] = 3;
        poss[1] = 3;
        poss[2] = 3;
        poss[3] = 3;
        poss[4] = 3;
        poss[5] = 3;
        poss[6] = 5;
        poss[7] = 5;
        poss[8] = 5;
        poss[9] = 5;
        return poss;
    }

    /**
     * Builds one line from toString, then one "index: code" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder linesb = new StringBuilder();
        linesb.append(this.toString()).append('\n');
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            linesb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return linesb.toString();
    }
}
