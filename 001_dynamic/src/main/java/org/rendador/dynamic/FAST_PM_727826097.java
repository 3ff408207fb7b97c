/*
 * Runs a fixed two-instruction protected-mode sequence against a Processor in one call: subtract
 * the immediate 7 from EBP, then branch on the sign of that result. execute first computes the new
 * EBP value and the sign flag, then asks the jump helper for the next EIP. Only after the helper
 * returns does it derive the other arithmetic flags and write the flags, EIP and EBP back. If the
 * helper throws a ProcessorException, the subtraction's results are committed, EIP is moved onto
 * the jump, and the exception is passed to the processor. The accessor methods describe the same
 * sequence as length, count, microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_727826097 extends ProtectedModeTemplateBlock {

    /**
     * Returns 2, the instruction count, on both the normal and the exception path. The processor
     * is written only after the jump helper returns, or inside the catch.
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
        // Uses the 9 from getX86Length, so the fall-through address is computed from the length of
        // both instructions together.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // The branch target immediate; the same value appears in decimal as 12728 in
        // getMicrocodes.
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x000031b8);
        // The sign flag must exist before the jump because the branch depends on it; every other
        // flag is deferred until the jump has returned.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                result);
        try
        {
            // No register or flag has been written yet, so if this throws, the processor still
            // holds its state from before the sequence.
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
            // The subtraction spans the first 3 bytes, as getPositions shows, so adding 3 leaves
            // EIP on the jump, the instruction that raised the exception.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Carry, parity, auxiliary, zero and overflow are computed here only after a successful
        // jump. They use result, op2 and tmp_2, which is derived from the original EBP value.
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
        // EIP is written before EBP, but both happen only after every flag has been set.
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
        uc[8] = 12728;
        uc[9] = 422;
        return uc;
    }

    /**
     * Maps each microcode entry to an x86 byte offset. Entries 0 to 5 carry 3, the end of the
     * subtraction; entries 6 to 9 carry 9, the end of the jump, which matches getX86Length.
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
     * Produces toString() followed by one "index: value" line per microcode, for example "8:
     * 12728".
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
