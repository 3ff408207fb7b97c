/*
 * Adds DL to itself, writes the byte result back into DL, then branches on whether that 8-bit
 * result is zero. Everything is computed in locals, and the flags, eip and edx are committed to
 * the Processor together at the end of execute. The microcode and position arrays run in parallel,
 * and their last position matches the length getX86Length reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1075809945 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int edx = 0;
        int result = 0;
        int eip = 0;
        int displacement = 0;
        boolean bool0 = false;
        boolean bool1 = false;
        boolean bool2 = false;
        boolean bool3 = false;
        boolean bool4 = false;
        boolean bool5 = false;

        //result = dl + dl, stored back into dl
        int oldEdx = cpu.edx;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(oldEdx);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(oldEdx);
        result = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(oldEdx, result);

        //eip = eip + 4, jump by 5 when the result is not zero
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        displacement = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // Flags use the 8-bit variants, so for DL = 0x80 the sum 0x100 is zero in eight bits. The
        // zero flag is set, the jump is not taken, and carry is set.
        bool0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(result);
        eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip, displacement, bool0);

        bool1 = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(result);
        bool2 = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(result);
        reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        bool3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        bool4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(result);
        bool5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);

        cpu.setOverflowFlag(bool5);
        cpu.setSignFlag(bool4);
        cpu.setZeroFlag(bool0);
        cpu.setAuxiliaryCarryFlag(bool3);
        cpu.setParityFlag(bool2);
        cpu.setCarryFlag(bool1);
        cpu.eip = eip;
        // Nothing earlier in execute writes to the cpu, so the flags, eip and edx change together
        // here.
        cpu.edx = edx;

        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] code = new int[9];
        code[0] = 110;
        code[1] = 126;
        code[2] = 20;
        code[3] = 115;
        code[4] = 62;
        code[5] = 2;
        code[6] = 8;
        code[7] = 5;
        code[8] = 23;
        return code;
    }

    public int[] getPositions()
    {
        // The first instruction ends at offset 2 and the second at 4, the value getX86Length
        // returns.
        int[] code = new int[9];
        code[0] = 2;
        code[1] = 2;
        code[2] = 2;
        code[3] = 2;
        code[4] = 2;
        code[5] = 4;
        code[6] = 4;
        code[7] = 4;
        code[8] = 4;
        return code;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int getX86Length()
    {
        return 4;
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
