/*
 * Runs three guest instructions against the processor state in one call: a dword store of ECX to a
 * constant offset in DS, a subtraction of EDI from EDX kept only for its flags, and a conditional
 * jump resolved against CS with an 8-bit immediate. Results stay in locals until a path commits
 * them, so a fault leaves registers, flags and EIP as they stood at the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1473940432 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, including a handled fault, returns 3, the same count getX86Count reports.
     */
    public int execute(final Processor cpu)
    {
        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        int eip;
        int src0;
        int imm0;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039848);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // A failed store commits nothing: EIP is advanced by 0 so it still points at the first
        // instruction before the exception is handed to the processor.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException pe1) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039848);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe1);
            return 3;
        }
        seg0 = cpu.cs;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
        src0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(src0, reg1);
        // Zero, sign and overflow are derived before the jump because its condition reads only
        // those; carry, parity and auxiliary are computed afterwards on whichever path runs.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // If the jump faults, the subtraction has already finished, so all six flags are committed
        // and EIP moves by 8, the jump's start offset per getPositions (entries step 6, 8, 10).
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, eip, imm0, zflag, sflag, oflag);
        } catch (ProcessorException pe1) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe1);
            return 3;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is written last with the jump result, either the fall-through address or the taken
        // target.
        cpu.eip = eip;
        return 3;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {
            0x000000cb, 0x0000000e, 0x000000e5, 0x00002028, 
            0x000000a1, 0x00000000, 0x000000dc, 0x000000df, 
            0x00000010, 0x000000a7, 0x00000002, 0x00000008, 
            0x0000001f, 0x0000008a,
        };
    }

    /**
     * Entry i is the byte offset just past the instruction that owns microcode entry i, pairing
     * index for index with getMicrocodes; the final 10 equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            6, 6, 6, 6, 
            6, 6, 8, 8, 
            8, 8, 10, 10, 
            10, 10,
        };
    }
}
