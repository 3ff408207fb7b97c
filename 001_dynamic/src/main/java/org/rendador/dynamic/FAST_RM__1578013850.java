/*
 * Runs a compare and a conditional jump in real mode: it subtracts 79 from AH without storing the
 * difference, derives six arithmetic flags from it, and then takes a short JNZ. No step is wrapped
 * in a try block, and the Processor's flags and eip are written together at the end.
 */
package org.rendador.dynamic;

public class FAST_RM__1578013850 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock{
    public int execute(org.rendador.emulator.processor.Processor cpu){
        int tempInt;
        int tempInt1;
        boolean tempZF0;
        int tempInt3;
        int tempAH0;
        int tempImm0;
        int tempInt5;
        tempInt5 = 2;
        // tempAH0 and tempImm0 are kept because the auxiliary-carry and overflow flags need the
        // operands, not only the difference.
        tempInt3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempAH0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax), tempImm0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(79));
        tempZF0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(tempInt3);
        final boolean tempBool0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tempInt3);
        final boolean tempBool1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tempInt3);
        // tempInt1 is the third input to the auxiliary and overflow flags, built from the original
        // AH.
        final boolean tempBool2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempInt3, tempImm0, tempInt1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempAH0));
        final boolean tempBool3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tempInt3);
        final boolean tempBool4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempInt3, tempImm0, tempInt1);
        // With AH = 79 the difference is 0, ZF is true, and eip only advances by the block length
        // 5; with AH = 80 it is 1, ZF is false, and eip becomes eip + 5 + 54.
        tempInt = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54), tempZF0);
        cpu.setOverflowFlag(tempBool4);
        cpu.setSignFlag(tempBool3);
        cpu.setZeroFlag(tempZF0);
        cpu.setAuxiliaryCarryFlag(tempBool2);
        cpu.setParityFlag(tempBool1);
        cpu.setCarryFlag(tempBool0);
        // eax is never written, so AH keeps its value, as with a compare.
        cpu.eip = tempInt;
        return tempInt5;
    }
    public int getX86Length(){ return 5; }
    public int getX86Count(){ return 2; }
    public int[] getMicrocodes(){
        return new int[]{ 46, 26, 79, 16, 44, 2, 8, 54, 23 };
    }
    public int[] getPositions(){
        // 3 marks the end of the 3-byte compare, 5 the end of the 2-byte jump.
        return new int[]{ 3, 3, 3, 3, 3, 5, 5, 5, 5 };
    }
    public String getDisplayString(){
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mcs = getMicrocodes();
        for (int i = 0; i < mcs.length; i++) str.append(i).append(": ").append(mcs[i]).append('\n');
        return str.toString();
    }
}
