/*
 * Executes a compiled two-instruction block in protected mode: compare EAX with ECX, then
 * jump-if-not-greater. Zero, sign and overflow are derived before the branch because the branch
 * tests all three; carry, parity and auxiliary carry come afterward. On either exit all six flags
 * are committed. EIP is set to the branch result on success, or advanced only to the branch when
 * it faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_321338701 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int nPrimitives = 2;
        Segment cs = cpu.cs;
        // Address after both instructions (4 bytes, as getX86Length reports); the branch lands
        // relative to it.
        int temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // Branch displacement; 15 is also the seventh microcode entry.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        // compare EAX with ECX; EAX itself is left unchanged
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int ecxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, ecxValue);
        boolean zeroFlagNew = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean signFlagNew = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        // Value used together with the result and ECX by the overflow, carry and auxiliary
        // helpers.
        int originalEax = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        boolean overflowFlagNew = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, ecxValue, originalEax);
        int nextEIP;
        try {
            // By x86 rules JNG is taken when ZF is set or SF differs from OF. For example,
            // EAX=ECX=5 gives 0 and ZF set, so it jumps. EAX=0xFFFFFFFD (-3) with ECX=2 gives -5,
            // with SF set and OF clear, so it also jumps.
            nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, temp_eip, jumpOffset, zeroFlagNew, signFlagNew, overflowFlagNew);
        } catch(ProcessorException e) {
            // the compare has completed, so its flags are committed before the fault is handled
            boolean carryFlagNew = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEax, ecxValue);
            boolean parityFlagNew = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxiliaryCarryFlagNew = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, ecxValue, originalEax);
            cpu.setOverflowFlag(overflowFlagNew);
            cpu.setSignFlag(signFlagNew);
            cpu.setZeroFlag(zeroFlagNew);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlagNew);
            cpu.setParityFlag(parityFlagNew);
            cpu.setCarryFlag(carryFlagNew);
            // Leaves EIP at the branch, 2 bytes in, before the fault is handed on.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return nPrimitives;
        }
        // These three flags are not branch inputs, so they wait until the branch returns.
        boolean carryFlagNew = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEax, ecxValue);
        boolean parityFlagNew = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean auxiliaryCarryFlagNew = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, ecxValue, originalEax);
        cpu.setOverflowFlag(overflowFlagNew);
        cpu.setSignFlag(signFlagNew);
        cpu.setZeroFlag(zeroFlagNew);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlagNew);
        cpu.setParityFlag(parityFlagNew);
        cpu.setCarryFlag(carryFlagNew);
        // Written last, after the flags, so a fault never leaves EIP at the target.
        cpu.eip = nextEIP;
        return nPrimitives;
    }
    public int getX86Length() {return 4;}
    public int getX86Count() {return 2;}
    public int[] getPositions() {return new int[]{2, 2, 2, 2, 4, 4, 4, 4,};}
    /**
     * Four microcodes for the compare, then four for the branch, matching getPositions.
     */
    public int[] getMicrocodes() {return new int[]{152, 219, 16, 167, 2, 8, 15, 156,};}
}
