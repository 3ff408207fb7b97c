/*
 * Runs a two-instruction real-mode block that reads the word at SS:[BP+16], compares it with 1,
 * and takes a short conditional jump when the two differ. The getters return the block's fixed
 * counts and arrays. execute does the work through RealModeUCodeStaticMethods and changes only the
 * flags and eip of the Processor. If the memory read faults, no flag or eip value is computed and
 * control goes straight to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__144520430 extends RealModeTemplateBlock
{
    public int getX86Count()
    {
        // Returns 2, the same count that execute returns on both exits.
        return 2;
    }

    public int getX86Length()
    {
        // Returns 6, the length that execute passes to the eip update before the conditional jump.
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Holds 15 entries, the same number as the array from getPositions.
        int[] microcodes = new int[15];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = 16;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 27;
        microcodes[7] = 1;
        microcodes[8] = 16;
        microcodes[9] = 36;
        microcodes[10] = 0;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 90;
        microcodes[14] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        int[] pos = new int[15];
        // The first 11 entries are 4 and the last 4 are 6; the final value matches getX86Length.
        pos[0] = 4;
        pos[1] = 4;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 4;
        pos[7] = 4;
        pos[8] = 4;
        pos[9] = 4;
        pos[10] = 4;
        pos[11] = 6;
        pos[12] = 6;
        pos[13] = 6;
        pos[14] = 6;
        return pos;
    }

    public int execute(Processor parent)
    {
        int executeCount = 2;

        // memory word at SS:[BP+16]
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(parent.ss);
        // The address is BP added to a base of 0, plus the byte immediate 16, then passed through
        // ADDR_MASK16; if that keeps the low 16 bits, a BP of 0xFFF8 gives 0x10008, which wraps to
        // 0x0008.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                parent.ebp), 16));
        int word;
        try {
            word = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    parent.ebp), 16));
            parent.eip += 0;
            parent.handleRealModeException(e);
            return executeCount;
        }

        // compare the word with 1 and branch if not equal
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(parent.eip, 6);
        int branchOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(90);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1);
        // The word minus the immediate 1; a word of 1 gives a difference of 0, which is the case
        // the zero flag and the jump decision are based on.
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word, immediate);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(nextEip, branchOffset, zero);
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // The auxiliary-carry and overflow helpers receive the difference, the immediate and this
        // value derived from the word, whereas the other flags use only the difference.
        int subtrahendSource = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(word);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate, subtrahendSource);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate, subtrahendSource);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        parent.setOverflowFlag(overflow);
        parent.setSignFlag(sign);
        parent.setZeroFlag(zero);
        parent.setAuxiliaryCarryFlag(auxiliaryCarry);
        parent.setParityFlag(parity);
        parent.setCarryFlag(carry);
        // Only the flags and eip are written back; no general register changes in this block.
        parent.eip = newEip;
        return executeCount;
    }
}
