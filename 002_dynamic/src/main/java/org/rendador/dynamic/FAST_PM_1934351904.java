/*
 * Runs five protected-mode instructions as one block. It computes ESI from EDX, loads a dword from
 * DS at ESI plus a constant into what becomes EDI, and stores EDX to DS at a constant plus a
 * scaled EBX. It then ANDs EDI with itself and passes the resulting flags to a signed-greater jump
 * helper. Register results stay in locals and reach the processor only at the end or in the catch
 * of the step that throws. Each catch commits what earlier steps produced and moves EIP onto the
 * failing instruction before handing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1934351904 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        Segment ds = processor.ds;
        Segment seg0, seg1;
        int reg0, val, edx, esi, edi, addr0, storeaddr, storeval, jump;
        boolean cflag, pflag, zflag, sflag, oflag;
        Segment cs;
        int eip, nexteip;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Going by the helper names, ESI becomes 4*EDX plus 0 and the load address is ESI plus
        // 0x1f0508; for EDX = 2 that gives ESI = 8 and address 0x1f0510. EDX is only read here and
        // kept for the later store.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx = processor.edx)))), 0x1f0508);
        try
        {
            // This load is the first step that can raise a ProcessorException, so no register has
            // reached the processor yet.
            val = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 0x1f0508);
            // ESI is committed because its step completed; EIP advances by 7, the position
            // recorded for the first instruction's steps, so it points at the load that threw.
            processor.esi = esi;
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return 5;
        }

        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store goes to DS at 0x1f0450 plus 4*EBX; for EBX = 3 that is 0x1f045c, and EBX
        // itself is left unchanged.
        storeaddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f0450), processor.ebx);
        storeval = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try
        {
            // The loaded value is held in val and only turned into EDI after this store, so a
            // fault here still has to set EDI in the catch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, storeaddr, storeval);
        }
        catch (ProcessorException e)
        {
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(val);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f0450), processor.ebx);
            // The load into EDI and the ESI step both finished before the store threw, so both
            // registers are committed and EIP moves 13 bytes onto the store.
            processor.edi = edi;
            processor.esi = esi;
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return 5;
        }

        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(val);
        cs = processor.cs;
        // This is the EIP past the full 24-byte block, the base the jump helper combines with the
        // displacement 0x44.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 0x18);
        jump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x44);
        // ANDing EDI with itself gives EDI, so the flags describe the loaded value; for EDI = 0,
        // the zero flag comes from a zero result.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        try
        {
            // The zero, sign and overflow flags are the inputs this helper uses to choose between
            // the fall-through EIP and the jump target.
            nexteip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, jump, zflag, sflag, oflag);
        }
        catch (ProcessorException e)
        {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // The flags from the AND step are committed because that instruction completed before
            // the jump threw.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);

            processor.edi = edi;
            processor.esi = esi;
            // 22 is the offset of the jump instruction and also a value recorded in getPositions.
            processor.eip += 22;
            processor.handleProtectedModeException(e);
            return 5;
        }

        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);

        // On success EIP comes from the jump helper and both register results are written; EDX and
        // EBX were only read.
        processor.eip = nexteip;
        processor.edi = edi;
        processor.esi = esi;

        // Five matches getX86Count, and every exit path returns it.
        return 5;
    }

    /**
     * There are 29 microcode entries, and getPositions returns the same number of values.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            0xe, 0xe5, 0x0, 0x149, 0x4f, 0xcf, 0x0, 0xe, 0x139, 0xe5, 0x508, 0xa9,
            0xce, 0x0, 0xdc, 0xe, 0xe5, 0x450, 0x14a, 0xa1, 0x0, 0xd0, 0xdf, 0x39,
            0xbf, 0x2, 0x8, 0x44, 0x8a
        };
    }

    /**
     * The values 7, 13 and 22 are the amounts the catch blocks add to EIP, and 24 equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0xd, 0xd, 0xd, 0xd, 0xd, 0xd, 0xd,
            0x14, 0x14, 0x14, 0x14, 0x14, 0x14, 0x14, 0x16, 0x16, 0x16, 0x16,
            0x18, 0x18, 0x18, 0x18
        };
    }

    public int getX86Length()
    {
        return 0x18;
    }

    public int getX86Count()
    {
        return 5;
    }
}
