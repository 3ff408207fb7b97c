/*
 * Runs two real-mode instructions as one block: a 16-bit subtraction of the immediate 4123 from AX
 * that only updates the six arithmetic flags, then a jump on the zero flag. AX itself is never
 * written back, and with no memory access there is no fault path, so execute always returns 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__2086630200 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int eip0, reg0, reg2;
        boolean aflag, cflag, oflag, pflag, sflag, zflag;
        // eip0 is the address 5 bytes on, past the jump, used as the fall-through.
        eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4123);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        // reg2 is derived from AX before reg0 is overwritten by the difference, so the
        // auxiliary-carry and overflow helpers still see the original operand.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // With AX equal to 4123 the difference is zero, so zflag is true when the jump helper
        // runs.
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(69);
        // The final eip depends on the fall-through eip0, the immediate 69 and zflag.
        eip0 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip0, reg0, zflag);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = (eip0);
        return 2;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            6, 27,
            4123, 16,
            36, 2,
            8, 69,
            45
        };
    }

    public int[] getPositions()
    {
        // Values never decrease and end at 5, the byte length; the nine entries match
        // getMicrocodes.
        return new int[] {
            3, 3,
            3, 3,
            3, 5,
            5, 5,
            5
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
        {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }

        return sb.toString();
    }
}
