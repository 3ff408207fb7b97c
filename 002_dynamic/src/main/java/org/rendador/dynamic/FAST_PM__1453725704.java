/*
 * Runs one precompiled group of five protected-mode instructions against a Processor, then reports
 * the group's byte length, instruction count and two parallel tables. execute reads ebx, eax, cs
 * and eip from the CPU and keeps every intermediate value in locals. The new ecx and edi are built
 * from ebx, and flags come from an AND of eax with itself. A conditional jump then picks the next
 * eip. Flags are written to the CPU first, then eip, edi and ecx, so a ProcessorException from the
 * jump still leaves the register results committed before the CPU's protected-mode handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1453725704 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on both paths, the same value getX86Count reports; nothing reaches the CPU until
     * the flag and register writes at the end.
     */
    public int execute(Processor CPU) {

        int count5;
        int reg1;
        int edi;
        Segment seg0;
        int eip;
        int reg0;
        int ecx;
        int ebx;
        int offset;
        int result;
        // CS is read up front because the jump helper takes it as the code segment.
        seg0 = CPU.cs;
        ebx = CPU.ebx;
        // The address is two zero immediates plus ebx; the value loaded through it becomes the new
        // ecx, held locally until commit.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x0), ebx));
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        // reg1 = 8 is the shift count given to the SHR helper, which works on a copy of ebx; its
        // result is the new edi.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x8);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        // Fall-through eip is CPU.eip plus 0x10, the length getX86Length reports; the jump helper
        // may replace it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 0x10);
        // 93 is the jump displacement passed to the jump helper as its offset.
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(93);
        boolean oflag;
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        boolean sflag;
        // The AND result is kept in result so parity and zero can be derived after the jump; eax
        // itself is never written back.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(CPU.eax)));
        ProcessorException exception = null;
        try
        {
            // The jump is chosen from oflag and sflag alone, and the helper may throw
            // ProcessorException.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg0, eip, offset, oflag, sflag);
        }
        catch (ProcessorException e)
        {
            exception = e;
            // The catch path recomputes ecx and edi from the same ebx, so the exception branch
            // below has values to commit.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x0), ebx));
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x8);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        }
        boolean pflag;
        boolean zflag;
        boolean cflag;
        // These flags are taken after the try block, so they are set whether or not the jump
        // threw.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        CPU.setOverflowFlag(oflag);
        CPU.setSignFlag(sflag);
        CPU.setZeroFlag(zflag);
        CPU.setParityFlag(pflag);
        CPU.setCarryFlag(cflag);
        if (exception != null)
        {
            CPU.edi = edi;
            CPU.ecx = ecx;
            // On a fault eip advances by 0xe rather than taking the computed eip, and edi and ecx
            // are stored before the handler is called.
            CPU.eip += 0xe;
            CPU.handleProtectedModeException(exception);
            count5 = 0x5;
        }
        else
        {
            // Normal path: the jump result becomes eip.
            CPU.eip = eip;
            CPU.edi = edi;
            CPU.ecx = ecx;
            count5 = 0x5;
        }
        return count5;
    }

    public int getX86Length()
    {
        return 0x10;
    }

    public int getX86Count()
    {
        return 0x5;
    }

    /**
     * 23 entries, the same length as getPositions; entry i here pairs with entry i there.
     */
    public int[] getMicrocodes()
    {
        int[] codes;
        codes = new int[23];
        codes[0x0] = 0xc7;
        codes[0x1] = 0xce;
        codes[0x2] = 0xe;
        codes[0x3] = 0xe5;
        codes[0x4] = 0x0;
        codes[0x5] = 0x152;
        codes[0x6] = 0x4f;
        codes[0x7] = 0xcd;
        codes[0x8] = 0x0;
        codes[0x9] = 0xd0;
        codes[0xa] = 0x1a;
        codes[0xb] = 0x8;
        codes[0xc] = 0x60;
        codes[0xd] = 0xce;
        codes[0xe] = 0xd2;
        codes[0xf] = 0x98;
        codes[0x10] = 0xc0;
        codes[0x11] = 0x39;
        codes[0x12] = 0xbf;
        codes[0x13] = 0x2;
        codes[0x14] = 0x8;
        codes[0x15] = 0x5d;
        codes[0x16] = 0x69;
        return codes;
    }

    /**
     * Values never decrease, rising from 2 to 0x10, and the last equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions;
        positions = new int[23];
        positions[0x0] = 0x2;
        positions[0x1] = 0x2;
        positions[0x2] = 0x9;
        positions[0x3] = 0x9;
        positions[0x4] = 0x9;
        positions[0x5] = 0x9;
        positions[0x6] = 0x9;
        positions[0x7] = 0x9;
        positions[0x8] = 0x9;
        positions[0x9] = 0xc;
        positions[0xa] = 0xc;
        positions[0xb] = 0xc;
        positions[0xc] = 0xc;
        positions[0xd] = 0xc;
        positions[0xe] = 0xc;
        positions[0xf] = 0xe;
        positions[0x10] = 0xe;
        positions[0x11] = 0xe;
        positions[0x12] = 0xe;
        positions[0x13] = 0x10;
        positions[0x14] = 0x10;
        positions[0x15] = 0x10;
        positions[0x16] = 0x10;
        return positions;
    }

}
