/*
 * Executes five instructions as one block: it loads 2097632 into ecx, clears ebx, xors eax into
 * esi, compares ebp with ecx and branches when the result is unsigned below or equal. Register
 * results stay in locals and reach proc only on exit, after the flags. This way a fault in the
 * branch still commits everything the first four instructions produced. Carry and zero are
 * computed before the branch because it reads them; parity, auxiliary carry, sign and overflow
 * follow. Each exit returns 5, the getX86Count value.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1040855686 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        int reg0, reg1, reg2;
        int ret, jump, ecx, ebx, newEbx, newEsi;
        boolean flgOverflow, flgSign, flgZero, flgAuxiliaryCarry, flgParity, flgCarry;
        Segment cs;

        // ecx is produced first even though getPositions places its instruction third; the two
        // earlier xor instructions do not read ecx, so the order does not change results.
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2097632));
        ebx = proc.ebx;
        // XOR of ebx with itself, so newEbx is 0 for any starting ebx.
        newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(proc.eax)));
        cs = proc.cs;
        // Fall-through eip, 13 bytes past the block start; the branch helper returns either this
        // value or a target displaced by jump (24).
        ret = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 13);
        jump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        // reg2 keeps the original ebp for the carry, auxiliary-carry and overflow helpers, because
        // reg0 is overwritten with the difference below.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // Carry, meaning borrow, comes from the original ebp and ecx; once reg0 holds the
        // difference, zero follows, giving both flags the branch reads.
        flgCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        flgZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // Example: ebp = 2097632 gives 0 with zero set, so the branch is taken; ebp = 2097633
            // gives 1 with no borrow, so execution falls through; ebp = 5 borrows and sets carry,
            // so the branch is taken.
            ret = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, ret, jump, flgCarry, flgZero);
        } catch (ProcessorException pe) {
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(proc.eax)));
            flgParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            flgAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            flgSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            flgOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            proc.setOverflowFlag(flgOverflow);
            proc.setSignFlag(flgSign);
            proc.setZeroFlag(flgZero);
            proc.setAuxiliaryCarryFlag(flgAuxiliaryCarry);
            proc.setParityFlag(flgParity);
            proc.setCarryFlag(flgCarry);
            // The first four instructions have completed, so their register results are committed
            // before the exception handler runs.
            proc.esi = newEsi;
            proc.ebx = newEbx;
            proc.ecx = ecx;
            // 11 is the branch's start offset in getPositions.
            proc.eip += 11;  // Advance to the instruction that faulted
            proc.handleProtectedModeException(pe);
            return 5;
        }
        flgParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        flgAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        flgSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        flgOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        proc.setOverflowFlag(flgOverflow);
        proc.setSignFlag(flgSign);
        proc.setZeroFlag(flgZero);
        proc.setAuxiliaryCarryFlag(flgAuxiliaryCarry);
        proc.setParityFlag(flgParity);
        proc.setCarryFlag(flgCarry);
        // proc.eip remains the block start until here, which the catch path's += 11 relies on.
        proc.eip = ret;
        proc.esi = newEsi;
        proc.ebx = newEbx;
        proc.ecx = ecx;
        return 5;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Each entry pairs with the getPositions entry at the same index, so both arrays must keep
        // the same length of 21.
        return new int[] { 204, 192, 41, 207, 191, 199, 222, 41, 200, 191, 255, 480, 205, 241, 219, 16, 167, 2, 8, 24, 99 };
    }

    public int[] getPositions() {
        // Byte offset reached by each microcode's instruction: 2, 4, 9, 11 and 13 mark the ends of
        // the five instructions, and the last equals getX86Length.
        return new int[] { 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 9, 9, 9, 11, 11, 11, 11, 13, 13, 13, 13 };
    }
}
