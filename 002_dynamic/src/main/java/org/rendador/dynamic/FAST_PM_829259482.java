/*
 * Runs two counted guest x86 instructions, 6 bytes long, in protected mode. It reads a byte at
 * DS:[EDI+104], ANDs it with 4, and branches 38 bytes past the block end when the result is
 * nonzero. Flags are computed into locals and written to _cpu once the jump resolves or faults. A
 * fault in either step moves EIP to that step's offset and goes to handleProtectedModeException.
 * getMicrocodes and getPositions are parallel 14-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_829259482 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, matching getX86Count.
     */
    public int execute(Processor _cpu)
    {
        int paddr, stmp0, stmp3;
        Segment stmp1, stmp2;
        stmp1 = _cpu.ds;
        stmp2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(stmp1);

        // The address is EDI plus the byte displacement 104, so EDI=0x1000 reads the byte at DS
        // offset 0x1068.
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, _cpu.edi);

        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(paddr, 104);

        // A failing read leaves EIP unchanged (+0) and writes no flags.
        try
        {        stmp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(stmp2, paddr); }catch(ProcessorException core_pe)
        {
        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, _cpu.edi);

        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(paddr, 104);

        _cpu.eip += 0;
        _cpu.handleProtectedModeException(core_pe);
        return 2;
        }

        stmp1 = _cpu.cs;

        {
        boolean zflag0;
        boolean sflag0;
        boolean oflag0;
        boolean cflag0;
        boolean pflag0;
        int eip0, eip1, imm0;

        // eip0 is EIP plus 6, the block end. A taken branch lands 38 bytes further, at EIP+44.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_cpu.eip, 6);

        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);

        stmp3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4);

        // Only bit 2 survives the AND. 0x0C & 4 = 4 gives ZF false and takes the jump, while 0x08
        // & 4 = 0 sets ZF and falls through to EIP+6.
        stmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(stmp0, stmp3);

        zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(stmp0);

        try
        {        eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(stmp1, eip0, imm0, zflag0);}catch(ProcessorException core_pe)
        {
            // CF and OF come from helpers that take no arguments, so they do not depend on the
            // operand; PF and SF come from the masked result.
            cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();

            pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(stmp0);

            sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(stmp0);

            oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L

            _cpu.setOverflowFlag(oflag0);
            _cpu.setSignFlag(sflag0);
            _cpu.setZeroFlag(zflag0);
            _cpu.setParityFlag(pflag0);
            _cpu.setCarryFlag(cflag0);

            // EIP advances by 4, the first getPositions value, before the fault is handled.
            _cpu.eip += 4;
            _cpu.handleProtectedModeException(core_pe);
            return 2;
        }

        cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();

        pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(stmp0);

        sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(stmp0);

        oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        paddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); // E->L

        _cpu.setOverflowFlag(oflag0);
        _cpu.setSignFlag(sflag0);
        _cpu.setZeroFlag(zflag0);
        _cpu.setParityFlag(pflag0);
        _cpu.setCarryFlag(cflag0);

        // EIP is assigned from the branch result instead of being incremented.
        _cpu.eip = eip1;
        }

        return 2;
    }

    /**
     * Matches the EIP_UPDATE argument and the last getPositions value.
     */
    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Builds a new array on each call, the same length as getPositions.
     */
    public int[] getMicrocodes()
    {
       return new int[]
       {
       14, 314, 3, 104, 22, 26, 4, 57, 39, 0, 2, 8, 38, 23, 
       };
    }

    public int[] getPositions()
    {
       return new int[]
       {
       4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 
6, 
       };
    }

}
