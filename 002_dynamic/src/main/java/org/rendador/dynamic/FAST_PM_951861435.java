/*
 * Runs three x86 instructions in protected mode. It loads a dword from DS at EDX + 64 into ECX,
 * ANDs ECX with itself, and takes a conditional short jump on that result. The loaded value waits
 * in a local and reaches cpu.ecx only on the jump-fault or success exits, along with the flags. A
 * faulting read therefore leaves ECX, the flags and eip as they were for the handler. AF is not
 * among the flags written.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_951861435 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        
        int ucinstCount = 3;
        
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
        // The effective address is EDX plus 64; for example, EDX = 0x1000 reads from 0x1040.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 64);
        
        int reg0;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
            // Adding 0 to eip below keeps it at the first instruction, the one whose load failed.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 64);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ucinstCount;
        }
        
        // ecx is a local copy of the loaded dword, and cpu.ecx stays unchanged until a later exit.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        Segment seg1 = cpu.cs;
        
        // 7 is the block length, so addr1 points just past the block; the 6 below is the jump
        // displacement.
        int addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        
        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int reg4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // ANDing ecx with itself gives ecx back, so the zero test is on the loaded value itself;
        // 0x00000000 gives reg5 = 0 and 0x00000010 gives 0x10.
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg3, reg4);
        
        boolean zfJump = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
        boolean zf = zfJump;
        
        int addr2;
        try
        {
            // After the load, this is the only call that can fault; it picks the next eip from
            // addr1, 6 and zfJump.
            addr2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, addr1, reg2, zfJump);
        }
        catch (ProcessorException e)
        {
            // The load and test finished, so their flags and ECX are committed before the handler
            // runs.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            
            cpu.ecx = ecx;
            // Adding 5 puts eip at the third instruction, matching positions 7 to 10.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return ucinstCount;
        }
        
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg5);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        
        cpu.eip = addr2;
        // ECX is written here and on the jump-fault exit, but never on the read-fault exit.
        cpu.ecx = ecx;
        return ucinstCount;
    }
    
    public int getX86Length()
    {
        // Total byte length, the same 7 passed to the eip update.
        return 7;
    }
    
    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Fifteen entries, matching the length of getPositions.
        int[] instructions = new int[15];
        instructions[0] = 0x0000000e;
        instructions[1] = 0x00000135;
        instructions[2] = 0x00000003;
        instructions[3] = 0x00000040;
        instructions[4] = 0x000000a9;
        instructions[5] = 0x000000cd;
        instructions[6] = 0x00000000;
        instructions[7] = 0x000000cb;
        instructions[8] = 0x000000db;
        instructions[9] = 0x00000039;
        instructions[10] = 0x000000bf;
        instructions[11] = 0x00000002;
        instructions[12] = 0x00000008;
        instructions[13] = 0x00000006;
        instructions[14] = 0x0000002d;
        return instructions;
    }
    
    public int[] getPositions()
    {
        // Values rise 3, 5, 7 and end at getX86Length; the fault paths add 0 and 5 to eip.
        int[] positions = new int[15];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        return positions;
    }
}
