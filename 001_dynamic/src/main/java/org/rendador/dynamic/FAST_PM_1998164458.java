/*
 * Runs a fixed sequence of nine x86 instructions, 33 bytes long, as one compiled block against a
 * Processor in protected mode. execute carries values from one ProtectedModeUCodeStaticMethods
 * helper to the next in local variables. It writes registers, flags and eip back to the processor
 * only at the end, or in a catch block when one of the three throwing steps raises
 * ProcessorException: the dword read, the byte read or the closing conditional jump. Each catch
 * rebuilds what the instructions before the throw produced and advances eip to that instruction's
 * start before handing the exception to the processor. The remaining methods report the block's
 * byte length and instruction count, plus two parallel 43-entry tables of micro-op codes and byte
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1998164458 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing is written to the processor until a try succeeds through to the end or a catch runs.
     * So a throw leaves the processor exactly as it was on entry, and the catch alone decides what
     * state becomes visible.
     */
    public int execute(final Processor processor)
    {
        // Returned unchanged on every path, including the three fault paths, and equal to
        // getX86Count.
        int count = 9;

        final Segment seg0_0x8c_reg1 = processor.ds;
        // The DS segment is read once into seg0_0x8c_reg1 and loaded again from it later for the
        // second read, rather than read from the processor again.
        final Segment reg4_0x8e = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_0x8c_reg1);
        int addr0_0x96_addr0 = 0;
        // The address starts at zero and takes the fixed displacement 1890416, which becomes the
        // table base for the scaled index added below.
        addr0_0x96_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_0x96_addr0, 1890416);
        final int reg0_0xa1_reg1 = processor.esi;
        final int reg5_0xa3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1);
        // The value of esi is stored as the new edi and immediately reloaded, so edi starts the
        // shift as a copy of esi.
        final int reg4_0xa2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg5_0xa3);
        final int reg2_0xa2_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg4_0xa2);
        final int reg3_0xa4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
        // Logical right shift of the copied esi by 13. For example, esi = 0x46000 (286720) gives
        // 286720 >> 13 = 35.
        final int reg5_0xa2_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg2_0xa2_reg0, reg3_0xa4);
        final int reg2_0xa2_reg1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg5_0xa2_reg0);
        final int addr0_0xab_reg2 = addr0_0x96_addr0;
        final int reg5_0xab_reg1 = reg2_0xa2_reg1;
        // Adds four times the shifted edi to the displacement. With edi = 35 the address is
        // 1890416 + 140 = 1890556, the dword that is read next.
        final int addr0_0xab_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0_0xab_reg2, reg5_0xab_reg1);

        int reg0_0xab;
        try {
            // The first step that can throw. The shift before it has already been computed, but
            // only in locals.
            reg0_0xab = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg4_0x8e, addr0_0xab_addr0);
        } catch (ProcessorException e) {
            // redo the shift and its flags before reporting the fault
            final int reg0_0xa2_reg1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each flag helper receives the processor's current flag as its first argument,
            // alongside the shift input, result and count. The whole MOV and SHR chain is
            // re-evaluated from the original esi instead of reusing the locals from before the
            // try.
            final boolean reg1_0xa1_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            final boolean reg5_0xa2_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            final boolean reg3_0xa2_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            final boolean reg5_0xa2_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            final boolean reg4_0xa1_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));

            // This address computation is evaluated and its result discarded; only the register
            // and flag values below are committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Only the shift's effects become visible: five flags and edi. The dword read that
            // threw changed nothing.
            processor.setOverflowFlag(reg4_0xa1_oflag);
            processor.setSignFlag(reg5_0xa2_sflag);
            processor.setZeroFlag(reg3_0xa2_zflag);
            processor.setParityFlag(reg5_0xa2_pflag);
            processor.setCarryFlag(reg1_0xa1_cflag);
            processor.edi = reg0_0xa2_reg1;

            // The first two instructions end at byte 5, according to getPositions, so eip now
            // points at the start of the read that threw.
            processor.eip += 0x00000005;

            // State is committed before this call, so the handler sees the machine as it stood
            // just before the faulting instruction.
            processor.handleProtectedModeException(e);
            return count;
        }
        final Segment reg7_0x8e = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_0x8c_reg1);
        // The address is restarted from zero so that the 1890416 displacement from the first read
        // does not carry into this one.
        final int addr0_0xc4_reset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int reg8_0xc4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_0xab);
        final int addr0_0xc4_reg1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0_0xc4_reset, reg8_0xc4);
        // The new address is the loaded dword, now held in edi, plus the original esi, for a
        // single-byte read through DS.
        final int reg1_0xc2_reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr0_0xc4_reg1, reg0_0xa1_reg1);

        int reg0_0xc2;
        try {
            // The second throwing step. At this point edi already holds the dword from the first
            // read, not the shift result.
            reg0_0xc2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(reg7_0x8e, reg1_0xc2_reg0);
        } catch (ProcessorException e) {
            // redo the shift flags before reporting the fault
            final boolean reg1_0xa1_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The shift's flags are still the latest ones, because the dword load that finished
            // does not change flags.
            final boolean reg5_0xa2_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            final boolean reg3_0xa2_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            final boolean reg5_0xa2_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            final boolean reg4_0xa1_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0_0xa1_reg1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    reg8_0xc4), reg0_0xa1_reg1);
            processor.setOverflowFlag(reg4_0xa1_oflag);
            processor.setSignFlag(reg5_0xa2_sflag);
            processor.setZeroFlag(reg3_0xa2_zflag);
            processor.setParityFlag(reg5_0xa2_pflag);
            processor.setCarryFlag(reg1_0xa1_cflag);
            // The edi value committed is the loaded dword, because the completed load replaced the
            // shift result.
            processor.edi = reg8_0xc4;

            // Twelve bytes covers the three instructions that finished, ending where the byte read
            // begins.
            processor.eip += 0x0000000c;

            processor.handleProtectedModeException(e);
            return count;
        }
        // The byte goes into the low part of ebx; the prior ebx value is passed in alongside it.
        final int reg05_0xc2_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(processor.ebx, reg0_0xc2);
        final int reg02_0xc3_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(reg05_0xc2_reg0);
        // The byte is widened from 8 to 16 bits. For example, 0xF0 becomes 0xFFF0 and 0x70 stays
        // 0x0070. The result is stored as BX, again passing in the ebx value built so far.
        final int reg05_0xc2_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(reg02_0xc3_reg0);
        final int reg2_0xc4_reg1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(reg05_0xc2_reg0, reg05_0xc2_reg1);

        final int reg0_0xd1_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        final int reg1_0xd1_id = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(13);
        // Subtracts 13 from ebp. The result is both the new ebp and the source of every flag
        // committed by this block on the normal path.
        final int reg0_0xd1_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0xd1_ebp, reg1_0xd1_id);
        final int reg1_0xf2_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_0xd1_sub);

        final int reg2_0xd3_si = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(reg0_0xa1_reg1);
        final int reg1_0xd3_bx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(reg2_0xc4_reg1);
        // The 16-bit SI is added to the BX just built, then stored back into SI using the original
        // esi as the base value.
        final int reg2_0xd3_add = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg2_0xd3_si, reg1_0xd3_bx);
        final int reg1_0xd1_ib = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(reg0_0xa1_reg1, reg2_0xd3_add);
        final int reg2_0xe3_si = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(reg1_0xd1_ib);
        // SI is incremented, and the result is stored on top of the SI that already holds the sum.
        final int reg2_0xe3_reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2_0xe3_si);
        final int reg5_0xe3_reg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(reg1_0xd1_ib, reg2_0xe3_reg2);

        final Segment seg0_0x102_reg2 = processor.cs;
        // The fall-through address is eip plus the block's whole length of 33. It is paired with
        // the fixed target 20723, and the jump helper picks one of them.
        final int reg3_0x101_ib = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 33);
        final int reg0_0x102_target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20723);
        // Only the sign of the subtraction is needed before the jump. The other subtraction flags
        // are computed after it succeeds, or in the catch.
        final boolean reg0_0x102_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_0xd1_sub);

        int reg5_0x102_eip;
        try {
            // The third throwing step, a conditional jump on the sign flag through CS. For
            // example, ebp = 5 gives 5 - 13 = -8, whose sign bit is set, so a jump-if-not-sign is
            // not taken.
            reg5_0x102_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0_0x102_reg2, reg3_0x101_ib, reg0_0x102_target, reg0_0x102_sflag);
        } catch (ProcessorException e) {
            // redo the register stores and subtraction flags before reporting the fault
            final int reg1_0xf2_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_0xd1_sub);
            final int reg3_0xe3_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(reg1_0xd1_ib,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(reg1_0xd1_ib)));
            // The pre-subtraction ebp is passed on because carry, auxiliary carry and overflow
            // depend on the operands, not only on the difference.
            final int reg2_0x100_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0xd1_ebp);
            final boolean reg5_0x102_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0x100_reg2, reg1_0xd1_id);
            final boolean reg5_0x102_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0xd1_sub);
            final boolean reg5_0x102_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0xd1_sub, reg1_0xd1_id, reg2_0x100_reg2);
            final boolean reg3_0x102_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0xd1_sub);
            final boolean reg5_0x102_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0xd1_sub, reg1_0xd1_id, reg2_0x100_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(reg5_0x102_oflag);
            processor.setSignFlag(reg0_0x102_sflag);
            processor.setZeroFlag(reg3_0x102_zflag);
            processor.setAuxiliaryCarryFlag(reg5_0x102_aflag);
            processor.setParityFlag(reg5_0x102_pflag);
            processor.setCarryFlag(reg5_0x102_cflag);
            // Every register changed by the eight completed instructions is committed, so the
            // handler sees them all finished.
            processor.edi = reg8_0xc4;
            processor.esi = reg3_0xe3_reg0;
            processor.ebp = reg1_0xf2_ebp;
            processor.ebx = reg2_0xc4_reg1;

            // Byte 27 is where the final 6-byte jump starts, according to getPositions.
            processor.eip += 0x0000001b;

            processor.handleProtectedModeException(e);
            return count;
        }
        // On success the full subtraction flag set is derived the same way as in the catch above.
        final int reg2_0x100_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0xd1_ebp);
        final boolean reg5_0x102_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0x100_reg2, reg1_0xd1_id);
        final boolean reg5_0x102_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0xd1_sub);
        final boolean reg5_0x102_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0xd1_sub, reg1_0xd1_id, reg2_0x100_reg2);
        final boolean reg3_0x102_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0xd1_sub);
        final boolean reg5_0x102_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0xd1_sub, reg1_0xd1_id, reg2_0x100_reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(reg5_0x102_oflag);
        processor.setSignFlag(reg0_0x102_sflag);
        processor.setZeroFlag(reg3_0x102_zflag);
        processor.setAuxiliaryCarryFlag(reg5_0x102_aflag);
        processor.setParityFlag(reg5_0x102_pflag);
        processor.setCarryFlag(reg5_0x102_cflag);
        // eip becomes whichever address the jump helper returned, either the fall-through address
        // or the target.
        processor.eip = reg5_0x102_eip;
        processor.edi = reg8_0xc4;
        // The esi value is the one after both the add and the increment, and ebp is the result of
        // the subtraction.
        processor.esi = reg5_0xe3_reg1;
        processor.ebp = reg1_0xf2_reg0;
        processor.ebx = reg2_0xc4_reg1;
        return count;

    }

    /**
     * The byte length of the whole sequence. It matches the last entry of getPositions and the
     * length used for the fall-through address in execute.
     */
    public int getX86Length()
    {
        return 33;
    }

    /**
     * The number of x86 instructions in the block. It is the same count that execute returns.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * A new 43-entry array is built on every call, with slots filled out of index order. Index 10
     * holds 1890416 and index 41 holds 20723, the same constants that execute uses.
     */
    public int[] getMicrocodes()
    {
        final int[] microcodes = new int[43];
        microcodes[0] = 204;        microcodes[21] = 131;        microcodes[42] = 422;
        microcodes[1] = 206;        microcodes[22] = 111;        microcodes[39] = 2;
        microcodes[2] = 208;        microcodes[23] = 15;        microcodes[40] = 255;
        microcodes[3] = 26;        microcodes[24] = 48;        microcodes[41] = 20723;
        microcodes[4] = 13;        microcodes[25] = 83;
        microcodes[5] = 96;        microcodes[26] = 20;
        microcodes[6] = 206;        microcodes[27] = 40;
        microcodes[7] = 210;        microcodes[28] = 35;
        microcodes[8] = 14;        microcodes[29] = 48;
        microcodes[9] = 229;        microcodes[30] = 54;
        microcodes[10] = 1890416;        microcodes[31] = 40;
        microcodes[11] = 334;        microcodes[32] = 56;
        microcodes[12] = 169;        microcodes[33] = 241;
        microcodes[13] = 206;        microcodes[34] = 168;
        microcodes[14] = 0;        microcodes[35] = 13;
        microcodes[15] = 14;        microcodes[36] = 16;
        microcodes[16] = 314;        microcodes[37] = 257;
        microcodes[17] = 313;        microcodes[38] = 167;
        microcodes[18] = 22;
        microcodes[19] = 81;
        microcodes[20] = 0;
        return microcodes;
    }

    /**
     * A table parallel to getMicrocodes, 43 entries, non-decreasing from 2 to 33. Its nine
     * distinct values are the byte offsets at which the nine instructions end. Three of them, 5,
     * 12 and 27, are the eip advances used by the catch blocks.
     */
    public int[] getPositions()
    {
        final int[] positions = new int[43];
        positions[0] = 2;        positions[21] = 19;        positions[42] = 33;
        positions[1] = 2;        positions[22] = 19;        positions[39] = 33;
        positions[2] = 5;        positions[23] = 19;        positions[40] = 33;
        positions[3] = 5;        positions[24] = 22;        positions[41] = 33;
        positions[4] = 5;        positions[25] = 22;
        positions[5] = 5;        positions[26] = 22;
        positions[6] = 5;        positions[27] = 22;
        positions[7] = 5;        positions[28] = 22;
        positions[8] = 12;        positions[29] = 24;
        positions[9] = 12;        positions[30] = 24;
        positions[10] = 12;        positions[31] = 24;
        positions[11] = 12;        positions[32] = 24;
        positions[12] = 12;        positions[33] = 27;
        positions[13] = 12;        positions[34] = 27;
        positions[14] = 12;        positions[35] = 27;
        positions[15] = 15;        positions[36] = 27;
        positions[16] = 15;        positions[37] = 27;
        positions[17] = 15;        positions[38] = 27;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        return positions;
    }

    /**
     * Produces toString on the first line, then one "index: value" line for each micro-op code, 44
     * lines in all, each ending in a newline.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        final int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
