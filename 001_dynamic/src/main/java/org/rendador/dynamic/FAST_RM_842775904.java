/*
 * Subtracts 3 from AL, computes the byte-size subtraction flags, and moves eip either to the end
 * of the 6-byte block or, when the result is zero, through the jump combined with 65036. No memory
 * is touched and there is no exception path; all registers and flags are written back together at
 * the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_842775904 extends RealModeTemplateBlock
{
    /**
     * Returns 2, the instruction count getX86Count gives.
     */
    public int execute(Processor cpu) {
        int microcodesExecuted = 2;

        int eax = cpu.eax;

        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3);
        // If AL holds 3 the difference is 0, so zf is set and the jump is taken; with AL at 5 it
        // is 2 and eip stays at the block end.
        int result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, result);

        // eip advances the full 6 bytes first so the jump works from the address after the block.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        // 65036 is 0xfe0c, the value also listed in getMicrocodes.
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65036);

         boolean fz = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);

        // zf is computed before the other flags because the jump needs it.
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O16_eip_reg0_zflag(eip, target, fz);

        // derived from the original AL operand, not the difference
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);

         // Carry, parity and sign use only the result; aux and overflow also need the subtrahend
         // and reg2.
         boolean fc = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
         boolean fp = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
         boolean fa = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
         boolean fs = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
         boolean fo = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);

        cpu.setOverflowFlag(fo);
        cpu.setSignFlag(fs);
        cpu.setZeroFlag(fz);
        cpu.setAuxiliaryCarryFlag(fa);
        cpu.setParityFlag(fp);
        cpu.setCarryFlag(fc);
        cpu.eip = eip;
        cpu.eax = eax;
        return microcodesExecuted;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
          0x00000022,

          0x0000001a,

          0x00000003,

          0x00000010,

          0x00000018,

          0x0000002c,

          0x00000002,

          0x0000000d,

          0x0000fe0c,

          0x00000068,

        };
    }

    /**
     * Microcodes 0 to 5 end at byte 2, the subtraction; microcodes 6 to 9 end at byte 6, the jump.
     */
    public int[] getPositions() {
        return new int[] {
           2,  //microcode 0

           2,  //microcode 1

           2,  //microcode 2

           2,  //microcode 3

           2,  //microcode 4

           2,  //microcode 5

           6,  //microcode 6

           6,  //microcode 7

           6,  //microcode 8

           6,  //microcode 9

        };
    }

    /**
     * Same listing as the other block: toString, then one decimal "index: value" line per
     * microcode.
     */
    public String getDisplayString() {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i=0; i<microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');
        return buf.toString();
    }
}
