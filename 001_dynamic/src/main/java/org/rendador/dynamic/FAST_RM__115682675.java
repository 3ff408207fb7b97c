/*
 * Compares DI with 1 by a 16-bit subtraction, sets the six arithmetic flags from the result, and
 * branches when carry or zero is set. The result only feeds the flag helpers, so EDI is never
 * written back. The branch reads the carry and zero locals just computed rather than the CPU, so
 * it sees this block's flags.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__115682675 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {

    int x86Count;
    int regedi_1, acbi_2, reg1_3, oflagsi_3, reg1_4, reg2_5;
    boolean currentParity, currentZero, currentCarry, currentAuxiliary, currentSign, currentOverflow;

    x86Count = 2;
    regedi_1 = cpu.edi;
    acbi_2 = cpu.eip;

    // Only DI is loaded, matching the O16 helpers used for the flags.
    regedi_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(regedi_1);
    reg1_3 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1);
    oflagsi_3 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(regedi_1, reg1_3);
    // This value is derived from the original DI and is passed with the result and the subtrahend
    // to the overflow and auxiliary-carry helpers, so those helpers see both operands.
    reg2_5 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(regedi_1);
    currentCarry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(oflagsi_3);
    currentZero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(oflagsi_3);
    currentSign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(oflagsi_3);
    currentOverflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(oflagsi_3, reg1_3, reg2_5);
    currentParity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(oflagsi_3);
    currentAuxiliary = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(oflagsi_3, reg1_3, reg2_5);
    cpu.setOverflowFlag(currentOverflow);
    cpu.setSignFlag(currentSign);
    cpu.setZeroFlag(currentZero);
    cpu.setAuxiliaryCarryFlag(currentAuxiliary);
    cpu.setParityFlag(currentParity);
    cpu.setCarryFlag(currentCarry);

    // EIP first moves all 5 bytes, so the 8-bit displacement 0xb counts from the end of the block;
    // e.g. DI equal to 1 gives a result of 0 and ZF set, so the target is EIP plus 5 plus 11.
    acbi_2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(acbi_2, 5);
    reg1_4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xb);
    acbi_2 = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(acbi_2, reg1_4, currentCarry, currentZero);
    cpu.eip = acbi_2;
    
    // Returns 2 whether or not the branch was taken.
    return x86Count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {53, 27, 1, 16 , 36, 2, 8, 11, 99,};
    }

    public int[] getPositions() {
        // Five codes sit at position 3 and four at position 5, matching the nine entries of
        // getMicrocodes.
        return new int[] {3, 3, 3, 3 , 3, 5, 5, 5, 5,};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        
        int[] is = getMicrocodes();
        for (int i = 0; i < is.length; i++)
            builder.append(i).append(": ").append(is[i]).append('\n');
        
        return builder.toString();
    }

    }
