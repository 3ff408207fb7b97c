/*
 * Executes the compare-and-branch pair against the guest Processor. It reads the memory operand
 * and subtracts 6, then derives only overflow and sign to decide the branch. After that it
 * computes the other four flags and commits all six along with the new eip. Each exit returns 2,
 * the value getX86Count reports, and each fault path first moves proc.eip to the start of the
 * faulting instruction before calling handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Runs two x86 instructions (9 bytes) as one block: a 32-bit compare of the dword at DS:1940404
 * with 6, then a short conditional jump taken when sign equals overflow.
 */
public class FAST_PM__1040023978 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        int reg0, reg1, reg2;
        int ret, address, value, jump;
        boolean flgOverflow, flgSign, flgZero, flgAuxiliaryCarry, flgParity, flgCarry;
        Segment cs, seg0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, address);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);
            // A fault in the load belongs to the first instruction, so no flags are written and
            // eip stays at the block start (offset 0) while the exception is dispatched.
            proc.eip = proc.eip + 0;
            proc.handleProtectedModeException(pe);
            return 2;
        }
        cs = proc.cs;
        // ret starts as the fall-through eip, 9 bytes past the block start; the branch helper
        // below returns either this value or a target displaced by jump.
        ret = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);
        jump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(100);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
        // reg2 keeps the original operand, so the overflow, carry and auxiliary-carry helpers see
        // both inputs even though reg0 now holds the difference.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        // The branch needs only overflow and sign, so they are computed before it; the other four
        // flags wait until the branch has either succeeded or faulted.
        flgOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        flgSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // Example: a stored value of 10 gives 10 - 6 = 4, with sign clear and overflow clear,
            // so the flags are equal and the branch is taken. A value of 2 gives -4, with sign set
            // and overflow clear, so execution falls through to ret.
            ret = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, ret, jump, flgOverflow, flgSign);
        } catch (ProcessorException pe) {
            flgCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            flgParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            flgAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            flgZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(flgOverflow);
            proc.setSignFlag(flgSign);
            proc.setZeroFlag(flgZero);
            proc.setAuxiliaryCarryFlag(flgAuxiliaryCarry);
            proc.setParityFlag(flgParity);
            proc.setCarryFlag(flgCarry);
            // 7 is the branch instruction's start offset (see getPositions), so eip points at it;
            // the compare has already completed, which is why its flags are committed first.
            proc.eip += 7;
            proc.handleProtectedModeException(pe);
            return 2;
        }
        flgCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        flgParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        flgAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        flgZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(flgOverflow);
        proc.setSignFlag(flgSign);
        proc.setZeroFlag(flgZero);
        proc.setAuxiliaryCarryFlag(flgAuxiliaryCarry);
        proc.setParityFlag(flgParity);
        proc.setCarryFlag(flgCarry);
        // The local ret reaches proc only here, so the catch path above still sees the block-start
        // eip when it adds 7.
        proc.eip = ret;
        return 2;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Each entry pairs with the getPositions entry at the same index, so both arrays must keep
        // the same length of 13.
        return new int[] { 14, 229, -25676, 169, 168, 6, 16, 167, 0, 2, 8, 100, 149 };
    }

    public int[] getPositions() {
        // Byte offset reached by the instruction each microcode belongs to: the first nine close
        // the 7-byte compare, and the last four close the branch ending at byte 9, matching
        // getX86Length.
        return new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9 };
    }
}
