/*
 * Runs a fixed sequence of six x86 instructions, 24 bytes long, against a Processor in protected
 * mode by calling ProtectedModeUCodeStaticMethods helpers on local copies of its registers and
 * segments. execute works through three guarded stages: a memory store, a memory load and a
 * conditional jump. Register, flag and eip results stay in locals and reach the processor only at
 * the end or inside a catch block. When a helper throws ProcessorException, the catch block
 * commits what earlier instructions produced, moves eip onto the faulting instruction and hands
 * the exception to handleProtectedModeException.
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
public class FAST_PM__807317405 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count, 6, on every path, including after an exception has been passed to the
     * processor, so the result is the same whether or not the block completed.
     */
    public int execute(Processor processor)
    {
        int count = 6;
        // processor.ds is read once here, and var_ds_1 supplies the segment for both the store and
        // the later load.
        Segment var_ds_1 = processor.ds;
        Segment var_ds_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(var_ds_1);
        // The value stored is the immediate 0, and the target offset is built from EDX plus the
        // byte immediate 28.
        int var_ldw_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        int var_edx_1 = processor.edx;
        int var_edx_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, var_edx_1);
        int var_imm_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(var_edx_2, 28);
        try {

        // This is the first instruction, so a fault here leaves every processor register
        // untouched.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(var_ds_2, var_imm_1, var_ldw_1);

        } catch (ProcessorException pe) {
        int var_edx_4 = processor.edx;
        int var_edx_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, var_edx_4);
        int var_imm_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(var_edx_5, 28);
        int var_imm_4 = 0;
        // Adding 0 leaves eip on the block's first byte, where the faulting store begins.
        processor.eip += var_imm_4;
        processor.handleProtectedModeException(pe);

        return count;
        }

        Segment var_ds_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(var_ds_1);
        int var_mem_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The absolute offset 2025516 in DS, with no base register, is the source of the value
        // that later becomes ESI.
        int var_imm_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(var_mem_2, 2025516);
        int var_ldw_2;
        try {

        var_ldw_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(var_ds_3, var_imm_5);

        } catch (ProcessorException pe) {
        int var_mem_4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int var_imm_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(var_mem_4, 2025516);
        int var_imm_8 = 6;
        // The store has finished but changed no register, so only eip moves: adding 6 lands it on
        // the second instruction, which starts at byte 6 according to getPositions.
        processor.eip += var_imm_8;
        processor.handleProtectedModeException(pe);

        return count;
        }

        // From here on, ECX, EBX and ESI are changed only in locals; the processor sees them at
        // the end of execute or in the jump's catch block.
        int var_ecx_1 = processor.ecx;
        int var_ecx_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(var_ecx_1);
        int var_ldw_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int var_ecx_3 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_ecx_2, var_ldw_3);
        int var_ebx_1 = processor.ebx;
        int var_ebx_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(var_ebx_1);
        int var_ebx_3 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(var_ebx_2);
        int var_ecx_4 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(var_ecx_3);
        int var_eip_1 = processor.eip;
        int var_imm_9 = 24;
        // The fall-through address is derived from eip and the block's full length of 24, and
        // becomes the base handed to the jump helper.
        int var_eip_2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(var_eip_1, var_imm_9);
        Segment var_cs_1 = processor.cs;
        int var_ebx_4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(var_ebx_3);
        int var_esi_4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(var_ldw_2);
        int var_ebx_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(var_ebx_4);
        int var_esi_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(var_esi_4);
        // -169 is the signed displacement handed to the conditional jump helper.
        int var_ldb_1 = -169;
        int var_ldw_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(var_ldb_1);
        int var_ebx_6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_ebx_5);
        // Carry is computed before the jump because the JC helper takes it as input. The remaining
        // flags from the EBX/ESI subtraction are computed only after the jump has run.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_ebx_6, var_esi_5);
        int var_eip_3;
        try {

        var_eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_JC_O32_cs_eip_reg0_cflag(var_cs_1, var_eip_2, var_ldw_4, carryFlag);

        } catch (ProcessorException pe) {
        // When the jump faults, the five earlier instructions have already finished. This block
        // therefore commits their ECX, EBX and ESI values and all six flags, then adds 18, the
        // jump's start offset, to eip. For example, eip 0x1000 becomes 0x1012.
        int var_ecx_5 = processor.ecx;
        int var_ecx_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(var_ecx_5);
        int var_ldw_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int var_ecx_7 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_ecx_6, var_ldw_5);
        int var_ecx_8 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(var_ecx_7);
        int var_reg_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_ebx_5, var_esi_5);
        boolean var_pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_esi_5, var_ebx_6);
        boolean var_zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_esi_5, var_ebx_6);
        int var_mem_1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(var_oflag_1);
        processor.setSignFlag(var_sflag_1);
        processor.setZeroFlag(var_zflag_1);
        processor.setAuxiliaryCarryFlag(var_aflag_1);
        processor.setParityFlag(var_pflag_1);
        processor.setCarryFlag(carryFlag);
        processor.esi = var_esi_4;
        processor.ebx = var_ebx_4;
        processor.ecx = var_ecx_8;
        int var_imm_13 = 18;
        processor.eip += var_imm_13;
        processor.handleProtectedModeException(pe);

        return count;
        }

        // This repeats the flag work from the catch block, done here only once the jump has not
        // thrown.
        int var_reg_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_ebx_5, var_esi_5);
        boolean var_pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_esi_5, var_ebx_6);
        boolean var_zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_reg_1);
        boolean var_oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_reg_1, var_esi_5, var_ebx_6);
        int var_mem_1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(var_oflag_1);
        processor.setSignFlag(var_sflag_1);
        processor.setZeroFlag(var_zflag_1);
        processor.setAuxiliaryCarryFlag(var_aflag_1);
        processor.setParityFlag(var_pflag_1);
        processor.setCarryFlag(carryFlag);
        // var_eip_3 replaces eip outright, so whichever target the jump helper chose, taken or
        // fall-through, becomes the next eip.
        processor.eip = var_eip_3;
        processor.esi = var_esi_4;
        processor.ebx = var_ebx_4;
        processor.ecx = var_ecx_4;
        return count;
    }

    /**
     * Returns a new 32-entry array on each call, matched index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            
            /* 00 */ 13,
            /* 01 */ 0,
            /* 02 */ 14,
            /* 03 */ 309,
            /* 04 */ 3,
            /* 05 */ 28,
            /* 06 */ 21,
            /* 07 */ 0,
            /* 08 */ 14,
            /* 09 */ 229,
            /* 10 */ -6100,
            /* 11 */ 169,
            /* 12 */ 207,
            /* 13 */ 0,
            /* 14 */ 199,
            /* 15 */ 54,
            /* 16 */ 200,
            /* 17 */ 170,
            /* 18 */ 203,
            /* 19 */ 168,
            /* 20 */ 4,
            /* 21 */ 20,
            /* 22 */ 205,
            /* 23 */ 202,
            /* 24 */ 199,
            /* 25 */ 272,
            /* 26 */ 16,
            /* 27 */ 167,
            /* 28 */ 2,
            /* 29 */ 255,
            /* 30 */ -169,
            /* 31 */ 415,
            };
    }

    /**
     * Values never decrease and step through six distinct values, 6, 12, 13, 16, 18 and 24,
     * matching getX86Count. The eip offsets 6 and 18 used in execute's catch blocks are among
     * them.
     */
    public int[] getPositions()
    {
        return new int[] {
            
            /* 00 */ 6,
            /* 01 */ 6,
            /* 02 */ 6,
            /* 03 */ 6,
            /* 04 */ 6,
            /* 05 */ 6,
            /* 06 */ 6,
            /* 07 */ 6,
            /* 08 */ 12,
            /* 09 */ 12,
            /* 10 */ 12,
            /* 11 */ 12,
            /* 12 */ 12,
            /* 13 */ 12,
            /* 14 */ 13,
            /* 15 */ 13,
            /* 16 */ 13,
            /* 17 */ 13,
            /* 18 */ 16,
            /* 19 */ 16,
            /* 20 */ 16,
            /* 21 */ 16,
            /* 22 */ 16,
            /* 23 */ 16,
            /* 24 */ 18,
            /* 25 */ 18,
            /* 26 */ 18,
            /* 27 */ 18,
            /* 28 */ 24,
            /* 29 */ 24,
            /* 30 */ 24,
            /* 31 */ 24,
            };
    }

    /**
     * The same 24 used for the fall-through eip, and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 24;
    }

    /**
     * Equal to the count that execute returns.
     */
    public int getX86Count()
    {
        return 6;
    }

}
