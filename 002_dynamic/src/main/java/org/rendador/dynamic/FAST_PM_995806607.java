/*
 * Runs a fixed two-instruction sequence on the emulated processor. It reads a 32-bit value from
 * the DS segment at EBX plus 12, subtracts an immediate zero from it to get flags, then calls the
 * JNZ helper with the zero flag and an immediate of 39. Results stay in locals until the end, so
 * each ProcessorException path first writes only what the earlier instruction finished. It then
 * sets eip to the start of the faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_995806607 extends ProtectedModeTemplateBlock
{
    public FAST_PM_995806607()
    {
    }

    public int execute(Processor cpu)
    {
        int reg0;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is built in two steps, EBX and then plus 12; with EBX = 0x1000 the read
        // targets DS offset 0x100C.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
            // A fault on the read occurs in the first instruction, so eip is left at the block
            // start and no register or flag has been changed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Every path returns 2, the same count getX86Count reports.
            return 2;
        }
        // reg2 keeps the loaded value because reg0 is reused below for the jump immediate.
        int reg2 = reg0;
        seg0 = cpu.cs;
        int eipTemp = cpu.eip;
        // eipTemp moves past the whole 6-byte block before the jump helper runs, e.g. eip 0x100
        // becomes 0x106, and the helper gets 39 in reg0 together with the zero flag.
        eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eipTemp, 6);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the zero immediate leaves the value unchanged; only the zero flag is needed
        // by the jump, so it is computed first and the other flags wait until the jump has
        // succeeded or failed.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
        boolean flagsTemp = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        try {
            eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eipTemp, reg0, flagsTemp);
        } catch (ProcessorException e) {
            // The compare finished before the jump faulted, so its full flag set is written and
            // eip moves 4 bytes to the jump's start, matching position 4 in getPositions.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(flagsTemp);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(flagsTemp);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip takes the jump helper's result, which started from eip + 6.
        cpu.eip = eipTemp;
        return 2;
    }

    /**
     * Combined byte length of both instructions, the same 6 added to eipTemp.
     */
    public int getX86Length() { return 6; }

    public int getX86Count() { return 2; }

    /**
     * Entry i pairs with entry i of getPositions, so both arrays must keep the same length, 14
     * here.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
14, 310, 3, 12, 169, 168, 0, 16, 167, 0, 2, 8, 39, 23
        };
    }

    /**
     * Each entry is the byte offset at the end of the instruction that owns the matching
     * microcode: the first ten end at 4, the last four at 6.
     */
    public int[] getPositions()
    {
        return new int[] {
4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6
        };
    }

}
