/*
 * Runs a fixed, straight-line sequence of eight x86 instructions in one call. It does byte
 * operations on AL, AH and BL, subtracts 4 from EBP as a 32-bit value, then makes a conditional
 * jump that is taken when the result of the subtraction is not negative. execute passes each
 * register value through ProtectedModeUCodeStaticMethods helpers as local ints, and writes EAX,
 * EBX, EBP, the six arithmetic flags and EIP back to the Processor only after the jump target is
 * known. If working out the jump throws, the catch writes the same results from before the jump,
 * points EIP at the jump and hands the fault to the processor. The other methods describe the same
 * block: its byte length, its instruction count, and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * All operands are literals; the only processor state read is EAX, EBX, EBP, CS and EIP, and the
 * class keeps no fields between calls.
 */
public class FAST_PM__1815499458 extends ProtectedModeTemplateBlock {
    
    /**
     * Returns the number of x86 instructions counted, 8, on both the normal path and the fault
     * path, which matches getX86Count.
     */
    public int execute(Processor cpu) {
        // EAX is read once. Each later step works on a new local copy, so a fault leaves cpu.eax
        // unchanged until the catch writes it.
        int eax = cpu.eax;

        // AL ^= 0xff
        int al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        // As a byte immediate, -1 is 0xff, so the XOR flips every bit of AL; for example, AL 0x3c
        // becomes 0xc3.
        int xorImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
        int eaxAfterXor = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(al, xorImmediate));

        // AH |= 0x12
        int ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterXor);
        // 18 is 0x12, so the OR sets bits 1 and 4 of AH.
        int orImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(18);
        int eaxAfterOr = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterXor,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ah, orImmediate));

        // AH &= 0xd7
        ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterOr);
        // As a byte, -41 is 0xd7, which clears bits 3 and 5 of AH; for example, AH 0x3a becomes
        // 0x12.
        int andImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-41);
        int eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterOr,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ah, andImmediate));

        // BL = AL; BL &= 0x28; AH |= BL
        int ahBeforeFinalOr = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAnd);
        // AL is taken from eaxAfterOr, not eaxAfterAnd. The OR and AND write only AH, so AL is the
        // post-XOR value in both. Only BL of the incoming EBX changes; its upper 24 bits pass
        // through unchanged.
        int ebxAfterMove = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterOr));
        int bl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxAfterMove);
        // 40 is 0x28, which keeps only bits 3 and 5 of the copied AL, the same two bits that the
        // AH mask cleared.
        int blImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(40);
        int ebxAfterAnd = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebxAfterMove,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(bl, blImmediate));
        // The final AH is ((AH | 0x12) & 0xd7) | (AL & 0x28), where AL is the post-XOR value. For
        // example, AH 0x00 with AL 0xff gives 0x12 | 0x28 = 0x3a.
        int eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAnd,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ahBeforeFinalOr,
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebxAfterAnd)));

        // EBP -= 4
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // This subtraction is the only source of the flags the block writes. No flags are written
        // for the byte operations above, because the x86 SUB replaces overflow, sign, zero,
        // auxiliary carry, parity and carry.
        int subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, subImmediate);
        // newEbp is held back; cpu.ebp is not written until the jump has been worked out.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        // JNS
        Segment cs = cpu.cs;
        // The fall-through address is cpu.eip plus 24, the whole block length from getX86Length,
        // and the jump offset is applied from there.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        // This is the same value as microcodes entry 39 (0x4711).
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18193);
        // Only the sign flag is needed before the jump, because JNS tests it. For example, EBP 2
        // gives a difference of -2 with the sign bit set, so the jump is not taken.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // If this throws ProcessorException, nothing has yet been written to cpu, so the catch
            // decides all of the committed state.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sflag);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then hand over the fault
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAnd,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAnd),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebxAfterAnd)));
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // The flags other than sign come from the original EBP, the immediate and the
            // difference, using the same formulas as the normal path.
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
            cpu.ebx = ebxAfterAnd;
            cpu.eax = eaxOnFault;
            // 18 is the last position value below 24, the offset where the jump starts. EIP
            // therefore names the faulting jump, and the seven instructions before it count as
            // done.
            cpu.eip += 18;
            // Registers and flags are written before this call, so the handler sees the state from
            // just before the jump.
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // The other five flags are worked out only after the jump target is known, and they are
        // written in the same order as in the catch.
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
        // EIP is replaced, not incremented, because newEip already includes the 24-byte length
        // and, if the jump is taken, the offset.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.ebx = ebxAfterAnd;
        cpu.eax = eaxFinal;

        return 8;
    }

    /**
     * This is the same 24 that execute adds to EIP, and it is the last value in getPositions.
     */
    public int getX86Length() {
        return 0x18;
    }

    /**
     * Eight, the same as the number of distinct values in getPositions and the value execute
     * returns.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Each call builds a new 41-entry array; entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[41];
        microcodes[0] = 0x22;
        microcodes[1] = 0x1a;
        microcodes[2] = 0xffffffff;
        microcodes[3] = 0x29;
        microcodes[4] = 0x18;
        microcodes[5] = 0x27;
        microcodes[6] = 0x2e;
        microcodes[7] = 0x1a;
        microcodes[8] = 0x12;
        microcodes[9] = 0x54;
        microcodes[10] = 0x3c;
        microcodes[11] = 0x27;
        microcodes[12] = 0x22;
        microcodes[13] = 0x51;
        microcodes[14] = 0x2e;
        microcodes[15] = 0x1a;
        microcodes[16] = 0xffffffd7;
        microcodes[17] = 0x39;
        microcodes[18] = 0x3c;
        microcodes[19] = 0x27;
        microcodes[20] = 0x83;
        microcodes[21] = 0x1a;
        microcodes[22] = 0x28;
        microcodes[23] = 0x39;
        microcodes[24] = 0x51;
        microcodes[25] = 0x27;
        microcodes[26] = 0x2e;
        microcodes[27] = 0x9a;
        microcodes[28] = 0x54;
        microcodes[29] = 0x3c;
        microcodes[30] = 0x27;
        microcodes[31] = 0xf1;
        microcodes[32] = 0xa8;
        microcodes[33] = 0x4;
        microcodes[34] = 0x10;
        microcodes[35] = 0x101;
        microcodes[36] = 0xa7;
        microcodes[37] = 0x2;
        microcodes[38] = 0xff;
        microcodes[39] = 0x4711;
        microcodes[40] = 0x1a6;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes and of the same length, 41. The values never decrease and end at
     * getX86Length, so entries that share a value belong to the same instruction.
     */
    public int[] getPositions() {
        int[] positions = new int[41];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 15;
        positions[27] = 15;
        positions[28] = 15;
        positions[29] = 15;
        positions[30] = 15;
        positions[31] = 18;
        positions[32] = 18;
        positions[33] = 18;
        positions[34] = 18;
        positions[35] = 18;
        positions[36] = 18;
        positions[37] = 24;
        positions[38] = 24;
        positions[39] = 24;
        positions[40] = 24;
        return positions;
    }

    /**
     * Lists toString() followed by one "index: value" line per microcode. Values print in decimal,
     * so entry 2 (0xffffffff) shows as -1.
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
