/*
 * Emulates a two-instruction real-mode block that subtracts the constant 4088 from AX for its
 * flags and then branches on the resulting carry flag. No memory is touched, so nothing here can
 * throw a ProcessorException and the block needs no partial-commit paths. Only the six arithmetic
 * flags and EIP are written back; EAX keeps its value because the difference is used only for
 * flags.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1210477500 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        int ax;
        int immediate;
        int difference;
        boolean carryFlag;

        // The branch helper receives EIP advanced by the block length 5, the displacement 9 and
        // the carry flag from AX minus 4088 (0x0FF8). The other flags do not affect the target.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                cpu.eip,
                5),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                9),
            carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(
                difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(
                        cpu.eax),
                    immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(
                        4088))));
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(
            difference);
        // original holds the AX-derived operand that the auxiliary-carry and overflow helpers need
        // together with difference and immediate.
        int original;
        boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            difference,
            immediate,
            original = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                ax));
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(
            difference);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(
            difference);
        // The overflow flag is computed inline because nothing else uses it; every flag is written
        // before EIP, which is set last.
        cpu.setOverflowFlag(
            RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
                difference,
                immediate,
                original));
        cpu.setSignFlag(
            signFlag);
        cpu.setZeroFlag(
            zeroFlag);
        cpu.setAuxiliaryCarryFlag(
            auxiliaryCarryFlag);
        cpu.setParityFlag(
            parityFlag);
        cpu.setCarryFlag(
            carryFlag);
        cpu.eip = nextEip;
        return x86Count;
    }

    /**
     * This must match the 5 used for the EIP update in execute.
     */
    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Nine fixed entries; the 4088 at index 2 is the same immediate that execute subtracts from
     * AX.
     */
    public int[] getMicrocodes()
    {
        int[] outputArray = new int[9];
        outputArray[0] = 6;
        outputArray[1] = 27;
        outputArray[2] = 4088;
        outputArray[3] = 16;
        outputArray[4] = 36;
        outputArray[5] = 2;
        outputArray[6] = 8;
        outputArray[7] = 9;
        outputArray[8] = 72;
        return outputArray;
    }

    /**
     * Parallel to getMicrocodes; the last group's value 5 equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] outputArray = new int[9];
        outputArray[0] = 3;
        outputArray[1] = 3;
        outputArray[2] = 3;
        outputArray[3] = 3;
        outputArray[4] = 3;
        outputArray[5] = 5;
        outputArray[6] = 5;
        outputArray[7] = 5;
        outputArray[8] = 5;
        return outputArray;
    }

    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');
        return result.toString();
    }
}
