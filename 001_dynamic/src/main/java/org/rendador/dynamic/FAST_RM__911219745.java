/*
 * Compares AH with 12 and branches. The subtraction result is used only to compute the six
 * arithmetic flags, and AH is not written back. A short conditional jump on the carry and zero
 * flags follows. No memory is touched, so there is no fault path and no segment is read.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__911219745 extends RealModeTemplateBlock {
    private static final int[] template = new int[] {
        46,26,12,16,44,2,8,6,99};
    /**
     * Five bytes cover both instructions; this value is also passed to the EIP update in execute.
     */
    private static final int x86Length = 5;
    private static final int[] microcodeStarts = new int[] {3, 3, 3, 3, 3, 5, 5, 5, 5};
    private static final int x86Count = 2;

    public int execute(Processor cpu) {
        int x86Executed = 2;
        int temp0 = 0, temp1 = 0, temp2 = 0, temp3 = 0;
        temp0 = cpu.eax;
        // Only AH is taken from EAX, so the comparison is 8-bit.
        temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(temp0);
        temp1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12);
        // temp2 is the difference, and it feeds every flag helper.
        temp2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0, temp1);
        // temp3 keeps the original operand, which the auxiliary-carry and overflow helpers need
        // along with the subtrahend in temp1.
        temp3 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(temp2);
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(temp2);
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(temp2);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp2, temp1, temp3);
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(temp2);
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp2, temp1, temp3);
    // All six flags are set on the cpu, and cflag and zflag are also kept locally for the branch
    // test.
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
        // temp0 is reused for the address after the five bytes, because AH is never stored.
        temp0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        temp1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // The jump is taken when carry or zero is set, that is, when AH is at most 12 as an
        // unsigned value; for example, AH = 12 gives a zero difference and takes the jump.
        temp0 = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(temp0, temp1, cflag, zflag);
        cpu.eip = temp0;
        return x86Executed;
    }

    public int getX86Length() {
        return x86Length;
    }

    public int getX86Count() {
        return x86Count;
    }

    public int[] getMicrocodes() {
        return template.clone();
    }

    public int[] getPositions() {
        return microcodeStarts.clone();
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] temp = getMicrocodes();
        for (int i = 0; i < temp.length; i++)
            sb.append(i).append(": ").append(temp[i]).append('\n');
        return sb.toString();
    }
}
