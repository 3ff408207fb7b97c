/*
 * Runs a fixed sequence of seven x86 instructions spanning 23 bytes in protected mode. The
 * sequence is two dword loads from DS at fixed offsets, a copy of edx into eax, an arithmetic
 * shift of edx by 31, a signed 32-bit divide by ecx, a compare of the quotient with esi, and a
 * "jump if not greater". execute holds every intermediate register and flag value in locals. It
 * writes them to the Processor only at the end, or inside the catch of the step that raised. A
 * fault therefore leaves the processor as it stood after the last completed instruction, with eip
 * moved to the start of the faulting one before handleProtectedModeException runs. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same block as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * This class is generated automatically.
 */
public class FAST_PM__270313348 extends ProtectedModeTemplateBlock
{
    public FAST_PM__270313348()
    {
        super();
    }

    /**
     * Returns 7 on every path, the value getX86Count also reports, whether the block completes or
     * a fault is passed to handleProtectedModeException.
     */
    public int execute(Processor processor)
    {
        // DS is read once, and the same reference feeds the segment helper for both loads.
        Segment ds = processor.ds;

        // first memory load: the dividend
        Segment dividendSegment = ProtectedModeUCodeStaticMethods
            .seg0_nef_LOAD_SEG_DS_ds(
                ds);
        // The address is the immediate displacement 2036668 on a literal base of 0, with no
        // register contribution.
        int dividendAddress = ProtectedModeUCodeStaticMethods
            .addr0_nef_ADDR_ID_addr0_immediate(
                0, 2036668);
        int dividend;
        try
        {
            // A fault here comes before any instruction has completed, so the catch changes no
            // register and leaves eip at the block's start.
            dividend = ProtectedModeUCodeStaticMethods
                .reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                    dividendSegment,
                    dividendAddress);
        }

        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_ID_addr0_immediate(
                    0, 2036668);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 7;
        }

        // second memory load: the divisor
        Segment divisorSegment = ProtectedModeUCodeStaticMethods
            .seg0_nef_LOAD_SEG_DS_ds(
                ds);
        // Unlike the first address, the base comes from addr0_nef_MEM_RESET() instead of a literal
        // 0; the displacement is 2033508.
        int divisorAddress = ProtectedModeUCodeStaticMethods
            .addr0_nef_ADDR_ID_addr0_immediate(
                ProtectedModeUCodeStaticMethods
                    .addr0_nef_MEM_RESET(),
                2033508);
        int divisorValue;
        try
        {
            divisorValue = ProtectedModeUCodeStaticMethods
                .reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                    divisorSegment,
                    divisorAddress);
        }

        catch (ProcessorException e)
        {
            // Only the first instruction has completed when the second load faults. The catch
            // therefore commits just edx and advances eip by 6, the first instruction's length, so
            // eip names the faulting load.
            int edxValue = ProtectedModeUCodeStaticMethods
                .edx_nef_STORE0_EDX_reg0(
                    dividend);
            ProtectedModeUCodeStaticMethods
                .addr0_nef_ADDR_ID_addr0_immediate(
                    ProtectedModeUCodeStaticMethods
                        .addr0_nef_MEM_RESET(),
                    2033508);
            processor.edx = edxValue;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return 7;
        }

        // The divisor goes into ecx and is read back as the idiv operand. Nothing reaches
        // processor.ecx until a commit point.
        int ecxValue = ProtectedModeUCodeStaticMethods
            .ecx_nef_STORE0_ECX_reg0(
                divisorValue);
        int divisor = ProtectedModeUCodeStaticMethods
            .reg0_nef_LOAD0_ECX_ecx(
                ecxValue);
        int edxValue = ProtectedModeUCodeStaticMethods
            .edx_nef_STORE0_EDX_reg0(
                dividend);
        // eax receives a copy of edx, so both hold the dividend before the shift.
        int eaxValue = ProtectedModeUCodeStaticMethods
            .eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods
                    .reg0_nef_LOAD0_EDX_edx(
                        edxValue));
        // sign-extend the dividend into edx (sar edx, 31)
        int edxSign = ProtectedModeUCodeStaticMethods
            .edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods
                    .reg0_nef_SAR_O32_reg0_reg1(
                        ProtectedModeUCodeStaticMethods
                            .reg0_nef_LOAD0_EDX_edx(
                                edxValue),
                        ProtectedModeUCodeStaticMethods
                            .reg1_nef_LOAD1_IB_immediate(
                                31)));

        // Here edx:eax is the 64-bit sign extension of the dividend. For a dividend of -7,
        // eaxValue is -7 and edxSign is -1 (all bits set). For 100 they are 100 and 0.
        int quotient;
        try
        {
            // The divide takes edx:eax over the divisor: with -7 and 2 the quotient is -3,
            // truncated toward zero, and the remainder computed later is -1. A division fault is
            // caught only around this quotient call.
            quotient = ProtectedModeUCodeStaticMethods
                .eax_nef_IDIV_O32_reg0_eax_edx(
                    divisor,
                    eaxValue,
                    edxSign);
        }

        catch (ProcessorException e)
        {
            // When the division faults, five instructions have completed. The catch rebuilds the
            // flags left by sar from the current flags, the shifted value and the count 31, then
            // commits them together with edx, ecx and eax.
            boolean sarCarry = ProtectedModeUCodeStaticMethods
                .cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(
                    processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods
                        .reg2_nef_SAR_O32_reg0(
                            ProtectedModeUCodeStaticMethods
                                .reg0_nef_LOAD0_EDX_edx(
                                    edxValue)),
                    ProtectedModeUCodeStaticMethods
                        .reg1_nef_SAR_O32_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)));
            boolean sarParity = ProtectedModeUCodeStaticMethods
                .pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(
                    processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods
                        .reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg0_nef_LOAD0_EDX_edx(
                                    edxValue),
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)),
                    ProtectedModeUCodeStaticMethods
                        .reg1_nef_SAR_O32_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)));
            boolean sarZero = ProtectedModeUCodeStaticMethods
                .zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(
                    processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods
                        .reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg0_nef_LOAD0_EDX_edx(
                                    edxValue),
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)),
                    ProtectedModeUCodeStaticMethods
                        .reg1_nef_SAR_O32_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)));
            boolean sarSign = ProtectedModeUCodeStaticMethods
                .sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(
                    processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods
                        .reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg0_nef_LOAD0_EDX_edx(
                                    edxValue),
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)),
                    ProtectedModeUCodeStaticMethods
                        .reg1_nef_SAR_O32_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)));
            // The overflow helper receives only the shift count, not the shifted value.
            boolean sarOverflow = ProtectedModeUCodeStaticMethods
                .oflag_nef_SAR_O32_FLAGS_oflag_reg1(
                    processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods
                        .reg1_nef_SAR_O32_reg1(
                            ProtectedModeUCodeStaticMethods
                                .reg1_nef_LOAD1_IB_immediate(
                                    31)));
            ProtectedModeUCodeStaticMethods
                .addr0_nef_MEM_RESET();
            processor.setOverflowFlag(sarOverflow);
            processor.setSignFlag(sarSign);
            processor.setZeroFlag(sarZero);
            processor.setParityFlag(sarParity);
            processor.setCarryFlag(sarCarry);
            // edx gets the sign word rather than the dividend, because sar has already run.
            processor.edx = (edxSign);
            processor.ecx = (ecxValue);
            processor.eax = (eaxValue);
            // 17 is the summed length of the first four instructions (6 + 6 + 2 + 3), so eip names
            // the idiv.
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return 7;
        }

        // The remainder uses the same three operands as the quotient. Reaching this line means the
        // quotient call returned without raising.
        int remainder = ProtectedModeUCodeStaticMethods
            .edx_nef_IDIV_O32_reg0_eax_edx(
                divisor,
                eaxValue,
                edxSign);
        Segment cs = processor.cs;
        // The jump is relative to the address after the whole block: eip plus the block length 23,
        // which getX86Length also returns.
        int nextEip = ProtectedModeUCodeStaticMethods
            .eip_nef_EIP_UPDATE_eip_x86length(
                processor.eip,
                23);
        // 13 is the 8-bit displacement handed to the jump helper.
        int jumpOffset = ProtectedModeUCodeStaticMethods
            .reg0_nef_LOAD0_IB_immediate(
                13);

        // cmp eax, esi
        int minuend = ProtectedModeUCodeStaticMethods
            .reg0_nef_LOAD0_EAX_eax(
                quotient);
        int subtrahend = ProtectedModeUCodeStaticMethods
            .reg1_nef_LOAD1_ESI_esi(
                processor.esi);
        // The difference is kept only for flag computation; eax itself keeps the quotient.
        int difference = ProtectedModeUCodeStaticMethods
            .reg0_nef_SUB_reg0_reg1(
                minuend,
                subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods
            .zflag_nef_SUB_O32_FLAGS_reg0(
                difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods
            .sflag_nef_SUB_O32_FLAGS_reg0(
                difference);
        // subOperand is the original eax operand. It feeds the overflow, carry and auxiliary-carry
        // helpers alongside the difference and esi.
        int subOperand = ProtectedModeUCodeStaticMethods
            .reg2_nef_SUB_reg0(
                minuend);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods
            .oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                difference,
                subtrahend,
                subOperand);

        int targetEip;
        try
        {
            // The helper gets the fall-through address, the displacement, and ZF, SF and OF, the
            // inputs a "jump if not greater" tests: it is taken when ZF is set or SF differs from
            // OF. For quotient 3 and esi 5, the difference -2 sets SF with OF clear, so the branch
            // is taken.
            targetEip = ProtectedModeUCodeStaticMethods
                .eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(
                    cs,
                    nextEip,
                    jumpOffset,
                    zeroFlag,
                    signFlag,
                    overflowFlag);
        }

        catch (ProcessorException e)
        {
            // A jump fault comes after cmp has completed, so the catch commits all six cmp flags
            // and every register result. The remainder is recomputed from the same operands as the
            // outer one.
            int edxResult = ProtectedModeUCodeStaticMethods
                .edx_nef_IDIV_O32_reg0_eax_edx(
                    divisor,
                    eaxValue,
                    edxSign);
            boolean carryFlag = ProtectedModeUCodeStaticMethods
                .cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    subOperand,
                    subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods
                .pflag_nef_SUB_O32_FLAGS_reg0(
                    difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods
                .aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    difference,
                    subtrahend,
                    subOperand);
            ProtectedModeUCodeStaticMethods
                .addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.edx = (edxResult);
            processor.ecx = (ecxValue);
            processor.eax = (quotient);
            // 21 is the offset of the final 2-byte instruction within the 23-byte block.
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return 7;
        }

        // Carry, parity and auxiliary carry matter only at commit, so they are computed once the
        // jump helper has returned.
        boolean carryFlag = ProtectedModeUCodeStaticMethods
            .cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                subOperand,
                subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods
            .pflag_nef_SUB_O32_FLAGS_reg0(
                difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods
            .aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                difference,
                subtrahend,
                subOperand);
        ProtectedModeUCodeStaticMethods
            .addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // On success eip is replaced by the helper's result rather than incremented, whether or
        // not the branch was taken.
        processor.eip = (targetEip);
        processor.edx = (remainder);
        processor.ecx = (ecxValue);
        processor.eax = (quotient);
        return 7;
    }

    /**
     * Total byte length of the seven instructions: 6 + 6 + 2 + 3 + 2 + 2 + 2.
     */
    public int getX86Length()
    {
        return 23;
    }

    /**
     * Number of x86 instructions in the block, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // Thirty microcode values in order. Index i pairs with index i of getPositions, so both
        // arrays must keep the same length and order.
        int[] microcodes = new int[30];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 5052;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 1892;
        microcodes[9] = 169;
        microcodes[10] = 205;
        microcodes[11] = 0;
        microcodes[12] = 220;
        microcodes[13] = 155;
        microcodes[14] = 220;
        microcodes[15] = 26;
        microcodes[16] = 31;
        microcodes[17] = 360;
        microcodes[18] = 209;
        microcodes[19] = 646;
        microcodes[20] = 203;
        microcodes[21] = 358;
        microcodes[22] = 152;
        microcodes[23] = 272;
        microcodes[24] = 16;
        microcodes[25] = 167;
        microcodes[26] = 2;
        microcodes[27] = 8;
        microcodes[28] = 13;
        microcodes[29] = 156;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Entry i is the byte offset within the block at which the instruction owning microcode i
        // ends. The values step through 6, 12, 14, 17, 19, 21 and 23, matching the instruction
        // lengths; they never decrease and end at getX86Length.
        int[] positions = new int[30];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 23;
        positions[29] = 23;
        return positions;
    }

}
