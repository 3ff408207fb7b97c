/*
 * Executes a fixed run of three x86 instructions in protected mode, touching only EAX, EIP and the
 * arithmetic flags. It reads a 16-bit word from DS at ESI and sign-extends it into EAX. It then
 * subtracts that value from EDX only to derive flags, and lets the jump helper choose the next EIP
 * from the overflow and sign flags. Each step that can raise a ProcessorException has its own
 * catch. Each catch commits only the state of the instructions already finished, sets EIP to the
 * faulting instruction and passes the exception to the processor's handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2117289046 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // number of x86 instructions this block executes
        int executedCount = 3;

        // The effective address is ESI added to a zero base, and it is read through the DS
        // segment.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi);
        int memoryWord;
        try {
            // If this load faults, nothing has been written to the processor yet, so EIP keeps the
            // block's start (offset 0) and the handler sees the state from before the block.
            memoryWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException e) {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi);
            int eipOffset = 0;

            processor.eip += eipOffset;
            processor.handleProtectedModeException(e);
            return executedCount;
        }
        // Example: a word of 0xFFFE becomes 0xFFFFFFFE (-2), and 0x7FFF stays 0x00007FFF.
        int signExtended = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memoryWord);
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(signExtended);

        Segment codeSegment = processor.cs;
        int x86Length = 7;
        // nextEip is the address just past all 7 bytes of the block. The jump helper receives it
        // together with the immediate 13 and the two flags.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86Length);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxValue);
        // The difference feeds only the flag helpers. EDX is never written back, so the
        // subtraction changes nothing but flags.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxValue, subtrahend);
        // The original EDX is kept as a third operand because the overflow, carry and
        // auxiliary-carry helpers each need the result and both inputs.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue);
        // Only OF and SF are derived before the jump, since those are the two flags the jump
        // helper reads. The other flags wait until the jump succeeds or faults.
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpEip;
        try {
            // A fault here comes after the load and the subtraction have finished. That is why the
            // catch commits every flag and EAX, and moves EIP by 5 bytes to the start of the jump
            // instruction.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(codeSegment, nextEip, jumpOffset, overflowFlag, signFlag);
        } catch (ProcessorException e) {
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);

            processor.eax = eaxValue;

            int eipOffset = 5;

            processor.eip += eipOffset;
            processor.handleProtectedModeException(e);
            return executedCount;
        }
        // These are the same flag derivations as in the catch above, repeated so that both exits
        // leave identical flags.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);

        // The jump helper's result covers both outcomes, so EIP is assigned rather than advanced
        // by the block length.
        processor.eip = jumpEip;

        processor.eax = eaxValue;

        return executedCount;
    }

    /**
     * This must agree with the x86Length of 7 that execute uses to compute nextEip.
     */
    public int getX86Length() {
        return 7;
    }

    /**
     * This must agree with executedCount in execute.
     */
    public int getX86Count() {
        return 3;
    }

    /**
     * The 14 entries pair index by index with getPositions, so both arrays must keep the same
     * length.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[14];

        microcodes[0] = 14;
        microcodes[1] = 313;
        microcodes[2] = 9;
        microcodes[3] = 530;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 220;
        microcodes[7] = 192;
        microcodes[8] = 16;
        microcodes[9] = 167;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 13;
        microcodes[13] = 105;

        return microcodes;
    }

    /**
     * Each entry gives the byte offset reached by the matching microcode entry. The groups end at
     * 3, 5 and 7, and 5 is the EIP offset used when the jump faults.
     */
    public int[] getPositions() {
        int[] positions = new int[14];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;

        return positions;
    }
}
