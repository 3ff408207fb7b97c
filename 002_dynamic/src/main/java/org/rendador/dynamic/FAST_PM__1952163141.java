/*
 * Runs a fixed group of five x86 instructions, 13 bytes long, in protected mode as one step: store
 * EDX to the stack at ESP+4, copy EDI into EDX, load the doubleword at DS:ESI+16 into EBX, compare
 * EBP with EBX, and take a short jump-if-not-greater. execute works on local copies and writes
 * registers, flags and EIP to the Processor only at the end. Each catch block first commits the
 * instructions that come before the faulting one, then moves EIP to that instruction's offset and
 * hands the exception to the processor. getX86Length, getX86Count and the two arrays describe this
 * same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1952163141 extends ProtectedModeTemplateBlock
{
    public int execute(Processor hwc_ref)
    {
        // These locals hold intermediate results; nothing reaches hwc_ref until a commit point, so
        // a fault leaves earlier register state untouched.
        int reg0 = 0, reg1 = 0, reg2 = 0, addr0 = 0;
        Segment seg0 = null;
        // Returned on every exit, the three fault paths included, so the caller counts all five
        // instructions even when one of them faults.
        int x86Count = 5;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(hwc_ref.ss);

        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, hwc_ref.esp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(hwc_ref.edx);
        try
        {
            // The store is the first instruction, so a fault here commits nothing and EIP stays at
            // the block start (the += 0 below).
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, hwc_ref.esp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);

            hwc_ref.eip += 0;
            hwc_ref.handleProtectedModeException(e);
            return x86Count;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(hwc_ref.ds);

        // Second memory access: the doubleword at DS:ESI+16, which ends up in EBX.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), hwc_ref.esi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {

            // The load is the third instruction, starting at byte offset 6, so only the EDI-to-EDX
            // copy before it is committed; EBX keeps its old value.
            reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(hwc_ref.edi));

            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), hwc_ref.esi);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
            hwc_ref.edx = reg0;

            hwc_ref.eip += 6;
            hwc_ref.handleProtectedModeException(e);
            return x86Count;
        }
        // The EDI-to-EDX copy is computed after the load but committed only at the end, so the
        // processor still sees the instructions take effect in x86 order.
        reg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(hwc_ref.edi));

        reg1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);

        seg0 = hwc_ref.cs;
        reg0 = hwc_ref.eip;
        // Fall-through address: the block start plus its 13 bytes, which is the base for the 8-bit
        // displacement of 5 below.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0, 13);
        int tempreg0 = 0, tempreg2 = 0, tempreg4 = 0, tempreg6 = 0;
        boolean tempreg1 = false, tempreg3 = false, tempreg5 = false;
        tempreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // Flags for EBP minus EBX, as the compare produces them: tempreg2 is the difference, and
        // tempreg4 and tempreg6 are the operands. For EBP = 3 and EBX = 7 the difference is -4, so
        // the sign flag is set and overflow is clear.
        tempreg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempreg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(hwc_ref.ebp), tempreg6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(reg1)));
        tempreg3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempreg2);
        tempreg5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempreg2, tempreg6, tempreg4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempreg4));
        try
        {
            // In that example SF differs from OF, so the jump is taken and EIP becomes start + 13
            // + 5 = start + 18; when it is not taken, EIP stays at start + 13.
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, reg0, tempreg0, tempreg1, tempreg3, tempreg5);
        }
        catch (ProcessorException e)
        {

            // The jump is the fifth instruction, at offset 11; everything before it is committed
            // first, including the compare's full set of flags.
            reg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(hwc_ref.edi));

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
            hwc_ref.ebx = reg1;
            hwc_ref.edx = reg2;

            hwc_ref.eip += 11;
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
        // EIP takes the jump result, and EBX and EDX get the loaded value and the copied EDI.
        hwc_ref.eip = reg0;
        hwc_ref.ebx = reg1;
        hwc_ref.edx = reg2;
        return x86Count;
    }

    /**
     * Get the total length of the block.
     *
     * @return Total length in bytes.
     */
    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Paired entry by entry with getPositions; both arrays hold 24 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[]
                {
                    0xdc, 5, 0x137, 3, 4, 0xa1, 0, 0xd0, 0xd1, 0xe, 0x139, 3, 0x10, 0xa9, 0xc8, 0, 0xf1, 0xde, 0x10, 0xa7, 2, 8, 5, 0x9c
                };

    }

    /**
     * The distinct values 4, 6, 9, 11 and 13 are the byte offsets where the five instructions end;
     * 6 and 11 are the EIP offsets execute uses when the next instruction faults.
     */
    public int[] getPositions()
    {
        return new int[]
                {
                    4, 4, 4, 4, 4, 4, 4, 6, 6, 9, 9, 9, 9, 9, 9, 9, 0xb, 0xb, 0xb, 0xb, 0xd, 0xd, 0xd, 0xd
                };
    }
}
