/*
 * Runs five x86 instructions, 9 bytes long, in protected mode: load the doubleword at SS:ESP into
 * EAX, increment ESI and EDI, compare EDI with EAX, and take a jump-if-not-greater back by 43
 * bytes, which lands before the block and so forms a loop. Results stay in locals until the end,
 * where the flags, EIP, EDI, ESI and EAX are written to the Processor. Each of the two catch
 * blocks commits only what precedes the faulting instruction, then sets EIP to that instruction's
 * offset and hands over the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1955570953 extends ProtectedModeTemplateBlock
{
    public int execute(Processor hwc_ref)
    {
        int reg0 = 0, reg1 = 0, reg2 = 0, addr0 = 0;
        Segment seg0 = null;
        int x86Count = 5;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(hwc_ref.ss);

        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, hwc_ref.esp);
        try
        {
            // The load is the first instruction, so a fault here leaves every register and EIP
            // unchanged.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {

            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, hwc_ref.esp);
            hwc_ref.eip += 0;
            hwc_ref.handleProtectedModeException(e);
            return x86Count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);

        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(hwc_ref.esi);
        // No flags are taken from the increments, because the compare below sets all six
        // arithmetic flags anyway.
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1);
        reg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(hwc_ref.edi);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2);
        reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);

        seg0 = hwc_ref.cs;
        addr0 = hwc_ref.eip;
        // Fall-through address: the block start plus 9.
        addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(addr0, 9);
        int tempreg0 = 0, tempreg2 = 0, tempreg4 = 0, tempreg6 = 0;
        boolean tempreg1 = false, tempreg3 = false, tempreg5 = false;
        // Displacement of -43: for a block starting at 0x1000, the fall-through is 0x1009 and the
        // taken target is 0x1009 - 43 = 0xFDE, which is 34 bytes before the start.
        tempreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-43);
        // Subtracts the loaded EAX (reg0) from the already incremented EDI (reg2); for example,
        // old EDI 9 becomes 10, and with EAX 10 the difference is 0, so ZF is set and the jump is
        // taken.
        tempreg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempreg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg2), tempreg6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0)));
        tempreg3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempreg2);
        tempreg5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempreg2, tempreg6, tempreg4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempreg4));
        try
        {
            addr0 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, addr0, tempreg0, tempreg1, tempreg3, tempreg5);
        }
        catch (ProcessorException e)
        {

            // hwc_ref.esi still holds the old value, because nothing has been committed yet, so
            // this repeats the same increment and gives the same reg1.
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(hwc_ref.esi);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1);
            reg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);

            //Hardware Specific 1 Flags
            boolean hwc_SPEC1_carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempreg4, tempreg6);
            boolean hwc_SPEC1_parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempreg2);
            boolean hwc_SPEC1_auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempreg2, tempreg6, tempreg4);
            //Hardware Specific 1 Utility
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            hwc_ref.setOverflowFlag(tempreg5);
            hwc_ref.setSignFlag(tempreg3);
            hwc_ref.setZeroFlag(tempreg1);
            hwc_ref.setAuxiliaryCarryFlag(hwc_SPEC1_auxiliary);
            hwc_ref.setParityFlag(hwc_SPEC1_parity);
            hwc_ref.setCarryFlag(hwc_SPEC1_carry);
            hwc_ref.edi = reg2;
            hwc_ref.esi = reg1;
            hwc_ref.eax = reg0;

            // The jump starts at offset 7; by this point the load, both increments and the
            // compare's flags have all been committed.
            hwc_ref.eip += 7;
            hwc_ref.handleProtectedModeException(e);
            return x86Count;
        }
        //Hardware Specific 1 Flags
        boolean hwc_SPEC1_carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempreg4, tempreg6);
        boolean hwc_SPEC1_parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempreg2);
        boolean hwc_SPEC1_auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempreg2, tempreg6, tempreg4);
        //Hardware Specific 1 Utility 
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        hwc_ref.setOverflowFlag(tempreg5);
        hwc_ref.setSignFlag(tempreg3);
        hwc_ref.setZeroFlag(tempreg1);
        hwc_ref.setAuxiliaryCarryFlag(hwc_SPEC1_auxiliary);
        hwc_ref.setParityFlag(hwc_SPEC1_parity);
        hwc_ref.setCarryFlag(hwc_SPEC1_carry);
        // On the normal path EIP takes the jump result, either start + 9 or start - 34.
        hwc_ref.eip = addr0;
        hwc_ref.edi = reg2;
        hwc_ref.esi = reg1;
        hwc_ref.eax = reg0;
        return x86Count;
    }

    /**
     * Get the total length of the block.
     *
     * @return Total length in bytes.
     */
    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Paired with getPositions; both arrays hold 21 entries, and the -43 here matches the jump
     * displacement in execute.
     */
    public int[] getMicrocodes()
    {
        return new int[]
                {
                    5, 0x137, 0xa9, 0x9b, 0, 0xd0, 0x36, 0xce, 0xaa, 0xcc, 0x36, 0xcf, 0xaa, 0xd0, 0xc0, 0x10, 0xa7, 2, 8, -43, 0x9c
                };
    }

    /**
     * Offsets 3, 4, 5, 7 and 9 are where the five instructions end; 7 is the EIP offset used by
     * the jump's fault path.
     */
    public int[] getPositions()
    {
        return new int[]
                {
                    3, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 7, 7, 7, 7, 9, 9, 9, 9
                };
    }
}
