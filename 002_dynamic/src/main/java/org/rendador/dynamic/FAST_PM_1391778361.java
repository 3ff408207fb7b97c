/*
 * Runs a four-step block. It reads two doublewords through ds at the addresses in ecx and ebx and
 * keeps them as the new eax and esi. It subtracts esi from eax and selects a conditional jump,
 * with offset 2, from the zero, sign and overflow flags. Results stay in locals so the processor
 * is written only where no later call can fault. Each catch commits what earlier steps produced,
 * sets eip 0, 2 or 6 bytes in, to where the failing step begins, and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1391778361 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1391778361()
    {
    }

    public int execute(Processor cpu)
    {
        int count = 4;
        Segment ds = cpu.ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);

        int first;
        try {
            first = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // Both reads derive their segment from the single ds reference taken at the start of
        // execute.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        // The base for the second address is the value returned by MEM_RESET, where the first
        // address used a literal 0.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx);

        int second;
        try {
            second = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // A fault on the second read commits only the first load, into eax, and moves eip 2
            // bytes in. esi is left untouched.
            int partialEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(first);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx);
            cpu.eax = partialEax;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }

        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(first);

        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(second);

        Segment cs = cpu.cs;

        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x8);

        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x2);

        // The comparison uses the freshly loaded values rather than cpu.eax and cpu.esi, because
        // those registers have not been written yet.
        int left = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);

        int right = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(left, right);

        // zero, sign and overflow are computed before the jump because the jump call takes all
        // three. Carry, parity and auxiliary carry are not needed by it and come after.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);

        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);

        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(left);

        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, right, original);

        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, offset, zero, sign, overflow);
        } catch (ProcessorException e) {
            // For example, a block starting at eip 0x1000 that faults here ends with all six
            // flags, esi and eax written and eip at 0x1006, the start of the jump step.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, right);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, right, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = newEsi;
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, right);

        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);

        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, right, original);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);

        cpu.setSignFlag(sign);

        cpu.setZeroFlag(zero);

        cpu.setAuxiliaryCarryFlag(auxCarry);

        cpu.setParityFlag(parity);

        cpu.setCarryFlag(carry);

        cpu.eip = newEip;

        cpu.esi = newEsi;

        cpu.eax = newEax;

        return count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int[] getMicrocodes()
    {
        int[] ret = new int[18];
        ret[0] = 0xe;
        ret[1] = 0x134;
        ret[2] = 0xa9;
        ret[3] = 0x9b;
        ret[4] = 0x0;
        ret[5] = 0xe;
        ret[6] = 0x136;
        ret[7] = 0xa9;
        ret[8] = 0xcf;
        ret[9] = 0x0;
        ret[10] = 0x98;
        ret[11] = 0x110;
        ret[12] = 0x10;
        ret[13] = 0xa7;
        ret[14] = 0x2;
        ret[15] = 0x8;
        ret[16] = 0x2;
        ret[17] = 0x9c;
        return ret;
    }

    public int[] getPositions()
    {
        // Entries fall into four groups, at positions 2, 4, 6 and 8, matching the count of 4. The
        // last value equals getX86Length, and 2 and 6 reappear as fault-path eip steps.
        int[] ret = new int[18];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 6;
        ret[13] = 6;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 8;
        ret[17] = 8;
        return ret;
    }

    /**
     * Equals the count returned on every path through execute.
     */
    public int getX86Count()
    {
        return 4;
    }
}
