/*
 * Runs a fixed block of three real-mode x86 instructions. It reads a byte from the stack segment
 * at BP+4 and puts it in AL. It then combines AL with itself through the AND helper to derive
 * flags, and takes the next eip from a conditional jump helper. Every read happens before any
 * processor field is written, so a faulting read leaves the registers as they were. The remaining
 * methods report the same block's byte length, instruction count and micro-op table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1001655024 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor processor) {
        // Both return paths give back 3, the same value as getX86Count, even when the first read
        // faults.
        int count = 3;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // The offset is BP plus the immediate 4, passed through the MASK16 helper; for example, BP
        // 0x0010 gives offset 0x0014 in SS.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                                        RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp)
                                    , 4)
                            );
        int memoryByte;
        try {
            memoryByte =
                RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                    segment, address
                );

        } catch (ProcessorException pe) {
            // The fault belongs to the first instruction, so eip stays at the block start
            address =
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp)
                    , 4)
                );
            processor.eip += 0;
            // No processor register has been written yet, so handing the exception to the
            // processor leaves the state as it was before the block.
            processor.handleRealModeException(pe);
            return count;
        }
        // The STORE0_AL helper places the loaded byte in the AL part of the old eax, and this
        // value is what gets written back to eax at the end.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, memoryByte);
        // 7 is the byte length of the whole block, as getX86Length returns, so updatedEip points
        // just past the last instruction.
        int x86Length = 7;
        int updatedEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86Length);
        int al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int alOperand = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        // Both operands are AL, and the AND result is used only to derive flags; it is never
        // written back to eax.
        int andResult = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(al, alOperand);
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        // The jump helper receives the end-of-block eip, the immediate 66 and zeroFlag, so any
        // displacement of 66 is counted from the end of the block.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(updatedEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(66), zeroFlag);
        // The carry and overflow helpers take no argument from this block, unlike the zero, parity
        // and sign helpers, which take the AND result.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // MEM_RESET runs after the last use of the memory operand and before any processor field
        // is written.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, eip and eax are committed only here, after the one step wrapped for
        // ProcessorException has succeeded.
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        processor.eip = nextEip;
        processor.eax = eax;
        return count;
    }

    @Override
    public int getX86Length()
    {
        return 7;
    }

    @Override
    public int getX86Count()
    {
        return 3;
    }

    @Override
    public int[] getMicrocodes()
    {
        // Each entry lines up by index with getPositions, so both arrays must stay 16 long and
        // change together.
        int []array = new int[16];

        array[0] = 5;
        array[1] = 7;
        array[2] = 3;
        array[3] = 4;
        array[4] = 1;
        array[5] = 22;
        array[6] = 24;
        array[7] = 0;
        array[8] = 34;
        array[9] = 73;
        array[10] = 57;
        array[11] = 39;
        array[12] = 2;
        array[13] = 8;
        array[14] = 66;
        array[15] = 23;
        return array;
    }

    @Override
    public int[] getPositions()
    {
        // The entries take the values 3, 5 and 7 in runs of 8, 4 and 4; the last, 7, equals
        // getX86Length.
        int []array = new int[16];

        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 3;
        array[7] = 3;
        array[8] = 5;
        array[9] = 5;
        array[10] = 5;
        array[11] = 5;
        array[12] = 7;
        array[13] = 7;
        array[14] = 7;
        array[15] = 7;
        return array;
    }

    @Override
    public String getDisplayString()
    {
        // The output is toString() on the first line, then one "index: value" line per micro-op,
        // from "0: 5" to "15: 23".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] opcodes = getMicrocodes();
        for (int i = 0; i < opcodes.length; i++)
            sb.append(i).append(": ").append(opcodes[i]).append('\n');
        return sb.toString();
    }
}
