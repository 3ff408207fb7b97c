/*
 * Runs a fixed two-instruction sequence in protected mode: it reads a dword from the DS segment at
 * EBX plus a fixed displacement, subtracts the immediate 2 from it, and takes a conditional jump
 * chosen by the zero result. execute keeps all results in locals and writes EIP and the arithmetic
 * flags back to the Processor only at the end, or at the point where a fault is raised. The other
 * methods report fixed facts about the same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_556065723 extends ProtectedModeTemplateBlock
{
    public FAST_PM_556065723()
    {
    }

    /**
     * Returns the same count as getX86Count whether the block finishes or faults. Before returning
     * after a fault, it passes the exception to cpu.handleProtectedModeException once EIP has been
     * advanced past the bytes already completed.
     */
    public int execute(Processor cpu)
    {
        int exceptionCount = 2;
        int old_eip;
            Segment seg0 ;
            int addr0 ;
            int reg0 ;
            int reg1 ;
            int reg2 ;
            int jumpOffset ;
            int difference ;
            int eip ;
            int eip1 ;
            boolean zflag ;
            boolean cflag ;
            boolean pflag ;
            boolean sflag ;
            boolean oflag ;
            boolean aflag ;
            // The effective address is EBX plus 2035324 in segment DS. Nothing is written to cpu
            // before the load, so a fault here leaves all registers and flags as they were.
            seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 2035324);
            try
            {
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
            } catch (ProcessorException e)
            {
                // An old_eip of 0 leaves EIP at the start of the block, because the faulting load
                // is the first step.
                old_eip = 0;
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 2035324);
                cpu.eip += old_eip;
                cpu.handleProtectedModeException(e);
                return exceptionCount;
            }
            // The jump decision needs CS and the fall-through address, which is cpu.eip plus the
            // full 9-byte length returned by getX86Length.
            seg0 = cpu.cs;
            eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
            jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
            // Only the zero flag is needed before the jump. For example, a loaded value of 2 gives
            // difference 0 and zflag true, while 5 gives 3 and zflag false; zflag is what the jump
            // helper receives to choose eip1.
            difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            try
            {
                eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, jumpOffset, zflag);
            } catch (ProcessorException e)
            {
                // A fault in the jump still commits the full flag set of the completed
                // subtraction. EIP then moves 7 bytes in, so it no longer covers the finished
                // comparison.
                old_eip = 7;
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
                oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.eip += old_eip;
                cpu.handleProtectedModeException(e);
                return exceptionCount;
            }
            // On success the remaining flags are derived from difference, reg1 and reg2 only at
            // this point, since the jump helper does not need them.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EIP is replaced rather than incremented, because eip1 already includes the block
            // length and any jump.
            cpu.eip = eip1;
        return exceptionCount;
    }
    public int getX86Length()
    {
        return 9;
    }

    /**
     * Matches the exceptionCount returned by execute.
     */
    public int getX86Count()
    {
        return 2;
    }

    /**
     * Stays aligned entry for entry with getPositions; both arrays have 14 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] 
        {
            14, 310, 229, 3708, 169, 168, 2, 16,
            167, 0, 2, 8, 7, 23
        };
    }

    /**
     * Each entry pairs with the microcode at the same index. The value 7 is also the EIP advance
     * used when the jump faults, and 9 equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] 
        {
            7, 7, 7, 7, 7, 7, 7, 7, 
            7, 7, 9, 9, 9, 9
        };
    }
}
