/*
 * Exercises the static real-mode micro-operation helpers one at a time, feeding in register, flag
 * and segment values and asserting the x86 results at 8, 16 and 32-bit widths. Value helpers and
 * flag helpers are chained the way a compiled block would chain them: a result returned by one
 * call becomes the operand of the flag or store call that follows. Helpers that touch memory share
 * one 1 MiB array, reached through a stack segment at selector 0x1000 and a flat view that checks
 * where each access landed. JUnit 4 builds a new instance for each test, so every test starts from
 * zeroed memory.
 */
package org.rendador.emulator.memory.codeblock.fastcompiler.real;

import static org.junit.Assert.*;
import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

import org.junit.Test;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class RealModeUCodeStaticMethodsTest
{
    private final byte[] memory = new byte[1 << 20];
    /**
     * The tests read this segment's offsets through the flat view at 0x10000 plus the offset,
     * which is selector 0x1000 times 16.
     */
    private final Segment ss = Segment.realMode(memory, 0x1000, true);
    /**
     * Covers the whole 1 MiB array, so a test can write or read a linear address directly and
     * confirm which byte a segment access used.
     */
    private final Segment view = Segment.table(memory, 0, 0xFFFFF);

    @Test
    public void addAndAdcCarryAndOverflowAtEachWidth()
    {
        // 0xFF + 0x01 = 0x100: bit 8 is set, so CF is expected, and the low byte is zero, so ZF is
        // expected. Adding -1 and +1 mixes signs, so OF stays clear.
        int sum = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AL_eax(0xFF), reg1_nef_LOAD1_IB_immediate(1));
        assertTrue(cflag_nef_ADD_O8_FLAGS_reg0(sum));
        assertTrue(zflag_nef_ADD_O8_FLAGS_reg0(sum));
        assertFalse(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, 1, 0xFF));
        sum = reg0_nef_ADD_reg0_reg1(0x7F, 1);
        assertFalse(cflag_nef_ADD_O8_FLAGS_reg0(sum));
        assertTrue(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, 1, 0x7F));
        // The carry assertion expects the word load of -1 to act as 0xFFFF, so 0xFFFF + 0xFFFF =
        // 0x1FFFE carries out of bit 15.
        sum = reg0_nef_ADD_reg0_reg1(0xFFFF, reg1_nef_LOAD1_IW_immediate(-1));
        assertTrue(cflag_nef_ADD_O16_FLAGS_reg0(sum));
        assertTrue(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(0x7FFF, 1), 1, 0x7FFF));
        assertFalse(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(0xFFFF, 2), 2, 0xFFFF));
        // 0xFF + 0xFF + incoming carry 1 = 0x1FF. The ADC carry helper is given the old carry, the
        // second operand and the sum, in that order.
        sum = reg0_nef_ADC_reg0_reg1_cflag(0xFF, 0xFF, 1);
        assertTrue(cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(true, 0xFF, sum));
        assertFalse(cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(false, 0xFF, reg0_nef_ADC_reg0_reg1_cflag(0x00, 0xFF, 0)));
        // 0x7FFF + 0 + 1 = 0x8000 crosses the signed boundary (OF), and the low nibble 0xF + 1
        // carries out of bit 3 (AF), yet it stays below 0x10000 (no CF).
        sum = reg0_nef_ADC_reg0_reg1_cflag(0x7FFF, 0, 1);
        assertTrue(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(sum, 0, 0x7FFF));
        assertTrue(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(sum, 0, 0x7FFF));
        assertFalse(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(true, 0, sum));
        assertTrue(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(true, 0xFFFF, reg0_nef_ADC_reg0_reg1_cflag(0xFFFF, 0xFFFF, 1)));
    }

    @Test
    public void subBorrowsAndOverflowsAtEachWidth()
    {
        // 0x00 - 0x01 borrows; reg2 holds the original minuend 0, and 0 - 1 stays in signed range,
        // so no OF.
        int difference = reg0_nef_SUB_reg0_reg1(0x00, 0x01);
        assertTrue(cflag_nef_SUB_O8_FLAGS_reg0(difference));
        assertFalse(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, 1, reg2_nef_SUB_reg0(0)));
        difference = reg0_nef_SUB_reg0_reg1(0x80, 0x01);
        assertFalse(cflag_nef_SUB_O8_FLAGS_reg0(difference));
        assertTrue(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, 1, 0x80));
        difference = reg0_nef_SUB_reg0_reg1(0x8000, 0x0001);
        assertFalse(cflag_nef_SUB_O16_FLAGS_reg0(difference));
        assertTrue(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, 1, 0x8000));
        assertTrue(cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(0x1234, 0x1235)));
        // In the 32-bit case no bit above the result fits in an int, so the borrow helper is given
        // the minuend and subtrahend: 1 is below 0xFFFFFFFF unsigned, so it borrows, and the
        // reverse does not.
        assertTrue(cflag_nef_SUB_O32_FLAGS_reg2_reg1(1, 0xFFFFFFFF));
        assertFalse(cflag_nef_SUB_O32_FLAGS_reg2_reg1(0xFFFFFFFF, 1));
        assertTrue(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(0x80000000, 1), 1, 0x80000000));
    }

    @Test
    public void auxiliaryCarryIsTheCarryOrBorrowOutOfBit3()
    {
        // Only the low nibbles decide AF: 0xF + 0x1 carries out of bit 3, while 0x0 + 0x0 in 0x10
        // + 0x10 does not.
        assertTrue(aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(0x0F + 0x01, 0x01, 0x0F));
        assertFalse(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(0x10 + 0x10, 0x10, 0x10));
        assertTrue(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(0x10 - 0x01, 0x01, 0x10));
        assertFalse(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(0x1F - 0x01, 0x01, 0x1F));
        // INC 0x0F gives 0x10 (carry out of bit 3), INC 0x0E gives 0x0F (none). DEC 0x10 borrows
        // into the low nibble, DEC 0x11 does not.
        assertTrue(aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(0x0F)));
        assertFalse(aflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(0x0E)));
        assertTrue(aflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(0x10)));
        assertFalse(aflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(0x11)));
    }

    @Test
    public void incAndDecOverflowAtTheSignBoundaryOfEachWidth()
    {
        assertTrue(oflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(0x7F)));
        // 0xFF is -1 at 8 bits, so -1 + 1 = 0 cannot overflow, even though the value wraps.
        assertFalse(oflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(0xFF)));
        assertTrue(oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(0x7FFF)));
        assertTrue(zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(0xFFFF)));
        // Java int addition wraps 0x7FFFFFFF + 1 to 0x80000000, which the 32-bit helper must still
        // report as overflow.
        assertTrue(oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0(0x7FFFFFFF)));
        assertTrue(oflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(0x80)));
        assertTrue(oflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(0x8000)));
        // 0x0000 - 1 is 0 to -1 in signed terms, a change that stays in range.
        assertFalse(oflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(0x0000)));
    }

    @Test
    public void parityCountsTheLowByteOnlyAndBitwiseClearsCarryAndOverflow()
    {
        // PF is set for an even count of one bits in the low byte alone: 0x0100 has low byte 0x00
        // (zero ones), 0x0003 has two, 0x7F has seven, and 0xFF000001 has low byte 0x01 with its
        // 0xFF high byte ignored.
        assertTrue(pflag_nef_BITWISE_FLAGS_O16_reg0(0x0100));
        assertTrue(pflag_nef_ADD_O16_FLAGS_reg0(0x0003));
        assertFalse(pflag_nef_SUB_O8_FLAGS_reg0(-1 & 0x7F));
        assertFalse(pflag_nef_BITWISE_FLAGS_O32_reg0(0xFF000001));
        assertFalse(cflag_nef_BITWISE_FLAGS_O8() || oflag_nef_BITWISE_FLAGS_O8());
    }

    @Test
    public void shiftsMaskTheCountAndACountOfZeroLeavesTheFlags()
    {
        // The count is masked to five bits: 33 & 31 = 1, so 1 << 1 = 2; 32 & 31 = 0; and 0x21 & 31
        // = 1 turns 0x8000 into 0x4000.
        assertEquals(2, reg0_nef_SHL_reg0_reg1(1, 33));
        assertEquals(0, reg1_nef_SHL_reg1(32));
        assertEquals(0x4000, reg0_nef_SHR_reg0_reg1(0x8000, 0x21));
        // With a count of zero each flag helper returns the flag value it was handed, whatever the
        // operand.
        assertTrue(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(true, 0, 0));
        assertTrue(zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(true, 5, 0));
        assertFalse(pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(false, 0, 0));
        assertTrue(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(true, 0, 0));
        assertTrue(oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(true, 0, 0));
        assertTrue(cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(true, 0, 0));
        assertTrue(oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(true, 0, 0));
        assertTrue(oflag_nef_RCR_O16_FLAGS_oflag_reg1_reg2(true, 0, 0));
    }

    @Test
    public void shlCarriesTheLastBitOutAndOverflowIsMsbXorCarry()
    {
        // 0x8000 << 1 = 0x10000: bit 16 is the bit shifted out (CF), and the low 16 bits are zero
        // (ZF).
        int result = reg0_nef_SHL_reg0_reg1(0x8000, 1);
        assertTrue(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(false, result, 1));
        assertTrue(zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(false, result, 1));
        // reg2 holds the original 0x8000; the result's top bit 0 xor carry 1 gives OF. For 0xC000
        // both are 1, so OF clears even though the old OF was true.
        assertTrue(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(false, reg2_nef_SHL_reg0(0x8000), 1));
        assertFalse(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(true, 0xC000, 1));
        assertTrue(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(false, 0x4000, 2));
        // 1 << 16 leaves the last bit shifted out in bit 16 (CF set), while 1 << 17 moves it to
        // bit 17, so CF clears even though the old CF was true.
        assertTrue(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(false, reg0_nef_SHL_reg0_reg1(0x0001, 16), 16));
        assertFalse(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(true, reg0_nef_SHL_reg0_reg1(0x0001, 17), 17));
    }

    @Test
    public void shrCarriesTheLastBitOutAndOverflowIsTheOriginalMsb()
    {
        // SHR's last bit out for 0x8001 is bit 0 (1) at count 1 and bit 1 (0) at count 2; at count
        // 16 it is bit 15. OF takes the original top bit.
        assertTrue(cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(false, 0x8001, 1));
        assertTrue(oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(false, 0x8001, 1));
        assertFalse(cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(true, 0x8001, 2));
        assertTrue(cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(false, 0x8000, 16));
        // The shift is logical: 0x80000001 >>> 1 = 0x40000000, with no sign fill.
        assertEquals(0x40000000, reg0_nef_SHR_reg0_reg1(0x80000001, 1));
        assertTrue(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(false, 0x80000001, 1));
        assertTrue(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(false, 0x80000001, 3));
        assertFalse(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(true, 0x40000000, 1));
    }

    @Test
    public void rotatesTakeTheCountModuloTheirWidth()
    {
        // ROR8 of 0x01 by 1 moves bit 0 to bit 7: 0x80. CF is the new bit 7, and OF is bit 7 xor
        // bit 6 = 1.
        int result = reg0_nef_ROR_O8_reg0_reg1(0x01, 1);
        assertEquals(0x80, result);
        assertTrue(cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(false, result, 1));
        assertTrue(oflag_nef_ROR_O8_FLAGS_oflag_reg0_reg1(false, result, 1));
        // 9 mod 8 = 1, so a count of 9 rotates the same as a count of 1.
        assertEquals(0x80, reg0_nef_ROR_O8_reg0_reg1(0x01, 9));
        result = reg0_nef_ROR_O8_reg0_reg1(0x01, 8);
        assertEquals(0x01, result);
        // A count of 8 leaves 0x01 unchanged, but because a zero count would keep the old true CF,
        // this passes only if the count handed over stays nonzero and CF is recomputed from bit 7
        // (0).
        assertFalse("a count of 8 still sets CF", cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(true, result, reg1_nef_ROR_O8_reg1(8)));
        // RCL16 rotates through 17 bits: 0x8000 with CF 0 shifts its top bit out into bit 16, so
        // the low word stored to AX is 0. CF is that bit, and OF is the new top bit 0 xor CF 1.
        result = reg0_nef_RCL_O16_reg1_reg0_cflag(1, 0x8000, false);
        assertEquals(0, eax_nef_STORE0_AX_eax_reg0(0, result));
        assertTrue(cflag_nef_RCL_O16_FLAGS_cflag_reg0_reg1(false, result, 1));
        assertTrue(oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(false, result, 1));
        // 17 mod 17 = 0 leaves 0x1234 unchanged; with count 1 and CF 1, (0x1234 << 1) | 1 =
        // 0x2469.
        assertEquals(0x1234, reg0_nef_RCL_O16_reg1_reg0_cflag(17, 0x1234, false));
        assertEquals(0x2469, reg0_nef_RCL_O16_reg1_reg0_cflag(1, 0x1234, true));
        // RCR16 of 0x0001 with CF 1 brings the carry into bit 15 (0x8000) and sends bit 0 out as
        // the new CF.
        result = reg0_nef_RCR_O16_reg1_reg0_cflag(1, 0x0001, true);
        assertEquals(0x8000, result & 0xFFFF);
        assertTrue(cflag_nef_RCR_O16_FLAGS_cflag_reg0_reg1(false, result, 1));
        // For a one-bit RCR, OF is the original top bit xor the incoming carry: 0 xor 1 for
        // 0x0001, and 1 xor 1 for 0x8000.
        assertTrue(oflag_nef_RCR_O16_FLAGS_oflag_reg1_reg2(false, 1, reg2_nef_RCR_O16_reg0_cflag(0x0001, true)));
        assertFalse(oflag_nef_RCR_O16_FLAGS_oflag_reg1_reg2(true, 1, reg2_nef_RCR_O16_reg0_cflag(0x8000, true)));
    }

    @Test
    public void multiplySetsCarryAndOverflowWhenTheHighHalfIsSignificant()
    {
        // 0xFFFF * 0xFFFF = 0xFFFE0001: AX gets 0x0001 and DX gets 0xFFFE, and each keeps the
        // upper half of its 32-bit register. 0x100 * 0x100 = 0x10000 has a nonzero high word.
        assertEquals(0xAAAA0001, eax_nef_MUL_O16_reg0_eax(0xFFFF, 0xAAAAFFFF));
        assertEquals(0x5555FFFE, edx_nef_MUL_O16_edx_reg0_eax(0x55550000, 0xFFFF, 0xFFFF));
        assertTrue(cflag_nef_MUL_O16_reg0_eax(0x100, 0x100) && oflag_nef_MUL_O16_reg0_eax(0x100, 0x100));
        // Signed: 0xFFFE is -2, times 3 is -6 = 0xFFFA, DX is its sign fill 0xFFFF, and the
        // product fits, so no CF. 0x7FFF * 2 = 65534 does not fit, while 0xC000 * 2 = -32768 does.
        assertEquals(0xFFFA, eax_nef_IMULA_O16_reg0_eax(0xFFFE, 3));
        assertEquals(0xFFFF, edx_nef_IMULA_O16_edx_reg0_eax(0, 0xFFFE, 3));
        assertFalse(cflag_nef_IMULA_O16_reg0_eax(0xFFFE, 3));
        assertTrue(oflag_nef_IMULA_O16_reg0_eax(0x7FFF, 2));
        assertFalse(oflag_nef_IMULA_O16_reg0_eax(0xC000, 2));
    }

    @Test
    public void divideFaultsOnAZeroDivisorOrAQuotientPast16Bits()
    {
        // DX:AX = 0x0001:0x0005 = 0x10005, and 0x10005 / 0x10 = 0x1000 remainder 5; the upper
        // halves 0x1234 and 0x5678 are kept.
        assertEquals(0x12341000, eax_nef_DIV_O16_edx_eax_reg0(0x0001, 0x12340005, 0x10));
        assertEquals(0x56780005, edx_nef_DIV_O16_reg0_eax_edx(0x10, 0x0005, 0x56780001));
        // 0xFFFEFFFF / 0xFFFF = 0xFFFF remainder 0xFFFE, the largest quotient that still fits.
        assertEquals(0xFFFF, eax_nef_DIV_O16_edx_eax_reg0(0xFFFE, 0xFFFF, 0xFFFF));
        // The cases are a zero divisor, 0x10000 / 1 = 0x10000, and 0xFFFF0000 / 0xFFFF = 0x10000;
        // each must raise the divide-error vector.
        for (int[] c : new int[][] {{0, 5, 0}, {1, 0, 1}, {0xFFFF, 0, 0xFFFF}})
            assertEquals(ProcessorException.DIVIDE_ERROR, assertThrows(ProcessorException.class,
                () -> eax_nef_DIV_O16_edx_eax_reg0(c[0], c[1], c[2])).getVector());
    }

    @Test
    public void stringOperationsStepByTheDirectionFlagAndWrapSiAndDi()
    {
        // Selector 0x2000 places DS at linear 0x20000, so DS:FFFF is 0x2FFFF. The MOVSB call below
        // uses the stack segment as the destination, so DI 0x0010 lands at 0x10010.
        Segment ds = Segment.realMode(memory, 0x2000, false);
        view.setByte(0x2FFFF, 0x5A);
        memorywrite_hef_MOVSB_A16_es_edi_seg0_esi(ss, 0x0010, ds, 0xFFFF);
        assertEquals(0x5A, view.getByte(0x10010));
        assertEquals(0x1234005A, eax_hef_LODSB_A16_eax_seg0_esi(0x123400FF, ds, 0xFFFF));
        // Only SI's low word steps: 0xFFFF + 1 wraps to 0x0000 and keeps upper half 0x0001. With
        // DF set, DI 0 - 1 wraps to 0xFFFF, and word-sized LODSW steps by 2 to 0xFFFE.
        assertEquals(0x00010000, esi_nef_MOVSB_A16_dflag_esi(false, 0x0001FFFF));
        assertEquals(0x0000FFFF, edi_nef_MOVSB_A16_dflag_edi(true, 0x00000000));
        assertEquals(0x0000FFFE, esi_nef_LODSW_A16_esi_dflag(0x00000000, true));
    }

    @Test
    public void jumpsSignExtendByteDisplacementsAndWrapIp()
    {
        // The byte -6 is sign-extended: 0x0002 - 6 = -4, masked to 0xFFFC. 0xFFF0 + 0x20 and
        // 0xFFFE + 4 both wrap past 0xFFFF.
        assertEquals(0xFFFC, eip_nef_JUMP_O8_eip_reg0(0x0002, reg0_nef_LOAD0_IB_immediate(-6)));
        assertEquals(0x0010, eip_nef_JUMP_O16_eip_reg0(0xFFF0, reg0_nef_LOAD0_IW_immediate(0x20)));
        assertEquals(0x0002, eip_nef_EIP_UPDATE_eip_x86length(0xFFFE, 4));
        // JZ is not taken with ZF clear, so IP stays. JG is taken on ZF clear with SF equal to OF,
        // and byte 0x80 is -128: 0x0100 - 0x80 = 0x0080. JA is taken on CF and ZF both clear.
        assertEquals(0x0100, eip_nef_JZ_O8_eip_reg0_zflag(0x0100, 0x7F, false));
        assertEquals(0x0080, eip_nef_JG_O8_eip_reg0_zflag_sflag_oflag(0x0100, 0x80, false, true, true));
        assertEquals(0x0110, eip_nef_JA_O8_eip_reg0_cflag_zflag(0x0100, 0x10, false, false));
        // LOOP decrements CX only: 0x0001 reaches 0, so the jump is not taken. 0x0000 wraps to
        // 0xFFFF, so it jumps by 0xFE (-2) to 0x00FE, with ECX's upper half kept in both cases.
        assertEquals(0x0100, eip_nef_LOOP_CX_eip_reg0_ecx(0x0100, 0xFE, 0xFFFF0001));
        assertEquals(0xFFFF0000, ecx_nef_LOOP_CX_ecx(0xFFFF0001));
        assertEquals(0x00FE, eip_nef_LOOP_CX_eip_reg0_ecx(0x0100, 0xFE, 0x00010000));
        assertEquals(0x0001FFFF, ecx_nef_LOOP_CX_ecx(0x00010000));
        // JCXZ tests CX alone: the low word of 0x00010000 is zero, so it jumps to 0x0105.
        assertEquals(0x0105, eip_nef_JCXZ_eip_reg0_ecx(0x0100, 5, 0x00010000));
    }

    @Test
    public void stackOperationsWrapSpAndKeepTheUpperHalfOfEsp()
    {
        // SP 0x0000 - 2 wraps to 0xFFFE, so the word lands at 0x10000 + 0xFFFE; ESP keeps its
        // upper half 0x1234.
        memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, 0xBEEF, 0x12340000);
        assertEquals(0xBEEF, view.getWord(0x1FFFE));
        int esp = esp_nef_PUSH_O16_A16_esp(0x12340000);
        assertEquals(0x1234FFFE, esp);
        assertEquals(0xBEEF, reg0_hef_POP_O16_A16_ss_esp(ss, esp));
        assertEquals(0x12340000, reg1_nef_POP_O16_A16_esp(esp));
        memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, 0x0000, 0x4321);
        assertEquals(0x5555FFFE, esp_nef_CALL_O16_A16_esp(0x55550000));
        assertEquals(0x4321, eip_hef_RET_O16_A16_ss_esp(ss, 0xFFFE));
        // RET with an immediate pops 2 bytes and then adds 4: 0xFFFE + 6 wraps to 0x0004.
        assertEquals(0x55550004, esp_nef_RET_IW_O16_A16_reg0_esp(4, 0x5555FFFE));
        assertEquals(0x7777FFFC, esp_nef_PUSH_O32_A16_esp(0x77770000));
    }

    @Test
    public void pushaSavesTheOriginalSpAndPopaRestoresAllButSp()
    {
        // The arguments are DI..AX = 7..1. The eight pushed words take 16 bytes, 0x0100 down to
        // 0x00F0, and the SP saved before pushing sits fifth, at 0x00F6, after AX, CX, DX and BX.
        memorywrite_hef_PUSHA_A16_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(7, 6, 5, 4, 3, 2, 1, ss, 0x0100);
        int esp = esp_nef_PUSHA_A16_esp(0x0100);
        assertEquals(0x00F0, esp);
        assertEquals(0x0100, view.getWord(0x10000 + 0x00F6));
        // POPA writes AX = 1 into the low word only, keeping 0xFFFF above it; SP is skipped and
        // ESP simply rises by 16.
        assertEquals(0xFFFF0001, eax_hef_POPA_A16_eax_ss_esp(0xFFFF0000, ss, esp));
        assertEquals(4, ebx_hef_POPA_A16_ebx_ss_esp(0, ss, esp));
        assertEquals(5, ebp_hef_POPA_A16_ebp_ss_esp(0, ss, esp));
        assertEquals(7, edi_hef_POPA_A16_edi_ss_esp(0, ss, esp));
        assertEquals(0x0100, esp_nef_POPA_A16_esp(esp));
    }

    @Test
    public void enterBuildsTheFrameAndLeaveTearsItDown()
    {
        // The two words just below the caller's BP (0x0200) become the display that ENTER copies
        // for nesting level 3.
        view.setWord(0x10000 + 0x01FE, 0xAAAA);
        view.setWord(0x10000 + 0x01FC, 0xBBBB);
        // Level 3 pushes BP 0x0200 at 0xFE, copies level - 1 = 2 words from 0x1FE and 0x1FC to
        // 0xFC and 0xFA, then pushes the new frame pointer 0xFE at 0xF8.
        memorywrite_hef_ENTER_O16_A16_ss_ebp_esp_reg1(ss, 0x00010200, 0x0100, 3);
        assertEquals(0x0200, view.getWord(0x10000 + 0x00FE));
        assertEquals(0xAAAA, view.getWord(0x10000 + 0x00FC));
        assertEquals(0xBBBB, view.getWord(0x10000 + 0x00FA));
        assertEquals(0x00FE, view.getWord(0x10000 + 0x00F8));
        // SP ends 0xF8 less the 0x10 allocation; at level 0 only BP is pushed, so 0xFE minus 4.
        assertEquals(0x00F8 - 0x10, esp_nef_ENTER_O16_A16_esp_reg0_reg1(0x0100, 0x10, 3));
        assertEquals(0x00FE - 4, esp_nef_ENTER_O16_A16_esp_reg0_reg1(0x0100, 4, 0));
        int ebp = ebp_nef_ENTER_O16_A16_ebp_esp(0x00010200, 0x0100);
        assertEquals(0x000100FE, ebp);
        // LEAVE reloads BP from SS:0x00FE, with EBP's upper half kept, and sets SP to BP + 2 =
        // 0x0100 while keeping the upper half of the ESP passed in (0x0000), not that of EBP.
        assertEquals(0x00010200, ebp_hef_LEAVE_O16_A16_ss_ebp(ss, ebp));
        assertEquals(0x00000100, esp_nef_LEAVE_O16_A16_esp_ebp(0x00000012, ebp));
    }

    @Test
    public void intPushesFlagsCsIpFromTheVectorAndIretPopsThem()
    {
        Segment idtr = Segment.table(memory, 0, 0x3FF);
        Segment cs = Segment.realMode(memory, 0x2000, false);
        // Vector 0x21's table entry is at 0x21 * 4, holding IP first and CS second.
        view.setWord(0x21 * 4, 0x1234);
        view.setWord(0x21 * 4 + 2, 0xABCD);
        int vector = reg0_nef_LOAD0_IB_immediate(0x21);
        assertEquals(0x1234, eip_hef_INT_O16_A16_idtr_reg0(idtr, vector));
        Segment handler = cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(idtr, vector, ss, 0x00050004, cs);
        // The pushes start at SP 0x0004: FLAGS at 0x0002, CS at 0x0000, then IP wraps to 0xFFFE.
        // The FLAGS word traces as CF 0x0001 + bit 1 0x0002 + ZF 0x0040 + TF 0x0100 + IF 0x0200 +
        // OF 0x0800 + IOPL 3 << 12 = 0x3B43.
        memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(
            0x0102, 0x00050004, ss, 1, 0, 0, 1, 0, 1, 1, 0, 1, 3, 0);
        assertEquals(0xABCD, handler.getSelector());
        assertEquals(0x3B43, view.getWord(0x10000 + 0x0002));
        assertEquals(0x2000, view.getWord(0x10000 + 0x0000));
        assertEquals(0x0102, view.getWord(0x10000 + 0xFFFE));
        int esp = esp_nef_INT_O16_A16_esp(0x00050004);
        assertEquals(0x0005FFFE, esp);
        assertFalse(iflag_nef_INT_O16_A16() || tflag_nef_INT_O16_A16() || acflag_nef_INT_O16_A16());
        assertEquals(0x0102, eip_hef_IRET_O16_A16_ss_esp(ss, esp));
        assertEquals(0x2000, cs_hef_IRET_O16_A16_cs_ss_esp(handler, ss, esp).getSelector());
        int flags = reg0_hef_IRET_O16_A16_ss_esp(ss, esp);
        assertTrue(cflag_nef_STORE0_FLAGS_reg0(flags) && zflag_nef_STORE0_FLAGS_reg0(flags) && oflag_nef_STORE0_FLAGS_reg0(flags)
            && tflag_nef_STORE0_FLAGS_reg0(flags) && iflag_nef_STORE0_FLAGS_reg0(flags));
        assertFalse(pflag_nef_STORE0_FLAGS_reg0(flags) || dflag_nef_STORE0_FLAGS_reg0(flags) || ntflag_nef_STORE0_FLAGS_reg0(flags));
        assertEquals(3, iopl_nef_STORE0_FLAGS_reg0(flags));
        // IRET pops three words: 0xFFFE + 6 wraps SP back to 0x0004.
        assertEquals(0x00050004, esp_nef_IRET_O16_A16_esp(esp));
    }

    @Test
    public void farCallPushesCsThenIpAndFarReturnPopsThem()
    {
        Segment cs = Segment.realMode(memory, 0x2000, false);
        // The far call pushes CS 0x2000 at 0x00FE and then IP 0x0456 at 0x00FC, so the far return
        // pops IP first.
        Segment target = cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs(0x3000, ss, 0x0100, cs);
        memorywrite_hef_CALL_FAR_O16_A16_ss_eip_esp(ss, 0x0456, 0x0100);
        int esp = esp_nef_CALL_FAR_O16_A16_esp(0x0100);
        assertEquals(0x3000, target.getSelector());
        assertEquals(0x00FC, esp);
        assertEquals(0x2000, view.getWord(0x10000 + 0x00FE));
        assertEquals(0x0456, eip_hef_RET_FAR_O16_A16_ss_esp(ss, esp));
        assertEquals(0x2000, cs_hef_RET_FAR_O16_A16_cs_ss_esp(target, ss, esp).getSelector());
        assertEquals(0x0100, esp_nef_RET_FAR_O16_A16_esp(esp));
    }

    @Test
    public void flagsWordsHaveBit1SetAndTheX86Layout()
    {
        // Bit 1 is always set. With every flag on, bits 0, 2, 4, 6 and 7 give 0xD7, bits 8 to 11
        // give 0xF00, and IOPL 3 plus NT give 0x7000, for 0x7FD7.
        assertEquals(0x0002, reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        assertEquals(0x7FD7, reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1));
        // LAHF replaces only AH: with all five flags set, 0xD7 lands between the kept 0x1234 and
        // AL 0xAA. With none set, AH is 0x02 from bit 1 and AL stays 0x00.
        assertEquals(0x1234D7AA, eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(0x123400AA, true, true, true, true, true));
        assertEquals(0x0200, eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(0xFF00, false, false, false, false, false));
    }
}
