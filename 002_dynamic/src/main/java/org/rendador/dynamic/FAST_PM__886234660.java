/*
 * Runs a fixed run of five x86 instructions (12 bytes) against the processor in one call. The
 * first two are doubleword loads through DS at EDI+24 and EDI+28, whose values become ECX and EBX.
 * The third loads through the new ECX into EAX, the fourth subtract-compares EAX with the
 * doubleword at the new EBX, and the last jumps on the zero flag. Register results stay in locals
 * and reach the processor only when the block ends or a later step faults. Each memory access and
 * the jump sits in its own try, whose handler commits exactly the instructions that finished and
 * moves eip by the matching getPositions offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__886234660 extends ProtectedModeTemplateBlock
{

    public int execute(final Processor processor)
    {

        // The instruction count reported back is 5 on every path, the fault handlers included,
        // matching getX86Count.
        int returnCount = 5;
        Segment local_ds;
        // DS is read once here and reused by every later segment load, so all four memory accesses
        // go through the same segment object.
        Segment local_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(local_ds = processor.ds);
        int local_edi;
        // The first address is the EDI value plus the immediate 24; EDI is kept in local_edi so
        // the second load can use the same base.
        int local_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,
                local_edi = processor.edi), 24); //position = 3
        int local_reg0_load;
        try {
            local_reg0_load = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(local_seg0, local_addr0_immediate);
        }
        catch (ProcessorException e) {
            // commit the instructions completed so far and point eip at the faulting one
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,
                    local_edi), 24);
            // A fault on the first instruction commits nothing and leaves eip at the block start,
            // hence the offset 0.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return returnCount;
        }
        // The loaded value is held as the pending ECX; processor.ecx is written only on a later
        // commit.
        int local_value_ecx = local_reg0_load;
        Segment local_seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(local_ds);
        int local_addr0_immediate_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                local_edi), 28); //position = 6
        int local_reg0_load_1;
        try {
            local_reg0_load_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(local_seg0_1, local_addr0_immediate_1);
        }
        catch (ProcessorException e) {
            // Only the first instruction finished, so only ECX is committed and eip moves by 3,
            // the end of that instruction.
            int local_store_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(local_value_ecx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    local_edi), 28);
            processor.ecx = local_store_ecx;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return returnCount;
        }
        int local_value_ebx = local_reg0_load_1;
        Segment local_seg0_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(local_ds);
        int local_ecx;
        // The third load is addressed by the new ECX from the first load, not the old
        // processor.ecx, so the loads must run in this order.
        int local_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                local_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(local_value_ecx));
        int local_reg0_load_2;
        try {
            local_reg0_load_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(local_seg0_2, local_addr0_ecx);
        }
        catch (ProcessorException e) {
            int local_store_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(local_value_ebx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    local_ecx);
            processor.ebx = local_store_ebx;
            processor.ecx = local_ecx;
            // ECX and EBX are now complete, and eip moves by 6, past the second instruction.
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return returnCount;
        }
        int local_value_eax = local_reg0_load_2;
        Segment local_seg0_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(local_ds);
        int local_ebx;
        // The compare's memory operand is read through the EBX value just loaded from EDI+28.
        int local_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                local_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(local_value_ebx));
        int local_reg1_load;
        try {
            local_reg1_load = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(local_seg0_3, local_addr0_ebx);
        }
        catch (ProcessorException e) {
            // EAX, EBX and ECX are complete here, but the compare has not run, so no flag is set
            // and eip moves by 8.
            int local_store_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(local_value_eax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    local_ebx);
            processor.ebx = local_ebx;
            processor.ecx = local_ecx;
            processor.eax = local_store_eax;
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return returnCount;
        }
        int local_reg1_sub1 = local_reg1_load;
        int local_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(local_value_eax);
        Segment local_getCS = processor.cs;
        // The eip given to the jump helper comes from the current eip and the block length 12; the
        // 12 on the next line is the jump's immediate, a separate value.
        int local_reg1_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
        int local_load0_randomReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int local_load0_eax;
        int local_reg_d_zflag;
        // Only the zero flag is derived before the jump, since the jump condition takes no other
        // flag; the subtract result and operands are kept so the other five flags can be derived
        // afterwards.
        boolean local_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(local_load0_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(local_eax),
                local_reg1_sub1));
        int local_reg1i0_eip;
        try {
            // The jump is the last instruction, so if it throws the compare has already completed
            // and must be committed in full.
            local_reg1i0_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(local_getCS, local_reg1_eip, local_load0_randomReg, local_zflag);
        }
        catch (ProcessorException e) {
            boolean flags_temp_sub;
            boolean flags_temp_sub0;
            boolean flags_temp_sub1;
            boolean flags_temp_sub2;
            boolean flags_temp_sub3;
            int local_reg2_sub;
            // The compare finished before the jump faulted, so the handler derives carry, parity,
            // auxiliary carry, sign and overflow as on the normal path. It sets all six flags and
            // the three registers, and moves eip by 10, to the jump itself.
            flags_temp_sub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(local_reg2_sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local_load0_eax), local_reg1_sub1);
            flags_temp_sub0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag);
            flags_temp_sub1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local_reg_d_zflag, local_reg1_sub1, local_reg2_sub);
            flags_temp_sub2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag);
            flags_temp_sub3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local_reg_d_zflag, local_reg1_sub1, local_reg2_sub);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(flags_temp_sub3);
            processor.setSignFlag(flags_temp_sub2);
            processor.setZeroFlag(local_zflag);
            processor.setAuxiliaryCarryFlag(flags_temp_sub1);
            processor.setParityFlag(flags_temp_sub0);
            processor.setCarryFlag(flags_temp_sub);
            processor.ebx = local_ebx;
            processor.ecx = local_ecx;
            processor.eax = local_eax;
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return returnCount;
        }
        boolean flags_temp_sub5;
        boolean flags_temp_sub6;
        boolean flags_temp_sub7;
        boolean flags_temp_sub8;
        boolean flags_temp_sub9;
        int local_reg2_sub_1;
        // On the normal path the same five flags are derived from the subtract operands and result
        // once the jump has produced its target.
        flags_temp_sub5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(local_reg2_sub_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local_load0_eax), local_reg1_sub1);
        flags_temp_sub6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag);
        flags_temp_sub7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local_reg_d_zflag, local_reg1_sub1, local_reg2_sub_1);
        flags_temp_sub8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag);
        flags_temp_sub9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local_reg_d_zflag, local_reg1_sub1, local_reg2_sub_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(flags_temp_sub9);
        processor.setSignFlag(flags_temp_sub8);
        processor.setZeroFlag(local_zflag);
        processor.setAuxiliaryCarryFlag(flags_temp_sub7);
        processor.setParityFlag(flags_temp_sub6);
        processor.setCarryFlag(flags_temp_sub5);
        // eip is replaced by the jump helper's result rather than advanced, so that helper alone
        // decides where execution continues.
        processor.eip = local_reg1i0_eip;
        processor.ebx = local_ebx;
        processor.ecx = local_ecx;
        processor.eax = local_eax;
        return returnCount;
    }

    /**
     * Byte length of the five instructions; the last entries of getPositions end at the same 12.
     */
    public int getX86Length()
    {
        return 12;
    }

    /**
     * Number of instructions in the block, the same value execute returns.
     */
    public int getX86Count()
    {
        return 5;
    }

    /**
     * Microcode numbers for the block in instruction order; each of the 30 entries pairs with the
     * entry at the same index in getPositions.
     */
    public int[] getMicrocodes()
    {
        final int[] CODES = {
            14, 
            314, 
            3, 
            24, 
            169, 
            205, 
            0, 
            14, 
            314, 
            3, 
            28, 
            169, 
            200, 
            0, 
            14, 
            308, 
            169, 
            155, 
            0, 
            152, 
            14, 
            310, 
            215, 
            16, 
            167, 
            0, 
            2, 
            8, 
            12, 
            23, 
        };
        return CODES;
    }

    public int[] getPositions()
    {
        // For each microcode, the byte offset just past the instruction it belongs to: 3, 6, 8, 10
        // and 12 for the five instructions. A fault handler adds the offset of the last completed
        // instruction to eip.
        final int[] POS = {
            3, 
            3, 
            3, 
            3, 
            3, 
            3, 
            3, 
            6, 
            6, 
            6, 
            6, 
            6, 
            6, 
            6, 
            8, 
            8, 
            8, 
            8, 
            8, 
            10, 
            10, 
            10, 
            10, 
            10, 
            10, 
            10, 
            12, 
            12, 
            12, 
            12, 
        };
        return POS;
    }
}
