/*
 * Runs two x86 instructions in one call: it subtracts 8 from EBP, then makes a conditional jump
 * that is taken when the result is not negative. execute keeps the new EBP and the sign flag in
 * locals, works out the jump target, and only then writes the six flags, EIP and EBP back to the
 * Processor. If the jump throws, the catch writes the results of the subtraction, moves EIP to the
 * jump and hands the fault to the processor. The other methods report the 9-byte length, the count
 * of 2, and parallel microcode and position arrays for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Reads only EBP, CS and EIP from the processor, and writes no general register except EBP.
 */
public class FAST_PM__1823829129 extends ProtectedModeTemplateBlock {
    
    /**
     * Returns 2 on both paths, which matches getX86Count.
     */
    public int execute(Processor cpu) {
        // EBP -= 8
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // For example, EBP 0x10 gives 8, with the sign clear, so the jump is taken. EBP 4 gives
        // -4, with the sign set, so control falls through to eip + 9.
        int subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, subImmediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        // JNS
        Segment cs = cpu.cs;
        // 9 is the block length from getX86Length, so nextEip is the address after the jump, and
        // the offset is applied from there.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // This is the same value as microcodes entry 8 (0x70f1).
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28913);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // If this throws, nothing has been written to cpu yet.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sflag);
        } catch (ProcessorException e) {
            // commit the state of the instruction before the jump, then hand over the fault
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // The remaining flags use the same formulas as the normal path, so the fault sees the
            // flags the subtraction produced.
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImmediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subImmediate, subOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subImmediate, subOperand));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebpOnFault;
            // 3 is the first position value, the offset where the jump starts. EIP therefore
            // points at the faulting jump, and the subtraction counts as done.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // Reached only when the jump target was worked out without a fault; the formulas and their
        // order match the catch.
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImmediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subImmediate, subOperand);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subImmediate, subOperand));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // newEip already holds eip + 9, plus the offset when the jump is taken, so it replaces EIP
        // instead of being added to it.
        cpu.eip = newEip;
        cpu.ebp = newEbp;

        return 2;
    }

    public int getX86Length() {
        return 0x9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Each call builds a new 10-entry array that pairs by index with getPositions.
        int[] microcodes = new int[10];
        microcodes[0] = 0xf1;
        microcodes[1] = 0xa8;
        microcodes[2] = 0x8;
        microcodes[3] = 0x10;
        microcodes[4] = 0x101;
        microcodes[5] = 0xa7;
        microcodes[6] = 0x2;
        microcodes[7] = 0xff;
        microcodes[8] = 0x70f1;
        microcodes[9] = 0x1a6;
        return microcodes;
    }

    public int[] getPositions() {
        // The two values, 3 and 9, match the two instructions; 9 equals getX86Length.
        int[] positions = new int[10];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        return positions;
    }

    /**
     * Lists toString() followed by one decimal "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mCodes = getMicrocodes();
        for (int i=0; i < mCodes.length; i++) {
            sb.append(i).append(": ").append(mCodes[i]).append('\n');
        }
        return sb.toString();
    }
}
