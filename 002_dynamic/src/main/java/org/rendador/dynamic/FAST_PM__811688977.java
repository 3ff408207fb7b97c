/*
 * Runs a two-instruction x86 sequence in protected mode as one precompiled block. A doubleword is
 * loaded from DS at the address in ECX and subtracted from EAX only to derive flags. A signed
 * greater-than short jump then picks the next EIP. Results stay in locals and are written to the
 * processor only after the steps that can fault have passed, so a ProcessorException leaves state
 * matching the last completed instruction. The length, count, microcode and position accessors
 * describe the same four bytes and two instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__811688977 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Returned from every exit, faults included, so the caller always gets the block's full
        // instruction count.
        int x86_count = 2;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
        int reg1;
        // A fault in this load falls in the first instruction, so no register, flag or EIP change
        // is committed and EIP stays at offset 0 before the exception is handled.
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
            processor.eip = processor.eip  + 0;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        Segment cs = processor.cs;
        // EIP past the whole 4-byte block; the 8-bit jump offset is relative to this value.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        // The result is used only for flags and EAX is never written back, so the block acts as a
        // compare. With EAX 5 and a loaded value of 3 the result is 2, so zero, sign and overflow
        // are all false, which the x86 greater-than condition (ZF clear, SF equal to OF) treats as
        // taken.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_1, reg1);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg2 keeps the original EAX operand, which the overflow, carry and auxiliary-carry
        // helpers need alongside reg1.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1);
        boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        int branchEip;
        // Before the jump only zero, sign and overflow are computed, since the greater-than
        // condition reads no other flags; the other three are derived afterwards on both paths.
        try {
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, immediate, zflag0, sflag0, oflag0);
        } catch (ProcessorException e) {
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag0);
            processor.setSignFlag(sflag0);
            processor.setZeroFlag(zflag0);
            processor.setAuxiliaryCarryFlag(aflag0);
            processor.setParityFlag(pflag0);
            processor.setCarryFlag(cflag0);
            processor.eip = processor.eip  + 2;
            processor.handleProtectedModeException(e);
            return x86_count;
        }

        boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag0);
        processor.setSignFlag(sflag0);
        processor.setZeroFlag(zflag0);
        processor.setAuxiliaryCarryFlag(aflag0);
        processor.setParityFlag(pflag0);
        processor.setCarryFlag(cflag0);
        // No fault occurred, so EIP takes the resolved target, either the branch destination or
        // the fall-through.
        processor.eip = branchEip;
        return x86_count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Eleven microcode entries, matched one-to-one with the offsets from getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            152,
            14,
            308,
            215,
            16,
            167,
            0,
            2,
            8,
            17,
            138,
        };
    }

    /**
     * Each entry is the byte offset reached after the instruction that owns the matching
     * microcode: the first seven belong to the 2-byte compare and the last four to the jump ending
     * at 4.
     */
    public int[] getPositions() {
        return new int[] {
            2,
            2,
            2,
            2,
            2,
            2,
            2,
            4,
            4,
            4,
            4,
        };
    }

}
