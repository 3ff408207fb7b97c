/*
 * Executes a compiled block of two protected-mode x86 instructions: a 32-bit compare of EAX with
 * ECX, then a short jump-if-less. The subtraction result feeds the flag helpers, and overflow and
 * sign are computed first because the branch needs them. The six arithmetic flags are written to
 * the processor on both the normal and the faulting path. EIP then takes the branch result, or is
 * left at the branch when it faults. The getters describe the block's length, instruction count
 * and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_321338557 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int nPrimitives = 2;
        Segment cs = cpu.cs;
        // EIP just past both instructions, 4 bytes on, matching getX86Length; the branch
        // displacement is taken relative to it.
        int temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // Branch displacement; the same 12 appears as the seventh entry of getMicrocodes.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        // compare EAX with ECX; EAX itself is left unchanged
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int ecxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, ecxValue);
        // The overflow, carry and auxiliary-carry helpers take the result, ECX and this value
        // together.
        int originalEax = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        boolean overflowFlagNew = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, ecxValue, originalEax);
        boolean signFlagNew = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int nextEIP;
        try {
            // By x86 rules JL is taken when SF differs from OF. For example, EAX=1 and ECX=2 give
            // 0xFFFFFFFF, with SF set and OF clear, so it jumps. Only this call sits inside the
            // try.
            nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, temp_eip, jumpOffset, overflowFlagNew, signFlagNew);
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
            // Steps over the 2-byte compare, so EIP points at the branch while the fault is
            // handled; the first four positions are 2.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return nPrimitives;
        }
        // The branch does not read carry, parity, auxiliary carry or zero, so they are computed
        // only once it has returned.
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
        // EIP changes only after every flag is set.
        cpu.eip = nextEIP;
        return nPrimitives;
    }
    public int getX86Length() {return 4;}
    public int getX86Count() {return 2;}
    /**
     * Byte offset reached after each microcode: four belong to the compare (offset 2) and four to
     * the branch (offset 4).
     */
    public int[] getPositions() {return new int[]{2, 2, 2, 2, 4, 4, 4, 4,};}
    public int[] getMicrocodes() {return new int[]{152, 219, 16, 167, 2, 8, 12, 105,};}
}
