/*
 * Runs three x86 instructions, eight bytes in all, in protected mode: a word is loaded from the
 * stack segment at BP-36 into AX, a word from BP-38 is ORed into it, and a conditional jump on
 * whether the OR result is zero sets the next EIP. Each of the three steps that can fault has its
 * own catch block. Each catch commits only the instructions that finished before the fault and
 * advances EIP by 0, 3 or 6 bytes, matching getPositions. On the normal path, flags, EIP and EAX
 * are written together at the end. The other getters give the block's fixed length, count,
 * microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_835479602 extends ProtectedModeTemplateBlock {
    public int execute(final Processor processor) {
        // Every one of the four exits returns this count of 3.
        int count = 3;
        Segment ss = processor.ss;
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = processor.ebp;
        // The offset is BP minus 36, kept within 16 bits: BP 48 gives 12, while BP 16 wraps to
        // 0xFFEC instead of going negative.
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -36));
        int firstWord;
        try {
            // A fault here means no instruction has finished, so the catch writes no register.
            firstWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(firstSegment, firstAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -36));
            // EIP stays on the first instruction, since nothing in the block has completed.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The second address is built the same way with displacement -38, but it starts from the
        // MEM_RESET result instead of a literal 0.
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -38));
        int secondWord;
        try {
            secondWord = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(secondSegment, secondAddress);
        } catch (ProcessorException e) {
            // the first load into AX has completed and must be committed
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, firstWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -38));
            processor.eax = faultEax;
            // 3 is where the first instruction ends in getPositions, so the fault is reported at
            // the OR instruction.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return count;
        }
        // STORE0_AX receives the old EAX along with the loaded word; the OR then reads AX back out
        // of this new value.
        int loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, firstWord);
        // The jump decision therefore depends on both loaded words, not only on the first.
        int orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(loadedEax), secondWord);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(loadedEax, orResult);
        Segment cs = processor.cs;
        // The jump is measured from EIP plus the full 8 bytes.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        // This single result is both the JNZ condition and the value later passed to setZeroFlag.
        boolean condition = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, condition);
        } catch (ProcessorException e) {
            // When the jump faults, the load and the OR are both done, so AX and the flags are
            // committed and EIP moves 6 bytes, to the start of the jump.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(loadedEax, orResult);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(condition);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.eax = faultEax;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return count;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only overflow, sign, zero, parity and carry are written here; auxiliary carry keeps its
        // earlier value.
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(condition);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // EIP takes the jump result, and EAX receives the OR result in its AX part.
        processor.eip = targetEip;
        processor.eax = newEax;
        return count;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {

        // There are 23 entries, each paired by index with getPositions, so both arrays must keep
        // the same length.
        int[] microcodes = new int[23];

        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -36;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 12;
        microcodes[7] = 0;
        microcodes[8] = 6;
        microcodes[9] = 5;
        microcodes[10] = 7;
        microcodes[11] = 3;
        microcodes[12] = -38;
        microcodes[13] = 1;
        microcodes[14] = 52;
        microcodes[15] = 84;
        microcodes[16] = 12;
        microcodes[17] = 50;
        microcodes[18] = 0;
        microcodes[19] = 2;
        microcodes[20] = 8;
        microcodes[21] = 12;
        microcodes[22] = 23;
        return microcodes;
    }

    public int[] getPositions() {

        // The values step through 3, 6 and 8, the byte offsets reached once the load, the OR and
        // the jump have run; the last equals getX86Length.
        int[] x86Positions = new int[23];

        x86Positions[0] = 3;
        x86Positions[1] = 3;
        x86Positions[2] = 3;
        x86Positions[3] = 3;
        x86Positions[4] = 3;
        x86Positions[5] = 3;
        x86Positions[6] = 3;
        x86Positions[7] = 3;
        x86Positions[8] = 6;
        x86Positions[9] = 6;
        x86Positions[10] = 6;
        x86Positions[11] = 6;
        x86Positions[12] = 6;
        x86Positions[13] = 6;
        x86Positions[14] = 6;
        x86Positions[15] = 6;
        x86Positions[16] = 6;
        x86Positions[17] = 6;
        x86Positions[18] = 6;
        x86Positions[19] = 8;
        x86Positions[20] = 8;
        x86Positions[21] = 8;
        x86Positions[22] = 8;
        return x86Positions;
    }

    public String getDisplayString() {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Each line pairs an index with its microcode, such as "3: -36".
        for (int i=0; i < microcodes.length; i++) {
            display.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return display.toString();
    }
}
