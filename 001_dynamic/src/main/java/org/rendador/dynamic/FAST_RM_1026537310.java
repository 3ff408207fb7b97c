/*
 * Runs a block of three real-mode instructions. It loads a word from ES at SI+6 into AX, then
 * loads a word from SS at BP-6. It subtracts the second word from AX to set the arithmetic flags
 * without storing the difference, and takes the next eip from a conditional jump helper. Each of
 * the two reads has its own recovery path. A fault on the first leaves everything untouched, while
 * a fault on the second first commits AX and moves eip past the first instruction. The remaining
 * methods report the block's length, count and micro-op table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1026537310 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor processor) {
        // 3 is returned on every path, including both fault paths, matching getX86Count.
        int count = 3;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(processor.es);
        // The offset is SI plus 6, masked by the MASK16 helper; for SI 0x0100, the word is read at
        // ES:0x0106.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                                    RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, processor.esi)
                                , 6)
                            );
        int sourceWord;
        try {
            sourceWord =
                RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, address
                );

        } catch (ProcessorException pe) {
            // The fault belongs to the first instruction, so eip stays at the block start
            address =
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, processor.esi)
                    , 6)
                );
            processor.eip += 0;
            // Nothing has been written to the processor at this point, so the whole block is
            // abandoned with the state unchanged.
            processor.handleRealModeException(pe);
            return count;
        }
        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // The base given to the BP helper is the return value of MEM_RESET, not the literal 0 used
        // for the first operand. With a displacement of -6, BP 0x0020 gives offset 0x001A.
        int stackAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebp)
                                , -6)
                            );
        int stackWord;
        try {
            stackWord =
                RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(
                    stackSegment, stackAddress
                );

        } catch (ProcessorException pe) {
            // The first instruction has completed: commit its result before reporting the fault
            int eax =
                RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(
                    processor.eax, sourceWord
                );
            stackAddress =
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebp)
                    , -6)
                );
            // AX gets the first loaded word here, exactly as the success path would, so the
            // handler runs with the first instruction's effect in place.
            processor.eax = eax;
            // 4 is the byte length of the first instruction, the same offset getPositions lists
            // for its micro-ops, so eip lands on the second instruction, the one whose read
            // failed.
            processor.eip += 4;
            processor.handleRealModeException(pe);
            return count;
        }
        // eax keeps the first loaded word in AX; the subtraction below only feeds flags, so the
        // word read from the stack is never stored in a register.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, sourceWord);
        int x86Length = 9;
        // 9 is the full block length, so updatedEip is the address after the third instruction;
        // processor.eip itself is not changed until the end.
        int updatedEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86Length);
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // difference is AX minus the stack word, and it is consumed only by the flag helpers and
        // the jump.
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax, stackWord);
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        // The jump helper gets the end-of-block eip, the immediate 40 and zeroFlag, so any
        // displacement of 40 counts from the end of the block.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(updatedEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(40), zeroFlag);
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // subtrahend comes from AX through the SUB helper. Together with the stack word and the
        // difference, it is one of the three inputs that the auxiliary-carry and overflow helpers
        // need.
        int subtrahend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax);
        boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, stackWord, subtrahend);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, stackWord, subtrahend);
        // MEM_RESET is called again after the last memory use and before any state is committed.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags, including auxiliary carry, are written only after both reads have
        // succeeded.
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        processor.eip = nextEip;
        processor.eax = eax;
        return count;
    }

    @Override
    public int getX86Length()
    {
        return 9;
    }

    @Override
    public int getX86Count()
    {
        return 3;
    }

    @Override
    public int[] getMicrocodes()
    {
        // The array has 22 entries, index-matched with getPositions; changing the length of one
        // array requires the same change in the other.
        int []array = new int[22];

        array[0] = 59;
        array[1] = 43;
        array[2] = 3;
        array[3] = 6;
        array[4] = 1;
        array[5] = 9;
        array[6] = 12;
        array[7] = 0;
        array[8] = 6;
        array[9] = 5;
        array[10] = 7;
        array[11] = 3;
        array[12] = -6;
        array[13] = 1;
        array[14] = 52;
        array[15] = 16;
        array[16] = 36;
        array[17] = 0;
        array[18] = 2;
        array[19] = 8;
        array[20] = 40;
        array[21] = 23;
        return array;
    }

    @Override
    public int[] getPositions()
    {
        // The entries take the values 4, 7 and 9 in runs of 8, 10 and 4. The 4 matches the eip
        // step used when the second read faults, and 9 equals getX86Length.
        int []array = new int[22];

        array[0] = 4;
        array[1] = 4;
        array[2] = 4;
        array[3] = 4;
        array[4] = 4;
        array[5] = 4;
        array[6] = 4;
        array[7] = 4;
        array[8] = 7;
        array[9] = 7;
        array[10] = 7;
        array[11] = 7;
        array[12] = 7;
        array[13] = 7;
        array[14] = 7;
        array[15] = 7;
        array[16] = 7;
        array[17] = 7;
        array[18] = 9;
        array[19] = 9;
        array[20] = 9;
        array[21] = 9;
        return array;
    }

    @Override
    public String getDisplayString()
    {
        // The output is toString(), then one line per micro-op, from "0: 59" through "21: 23".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] opcodes = getMicrocodes();
        for (int i = 0; i < opcodes.length; i++)
            sb.append(i).append(": ").append(opcodes[i]).append('\n');
        return sb.toString();
    }
}
