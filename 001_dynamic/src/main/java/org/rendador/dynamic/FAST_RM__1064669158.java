/*
 * Runs two real-mode instructions as one block. It computes AX minus one only to get the flags,
 * since AX itself is never written back, and then takes a conditional short jump based on whether
 * that result is zero. execute builds every value in locals and writes the flags and eip to the
 * Processor only at the end. getMicrocodes and getPositions are parallel arrays that pair each
 * microcode with the byte offset where its instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1064669158 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int result = 0;
        int eip = 0;
        int displacement = 0;
        boolean bool0 = false;
        boolean bool1 = false;
        boolean bool2 = false;
        boolean bool3 = false;
        boolean bool4 = false;
        boolean bool5 = false;

        //eip = eip + 5, jump displacement 3
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        // The displacement is added only if the jump is taken. With eip at 0x100 the fall-through
        // is 0x105, and a taken jump lands at 0x108.
        displacement = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);

        //result = ax - 1
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1);
        result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);

        //jump taken when the result is not zero
        bool0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(result);
        eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip, displacement, bool0);

        bool1 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(result);
        bool2 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(result);
        // reg2 comes from the original AX operand. The auxiliary-carry and overflow calculations
        // need it together with the result and the subtrahend.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        bool3 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        bool4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(result);
        bool5 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, reg1, reg2);

        cpu.setOverflowFlag(bool5);
        cpu.setSignFlag(bool4);
        cpu.setZeroFlag(bool0);
        cpu.setAuxiliaryCarryFlag(bool3);
        cpu.setParityFlag(bool2);
        cpu.setCarryFlag(bool1);
        cpu.eip = eip;

        // Matches getX86Count, the number of guest instructions this block covers.
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] code = new int[9];
        code[0] = 6;
        code[1] = 27;
        code[2] = 1;
        code[3] = 16;
        code[4] = 36;
        code[5] = 2;
        code[6] = 8;
        code[7] = 3;
        code[8] = 23;
        return code;
    }

    public int[] getPositions()
    {
        // The first instruction ends at offset 3 and the second at 5, which equals getX86Length.
        int[] code = new int[9];
        code[0] = 3;
        code[1] = 3;
        code[2] = 3;
        code[3] = 3;
        code[4] = 3;
        code[5] = 5;
        code[6] = 5;
        code[7] = 5;
        code[8] = 5;
        return code;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int getX86Length()
    {
        return 5;
    }

    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i=0; i<code.length; i++)
            buffer.append(i).append(": ").append(code[i]).append('\n');
        return buffer.toString();
    }

}
