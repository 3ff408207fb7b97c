/*
 * Runs a fixed sequence of nine x86 instructions as one compiled protected-mode block: two 32-bit
 * pushes, six register moves and shifts on ECX and EDX, then a near call. execute works on local
 * copies of the registers and writes the stack through the ss segment. It commits EIP, ESP, EDX,
 * ECX and the shift flags to the Processor only after every step succeeds. If a stack write or the
 * call step throws ProcessorException, its catch commits only the instructions that finished, sets
 * EIP to the faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields; all mutable state lives in the Processor passed to execute.
 */
public class FAST_PM__286862157 extends ProtectedModeTemplateBlock {

    /**
     * Returns 9 on every path, including after a fault has been handed to the processor's handler.
     */
    public int execute(Processor proc) {
        int x86count = 9;
        // Read once; every stack helper below receives this same Segment.
        Segment ss = proc.ss;
        // PUSH[O32 A32] ss:[esp] <- EAX
        int reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
        // Entry ESP. proc.esp is not written on this path, so a failed first push leaves ESP
        // unchanged.
        int oldReg1 = proc.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg, oldReg1);
        } catch (ProcessorException e) {
            // EIP update
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86count;
        }
        // PUSH[O32 A32] ss:[esp] <- ECX
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        // ESP after the first push. It is both the address for this write and the value restored
        // on failure, because the first push has already completed.
        int oldReg2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, oldReg1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg1, oldReg2);
        } catch (ProcessorException e) {
            // Restore ESP
            proc.esp = oldReg2;
            // EIP update
            proc.eip++;
            // Adds 1, the byte length of the first push (its position entry is 1), so EIP points
            // at the faulting second push.
            proc.handleProtectedModeException(e);
            return x86count;
        }
        // CALL[O32 A32] ss:[esp] <- eip
        int oldReg3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, oldReg2);
        // Return address, formed from EIP and 21, the whole block's length, because the CALL is
        // the last instruction and ends at byte 21.
        int oldEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 21);
        // Declared outside the try so the commit code after it can read them.
        int ecxterm;
        int edxterm1;
        int shlIn1;
        int shlImm1;
        int shlOut1;
        int shlIn2;
        int shlImm2;
        int shlOut2;
        int newEsp;
        int newEip;
        try {
            // Locals assigned in this try are not definitely assigned in the catch, so the catch
            // recomputes the register-only steps itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, oldReg3, oldEip);
            ecxterm = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx));
            int edx = proc.edx;
            // The helper names describe mov dh,dl; shl edx,8; mov dl,dh; shl edx,8; mov dl,dh.
            // Traced that way, EDX 0x000000AB becomes 0x0000ABAB, 0x00ABAB00, 0x00ABABAB,
            // 0xABABAB00 and finally 0xABABABAB.
            int edxStep = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx));
            shlIn1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStep);
            shlImm1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8);
            // Each shift keeps its input and count in shlIn/shlImm so the SHL flags can be rebuilt
            // after the try.
            shlOut1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlIn1, shlImm1);
            int edxShifted1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shlOut1);
            edxStep = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxShifted1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxShifted1));
            shlIn2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStep);
            shlImm2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8);
            shlOut2 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlIn2, shlImm2);
            int edxShifted2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shlOut2);
            edxterm1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxShifted2, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxShifted2));
            // New ESP and the call target are computed last and stored into proc only after the
            // try, so a fault here leaves proc.esp and proc.eip untouched.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, oldReg3);
            // The target comes from CS, the return address and the immediate 5771, which also
            // appears in getMicrocodes.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, oldEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5771));
        } catch (ProcessorException e) {
            // x86 operations before the protection fault.
            int ecxFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx));
            int edx = proc.edx;
            int edxStep = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx));
            int faultIn1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStep);
            int faultImm1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8);
            int faultOut1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(faultIn1, faultImm1);
            int edxShifted1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(faultOut1);
            edxStep = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxShifted1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxShifted1));
            int faultIn2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStep);
            int faultImm2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8);
            int faultOut2 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(faultIn2, faultImm2);
            int edxShifted2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(faultOut2);
            int edxFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxShifted2, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxShifted2));
            // Flag inputs come from the same shift operands as on the success path.
            int src1 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(faultIn1);
            int count1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(faultImm1);
            int src2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(faultIn2);
            int count2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(faultImm2);
            // Each flag is chained: the current processor flag goes into the first SHL helper, and
            // its result is the incoming flag for the second.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), src1, count1), src2, count2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(), faultOut1, count1), faultOut2, count2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(), faultOut1, count1), faultOut2, count2);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(), faultOut1, count1), faultOut2, count2);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(), src1, count1), src2, count2));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            // Restore ESP
            proc.esp = oldReg3;
            // EDX and ECX are committed because all six register instructions finished before the
            // CALL faulted.
            proc.edx = edxFault;
            proc.ecx = ecxFault;
            // EIP update
            proc.eip += 16;
            proc.handleProtectedModeException(e);
            return x86count;
        }
        // Execution of x86 finished without faults
        int src1 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(shlIn1);
        int count1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shlImm1);
        int src2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(shlIn2);
        int count2 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shlImm2);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), src1, count1), src2, count2);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(), shlOut1, count1), shlOut2, count2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(), shlOut1, count1), shlOut2, count2);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(), shlOut1, count1), shlOut2, count2);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(), src1, count1), src2, count2));
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // Registers are written only here. EIP takes the call target, not the block end.
        proc.eip = newEip;
        proc.esp = newEsp;
        proc.edx = edxterm1;
        proc.ecx = ecxterm;
        return x86count;
    }

    /**
     * Matches the last getPositions entry and the 21 used to form the return address.
     */
    public int getX86Length() {
        return 21;
    }

    /**
     * Equal to the x86count that execute returns.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Microcode listing of 28 entries. The shift count 8 and the immediate 5771 used in execute
     * also appear in it.
     */
    public int[] getMicrocodes() {
        return new int[]{152, 514, 203, 514, 110, 174, 220, 26, 8, 80, 209, 216, 175, 115, 220, 26, 8, 80, 209, 216, 175, 115, 199, 205, 2, 255, 5771, 472};
    }

    /**
     * One entry per microcode, also 28 long, giving the end byte offset of the x86 instruction
     * that microcode belongs to, nondecreasing up to 21.
     */
    public int[] getPositions() {
        return new int[]{1, 1, 2, 2, 4, 4, 7, 7, 7, 7, 7, 7, 9, 9, 12, 12, 12, 12, 12, 12, 14, 14, 16, 16, 21, 21, 21, 21};
    }

    /**
     * Debug dump: the toString text on the first line, then one "index: code" line per microcode,
     * such as "26: 5771".
     */
    public String getDisplayString() {
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            str.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return str.toString();
    }
}
