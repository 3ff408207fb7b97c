/*
 * Runs a fixed two-instruction block against a Processor. The value read from edi minus the value
 * read from esi feeds six flag computations, and the zero flag then picks the next eip from two
 * candidates. The difference itself is never stored in a register; only the flags and eip reach
 * the cpu, and they are written after every value is computed. The remaining methods report the
 * block's fixed length, instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_936968250 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int nexteip_0;
        int reg0_1;
        boolean zflag_2;
        boolean sflag_3;
        boolean oflag_4;
        boolean aflag_5;
        boolean pflag_6;
        boolean cflag_7;
        int eip_8;
        int eip_9;
        int reg0_10;
        int reg1_11;
        int reg2_12;
        int retval = 2;
        // eip_9 is derived from the current eip and 4, the same length getX86Length reports; it is
        // one of the two candidates the jump step chooses between.
        eip_9 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        eip_8 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18);
        reg0_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        reg1_11 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_SI_esi(cpu.esi);
        // reg0_1 (from edi) and reg1_11 (from esi) are the subtraction operands; reg0_1 is reused
        // below to derive reg2_12, so the original operand and the difference both reach the
        // auxiliary-carry and overflow steps.
        reg0_10 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_1, reg1_11);
        zflag_2 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_10);
        cflag_7 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_10);
        pflag_6 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_10);
        reg2_12 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1);
        aflag_5 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_10, reg1_11, reg2_12);
        sflag_3 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_10);
        oflag_4 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_10, reg1_11, reg2_12);
        // eip_8 holds the result of the immediate load of 18, and zflag_2 decides whether that or
        // eip_9 becomes the next eip.
        nexteip_0 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip_9, eip_8, zflag_2);
        // The cpu is touched only from here on, once every flag and the next eip are known, so all
        // of them change together.
        cpu.setOverflowFlag(oflag_4);
        cpu.setSignFlag(sflag_3);
        cpu.setZeroFlag(zflag_2);
        cpu.setAuxiliaryCarryFlag(aflag_5);
        cpu.setParityFlag(pflag_6);
        cpu.setCarryFlag(cflag_7);
        cpu.eip = nexteip_0;
        // The returned 2 equals getX86Count.
        return retval;
    }
    
    public int getX86Length() {
        return 4;
    }
    
    public int getX86Count() {
        return 2;
    }
    
    public int[] getMicrocodes() {
        // Entries pair by index with getPositions; entry 6 is the same 18 that execute loads.
        int[] codes = new int[8];
        codes[0] = 53;
        codes[1] = 90;
        codes[2] = 16;
        codes[3] = 36;
        codes[4] = 2;
        codes[5] = 8;
        codes[6] = 18;
        codes[7] = 45;
        return codes;
    }
    
    public int[] getPositions() {
        // Values never decrease, and the last, 4, equals getX86Length.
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
    
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // toString() goes on the first line, then one "index: code" line per microcode, e.g. "0:
        // 53" then "1: 90".
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
