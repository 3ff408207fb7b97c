/*
 * Runs a two-instruction real-mode block that subtracts the immediate 26 from a byte loaded from
 * cpu.eax without storing the difference. It derives six flags from that subtraction and chooses
 * the next eip with a jump conditioned on the zero value. Locals collect every flag and the new
 * eip before any Processor setter runs, so later helpers read unchanged state. The block is 5
 * bytes long and counts as two instructions, and its microcode and position arrays both hold nine
 * entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1371070175 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int rv=2;
        int tr0, tr1, tr2, tm2;
        
        boolean tmpreg9=RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(
            tm2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                tr0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax),
                tr1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(26)));
        // tr2 is derived from tr0, then passed with tm2 and tr1 to both the auxiliary and overflow
        // helpers.
        boolean tmpreg8=RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
            tm2,
            tr1,
            tr2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                tr0));
        // The zero, sign and carry inputs each redo the load and subtraction from cpu.eax and 26
        // rather than reuse tm2. Since cpu is not written before the setters, their operands match
        // tm2's.
        boolean tmpreg7=RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(
            RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                tr0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax),
                tr1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(26)));
        boolean tmpreg5=RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(
            RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                tr0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax),
                tr1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(26)));
        boolean tmpreg4=RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
            tm2,
            tr1,
            tr2);
        boolean tmpreg10=RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(
            RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                tr0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax),
                tr1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(26)));
        // tmpreg7 is both this jump's condition and the value later passed to setZeroFlag, so the
        // branch taken always agrees with the stored zero flag.
        int tmpreg6=RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6),
            tmpreg7);

        cpu.setOverflowFlag(tmpreg4);
        cpu.setSignFlag(tmpreg5);
        cpu.setZeroFlag(tmpreg7);
        cpu.setAuxiliaryCarryFlag(tmpreg8);
        cpu.setParityFlag(tmpreg9);
        cpu.setCarryFlag(tmpreg10);
        
        cpu.eip = tmpreg6;
        return rv;
    }

    public int getX86Length() {return 5;}
    public int getX86Count() {return 2;}
    
    public int[] getMicrocodes()
    {
    return new int[] {
        46, 26, 26, 16, 44, 2, 8, 6, 23
        };
    }

    public int[] getPositions()
    {
    // Pairs with getMicrocodes by index: the first five microcodes carry position 3, the last four
    // carry 5.
    return new int[] {
        3, 3, 3, 3, 3, 5, 5, 5, 5
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] temp = getMicrocodes();
        for (int i = 0; i < temp.length; i++) {
            sb.append(i).append(": ").append(temp[i]).append('\n');
        }
        return sb.toString();
    }
}
