/*
 * Runs a fixed block of six counted guest x86 instructions, 22 bytes long, against a Processor in
 * protected mode. Intermediate values live in local copies of the registers and reach _cpu only at
 * the end or when a step faults. It reads two doublewords at fixed DS offsets and uses them to
 * address a word that becomes EAX. It sets ESI from _cpu.eax with a -1 displacement, then compares
 * ECX with the new EAX and takes a short conditional jump. Each read and the jump sit in their own
 * try block, which commits earlier results and moves EIP before calling
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_829244672 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, including after a fault has been handed to the processor, the same
     * count getX86Count reports.
     */
    public int execute(Processor _cpu)
    {
        // ebx0, eax0 and esi0 shadow guest registers and reach _cpu only where a path assigns them
        // back, so a fault hides the results of later steps.
        int paddr, stmp0, stmp3, stmp4, ebx0, eax0, esi0;
        Segment stmp1, stmp2;
        stmp1 = _cpu.ds;
        // The DS segment is loaded again before each of the three memory reads instead of being
        // reused.
        stmp2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(stmp1);
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L
        // The address is the bare displacement 2065132 with no base register; the dword read there
        // later becomes EBX.
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(paddr, 2065132);

        try
        {
            stmp3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stmp2, paddr);
        } catch (ProcessorException core_pe)
        {
            // A failing first read still commits ESI and moves EIP by 3, the first getPositions
            // value, before the handler sees the fault.
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _cpu.eax);
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(paddr, -1);
            esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(paddr));

            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(paddr, 2065132);

            _cpu.esi = esi0;
            _cpu.eip += 3;
            _cpu.handleProtectedModeException(core_pe);
            return 6;
        }

        stmp2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(stmp1);
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(paddr, 2238604);

        try
        {
            // The second dword, read from displacement 2238604, becomes EAX and the base of the
            // next address.
            stmp4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stmp2, paddr);
        } catch (ProcessorException core_pe)
        {
            // A fault here commits EBX from the first read as well as ESI, and moves EIP by 9, the
            // next position group.
            ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stmp3);

            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _cpu.eax);
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(paddr, -1);
            esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(paddr));

            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(paddr, 2238604);

            _cpu.esi = esi0;
            _cpu.ebx = ebx0;
            _cpu.eip += 9;
            _cpu.handleProtectedModeException(core_pe);
            return 6;
        }

        stmp2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(stmp1);
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L
        // The address is built from stmp4 (the new EAX) plus the ADDR_2EBX term of ebx0, and both
        // come from the reads above rather than from _cpu.
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(paddr, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stmp4));
        ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stmp3);
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(paddr, ebx0);

        try
        {
            stmp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stmp2, paddr);
        } catch (ProcessorException core_pe)
        {
            // A failing third read commits EAX, EBX and ESI and moves EIP by 14.
            eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stmp4);

            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _cpu.eax);
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(paddr, -1);
            esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(paddr));

            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(paddr, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stmp4));
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(paddr, ebx0);

            _cpu.esi = esi0;
            _cpu.ebx = ebx0;
            _cpu.eax = eax0;
            _cpu.eip += 14;
            _cpu.handleProtectedModeException(core_pe);
            return 6;
        }

        // The loaded word is sign-widened to 32 bits, so 0xFFFE yields -2 (0xFFFFFFFE) in eax0.
        stmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(stmp0);
        eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stmp0);

        // ESI is computed from _cpu.eax with the byte displacement -1, and the result is stored as
        // a value, not read from memory.
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _cpu.eax);
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(paddr, -1);
        esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(paddr));

        // CS is passed to the jump helper, which can raise a fault for the branch target.
        stmp1 = _cpu.cs;

        {
        boolean aflag0;
        boolean zflag0;
        boolean sflag0;
        boolean oflag0;
        boolean cflag0;
        boolean pflag0;
        int eip0, eip1, imm0, reg0, reg1, reg2;

        // eip0 is EIP plus 22, the end of the whole block, and the jump offset 3 is relative to
        // it.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_cpu.eip, 22);

        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx);

        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0);

        // ecx minus eax0 feeds ZF, SF and OF for the greater-than test. For example, ECX=5 and
        // EAX=2 give 3, all three flags are false, so the branch is taken to eip0+3.
        stmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);

        zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(stmp0);

        sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(stmp0);

        // reg2 keeps the left operand so that OF, and later CF and AF, can be derived from both
        // operands together with the result.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(stmp0, reg1, reg2);

        try{
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(stmp1, eip0, imm0, zflag0, sflag0, oflag0);
        } catch (ProcessorException core_pe)
        {
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _cpu.eax);
            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(paddr, -1);
            esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(paddr));

            // Both paths compute CF, PF and AF only after the jump helper runs, then write all six
            // flags.
            cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

            pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(stmp0);

            aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(stmp0, reg1, reg2);

            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L

            _cpu.setOverflowFlag(oflag0);
            _cpu.setSignFlag(sflag0);
            _cpu.setZeroFlag(zflag0);
            _cpu.setAuxiliaryCarryFlag(aflag0);
            _cpu.setParityFlag(pflag0);
            _cpu.setCarryFlag(cflag0);

            _cpu.esi = esi0;
            _cpu.ebx = ebx0;
            _cpu.eax = eax0;
            // EIP moves by 20 so that the handler sees the committed registers and the compare
            // flags.
            _cpu.eip += 20;
            _cpu.handleProtectedModeException(core_pe);
            return 6;
        }

        cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

        pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(stmp0);

        aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(stmp0, reg1, reg2);

        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L

        _cpu.setOverflowFlag(oflag0);
        _cpu.setSignFlag(sflag0);
        _cpu.setZeroFlag(zflag0);
        _cpu.setAuxiliaryCarryFlag(aflag0);
        _cpu.setParityFlag(pflag0);
        _cpu.setCarryFlag(cflag0);

        // EIP is assigned from the branch result instead of being incremented.
        _cpu.eip = eip1;
        }

        // Registers are written back only after the jump has resolved without a fault.
        _cpu.esi = esi0;
        _cpu.ebx = ebx0;
        _cpu.eax = eax0;

        return 6;
    }

    /**
     * Matches the EIP_UPDATE argument and the last getPositions value.
     */
    public int getX86Length()
    {
        return 22;
    }

    public int getX86Count()
    {
        return 6;
    }

    /**
     * Builds a new array on each call; its 34 entries pair by index with the 34 of getPositions.
     */
    public int[] getMicrocodes()
    {
       return new int[]
       {
       14, 307, 3, -1, 79, 207, 0, 14, 229, -32020, 169, 200, 0, 14, 229, 10380, 169, 155, 0, 14, 307, 322, 9, 530, 155, 0, 203, 192, 16, 167, 2, 8, 
3, 138, 
       };
    }

    /**
     * Non-decreasing byte offsets 3, 9, 14, 18, 20 and 22. The catch blocks advance EIP by 3, 9,
     * 14 or 20 from this list.
     */
    public int[] getPositions()
    {
       return new int[]
       {
       3, 3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 9, 14, 14, 14, 14, 14, 14, 18, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 22, 22, 22, 
22, 
       };
    }

}
