/*
 * Runs two real-mode instructions as one compiled block with no memory access. An 8-bit add reads
 * the BH byte of EBX into both operands and stores the sum back into BH. A JNZ step then gets the
 * zero flag from that sum. The six flags come from the sum and operands, and EBX, EIP and the
 * flags are written to the processor together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_638309523 extends RealModeTemplateBlock
{
    /**
     * There is no try block because nothing here reads memory. The return value 2 matches
     * getX86Count.
     */
    public int execute(Processor processor)
    {
        int rv = 2;
        int ebx;
        int reg0_nef, reg1_nef, reg2_nef;
        int sum_nef;
        int offset_nef;
        boolean zflag_nef;
        boolean cflag_nef;
        boolean aflag_nef;
        boolean pflag_nef;
        boolean sflag_nef;
        boolean oflag_nef;
        int eip_nef;
        int ebx_nef;
        ebx = processor.ebx;
        reg0_nef = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebx);
        reg1_nef = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebx);
        // The result goes into sum_nef so that reg0_nef keeps the original operand, which the
        // auxiliary-carry and overflow steps still need through reg2_nef.
        sum_nef = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef, reg1_nef);
        ebx_nef = RealModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebx, sum_nef);
        eip_nef = processor.eip;
        // 4 is the full block length, so the JNZ step starts after both instructions and gets
        // offset 3. Its zero flag comes from the sum and is computed just before it.
        eip_nef = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_nef, 4);
        offset_nef = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        zflag_nef = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(sum_nef);
        eip_nef = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_nef, offset_nef, zflag_nef);
        cflag_nef = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum_nef);
        pflag_nef = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(sum_nef);
        // reg2_nef is derived from the first operand and, with the sum and reg1, feeds the
        // auxiliary-carry and overflow results.
        reg2_nef = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef);
        aflag_nef = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum_nef, reg1_nef, reg2_nef);
        sflag_nef = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(sum_nef);
        oflag_nef = RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum_nef, reg1_nef, reg2_nef);
        processor.setOverflowFlag(oflag_nef);
        processor.setSignFlag(sflag_nef);
        processor.setZeroFlag(zflag_nef);
        processor.setAuxiliaryCarryFlag(aflag_nef);
        processor.setParityFlag(pflag_nef);
        processor.setCarryFlag(cflag_nef);
        processor.eip = eip_nef;
        processor.ebx = ebx_nef;
        return rv;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]{
            65,
            64,
            20,
            58,
            62,
            2,
            8,
            3,
            23
        };
    }

    /**
     * Pairs entry by entry with getMicrocodes. Five entries at 2 end with the first instruction
     * and four at 4 reach getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]{
            2,
            2,
            2,
            2,
            2,
            4,
            4,
            4,
            4
        };
    }

    /**
     * Prints toString, then "index: microcode" lines, starting "0: 65".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
