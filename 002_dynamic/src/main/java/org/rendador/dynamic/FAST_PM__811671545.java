/*
 * Runs three x86 instructions, 11 bytes long, in protected mode. It loads a dword from DS at the
 * fixed offset 2339940 into EAX, loads a second dword from DS at EAX plus 32, then takes a
 * zero-flag jump decided by subtracting 0 from that second value. Results stay in locals until the
 * step that could fault has passed. Each catch commits what earlier instructions produced,
 * advances eip to the faulting instruction and calls handleProtectedModeException. The subtraction
 * result is never written to a register; only its flags reach the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields; all four overrides return values fixed for this one instruction sequence.
 */
public class FAST_PM__811671545 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count, 3, on every path, including after an exception has been passed to the
     * processor.
     */
    public int execute(Processor processor)
    {
        int count = 3;
        Segment var_ds_1 = processor.ds;
        Segment var_ds_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(var_ds_1);
        int var_imm_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
        int var_ldw_1;
        try {

        var_ldw_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(var_ds_2, var_imm_1);

        } catch (ProcessorException pe) {
        int var_imm_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
        int var_imm_3 = 0;
        // Adding 0 leaves eip on the first load, and no register has changed yet.
        processor.eip += var_imm_3;
        processor.handleProtectedModeException(pe);

        return count;
        }

        // The second address is built from this local EAX, not from processor.eax, which is
        // written only at the end or in a later catch.
        int var_eax_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(var_ldw_1);
        Segment var_ds_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(var_ds_1);
        int var_mem_4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int var_addr_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(var_mem_4, var_eax_1);
        int var_imm_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(var_addr_1, 32);
        int var_ldw_2;
        try {

        var_ldw_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(var_ds_3, var_imm_4);

        } catch (ProcessorException pe) {
        int var_mem_6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int var_addr_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(var_mem_6, var_eax_1);
        int var_imm_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(var_addr_3, 32);
        int var_imm_8 = 5;
        // The first load finished, so eip moves 5 onto the second load and the loaded EAX is
        // committed before the handler runs.
        processor.eip += var_imm_8;
        processor.eax = var_eax_1;
        processor.handleProtectedModeException(pe);

        return count;
        }

        int var_eip_1 = processor.eip;
        int var_imm_9 = 11;
        int var_eip_2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(var_eip_1, var_imm_9);
        Segment var_cs_1 = processor.cs;
        // 33 is the byte displacement handed to the jump helper. The 0 loaded next is the
        // subtrahend, so the flags describe the second loaded dword compared with zero.
        int var_ldb_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        int var_reg_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int var_reg_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_ldw_2, var_reg_2);
        // Only the zero flag is needed before the jump, because JNZ decides on it; the other five
        // flags follow after the jump.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        int var_eip_3;
        try {

        var_eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(var_cs_1, var_eip_2, var_ldb_1, zflag);

        } catch (ProcessorException pe) {
        // The jump is the third instruction, so EAX and all six flags from the subtraction are
        // committed, and eip moves by 9 to the jump's start. For example, eip 0x2000 becomes
        // 0x2009.
        int var_reg_3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_ldw_2);
        boolean var_cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_reg_3, var_reg_2);
        boolean var_pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_reg_2, var_reg_3);
        boolean var_sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_reg_2, var_reg_3);
        int var_mem_7 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(var_oflag_1);
        processor.setSignFlag(var_sflag_1);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(var_aflag_1);
        processor.setParityFlag(var_pflag_1);
        processor.setCarryFlag(var_cflag_1);
        processor.eax = var_eax_1;
        int var_imm_10 = 9;
        processor.eip += var_imm_10;
        processor.handleProtectedModeException(pe);

        return count;
        }

        int var_reg_3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_ldw_2);
        boolean var_cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_reg_3, var_reg_2);
        boolean var_pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_reg_2, var_reg_3);
        boolean var_sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_reg_2, var_reg_3);
        int var_mem_7 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(var_oflag_1);
        processor.setSignFlag(var_sflag_1);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(var_aflag_1);
        processor.setParityFlag(var_pflag_1);
        processor.setCarryFlag(var_cflag_1);
        // The result from the jump helper replaces eip in both the taken and the fall-through
        // case.
        processor.eip = var_eip_3;
        processor.eax = var_eax_1;
        return count;
    }

    /**
     * Returns a new 20-entry array on each call, matched index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            
            /* 00 */ 14,
            /* 01 */ 229,
            /* 02 */ -19356,
            /* 03 */ 169,
            /* 04 */ 155,
            /* 05 */ 0,
            /* 06 */ 14,
            /* 07 */ 307,
            /* 08 */ 3,
            /* 09 */ 32,
            /* 10 */ 169,
            /* 11 */ 168,
            /* 12 */ 0,
            /* 13 */ 16,
            /* 14 */ 167,
            /* 15 */ 0,
            /* 16 */ 2,
            /* 17 */ 8,
            /* 18 */ 33,
            /* 19 */ 23,
            };
    }

    /**
     * Values never decrease, and the three distinct values 5, 9 and 11 match getX86Count. The
     * catch offsets 5 and 9 in execute are the first two.
     */
    public int[] getPositions()
    {
        return new int[] {
            
            /* 00 */ 5,
            /* 01 */ 5,
            /* 02 */ 5,
            /* 03 */ 5,
            /* 04 */ 5,
            /* 05 */ 5,
            /* 06 */ 9,
            /* 07 */ 9,
            /* 08 */ 9,
            /* 09 */ 9,
            /* 10 */ 9,
            /* 11 */ 9,
            /* 12 */ 9,
            /* 13 */ 9,
            /* 14 */ 9,
            /* 15 */ 9,
            /* 16 */ 11,
            /* 17 */ 11,
            /* 18 */ 11,
            /* 19 */ 11,
            };
    }

    /**
     * The same 11 used for the fall-through eip, and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 11;
    }

    /**
     * Equal to the count that execute returns.
     */
    public int getX86Count()
    {
        return 3;
    }

}
