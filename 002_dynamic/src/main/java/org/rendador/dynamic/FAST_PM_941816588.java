/*
 * Runs three x86 instructions as one block in protected mode. It reads a byte from DS at EAX,
 * masks AL with 3, and takes a conditional short jump on the masked result. Results are kept in
 * locals and written to the Processor only at an exit. If the memory read faults, registers and
 * flags stay untouched before handleProtectedModeException runs. Every path returns 3, the same
 * count getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_941816588 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        
        int ucinstCount = 3;
        
        // Segment and offset are fixed before the try, so inside it only the read itself can raise
        // ProcessorException.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        
        int reg0;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            // Adding 0 leaves eip at the block start, the instruction whose read failed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ucinstCount;
        }
        
        // The loaded byte is used only for the AF computation below and is never stored to a
        // register.
        int reg1 = reg0;
        Segment seg1 = cpu.cs;
        // addr1 is eip moved past the whole 6-byte block, the base the short jump works from.
        int addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        // 9 is the jump's 8-bit displacement.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        
        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        int reg4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3);
        // Example: AL = 0x05 gives reg5 = 0x05 & 3 = 1, while AL = 0x04 gives 0.
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg3, reg4);
        
        boolean zfJump = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg5);
        // The same value is kept as zf so it can be written to the flags on both exits after the
        // jump.
        boolean zf = zfJump;
        
        int addr2;
        try
        {
            // addr2 is the next eip, chosen from addr1, the displacement 9 and zfJump, and checked
            // against cs.
            addr2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, addr1, reg2, zfJump);
        }
        catch (ProcessorException e)
        {
            // The flags are committed even on this fault because the work before the jump
            // finished. AF comes from subtracting DL from the loaded byte, and the other flags
            // come from the AND result reg5.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg5);
            
            int reg6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(cpu.edx);
            int reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1, reg6);
            int reg8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg7, reg6, reg8);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg5);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            
            // eip moves to offset 4, where the third instruction starts; positions 7 to 11 end at
            // 4.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return ucinstCount;
        }
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg5);
        
        int reg6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(cpu.edx);
        int reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1, reg6);
        int reg8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg7, reg6, reg8);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg5);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        
        // Memory address state is reset before the flags are stored, as on the jump-fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        
        // On success eip takes the jump result directly instead of being advanced.
        cpu.eip = addr2;
        return ucinstCount;
    }
    
    public int getX86Length()
    {
        // Byte length of all three instructions, the same 6 used for addr1.
        return 6;
    }
    
    public int getX86Count()
    {
        return 3;
    }
    
    public int[] getMicrocodes()
    {
        // Sixteen entries, the same count as getPositions.
        int[] instructions = new int[16];
        instructions[0] = 0x0000000e;
        instructions[1] = 0x00000133;
        instructions[2] = 0x00000016;
        instructions[3] = 0x0000007e;
        instructions[4] = 0x00000010;
        instructions[5] = 0x0000002c;
        instructions[6] = 0x00000000;
        instructions[7] = 0x00000022;
        instructions[8] = 0x0000001a;
        instructions[9] = 0x00000003;
        instructions[10] = 0x00000039;
        instructions[11] = 0x00000027;
        instructions[12] = 0x00000002;
        instructions[13] = 0x00000008;
        instructions[14] = 0x00000009;
        instructions[15] = 0x0000002d;
        return instructions;
    }
    
    public int[] getPositions()
    {
        // Values rise 2, 4, 6 and end at getX86Length; the eip offsets 0 and 4 used on the fault
        // paths fall on these boundaries.
        int[] positions = new int[16];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 2;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 4;
        positions[11] = 4;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        return positions;
    }
}
