/*
 * Runs a fixed three-instruction x86 sequence in protected mode. It loads a dword from DS at an
 * address built from ESI, EDX and the byte 8 into EAX, adds ESI to EAX and sets the addition
 * flags. It then pushes a return address and moves eip to a relative call target. Results stay in
 * locals until every faulting step has succeeded. Each catch commits only the work of the
 * instructions already done, sets eip to the faulting instruction and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1584510684 extends ProtectedModeTemplateBlock
{

    public int execute(final Processor __cpu)
    {
        // Equals getX86Count and is returned on every path.
        int ret = 3;
        int addr;
        int eax;
        org.rendador.emulator.processor.Segment __ss;
        int __esp;
        int esp;
        org.rendador.emulator.processor.Segment __ds;
        int reg1;
        int __esi;
        int reg2;
        int reg1a;
        int reg2a;
        int __eip;
        org.rendador.emulator.processor.Segment __cs;
        int __eip1;
        final boolean overflow, sign, zero;
        final boolean auxiliaryCarry, parity;
        final boolean carry;

        __ds = __cpu.ds;
        __ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
        __esi = __cpu.esi;
        // Each address helper takes the previous addr, so the ESI, EDX and immediate parts must be
        // chained in this order starting from 0.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, __esi);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(addr, __cpu.edx);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 0x8);
        int reg0;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__ds, addr);
        } catch (final ProcessorException e0) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, __esi);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(addr, __cpu.edx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 0x8);
            __cpu.eip += 0x0;
            __cpu.handleProtectedModeException(e0);
            return ret;
        }
        __ss = __cpu.ss;
        __esp = __cpu.esp;
        esp = __esp;
        // The address past the 0xB-byte sequence. It is both the value written to the stack and
        // the base for the call target.
        __eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu.eip, 0xB);
        try
        {
            // The stack write comes first in the try. If it throws, reg1, reg1a, reg2a and eax are
            // never assigned, which is why the catch recomputes them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(__ss, esp, __eip);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
            reg1a = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(__esi);
            reg2a = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1, reg1a);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2a);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(__ss, esp);
            __cs = __cpu.cs;
            // Target is formed from the return address and the 32-bit immediate displacement.
            __eip1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(__cs, __eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xFFFFFE31));
        } catch (final ProcessorException e1) {
            // The load and the add have finished, so EAX and the add flags are committed. esp is
            // left untouched because the push failed, and eip moves 6 bytes in to the call.
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
            reg1a = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(__esi);
            reg2a = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg1, reg1a);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2a);
            // reg2 is derived from reg1 alone. The carry, auxiliary-carry and overflow helpers
            // then take it together with reg1a and the sum.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg1);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1a, reg2);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg2a);
            auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg2a, reg1a, reg2);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg2a);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg2a);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg2a, reg1a, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __cpu.setOverflowFlag(overflow);
            __cpu.setSignFlag(sign);
            __cpu.setZeroFlag(zero);
            __cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            __cpu.setParityFlag(parity);
            __cpu.setCarryFlag(carry);
            __cpu.eax = eax;
            __cpu.eip += 0x6;
            __cpu.handleProtectedModeException(e1);
            return ret;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg1);
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1a, reg2);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg2a);
        auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg2a, reg1a, reg2);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg2a);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg2a);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg2a, reg1a, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __cpu.setOverflowFlag(overflow);
        __cpu.setSignFlag(sign);
        __cpu.setZeroFlag(zero);
        __cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        __cpu.setParityFlag(parity);
        __cpu.setCarryFlag(carry);
        // Commits only after the stack write has succeeded; eip becomes the call target.
        __cpu.eip = __eip1;
        __cpu.esp = esp;
        __cpu.eax = eax;
        return ret;
    }

    public int getX86Length()
    {
        return 0xB;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * 17 entries, matched by index with the 17 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 	 0x000E, 0x0139, 0x0149, 0x0003, 0x0008, 0x00A9, 0x009B, 0x0000, 0x0098,
                0x0110, 0x0014, 0x009B, 0x00CA, 0x0002, 0x00FF, 0xFFFFFE31, 0x01D8 };
    }

    /**
     * Values 4, 6 and 0xB mark the three instructions, and the last equals getX86Length. The catch
     * offsets 0 and 6 line up with the start of the first and third.
     */
    public int[] getPositions()
    {
        return new int[] { 	 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04, 0x06, 0x06, 0x06, 0x06, 0x06, 0x0B, 0x0B, 0x0B, 0x0B };
    }

}
