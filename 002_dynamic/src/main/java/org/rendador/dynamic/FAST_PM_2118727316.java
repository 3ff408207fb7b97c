/*
 * Executes two x86 instructions in protected mode that test one bit of a memory byte and branch on
 * the result. It reads the byte at DS:EBX+4 and ANDs it with 2. From that result it derives the
 * zero, sign and parity flags, and it sets carry and overflow by helpers that take no operands.
 * The jump helper uses the zero flag to choose the next EIP. No general register is written, and
 * the auxiliary-carry flag is left untouched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2118727316 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // number of x86 instructions this block executes
        int executedCount = 2;

        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int baseAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, processor.ebx);
        // The address is EBX plus the byte immediate 4. Both parts are recomputed in the catch
        // below, but that recomputed address is not used.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseAddress, 4);
        int memoryByte;
        try {
            // If this byte load faults, no state has changed yet, so EIP stays at offset 0 of the
            // block.
            memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, address);
        } catch (ProcessorException e) {
            baseAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, processor.ebx);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseAddress, 4);
            int eipOffset = 0;

            processor.eip += eipOffset;
            processor.handleProtectedModeException(e);
            return executedCount;
        }
        int operand = memoryByte;

        Segment codeSegment = processor.cs;
        int x86Length = 6;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86Length);
        // The immediate 28 is the jump displacement. nextEip adds the full 6-byte block length, so
        // the displacement is applied relative to the end of the block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        // The AND result is used only for flags. Example: a byte of 0x06 gives 2, which clears ZF
        // and falls through, while 0x05 gives 0, which sets ZF for the jump.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(operand, mask);
        // Only ZF is needed before the jump, because it is the only flag the jump helper takes.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // The carry and overflow helpers take no arguments, so their values never depend on
            // the byte that was loaded.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);

            // A fault in the jump comes after the 4-byte test instruction has completed, so its
            // flags are committed and EIP moves 4 bytes to the start of the jump.
            int eipOffset = 4;

            processor.eip += eipOffset;
            processor.handleProtectedModeException(e);
            return executedCount;
        }
        // These are the same flag derivations as in the catch above, so the two exits leave the
        // same flags. AF is not written on either exit.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);

        // The jump helper's result already selects between the fall-through address and the jump
        // target.
        processor.eip = jumpEip;

        return executedCount;
    }

    /**
     * This must agree with the x86Length of 6 passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 6;
    }

    /**
     * This matches executedCount in execute.
     */
    public int getX86Count() {
        return 2;
    }

    /**
     * The 14 entries line up index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[14];

        microcodes[0] = 14;
        microcodes[1] = 310;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 22;
        microcodes[5] = 26;
        microcodes[6] = 2;
        microcodes[7] = 57;
        microcodes[8] = 39;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 28;
        microcodes[13] = 45;

        return microcodes;
    }

    /**
     * The offsets split into 4 for the first ten entries and 6 for the last four. The 4 matches
     * the fault EIP offset, and the 6 matches getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[14];

        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;

        return positions;
    }
}
