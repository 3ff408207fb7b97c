/*
 * Runs a two-instruction, 5-byte real-mode block against a Processor. The block subtracts the
 * 16-bit immediate 65535 from AX without storing the difference, then takes a short conditional
 * jump on the zero flag. execute derives the zero flag first because the jump needs it, then
 * updates EIP, then derives and writes all six arithmetic flags. getMicrocodes and getPositions
 * describe the same block as parallel tables, which getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1845560697 extends RealModeTemplateBlock {
    public int execute(Processor context) {
        int reg0;
        int reg1;
        int reg2;
        int result;
        int eip;
        boolean zflag;

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(context.eax);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(65535);
        // The difference is used only to derive flags and is never written back to AX, so the
        // block acts as a compare.
        result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(result);

        // EIP moves past all 5 bytes before the jump helper runs, so the displacement 10 counts
        // from the end of the block. If zflag is false, EIP stays at the block end.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(context.eip, 5);
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10), zflag);

        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(result);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(result);
        // reg2 comes from the original AX value. The auxiliary-carry and overflow helpers take it
        // together with the result and the subtrahend reg1.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(result);
        context.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
        context.setSignFlag(sflag);
        context.setZeroFlag(zflag);
        context.setAuxiliaryCarryFlag(aflag);
        context.setParityFlag(pflag);
        context.setCarryFlag(cflag);

        // No step here can throw, so the flags and EIP are written with no partial-state path.
        context.eip = eip;
        // The return value equals getX86Count, the number of instructions run.
        return 2;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // There are nine entries, and entry i pairs with entry i of getPositions.
        int[] microcodes = new int[9];
        microcodes[0] = 6;
        microcodes[1] = 27;
        microcodes[2] = 65535;
        microcodes[3] = 16;
        microcodes[4] = 36;
        microcodes[5] = 2;
        microcodes[6] = 8;
        microcodes[7] = 10;
        microcodes[8] = 45;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[9];
        // The first five microcodes sit at offset 3 and the last four at offset 5, which equals
        // getX86Length.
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

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // The output is toString, then one "index: value" line per microcode, such as "0: 6".
        sb.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        }
        return sb.toString();
    }
}
