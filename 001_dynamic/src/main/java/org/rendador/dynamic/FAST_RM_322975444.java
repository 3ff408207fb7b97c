/*
 * Runs a two-instruction real-mode sequence: it subtracts the 16-bit immediate 0xff7 from AX only
 * to set flags, then branches on the resulting zero flag. No memory is touched, so there is no
 * exception path. All six flags are computed into locals and written to the processor after eip is
 * set, and the getters describe the same 5-byte, two-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_322975444 extends RealModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int currentx86 = 2;
        int reg0, reg1, reg2, reg3;
        boolean aflag, cflag, oflag, pflag, sflag, zflag;

        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xff7);
        // AX is loaded into reg0 inside the argument list before reg1 is subtracted, and the
        // difference in reg2 is never written back to AX, so AX=0x0ff7 gives a zero result with AX
        // unchanged. eip is first advanced by the block's 5 bytes, then passed with displacement
        // 0x3f and the new zero flag, and the call's return value becomes the new eip.
        processor.eip =                         RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x3f), zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(processor.eax), reg1)));
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg2);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg2);
        // Auxiliary carry and overflow need the minuend as well as the result and the subtrahend,
        // so reg3 is derived from reg0.
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2, reg1, (reg3 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0)));
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg2);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);

        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);

        return currentx86;
    }

    public int getX86Length()
        {return 0x5;}
    public int getX86Count()
        {return 0x2;}

    public int[] getMicrocodes()
        {return new int[] {0x6, 0x1b, 0xff7, 0x10, 0x24, 0x2, 0x8, 0x3f, 0x17};}
    /**
     * Pairs by index with getMicrocodes: the first five entries belong to the compare ending at
     * byte 3, the last four to the jump ending at byte 5.
     */
    public int[] getPositions()
        {return new int[] {0x3, 0x3, 0x3, 0x3, 0x3, 0x5, 0x5, 0x5, 0x5};}

    public String getDisplayString()
    {
        // Builds toString() followed by one "index: value" line per microcode, in signed decimal.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
