/*
 * On a ProcessorException the code commits the results of every earlier instruction to cpu,
 * advances EIP by their byte length and hands over to the processor's handler. Every exit returns
 * 3, the count that getX86Count reports. Both memory reads happen before any register is
 * committed, so a faulting read leaves cpu holding only the results of finished instructions. The
 * zero flag is computed before the jump because the branch depends on it, and the other five flags
 * are derived afterward.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Three-instruction block, 12 bytes: a sign-extended word load from SS:[EBP+6] into EDX, a
 * compare of the dword at DS:[EAX+0x1e23ec] with it, and a jump-if-zero with displacement 11.
 * Register and flag results stay in locals until the end.
 */
public class FAST_PM__253900396 extends ProtectedModeTemplateBlock {
    /**
     * Every intermediate and flag value is held in a local, so cpu is written only inside a fault
     * path or once no step can fault any more.
     */
    public int execute(Processor cpu) {
        int idx_addr0_ = 0;
        int idx_addr1_ = 0;
        int idx_imm_ = 0;
        int idx_reg0_ = 0;
        int idx_reg2_ = 0;
        int idx_edx_ = 0;
        int idx_tempPointer_ = 0;
        boolean flg_zflag_ = false;
        boolean flg_oflag_ = false;
        boolean flg_sflag_ = false;
        boolean flg_cflag_ = false;
        boolean flg_aflag_ = false;
        boolean flg_pflag_ = false;
        Segment seg0_ = null;
        Segment seg1_ = null;

        seg0_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp);
        idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(idx_addr0_, 0x6);

        try {
            idx_tempPointer_ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_, idx_addr0_);

        } catch (ProcessorException pe) {
            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp);
            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(idx_addr0_, 0x6);

            // The word load is the first instruction, so nothing is committed and EIP stays at the
            // block start.
            cpu.eip += 0;

            cpu.handleProtectedModeException(pe);
            return 3;
        }

        // The loaded word is kept unextended here, and sign extension to 32 bits happens only
        // after the compare operand has been read.
        idx_reg0_ = idx_tempPointer_;

        seg1_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        // This clears the address accumulator so that the DS:[EAX+0x1e23ec] operand address is
        // built from scratch.
        idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(idx_addr0_, cpu.eax);
        idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(idx_addr0_, 0x1e23ec);

        try {
            idx_tempPointer_ = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg1_, idx_addr0_);

        } catch (ProcessorException pe) {
            // A fault on the compare operand means the load into EDX already finished, so its
            // sign-extended result is written before the handler runs.
            idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(idx_reg0_);

            cpu.edx = cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(idx_reg0_);

            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(idx_addr0_, cpu.eax);
            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(idx_addr0_, 0x1e23ec);

            // advance eip past the instruction completed before the fault
            cpu.eip += 4;

            cpu.handleProtectedModeException(pe);
            return 3;
        }

        // Second operand of the compare; it is only read, so EDX is the sole register written
        // by the block.
        idx_addr1_ = idx_tempPointer_;

        idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(idx_reg0_);

        idx_edx_ = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(idx_reg0_);

        seg0_ = cpu.cs;

        // The next-instruction address comes from cpu.eip and the 12-byte block length, and the JZ
        // displacement 11 is applied to it when the zero flag is set.
        idx_addr0_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        idx_imm_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);

        // EDX minus the dword operand gives the compare result in idx_reg0_. Only the zero flag is
        // derived before the jump, because the branch decision needs it.
        idx_reg2_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(idx_edx_);
        idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(idx_reg2_, idx_addr1_);
        flg_zflag_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(idx_reg0_);

        try {
            idx_addr0_ = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_, idx_addr0_, idx_imm_, flg_zflag_);

        } catch (ProcessorException pe) {
            // On a jump fault the compare is complete, so every flag must be derived here too
            // and committed before the handler sees the state.
            idx_reg2_ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(idx_reg2_);
            flg_cflag_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(idx_reg2_, idx_addr1_);
            flg_pflag_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(idx_reg0_);
            flg_aflag_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(idx_reg0_, idx_addr1_, idx_reg2_);
            flg_sflag_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(idx_reg0_);
            flg_oflag_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(idx_reg0_, idx_addr1_, idx_reg2_);

            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(flg_oflag_);
            cpu.setSignFlag(flg_sflag_);
            cpu.setZeroFlag(flg_zflag_);
            cpu.setAuxiliaryCarryFlag(flg_aflag_);
            cpu.setParityFlag(flg_pflag_);
            cpu.setCarryFlag(flg_cflag_);
            cpu.edx = idx_edx_;

            // Load (4 bytes) plus compare (6 bytes) make 10; only the 2-byte jump is left
            // undone.
            cpu.eip += 10;

            cpu.handleProtectedModeException(pe);
            return 3;
        }

        // The remaining five flags use the difference (idx_reg0_), the subtrahend (idx_addr1_) and
        // idx_reg2_ as transformed by reg2_nef_SUB_reg0, so that call must come first.
        idx_reg2_ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(idx_reg2_);
        flg_cflag_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(idx_reg2_, idx_addr1_);
        flg_pflag_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(idx_reg0_);
        flg_aflag_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(idx_reg0_, idx_addr1_, idx_reg2_);
        flg_sflag_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(idx_reg0_);
        flg_oflag_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(idx_reg0_, idx_addr1_, idx_reg2_);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags, EIP and EDX reach cpu only here, after the last step that can fault.
        cpu.setOverflowFlag(flg_oflag_);
        cpu.setSignFlag(flg_sflag_);
        cpu.setZeroFlag(flg_zflag_);
        cpu.setAuxiliaryCarryFlag(flg_aflag_);
        cpu.setParityFlag(flg_pflag_);
        cpu.setCarryFlag(flg_cflag_);
        // This is whichever address the JZ call returned, either the branch target or the
        // fall-through.
        cpu.eip = idx_addr0_;

        cpu.edx = idx_edx_;

        return 3;
    }

    /**
     * This is the byte length of all three instructions, 4 + 6 + 2.
     */
    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{
            0x05, 0x138,
            0x03, 0x06, 0x09, 0x212,
            0xd1, 0x00, 0xdc, 0x0e,
            0x133, 0xe5, 0x23ec, 0xd7,
            0x10, 0xa7, 0x00, 0x02,
            0x08, 0x0b, 0x2d, };

    }

    /**
     * Each entry pairs with one microcode value: 4 for the load's eight values, 10 for the
     * compare's nine and 12 for the jump's four. The 4 and 10 are the EIP advances used in the two
     * later fault paths.
     */
    public int[] getPositions() {
        return new int[]{
            4, 4, 4, 4, 4, 4, 4, 4,
            10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12 };
    }
}
