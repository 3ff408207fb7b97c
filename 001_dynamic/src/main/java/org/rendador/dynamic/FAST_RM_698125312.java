/*
 * Increments the 16-bit word at SS:BP-8 in memory, then jumps relative to the end of the 6-byte
 * block. The read, increment and write share one try block, so a fault commits nothing and leaves
 * eip at the block start. Only after that do the jump target and the increment flags go into the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_698125312
extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        int count = 2;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // The address is BP minus 8, masked to 16 bits, and used with SS as the segment.
        int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp), -8);
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset);
        int incremented;
        try {
            incremented = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0));
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, incremented);
        }
        catch (ProcessorException e) {
            // No instruction has finished yet, so eip stays at the block start, an offset of 0.
            processor.eip += 0;
            processor.handleRealModeException(e);
            return count;
        }
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        // 65372 is 0x10000 minus 164, so with 16-bit wraparound in the jump, the target is 164
        // bytes before nextEip.
        int displacement = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65372);
        int targetEip = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(nextEip, displacement);
        // All five flags come from the incremented value; carry is not written and keeps its
        // earlier value.
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.eip = targetEip;
        return count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] microcodes = new int[]{5, 7, 3, -8, 1, 9, 54, 21, 56, 0, 2, 13, 65372, 75};
        return microcodes;
    }

    public int[] getPositions() {
        // The first ten microcodes belong to the instruction ending at byte 3, and the last four
        // to the one ending at byte 6.
        int[] positions = new int[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6};
        return positions;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; ++i) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
