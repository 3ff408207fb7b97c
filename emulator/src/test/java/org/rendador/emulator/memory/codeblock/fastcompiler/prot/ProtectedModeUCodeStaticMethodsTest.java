/*
 * Exercises the static helpers behind compiled protected-mode blocks one call at a time. A test
 * feeds plain register values and chains one helper's result into the next: a load into an
 * operation, then its result into the flag helpers. It checks results, flags and faults against
 * x86 rules. Memory helpers run on a flat stack segment over a 1 MiB array, view reads back what
 * they stored, and cs, with limit 0xFFFF, is the segment that jump targets are checked against.
 */
package org.rendador.emulator.memory.codeblock.fastcompiler.prot;

import static org.junit.Assert.*;
import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class ProtectedModeUCodeStaticMethodsTest
{
    private final byte[] memory = new byte[1 << 20];
    private final Segment ss = Segment.flat(memory, true);
    private final Segment view = Segment.table(memory, 0, -1);
    private final Segment cs = Segment.table(memory, 0, 0xFFFF);

    /**
     * Compares the vector only; where it matters, the error code is checked separately.
     */
    private static void assertFault(int vector, ThrowingRunnable code)
    {
        assertEquals(vector, assertThrows(ProcessorException.class, code).getVector());
    }

    @Test
    public void addAndAdcCarryAndOverflowAtEachWidth()
    {
        // AL of 0x12FF is 0xFF, and 0xFF + 1 leaves a zero byte with a carry out but no signed
        // overflow. 0x7F + 1 = 0x80 overflows without a carry. The 32-bit carry helper takes two
        // operands rather than the sum, since an int has no bit 32: 1 + 0xFFFFFFFF carries, 1 +
        // 0xFFFFFFFE does not.
        int sum = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AL_eax(0x12FF), reg1_nef_LOAD1_IB_immediate(1));
        assertTrue(cflag_nef_ADD_O8_FLAGS_reg0(sum) && zflag_nef_ADD_O8_FLAGS_reg0(sum));
        assertFalse(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, 1, 0xFF));
        sum = reg0_nef_ADD_reg0_reg1(0x7F, 1);
        assertFalse(cflag_nef_ADD_O8_FLAGS_reg0(sum));
        assertTrue(oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, 1, 0x7F) && sflag_nef_ADD_O8_FLAGS_reg0(sum));
        assertTrue(cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(0x1234FFFF), reg1_nef_LOAD1_IW_immediate(-1))));
        assertTrue(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(0x7FFF, 1), 1, 0x7FFF));
        assertFalse(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(0xFFFF, 2), 2, 0xFFFF));
        sum = reg0_nef_ADD_reg0_reg1(0xFFFFFFFF, 1);
        assertTrue(cflag_nef_ADD_O32_FLAGS_reg1_reg2(1, reg2_nef_ADD_reg0(0xFFFFFFFF)) && zflag_nef_ADD_O32_FLAGS_reg0(sum));
        assertFalse(cflag_nef_ADD_O32_FLAGS_reg1_reg2(1, 0xFFFFFFFE));
        assertTrue(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(0x7FFFFFFF + 1, 1, 0x7FFFFFFF));
        assertFalse(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(-1 + 1, 1, -1));
        sum = reg0_nef_ADC_reg0_reg1_cflag(0xFFFF, 0, 1);
        assertTrue(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(true, 0, sum) && zflag_nef_ADC_O16_FLAGS_reg0(sum));
        assertFalse(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(false, 0xFFFF, reg0_nef_ADC_reg0_reg1_cflag(0, 0xFFFF, 0)));
        assertTrue(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADC_reg0_reg1_cflag(0x7FFF, 0, 1), 0, reg2_nef_ADC_reg0(0x7FFF)));
    }

    @Test
    public void subAndSbbBorrowAndOverflowAtEachWidth()
    {
        // At 8 bits, 0 - 1 borrows and is negative, but -1 is in range, so OF stays clear. 0x80 -
        // 1 and 0x8000 - 1 overflow without borrowing. SBB subtracts the carry as well, so 0 - 0 -
        // 1 borrows. The 32-bit borrow compares minuend and subtrahend as unsigned values: 1 -
        // 0xFFFFFFFF borrows.
        int difference = reg0_nef_SUB_reg0_reg1(0x00, 0x01);
        assertTrue(cflag_nef_SUB_O8_FLAGS_reg0(difference) && sflag_nef_SUB_O8_FLAGS_reg0(difference));
        assertFalse(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, 1, reg2_nef_SUB_reg0(0)));
        assertTrue(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(0x80, 1), 1, 0x80));
        assertTrue(cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(0x1234, 0x1235)));
        assertFalse(cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(0x8000, 1)));
        assertTrue(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(0x8000, 1), 1, 0x8000));
        difference = reg0_nef_SBB_reg0_reg1_cflag(0, 0, 1);
        assertTrue(cflag_nef_SBB_O16_FLAGS_reg0(difference) && sflag_nef_SBB_O16_FLAGS_reg0(difference));
        assertFalse(cflag_nef_SBB_O16_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag(1, 0, 1)));
        assertTrue(oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag(0x8000, 0, 1), 0, 0x8000));
        assertTrue(cflag_nef_SUB_O32_FLAGS_reg2_reg1(1, 0xFFFFFFFF));
        assertFalse(cflag_nef_SUB_O32_FLAGS_reg2_reg1(0xFFFFFFFF, 1));
        assertTrue(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(0x80000000, 1), 1, 0x80000000));
        assertFalse(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(0, 1), 1, 0));
    }

    @Test
    public void incDecAndNegFlagsAtTheBoundaries()
    {
        // These flags are read from the result alone. 0xFF + 1 wraps to 0 and carries out of bit 3
        // into AF; 0x80 - 1 overflows and borrows from bit 4. NEG of 0x80000000 gives itself, so
        // OF and CF are set. NEG of 1 is 0xFFFFFFFF, a low-nibble borrow, while NEG of 0x10 leaves
        // the low nibble at 0.
        assertTrue(oflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(0x7F)));
        assertTrue(zflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(0xFF)) && aflag_nef_INC_O8_FLAGS_reg0(reg0_nef_INC_reg0(0xFF)));
        assertTrue(oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(0x7FFF)));
        assertTrue(oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0(0x7FFFFFFF)));
        assertTrue(oflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(0x80)) && aflag_nef_DEC_O8_FLAGS_reg0(reg0_nef_DEC_reg0(0x80)));
        assertFalse(oflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(0)));
        assertTrue(sflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(0)) && zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0(1)));
        assertTrue(oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0(0x80000000)));
        int negated = reg0_nef_NEG_reg0(0x80000000);
        assertTrue(oflag_nef_NEG_O32_FLAGS_reg0(negated) && cflag_nef_NEG_O32_FLAGS_reg0(negated));
        assertFalse(cflag_nef_NEG_O32_FLAGS_reg0(reg0_nef_NEG_reg0(0)));
        assertTrue(aflag_nef_NEG_O32_FLAGS_reg0(reg0_nef_NEG_reg0(1)));
        assertFalse(aflag_nef_NEG_O32_FLAGS_reg0(reg0_nef_NEG_reg0(0x10)));
    }

    @Test
    public void auxiliaryCarryIsBit3AndParityCountsTheLowByteOnly()
    {
        // AF is a carry or borrow across bit 3: 0x0F + 1 and 0x10 - 1 cross it, 0x10 + 0x10 does
        // not.
        assertTrue(aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(0x0F + 0x01, 0x01, 0x0F));
        assertFalse(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(0x10 + 0x10, 0x10, 0x10));
        assertTrue(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(0x10 - 0x01, 0x01, 0x10));
        assertTrue(aflag_nef_SBB_O32_FLAGS_reg0_reg1_reg2(0x10 - 0x00 - 1, 0, 0x10));
        // PF counts set bits in the low byte only: 0x0100 has none (even, so set), 0xFF000001 has
        // one (odd, so clear) and 0x103 has two. ZF looks at the operand width, so 0x10000 counts
        // as zero at 16 bits.
        assertTrue(pflag_nef_BITWISE_FLAGS_O16_reg0(0x0100));
        assertFalse(pflag_nef_BITWISE_FLAGS_O32_reg0(0xFF000001));
        assertTrue(pflag_nef_ADD_O8_FLAGS_reg0(0x103));
        assertFalse(cflag_nef_BITWISE_FLAGS_O32() || oflag_nef_BITWISE_FLAGS_O32());
        assertTrue(sflag_nef_BITWISE_FLAGS_O8_reg0(0x80) && zflag_nef_BITWISE_FLAGS_O16_reg0(0x10000));
    }

    @Test
    public void shiftCountsAreMaskedTo5BitsAndACountOfZeroLeavesTheFlags()
    {
        // Counts are masked to 5 bits: 33 acts as 1 (1 << 1 = 2), 0x21 as 1, and 32 as 0, which
        // leaves 0x80000000 unshifted.
        assertEquals(2, reg0_nef_SHL_reg0_reg1(1, 33));
        assertEquals(0, reg1_nef_SHL_reg1(32));
        assertEquals(0x40000000, reg0_nef_SHR_reg0_reg1(0x80000000, 0x21));
        assertEquals(0x80000000, reg0_nef_SAR_O32_reg0_reg1(0x80000000, 32));
        // With a count of 0, each flag helper must hand back the old flag. Each value is picked so
        // that the computed flag would be the opposite (ZF of 5 is clear, ZF of 0 is set), so only
        // an unchanged flag passes.
        for (boolean old : new boolean[] {false, true}) {
            assertEquals(old, cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(old, 0xFFFFFFFF, reg1_nef_SHL_reg1(32)));
            assertEquals(old, zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(old, old ? 5 : 0, 0));
            assertEquals(old, pflag_nef_SHR_O8_FLAGS_pflag_reg0_reg1(old, old ? 1 : 3, 0));
            assertEquals(old, oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(old, old ? 0 : -1, 0));
            assertEquals(old, sflag_nef_SAR_O8_FLAGS_sflag_reg0_reg1(old, old ? 0 : 0x80, 0));
            assertEquals(old, oflag_nef_SAR_O32_FLAGS_oflag_reg1(old, 0));
            assertEquals(old, cflag_nef_ROL_O8_FLAGS_cflag_reg0_reg1(old, old ? 0 : 1, reg1_nef_ROL_O8_reg1(32)));
            assertEquals(old, oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(old, old ? 0 : 0x8000, 0));
        }
        assertFalse(oflag_nef_SAR_O32_FLAGS_oflag_reg1(true, 1));
    }

    @Test
    public void shiftsCarryTheLastBitOutAndSetOverflowAsOnThe386()
    {
        // AX of 0xFFFF8000 is 0x8000. One left shift carries bit 15 out, leaves 0 in 16 bits, and
        // sets OF because the carry differs from the new top bit, unlike with 0xC000.
        int result = reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_AX_eax(0xFFFF8000), 1);
        assertTrue(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(false, result, 1) && zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(false, result, 1));
        assertTrue(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(false, reg2_nef_SHL_reg0(0x8000), 1));
        assertFalse(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(true, 0xC000, 1));
        // CF is the last bit shifted out. 0x10000000 by 4 drops bit 28 (set), by 3 drops bit 29
        // (clear), and 0x40000000 >> 31 drops bit 30. SHR by 1 sets OF to the old top bit, so 0x81
        // sets both.
        assertTrue(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(false, 0x10000000, 4));
        assertFalse(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(true, 0x10000000, 3));
        assertTrue(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(false, 0x40000000, 1));
        assertFalse(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(true, 0xC0000000, 1));
        assertTrue(cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(false, 0x81, 1) && oflag_nef_SHR_O8_FLAGS_oflag_reg2_reg1(false, 0x81, 1));
        assertFalse(cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(true, 0x8001, 2));
        assertTrue(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(false, 0x40000000, 31));
        result = reg0_nef_SAR_O8_reg1_reg0(7, reg0_nef_LOAD0_DL_edx(0x80));
        assertEquals(0xFF, edx_nef_STORE0_DL_edx_reg0(0, result));
        assertTrue(sflag_nef_SAR_O8_FLAGS_sflag_reg0_reg1(false, result, 7));
        assertTrue(cflag_nef_SAR_O8_FLAGS_cflag_reg2_reg1(false, 0x80, 8));
        assertFalse(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(true, 0x80000000, 31));
        assertEquals(0xFFFFFFFF, reg0_nef_SAR_O32_reg0_reg1(0x80000000, 31));
    }

    @Test
    public void rotatesTakeTheCountModuloTheirWidthButFlagsFollowTheMaskedCount()
    {
        // A byte rotated by 8 comes back unchanged, but CF still comes from the result's low bit,
        // since the masked count is 8, not 0. ROR by 9 acts as ROR by 1, so 0x01 becomes 0x80.
        int result = reg0_nef_ROL_O8_reg0_reg1(0x81, reg1_nef_ROL_O8_reg1(8));
        assertEquals(0x81, result);
        assertTrue("a count of 8 still sets CF", cflag_nef_ROL_O8_FLAGS_cflag_reg0_reg1(false, result, 8));
        result = reg0_nef_ROL_O8_reg0_reg1(0x40, 1);
        assertEquals(0x80, result);
        assertTrue(oflag_nef_ROL_O8_FLAGS_oflag_reg0_reg1(false, result, 1));
        result = reg0_nef_ROR_O8_reg0_reg1(0x01, 9);
        assertEquals(0x80, result);
        assertTrue(cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(false, result, 9) && oflag_nef_ROR_O8_FLAGS_oflag_reg0_reg1(false, result, 9));
        result = reg0_nef_ROR_O32_reg0_reg1(0x00000003, 33);
        assertEquals(0x80000001, result);
        assertTrue(cflag_nef_ROR_O32_FLAGS_cflag_reg0_reg1(false, result, reg1_nef_ROR_O32_reg1(33)));
        // RCL at 16 bits rotates 17 bits through CF. 0x8000 by 1 leaves 0 in DX with CF set, and
        // 0x1234 with a carry in gives 0x2469. A count of 17 is a full turn.
        result = reg0_nef_RCL_O16_reg1_reg0_cflag(1, 0x8000, false);
        assertEquals(0, edx_nef_STORE0_DX_edx_reg0(0, result));
        assertTrue(cflag_nef_RCL_O16_FLAGS_cflag_reg0_reg1(false, result, 1) && oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(false, result, 1));
        assertEquals(0x2469, reg0_nef_RCL_O16_reg1_reg0_cflag(1, 0x1234, true) & 0xFFFF);
        assertEquals(0x1234, reg0_nef_RCL_O16_reg1_reg0_cflag(17, 0x1234, false));
    }

    @Test
    public void shldAndShrdFillFromTheSourceAndMaskTheCount()
    {
        // SHLD fills from the top of the source: 0x12345678 << 4 | 0x9 = 0x23456789, with 36
        // acting as 4 and 32 as 0. SHRD fills from the low bits: by 24, 0x12345678 >>> 24 = 0x12
        // sits under the source's 0xBCDEF0.
        assertEquals(0x23456789, reg0_nef_SHLD_O32_reg0_reg1_reg2(0x12345678, 0x9ABCDEF0, reg2_nef_LOAD2_IB_immediate(4)));
        assertEquals(0x23456789, reg0_nef_SHLD_O32_reg0_reg1_reg2(0x12345678, 0x9ABCDEF0, 36));
        assertEquals(0x12345678, reg0_nef_SHLD_O32_reg0_reg1_reg2(0x12345678, 0x9ABCDEF0, 32));
        assertEquals(0x01234567, reg0_nef_SHRD_O32_reg0_reg1_reg2(0x12345678, 0x9ABCDEF0, 4));
        assertEquals(0xBCDEF012, reg0_nef_SHRD_O32_reg0_reg1_reg2(0x12345678, 0x9ABCDEF0, 24));
        assertEquals(4, reg1_nef_SHLD_O32_reg2(36));
        assertEquals(0, reg1_nef_SHRD_O32_reg2(32));
        assertTrue(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(false, reg2_nef_SHLD_O32_reg0(0x10000000), reg1_nef_SHLD_O32_reg2(4)));
        assertTrue(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(false, reg2_nef_SHRD_O32_reg0(0x00000008), reg1_nef_SHRD_O32_reg2(4)));
    }

    @Test
    public void multiplyFlagsSignedOverflowAndASignificantHighHalf()
    {
        // IMUL sets CF and OF when the signed product leaves its width. -2 x 3 = -6 fits; 0x7FFF x
        // 2 and -1 x -32768 do not; -16384 x 2 = -32768 just fits.
        assertEquals(0xFFFA, reg0_nef_IMUL_O16_reg0_reg1(0xFFFE, 3));
        assertFalse(cflag_nef_IMUL_O16_reg0_reg1(0xFFFE, 3) || oflag_nef_IMUL_O16_reg0_reg1(0xFFFE, 3));
        assertTrue(oflag_nef_IMUL_O16_reg0_reg1(0x7FFF, 2) && cflag_nef_IMUL_O16_reg0_reg1(0xFFFF, 0x8000));
        assertFalse(oflag_nef_IMUL_O16_reg0_reg1(0xC000, 2));
        assertTrue(oflag_nef_IMUL_O32_reg0_reg1(0x40000000, 2) && cflag_nef_IMUL_O32_reg0_reg1(-1, 0x80000000));
        assertFalse(oflag_nef_IMUL_O32_reg0_reg1(-0x40000000, 2));
        // The one-operand forms put the high half in EDX, DX or AH. For -6, EDX is all ones, a
        // plain sign extension, so CF stays clear. MUL keeps the bits above its width: 0xFF x 0xFF
        // = 0xFE01 goes into AX under 0xAAAA.
        assertEquals(0xFFFFFFFF, edx_nef_IMULA_O32_edx_reg0_eax(0, -2, 3));
        assertEquals(-6, eax_nef_IMULA_O32_reg0_eax(-2, 3));
        assertFalse(cflag_nef_IMULA_O32_reg0_eax(-2, 3));
        assertEquals(1, edx_nef_IMULA_O32_edx_reg0_eax(0, 0x10000, 0x10000));
        assertTrue(oflag_nef_IMULA_O32_reg0_eax(0x10000, 0x10000));
        assertEquals(0xAAAAFE01, eax_nef_MUL_O8_reg0_eax(0xFF, 0xAAAA00FF));
        assertTrue(cflag_nef_MUL_O8_reg0_eax(0x10, 0x10) && !oflag_nef_MUL_O8_reg0_eax(0x0F, 0x11));
        assertEquals(0x5555FFFE, edx_nef_MUL_O16_edx_reg0_eax(0x55550000, 0xFFFF, 0xFFFF));
        assertTrue(oflag_nef_MUL_O16_reg0_eax(0x100, 0x100) && !cflag_nef_MUL_O16_reg0_eax(0xFF, 0x101));
    }

    @Test
    public void divideGivesQuotientAndRemainderAndFaultsWhenTheQuotientDoesNotFit()
    {
        // IDIV truncates toward zero, and the remainder takes the dividend's sign: -7 / 2 gives -3
        // remainder -1.
        assertEquals(-3, eax_nef_IDIV_O32_reg0_eax_edx(2, -7, edx_nef_CDQ_eax(-7)));
        assertEquals(-1, edx_nef_IDIV_O32_reg0_eax_edx(2, -7, edx_nef_CDQ_eax(-7)));
        assertEquals(0x80000000, eax_nef_IDIV_O32_reg0_eax_edx(1, 0x80000000, 0xFFFFFFFF));
        // Divide error 0 is raised for a zero divisor and for quotients that do not fit: -2^31 /
        // -1, 1:0 (2^32) / 2, and +2^31 / 1.
        assertFault(0, () -> eax_nef_IDIV_O32_reg0_eax_edx(0, 5, 0));
        assertFault(0, () -> eax_nef_IDIV_O32_reg0_eax_edx(-1, 0x80000000, 0xFFFFFFFF));
        assertFault(0, () -> edx_nef_IDIV_O32_reg0_eax_edx(-1, 0x80000000, 0xFFFFFFFF));
        assertFault(0, () -> eax_nef_IDIV_O32_reg0_eax_edx(2, 0, 1));
        assertFault(0, () -> eax_nef_IDIV_O32_reg0_eax_edx(1, 0x80000000, 0));
        // Argument order differs between helpers. 0xFFFFFFFE:0xFFFFFFFF / 0xFFFFFFFF is the
        // largest DIV that fits, with quotient 0xFFFFFFFF and remainder 0xFFFFFFFE. At 8 bits, 64
        // / 9 writes AX 0x0107 and keeps the upper half of EAX.
        assertEquals(0xFFFFFFFF, eax_nef_DIV_O32_edx_eax_reg0(0xFFFFFFFE, 0xFFFFFFFF, 0xFFFFFFFF));
        assertEquals(0xFFFFFFFE, edx_nef_DIV_O32_reg0_eax_edx(0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFE));
        assertFault(0, () -> eax_nef_DIV_O32_edx_eax_reg0(5, 0, 5));
        assertEquals(0x12340107, eax_nef_DIV_O8_eax_reg0(0x12340040, 9));
        assertFault(0, () -> eax_nef_DIV_O8_eax_reg0(0x0100, 1));
        assertEquals(0x12341000, eax_nef_DIV_O16_edx_eax_reg0(0x0001, 0x12340005, 0x10));
        assertEquals(0x56780005, edx_nef_DIV_O16_reg0_eax_edx(0x10, 0x0005, 0x56780001));
        assertFault(0, () -> edx_nef_DIV_O16_reg0_eax_edx(0, 5, 0));
    }

    @Test
    public void a16StackOperationsWrapSpAndKeepTheUpperHalfOfEspWhileA32UseEsp()
    {
        // With A16 only SP moves, wrapping in 16 bits under the kept upper half of ESP, so a word
        // push from 0x12340000 lands at 0xFFFE. A32 uses the whole ESP: 0x20000 - 4 = 0x1FFFC.
        memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, 0xBEEF, 0x12340000);
        assertEquals(0xBEEF, view.getWord(0xFFFE));
        assertEquals(0x1234FFFE, esp_nef_PUSH_O16_A16_ss_esp(ss, 0x12340000));
        memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, 0xCAFEF00D, 0x00020000);
        assertEquals(0xCAFEF00D, view.getDoubleWord(0x1FFFC));
        assertEquals(0x0001FFFC, esp_nef_PUSH_O32_A32_ss_esp(ss, 0x00020000));
        assertEquals(0x7777FFFC, esp_nef_PUSH_O32_A16_ss_esp(ss, 0x77770000));
        // A dword pop at SP 0xFFFC reads 0 at 0xFFFC and 0xBEEF at 0xFFFE, and SP + 4 wraps to 0.
        // RET 4 from SP 0xFFFE pops 2, wrapping to 0, then adds 4.
        assertEquals(0xBEEF0000, reg0_hef_POP_O32_A16_ss_esp(ss, 0x5555FFFC));
        assertEquals(0x55550000, reg1_nef_POP_O32_A16_ss_esp(ss, 0x5555FFFC));
        assertEquals(0x00020000, reg1_nef_POP_O32_A32_ss_esp(ss, 0x0001FFFC));
        memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, 0x00010000, 0x4321);
        assertEquals(0x4321, eip_hef_RET_IW_O16_A16_ss_esp(ss, 0xFFFE));
        assertEquals(0x00010004, esp_nef_RET_IW_O16_A16_ss_esp_reg0(ss, 0x0001FFFE, 4));
        assertEquals(0x00020004, esp_nef_RET_IW_O32_A32_ss_esp_reg0(ss, 0x0001FFFC, 4));
        view.setWord(0x0200, 0x3333);
        assertEquals(0xBBBB3333, ebp_hef_LEAVE_O16_A16_ss_ebp(ss, 0xBBBB0200));
        assertEquals(0xAAAA0202, esp_nef_LEAVE_O16_A16_ss_ebp_esp(ss, 0xBBBB0200, 0xAAAA0100));
    }

    @Test
    public void pushadSavesTheOriginalEspAndPopadSkipsIt()
    {
        // PUSHAD stores downward EAX, ECX, EDX, EBX, the ESP from before the instruction, EBP, ESI
        // and EDI. From 0x1000, EAX lands at 0xFFC, the old ESP at 0xFEC and EDI at 0xFE0.
        // Overwriting the saved ESP shows that POPAD skips it and returns 0xFE0 + 32.
        memorywrite_hef_PUSHAD_A32_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(7, 6, 5, 4, 3, 2, 1, ss, 0x1000);
        int esp = esp_nef_PUSHAD_A32_ss_esp(ss, 0x1000);
        assertEquals(0x0FE0, esp);
        assertEquals(1, view.getDoubleWord(0x0FFC));
        assertEquals(0x1000, view.getDoubleWord(0x0FEC));
        assertEquals(7, view.getDoubleWord(0x0FE0));
        view.setDoubleWord(0x0FEC, 0xDEAD);
        assertEquals(1, eax_hef_POPAD_A32_ss_esp(ss, esp));
        assertEquals(4, ebx_hef_POPAD_A32_ss_esp(ss, esp));
        assertEquals(5, ebp_hef_POPAD_A32_ss_esp(ss, esp));
        assertEquals(7, edi_hef_POPAD_A32_ss_esp(ss, esp));
        assertEquals(0x1000, esp_nef_POPAD_A32_ss_esp(ss, esp));
        view.setWord(0x0F00 + 12, 2);
        assertEquals(0xFFFF0002, ecx_hef_POPA_A16_ecx_ss_esp(0xFFFF0000, ss, 0x12340F00));
        assertEquals(0x12340004, esp_nef_POPA_A16_ss_esp(ss, 0x1234FFF4));
    }

    @Test
    public void takenTargetsPastTheCsLimitFaultWithGp0()
    {
        // 0xFFF0 + 0x10 passes the 0xFFFF limit and faults #GP(0); 0xFFF0 + 0x0F lands on the
        // limit and passes. A branch that is not taken returns EIP unchecked, even 0x10010.
        ProcessorException e = assertThrows(ProcessorException.class, () -> eip_nef_JUMP_O32_cs_eip_reg0(cs, 0xFFF0, 0x10));
        assertEquals(ProcessorException.GENERAL_PROTECTION, e.getVector());
        assertEquals(0, e.getErrorCode());
        assertEquals(0xFFFF, eip_nef_JUMP_O32_cs_eip_reg0(cs, 0xFFF0, 0x0F));
        assertEquals(0x10010, eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, 0x10010, 0x100, true));
        assertFault(13, () -> eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, 0x100, 0x10000, false));
        // 8-bit displacements are sign-extended. 2 - 6 goes below zero and faults, while 0xFC is
        // -4, so JG (ZF clear, SF equal to OF) goes to 0xFC. 16-bit targets wrap: 0xFFF0 + 0x20
        // becomes 0x0010.
        assertFault(13, () -> eip_nef_JUMP_O8_cs_eip_reg0(cs, 0x0002, reg0_nef_LOAD0_IB_immediate(-6)));
        assertEquals(0x0010, eip_nef_JUMP_O16_cs_eip_reg0(cs, 0xFFF0, reg0_nef_LOAD0_IW_immediate(0x20)));
        assertEquals(0x00FC, eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, 0x100, 0xFC, false, true, true));
        assertFault(13, () -> eip_nef_CALL_ABS_O32_A32_cs_reg0(cs, 0x10000));
        assertFault(13, () -> eip_nef_CALL_O32_A32_cs_eip_reg0(cs, 0x100, 0xFFFF));
        assertEquals(0x1234, eip_nef_JUMP_ABS_O16_cs_reg0(cs, 0xFFFF1234));
    }

    @Test
    public void loopAndJcxzTestCxBeforeTheDecrement()
    {
        // LOOP decrements CX alone and jumps while the new CX is nonzero. CX 1 falls through; CX 0
        // becomes 0xFFFF without borrowing from the upper half of ECX and jumps by -2. JCXZ jumps
        // only when CX is 0, whatever lies above it.
        assertEquals(0x100, eip_nef_LOOP_CX_cs_eip_reg0_ecx(cs, 0x100, 0xFE, 0xFFFF0001));
        assertEquals(0xFFFF0000, ecx_nef_LOOP_CX_ecx(0xFFFF0001));
        assertEquals(0xFE, eip_nef_LOOP_CX_cs_eip_reg0_ecx(cs, 0x100, 0xFE, 0x00010000));
        assertEquals(0x0001FFFF, ecx_nef_LOOPNZ_CX_ecx(0x00010000));
        assertEquals(0x100, eip_nef_LOOPNZ_CX_cs_eip_reg0_ecx_zflag(cs, 0x100, 0xFE, 5, true));
        assertEquals(0xFE, eip_nef_LOOPNZ_CX_cs_eip_reg0_ecx_zflag(cs, 0x100, 0xFE, 5, false));
        assertEquals(0x105, eip_nef_JCXZ_cs_eip_reg0_ecx(cs, 0x100, 5, 0x00010000));
        assertEquals(0x100, eip_nef_JCXZ_cs_eip_reg0_ecx(cs, 0x100, 5, 1));
    }

    @Test
    public void flagsImagesHaveBit1SetAndPushfdClearsVmAndRf()
    {
        // Bit 1 is always set, so all-zero inputs give 0x2. All ones with IOPL 3 gives 0xD7 for CF
        // to SF, 0x7F00 for TF to NT and 0x3F0000 for RF to ID. PUSHFD stores it with RF and VM
        // (0x30000) cleared, and LAHF writes only AH.
        assertEquals(0x0002, reg0_nef_LOAD0_EFLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag_rflag_vmflag_acflag_viflag_vipflag_idflag(
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        int eflags = reg0_nef_LOAD0_EFLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag_rflag_vmflag_acflag_viflag_vipflag_idflag(
            1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 1);
        assertEquals(0x3F7FD7, eflags);
        memorywrite_hef_PUSHF_O32_A16_ss_reg0_esp(ss, eflags, 0x00030000);
        assertEquals(0x3C7FD7, view.getDoubleWord(0xFFFC));
        assertEquals(0x1234D7AA, eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(0x123400AA, true, true, true, true, true));
        assertEquals(0x0200, eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(0xFF00, false, false, false, false, false));
    }

    @Test
    public void inAndOutCheckEveryPortTheyTouchWhenCplIsAboveIopl()
    {
        // The I/O bitmap starts 0x68 bytes into the TSS at 0x8000, and only the bit for port 0x71
        // (byte 0x0E, bit 1) is set.
        Segment tss = Segment.table(memory, 0x8000, 0x68 + 0x2000);
        view.setWord(0x8000 + 0x66, 0x68);
        view.setByte(0x8000 + 0x68 + (0x71 >> 3), 1 << (0x71 & 7));
        IOPortHandler ports = new IOPortHandler();
        // At CPL 3, above IOPL, every port touched is checked. A word at 0x72 passes; one at 0x70
        // covers 0x71 and faults, as does a byte at 0x71 with IOPL 2. With CPL equal to IOPL
        // nothing is checked, and the dword goes out little-endian, so port 0x71 holds 0x33.
        ioportwrite_hef_OUT_O16_cpl_iopl_tss_reg0_reg1_ioports(3, 0, tss, 0x72, 0xABCD, ports);
        assertEquals(0xABCD, reg0_hef_IN_O16_cpl_iopl_tss_reg0_ioports(3, 0, tss, 0x72, ports));
        assertFault(13, () -> ioportwrite_hef_OUT_O16_cpl_iopl_tss_reg0_reg1_ioports(3, 0, tss, 0x70, 0, ports));
        assertFault(13, () -> reg0_hef_IN_O8_cpl_iopl_tss_reg0_ioports(3, 2, tss, 0x71, ports));
        ioportwrite_hef_OUT_O32_cpl_iopl_tss_reg0_reg1_ioports(3, 3, tss, 0x70, 0x11223344, ports);
        assertEquals(0x33, reg0_hef_IN_O8_cpl_iopl_tss_reg0_ioports(0, 0, tss, 0x71, ports));
    }
}
