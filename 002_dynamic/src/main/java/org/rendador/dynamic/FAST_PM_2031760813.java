/*
 * Runs a fixed 40-byte sequence of nine x86 instructions in protected mode on a Processor. It
 * builds each result as a local value through ProtectedModeUCodeStaticMethods calls and writes
 * registers, flags and eip back to the Processor only at the end. Each memory access, and the
 * final jump, can throw ProcessorException and has its own catch. That catch commits only the
 * results of instructions before the faulting one, moves eip to that instruction's byte offset and
 * hands the exception to handleProtectedModeException. The getters describe the same sequence: its
 * byte length, its instruction count, and parallel microcode and byte-position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

@SuppressWarnings ("unused")
public class FAST_PM_2031760813
    extends ProtectedModeTemplateBlock
{
    // On entry p0.eip must hold the address of the sequence's first byte, because every catch adds
    // an offset to it and the success path derives the jump base from it.
    public int execute(Processor p0) {
        // DS is read once; every data access in the sequence goes through this segment.
        Segment ds = p0.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute address 0x2201c0 with no base register; the same address is read again for ebp
        // and later written with the sum.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201c0);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException ex0) {
            // The first instruction faulted, so no register has changed yet, and adding 0 leaves
            // eip at the start so that instruction can be re-run.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201c0);
            p0.eip += 0;
            p0.handleProtectedModeException(ex0);
            return 9;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x22018c);
        int reg2;
        try {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException ex1) {
            // The second load faulted, so only the first load's value is committed to ebx, and eip
            // moves to offset 6, where the faulting instruction starts.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x22018c);
            p0.ebx = ebx;
            p0.eip += 6;
            p0.handleProtectedModeException(ex1);
            return 9;
        }

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201c0);
        int reg4;
        try {
            reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
        } catch (ProcessorException ex2) {
            // The third load faulted, so edx and ebx are committed and eip moves to offset 12.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201c0);
            p0.ebx = ebx;
            p0.edx = edx;
            p0.eip += 12;
            p0.handleProtectedModeException(ex2);
            return 9;
        }

        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the pre-sequence eax plus 0x2156a0, read before eax is overwritten below;
        // this access loads a 16-bit word rather than a dword.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p0.eax), 0x2156a0);
        int reg7;
        try {
            reg7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg5, addr5);
        } catch (ProcessorException ex3) {
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            // The word load faulted, so the three loaded registers are committed, eax still holds
            // its old value, and eip moves to offset 18.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p0.eax), 0x2156a0);
            p0.ebp = ebp;
            p0.ebx = ebx;
            p0.edx = edx;
            p0.eip += 18;
            p0.handleProtectedModeException(ex3);
            return 9;
        }

        Segment seg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201c0);
        // ebp becomes the dword from 0x2201c0 plus the dword from 0x22018c; for example, 0x10 plus
        // 0x5 gives 0x15, which is then stored back to 0x2201c0, and reg12 is the final ebp.
        int reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg4));
        int reg10 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2);
        int reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg9, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg10));
        int reg12 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg11);
        int reg13 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg12);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg8, addr8, reg13);
        } catch (ProcessorException ex4) {
            // The store faulted, but the sign extension and shift come before it in program order
            // and must be committed. Sign extension turns word 0xFFFF into 0xFFFFFFFF and 0x7FFF
            // into 0x00007FFF.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg7));
            int ebxIn = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0));
            // Arithmetic right shift by 12 keeps the sign bit: 0x00012345 becomes 0x12, and
            // 0x80000000 becomes 0xFFF80000.
            int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ebxIn, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xc));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(shifted);
            int edxIn = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg10);
            int addSrc = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg9);
            int sarCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xc));
            // Each SAR flag helper receives the ADD-derived flag together with the shift count, so
            // the committed flags reflect the ADD followed by the SAR; aflag comes from the ADD
            // alone.
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxIn, addSrc), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ebxIn), sarCount);
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg11), shifted, sarCount);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg11, edxIn, addSrc);
            boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg11), shifted, sarCount);
            boolean flag5 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg11), shifted, sarCount);
            boolean flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg11, edxIn, addSrc), sarCount);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201c0);
            p0.setOverflowFlag(flag0);
            p0.setSignFlag(flag5);
            p0.setZeroFlag(flag4);
            p0.setAuxiliaryCarryFlag(flag3);
            p0.setParityFlag(flag2);
            p0.setCarryFlag(flag1);
            p0.ebp = reg12;
            p0.ebx = ebx;
            p0.edx = reg10;
            p0.eax = eax;
            // Offset 30 is where the store instruction starts (it runs to 0x24 in getPositions).
            p0.eip += 30;
            p0.handleProtectedModeException(ex4);
            return 9;
        }

        // The success path recomputes eax and ebx exactly as the store's catch does. It skips the
        // ADD and SAR flags because the comparison below sets all six.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg7));
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xc)));
        Segment seg13 = p0.cs;
        // eip plus 0x28, the sequence length, is the address just past the last instruction, which
        // is the base for the jump.
        int reg19 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 0x28);
        int reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x3);
        int reg17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        int reg18 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        // ebx minus eax feeds only the flags, and ebx keeps the shifted value. For example, ebx 2
        // and eax 5 give 0xFFFFFFFD, so SF is set and OF is clear.
        int reg16 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg17, reg18);
        int subSrc = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg17);
        boolean flag6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg16, reg18, subSrc);
        boolean flag7 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg16);
        int reg15;
        try {
            // The jump helper receives the end address, displacement 3 and the OF and SF results,
            // and its return becomes the new eip; it can throw, so it has its own catch.
            reg15 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg13, reg19, reg20, flag6, flag7);
        } catch (ProcessorException ex5) {
            // Every register write has already happened, so all registers and all six comparison
            // flags are committed, and eip moves to offset 38, where the jump starts.
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSrc, reg18);
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg16);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg16, reg18, subSrc);
            boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg16);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p0.setOverflowFlag(flag6);
            p0.setSignFlag(flag7);
            p0.setZeroFlag(flag4);
            p0.setAuxiliaryCarryFlag(flag3);
            p0.setParityFlag(flag2);
            p0.setCarryFlag(flag1);
            p0.ebp = reg12;
            p0.ebx = ebx;
            p0.edx = reg10;
            p0.eax = eax;
            p0.eip += 38;
            p0.handleProtectedModeException(ex5);
            return 9;
        }
        // Only OF and SF feed the jump, so the other four comparison flags are computed after it.
        boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSrc, reg18);
        boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg16);
        boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg16, reg18, subSrc);
        boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg16);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p0.setOverflowFlag(flag6);
        p0.setSignFlag(flag7);
        p0.setZeroFlag(flag4);
        p0.setAuxiliaryCarryFlag(flag3);
        p0.setParityFlag(flag2);
        p0.setCarryFlag(flag1);
        // On success eip is assigned the absolute value from the jump helper, whereas every catch
        // adds a relative offset.
        p0.eip = reg15;
        p0.ebp = reg12;
        p0.ebx = ebx;
        p0.edx = reg10;
        p0.eax = eax;
        // Every path, including each exception path, returns 9, the value getX86Count reports.
        return 9;
    }

    // 40 bytes equals the 0x28 added to eip before the jump and the last entry of getPositions.
    public int getX86Length() {
        return 40;
    }

    public int getX86Count() {
        return 9;
    }

    // Builds a new array on every call; its 51 entries pair by index with the 51 entries of
    // getPositions.
    public int[] getMicrocodes() {
        return new int[] {
            0xe, 0xe5, 0x1c0, 0xa9, 0xc8, 0x0,
            0xe, 0xe5, 0x18c, 0xa9, 0xd1, 0x0,
            0xe, 0xe5, 0x1c0, 0xa9, 0x101, 0x0,
            0xe, 0x133, 0xe5, 0x56a0, 0x9, 0x212,
            0x9b, 0x0, 0xf1, 0xd9, 0x14, 0x101,
            0xca, 0xc7, 0x1a, 0xc, 0x168, 0xc8,
            0x286, 0xf1, 0xe, 0xe5, 0x1c0, 0xa1,
            0x0, 0xc7, 0xc0, 0x10, 0xa7, 0x2,
            0x8, 0x3, 0x69
        };
    }

    // Each entry is the end byte offset of the instruction the matching microcode belongs to. The
    // distinct values 6, 12, 18, 25, 27, 30, 36, 38 and 40 mark nine instructions, and each
    // instruction's start is the previous end, which is the offset the catches in execute add to
    // eip.
    public int[] getPositions() {
        return new int[] {
            0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0xc, 0xc,
            0xc, 0xc, 0xc, 0xc, 0x12, 0x12, 0x12, 0x12,
            0x12, 0x12, 0x19, 0x19, 0x19, 0x19, 0x19, 0x19,
            0x19, 0x19, 0x1b, 0x1b, 0x1b, 0x1b, 0x1b, 0x1e,
            0x1e, 0x1e, 0x1e, 0x1e, 0x1e, 0x24, 0x24, 0x24,
            0x24, 0x24, 0x24, 0x26, 0x26, 0x26, 0x26, 0x28,
            0x28, 0x28, 0x28
        };
    }
}
