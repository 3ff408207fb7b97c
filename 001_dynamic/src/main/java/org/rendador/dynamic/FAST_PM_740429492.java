/*
 * Runs a fixed three-instruction x86 sequence in protected mode as one block: a 32-bit pop into
 * ECX, a subtraction of 20 from EBP, and a JNS conditional jump on the sign of that difference.
 * Each result is first held in locals and is written to the Processor only at the end. That way a
 * ProcessorException from the pop or from the jump commits exactly the instructions that came
 * before it. The accessor methods report the block's byte length, its instruction count and its
 * microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_740429492 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on every path, the same value as getX86Count; cpu registers and flags stay
     * untouched until a fault handler or the final commit writes them.
     */
    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            // The pop may throw, so it runs first; if it faults, nothing has been changed yet.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // Adding 0 leaves eip at the block start, so the pop itself is reported as the
            // faulting instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        // The adjusted stack pointer comes from a second pop call on the same ss and esp; cpu.esp
        // is not written yet, so both calls see the same stack top.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int oldEbp, immediate, difference;
        // Example: with ebp 100 the difference is 80; with ebp 15 it is -5, whose sign bit is set.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));
        Segment cs = cpu.cs;
        // The next eip is the block start plus the full 10-byte length; the jump offset 28617 is
        // applied relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28617);
        // Only the sign flag is needed before the jump, because the conditional jump reads it; the
        // other flags are derived afterwards.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sign);
        } catch (ProcessorException e) {
            // the jump faulted: commit the pop and sub, then leave eip on the jump
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int original;
            // original holds the old ebp; the carry, auxiliary carry and overflow results compare
            // it against the immediate and the difference.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            // Adding 4 moves eip past the 1-byte pop and the 3-byte sub, matching positions 1 and
            // 4, so eip rests on the jump that ends at byte 10.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        int original;
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Single commit point: eip takes the jump result, then ebp, esp and ecx take the values
        // computed above.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        return 3;
    }

    /**
     * Matches the 10 used for nextEip and the last entry of getPositions.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Parallel to getPositions, entry for entry; 20 and 28617 reappear here as the immediates used
     * in execute.
     */
    public int[] getMicrocodes() {
        return new int[]{516, 205, 10, 241, 168, 20, 16, 257, 167, 2, 255, 28617, 422};
    }

    /**
     * Each value is the byte offset at which the owning instruction ends: 1 for the pop, 4 for the
     * sub and 10 for the jump.
     */
    public int[] getPositions() {
        return new int[]{1, 1, 1, 4, 4, 4, 4, 4, 4, 10, 10, 10, 10};
    }

    /**
     * Lists the microcodes one per line as index and value, after the object's toString.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return sb.toString();
    }
}
