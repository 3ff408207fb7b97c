/*
 * Runs a fixed five-instruction x86 sequence against the processor in protected mode. The sequence
 * pushes EBX and then EDX, copies EAX into EDX, subtracts a dword read from DS at a fixed address
 * from EAX only to set flags, and branches on carry. Register, flag and eip results are held in
 * locals and written to the Processor only at the end. Each memory step that can throw has its own
 * catch block. That block commits just the effects of the instructions already finished, moves eip
 * to the start of the faulting instruction and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1577100813 extends ProtectedModeTemplateBlock
{

    public int execute(final Processor __cpu)
    {
        // Equals getX86Count, and every exit path returns it, fault paths included.
        int ret = 5;
        int addr;
        org.rendador.emulator.processor.Segment __ss;
        int __ebx;
        int ebx;
        int __esp;
        int esp;
        org.rendador.emulator.processor.Segment __ds;
        int __edx;
        int edx;
        int __eax;
        int __eip;
        org.rendador.emulator.processor.Segment __cs;
        final boolean overflow, sign, zero;
        final boolean auxiliaryCarry, parity;
        final boolean carry;

        __ss = __cpu.ss;
        __ebx = __cpu.ebx;
        ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__ebx);
        __esp = __cpu.esp;
        esp = __esp;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(__ss, ebx, esp);
        } catch (final ProcessorException e0) {
            __cpu.eip += 0x0;
            __cpu.handleProtectedModeException(e0);
            return ret;
        }
        __edx = __cpu.edx;
        edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__edx);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(__ss, esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(__ss, edx, esp);
        } catch (final ProcessorException e1) {
            // The first push has finished, so its adjusted esp is committed and eip moves 1 byte
            // on to the second push.
            __cpu.esp = esp;
            __cpu.eip += 0x1;
            __cpu.handleProtectedModeException(e1);
            return ret;
        }
        __ds = __cpu.ds;
        __ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        // The address is the immediate on a zero base, read through the DS segment loaded just
        // above.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1E57AC);
        int reg0;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(__ds, addr);
        } catch (final ProcessorException e2) {
            // The main path copies EAX into EDX and adjusts esp for the second push only after
            // this load. Both belong to instructions that come before the faulting one, so the
            // handler performs them here before moving eip 4 bytes in.
            __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(__cpu.eax));
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(__ss, esp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1E57AC);
            __cpu.esp = esp;
            __cpu.edx = __edx;
            __cpu.eip += 0x4;
            __cpu.handleProtectedModeException(e2);
            return ret;
        }
        __eax = __cpu.eax;
        __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(__eax));
        final int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(__ss, esp);
        __cs = __cpu.cs;
        // The address just past the 0xC-byte sequence, which is the fall-through target. reg01 is
        // the displacement the branch helper gets along with it.
        final int reg00 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu.eip, 0xC);
        final int reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x4);
        final int reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(__eax);
        final int reg21 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg20);
        // Only carry is computed before the branch, because the branch reads only carry; the other
        // flags follow once the branch cannot fault.
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg21, reg0);
        try
        {
            __eip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(__cs, reg00, reg01, carry);
        } catch (final ProcessorException e3) {
            // Every earlier instruction has completed, so EDX, esp and all six subtraction flags
            // are committed, and eip points 0xA bytes in at the branch.
            __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(__eax));
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(__ss, esp);
            final int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg20, reg0);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
            auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg0, reg21);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg3);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg3);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg0, reg21);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __cpu.setOverflowFlag(overflow);
            __cpu.setSignFlag(sign);
            __cpu.setZeroFlag(zero);
            __cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            __cpu.setParityFlag(parity);
            __cpu.setCarryFlag(carry);
            __cpu.esp = esp;
            __cpu.edx = __edx;
            __cpu.eip += 0xA;
            __cpu.handleProtectedModeException(e3);
            return ret;
        }
        // reg3 only feeds the flag helpers and no register receives it, so EAX keeps its value.
        final int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg20, reg0);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
        auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg0, reg21);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg3);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg3);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg0, reg21);
        // Runs after the last flag helper, on this path and on the branch-fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __cpu.setOverflowFlag(overflow);
        __cpu.setSignFlag(sign);
        __cpu.setZeroFlag(zero);
        __cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        __cpu.setParityFlag(parity);
        __cpu.setCarryFlag(carry);
        // eip takes the value from the branch helper instead of being advanced by a fixed amount.
        __cpu.eip = __eip;
        __cpu.esp = esp2;
        __cpu.edx = __edx;
        return ret;
    }

    public int getX86Length()
    {
        return 0xC;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * 18 entries, matched by index with the 18 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 	 0x00C7, 0x0202, 0x00DC, 0x0202, 0x0098, 0x00D1, 0x0098, 0x000E, 0x00E5,
                0x57AC, 0x00D7, 0x0010, 0x00A7, 0x0000, 0x0002, 0x0008, 0x0004, 0x0048 };
    }

    /**
     * Holds the distinct values 1, 2, 4, 0xA and 0xC, one group for each of the five instructions,
     * and the last equals getX86Length. The eip offsets used in the catches (0, 1, 4, 0xA) are
     * each 0 or one of these values.
     */
    public int[] getPositions()
    {
        return new int[] { 	 0x01, 0x01, 0x02, 0x02, 0x04, 0x04, 0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x0C, 0x0C, 0x0C, 0x0C };
    }

}
