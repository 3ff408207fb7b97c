/*
 * Runs two x86 instructions in protected mode. It reads the dword at SS:ESP, compares it against 0
 * with a 32-bit subtract, and takes a byte-displacement conditional jump when the result is zero.
 * Flags and eip go to the Processor only at exit. If a fault occurs, execute commits what has
 * completed and hands the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_84932342 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, whether it finishes or faults.
     */
    public int execute(final Processor cpu)
    {
        final int getCount = 2;

        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr_seg = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        int temp = 0;
        try
        {
            // A fault reading the stack top commits nothing and leaves eip at the block start.
            temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,
                    addr_seg);
        }
        catch (ProcessorException pe)
        {
            addr_seg = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);

            cpu.eip += 0;

            cpu.handleProtectedModeException(pe);
            return getCount;
        }
        int reg0 = temp;

        Segment seg7 = cpu.cs;
        // Fall-through address is eip plus the 6-byte block length.
        int eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the immediate 0 leaves reg0 unchanged, so zflag is set exactly when the
        // stack dword is 0.
        int reg2_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2_sub);
        int temp_eip = 0;
        try
        {
            // Called with displacement 23; its result replaces eip whether or not the branch is
            // taken.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg7,
                    eip_temp, imm, zflag);
        }
        catch (ProcessorException pe5)
        {
            // Even when the jump faults, the compare has completed, so the flags are written and
            // eip is advanced by 4 to the start of the jump.
            reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2_sub);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_sub, reg1, reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2_sub);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_sub, reg1, reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.eip += 4;

            cpu.handleProtectedModeException(pe5);
            return getCount;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // Carry is derived from the subtraction operands rather than from reg2_sub alone.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2_sub);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_sub, reg1, reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2_sub);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_sub, reg1, reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.eip = temp_eip;

        return getCount;
    }


    public int getX86Length()
    {
        return 6;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    /**
     * Twelve entries, matched one-to-one with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{ 
            5, 311, 169, 168,
            0, 16, 167, 
            0, 2, 8, 
            23, 45
            };
    }
    
    /**
     * Entries 4 and 6 mark the end of the first and second instruction, matching the offsets
     * execute uses.
     */
    public int[] getPositions()
    {
        return new int[]{ 
            4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 
            6, 6};
    }
}
