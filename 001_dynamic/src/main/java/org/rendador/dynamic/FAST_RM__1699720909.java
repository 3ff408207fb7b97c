/*
 * Runs a fixed real-mode block of two x86 instructions in one call: it subtracts BL from AH,
 * derives six flags from that difference, and picks the next EIP through a zero-flag conditional
 * jump. Every value is computed into locals first and written to the Processor only at the end, so
 * nothing is committed midway. The remaining methods report the block's byte length, its
 * instruction count and its paired microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1699720909 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        int nextEip;
        boolean zflag;
    int ah_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
    int bl_1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(cpu.ebx);
    // The difference feeds only the flag helpers and is never stored back to a register.
    int sub_2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ah_0, bl_1);
    zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_2);
    // EIP is first advanced past the whole 4-byte block, and the jump helper applies the 8-bit
    // immediate 8 relative to that advanced value.
    int update_eip_3 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
    
    nextEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(update_eip_3, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8), zflag);
    boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_2);
    boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_2);
    // The third operand for the auxiliary and overflow helpers is derived from the original AH
    // value, not from the difference.
    int and_7 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ah_0);
    boolean auxilliaryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_2, bl_1, and_7);
    boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_2);
    boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_2, bl_1, and_7);

    cpu.setOverflowFlag(overflowFlag); cpu.setSignFlag(signFlag); cpu.setZeroFlag(zflag); cpu.setAuxiliaryCarryFlag(auxilliaryFlag); cpu.setParityFlag(parityFlag); cpu.setCarryFlag(carryFlag); 
    cpu.eip = nextEip;
        // Returns the number of x86 instructions executed, matching getX86Count.
        return 2;
    }

    @Override
    public int getX86Length() {
        return 4;
    }

    @Override
    public int getX86Count() {
        return 2;
    }

    @Override
    public int[] getMicrocodes() {
        return new int[]
{
46,
154,
16,
44,
2,
8,
8,
45
}
;
    }

    @Override
    public int[] getPositions() {
        // Entry i gives the offset at which the instruction owning microcode i ends: the first
        // four entries belong to the instruction ending at 2, and the last four to the one ending
        // at 4, which equals getX86Length.
        return new int[]
{
2,
2,
2,
2,
4,
4,
4,
4
}
;
    }

    @Override
    public String getDisplayString() {
        // Builds toString followed by one "index: microcode" line per entry.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return builder.toString();
    }
}
