/*
 * Runs a two-instruction real-mode block that subtracts the 16-bit operand loaded from cpu.ebx
 * from the one loaded from cpu.edx and derives six flags from that subtraction. It then picks the
 * next eip through a jump conditioned on the carry value. Every flag value and the new eip are
 * first collected into locals, and only then written to the Processor, so each helper sees the
 * registers as they were on entry. The metadata methods give a 4-byte length and a count of two.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1352941846 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int rv=2;
        int tr0, tr1, tr2, tm2;
        
        // tm2 keeps the difference and tr0 and tr1 keep the operands, so the auxiliary and
        // overflow helpers below reuse them instead of reloading.
        boolean tmpreg9=RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(
            tm2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                tr0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx),
                tr1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(cpu.ebx)));
        boolean tmpreg8=RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            tm2,
            tr1,
            tr2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                tr0));
        boolean tmpreg7=RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(
            tm2);
        boolean tmpreg5=RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(
            tm2);
        boolean tmpreg4=RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            tm2,
            tr1,
            tr2);
        // The carry input repeats the subtraction from fresh loads of cpu.edx and cpu.ebx. Nothing
        // above writes to cpu, so it gets the same operands as tm2.
        boolean tmpreg10=RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(
            RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                tr0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx),
                tr1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(cpu.ebx)));
        int tmpreg6=RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5),
            tmpreg10);

        cpu.setOverflowFlag(tmpreg4);
        cpu.setSignFlag(tmpreg5);
        cpu.setZeroFlag(tmpreg7);
        cpu.setAuxiliaryCarryFlag(tmpreg8);
        cpu.setParityFlag(tmpreg9);
        cpu.setCarryFlag(tmpreg10);
        
        // Assigned after the flag setters; the jump helper had already read the old cpu.eip before
        // any write.
        cpu.eip = tmpreg6;
        return rv;
    }

    public int getX86Length() {return 4;}
    public int getX86Count() {return 2;}
    
    public int[] getMicrocodes()
    {
    return new int[] {
        38, 83, 16, 36, 2, 8, 5, 72
        };
    }

    public int[] getPositions()
    {
    return new int[] {
        2, 2, 2, 2, 4, 4, 4, 4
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
