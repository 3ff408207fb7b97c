/*
 * Executes a compiled pair of protected-mode instructions: a 32-bit compare of EAX with ECX, then
 * a short jump-if-not-less. The sign and overflow flags from the subtraction decide the branch and
 * are computed ahead of it. The remaining flags are computed afterward, and all six are committed
 * whether the branch returns or throws. On success EIP becomes the branch result; on a fault it is
 * moved only to the branch instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_321338849 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int nPrimitives = 2;
        Segment cs = cpu.cs;
        // EIP beyond both instructions, 4 bytes, equal to getX86Length; the displacement is
        // measured from here.
        int temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // Branch displacement; 20 recurs as the seventh microcode entry.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);
        // compare EAX with ECX; EAX itself is left unchanged
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int ecxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, ecxValue);
        // The flag helpers for overflow, carry and auxiliary carry take this alongside the result
        // and ECX.
        int originalEax = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        boolean overflowFlagNew = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, ecxValue, originalEax);
        boolean signFlagNew = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int nextEIP;
        try {
            // By x86 rules JNL is taken when SF equals OF. For example, EAX=0x80000000 and ECX=1
            // give 0x7FFFFFFF, with SF clear and OF set. Signed, EAX is the smaller, so the branch
            // falls through to temp_eip.
            nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, temp_eip, jumpOffset, overflowFlagNew, signFlagNew);
        } catch(ProcessorException e) {
            // the compare has completed, so its flags are committed before the fault is handled
            boolean carryFlagNew = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEax, ecxValue);
            boolean parityFlagNew = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxiliaryCarryFlagNew = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, ecxValue, originalEax);
            boolean zeroFlagNew = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            cpu.setOverflowFlag(overflowFlagNew);
            cpu.setSignFlag(signFlagNew);
            cpu.setZeroFlag(zeroFlagNew);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlagNew);
            cpu.setParityFlag(parityFlagNew);
            cpu.setCarryFlag(carryFlagNew);
            // Points EIP at the branch, past the 2-byte compare, so the fault is handled there.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return nPrimitives;
        }
        // Carry, parity, auxiliary and zero are not read by JNL, so they are derived only after it
        // returns.
        boolean carryFlagNew = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEax, ecxValue);
        boolean parityFlagNew = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean auxiliaryCarryFlagNew = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, ecxValue, originalEax);
        boolean zeroFlagNew = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        cpu.setOverflowFlag(overflowFlagNew);
        cpu.setSignFlag(signFlagNew);
        cpu.setZeroFlag(zeroFlagNew);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlagNew);
        cpu.setParityFlag(parityFlagNew);
        cpu.setCarryFlag(carryFlagNew);
        // Committed after the flags; a faulting branch never reaches this assignment.
        cpu.eip = nextEIP;
        return nPrimitives;
    }
    public int getX86Length() {return 4;}
    public int getX86Count() {return 2;}
    /**
     * Offsets after each microcode: 2 for the compare's four, 4 for the branch's four.
     */
    public int[] getPositions() {return new int[]{2, 2, 2, 2, 4, 4, 4, 4,};}
    public int[] getMicrocodes() {return new int[]{152, 219, 16, 167, 2, 8, 20, 149,};}
}
