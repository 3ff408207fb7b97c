/*
 * Executes a subtract of 7 from EBP followed by a branch on the sign of the result, as one
 * protected-mode block over a Processor. The new EBP and the sign flag are computed up front, and
 * the jump helper then chooses the next EIP. The remaining flags are derived and EIP, EBP and
 * flags are committed only once that helper has returned. If the helper raises a
 * ProcessorException, the catch commits the subtraction's EBP and flags, steps EIP to the jump and
 * delegates to the processor's exception handling. The other methods report this sequence's
 * length, instruction count, microcodes and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_727834188 extends ProtectedModeTemplateBlock {

    /**
     * Both paths return 2, agreeing with getX86Count. Processor state changes only after the jump
     * helper completes, or in the catch.
     */
    public int execute(Processor cpu)
    {
        int count = 2;
        int result;
        int op2;
        boolean flag;
        boolean auxiliaryFlag;
        boolean parityFlag;
        boolean zeroFlag;
        boolean signFlag;
        boolean overflow;
        int tmp;
        int tmp_1;
        int tmp_2;
        int newEbp;
        int nextEip;
        int target;

        result  = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    /* EBP */
                    tmp_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(
                    cpu.ebp),
                    /* ID */
                    op2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(
                    0x00000007));
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
        Segment cs = cpu.cs;
        // The 9 equals getX86Length, so the fall-through address lies after both instructions.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // The branch target immediate; getMicrocodes carries the same value as 12989 at index 8.
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x000032bd);
        // Only the sign flag is needed before the jump, because the branch tests it; the other
        // flags wait until the jump has succeeded.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                result);
        try
        {
            // Until this returns, nothing has been written to cpu, so an exception leaves the
            // processor untouched before the catch runs.
            tmp = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target,
                    signFlag);
        }
        catch (ProcessorException e)
        {
            // the SUB has completed, so commit its results before handling the fault
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
            flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    tmp_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_1),
                    op2);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                    result);
            auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    result,
                    op2,
                    tmp_2);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                    result);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    result,
                    op2,
                    tmp_2);
            cpu.setOverflowFlag(
                    overflow);
            cpu.setSignFlag(
                    signFlag);
            cpu.setZeroFlag(
                    zeroFlag);
            cpu.setAuxiliaryCarryFlag(
                    auxiliaryFlag);
            cpu.setParityFlag(
                    parityFlag);
            cpu.setCarryFlag(
                    flag);
            cpu.ebp = faultEbp;
            // The subtraction is 3 bytes long, per getPositions, so this moves EIP from the block
            // start to the faulting jump.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The remaining flags are computed from result, op2 and tmp_2, which is derived from the
        // EBP value loaded at the start.
        flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                tmp_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_1),
                op2);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                result);
        auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                result,
                op2,
                tmp_2);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                result);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                result,
                op2,
                tmp_2);
        cpu.setOverflowFlag(
                overflow);
        cpu.setSignFlag(
                signFlag);
        cpu.setZeroFlag(
                zeroFlag);
        cpu.setAuxiliaryCarryFlag(
                auxiliaryFlag);
        cpu.setParityFlag(
                parityFlag);
        cpu.setCarryFlag(
                flag);
        // The EIP chosen by the jump helper and the new EBP are stored last, after all six flags.
        cpu.eip = tmp;
        cpu.ebp = newEbp;
        return count;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // SUB EBP, 7 followed by JNS
        int[] uc = new int[10];

        uc[0] = 241;
        uc[1] = 168;
        uc[2] = 7;
        uc[3] = 16;
        uc[4] = 257;
        uc[5] = 167;
        uc[6] = 2;
        uc[7] = 255;
        uc[8] = 12989;
        uc[9] = 422;
        return uc;
    }

    /**
     * Gives each microcode entry its x86 byte offset. Indices 0 to 5 map to 3, the end of the
     * subtraction; indices 6 to 9 map to 9, the end of the block.
     */
    public int[] getPositions() {
        int[] pos = new int[10];

        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 9;
        pos[7] = 9;
        pos[8] = 9;
        pos[9] = 9;
        return pos;
    }

    /**
     * Builds toString() plus one "index: value" line per microcode, for example "8: 12989".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        int i;
        int[] uc;
        sb.append(toString()).append('\n');
        uc = getMicrocodes();
        for (i = 0; i < uc.length; i++) {
            sb.append(i).append(": ").append(uc[i]).append('\n');
        }
        return sb.toString();
    }
}
