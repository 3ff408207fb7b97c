/*
 * Runs a fixed 15-byte block of four instructions. It first builds a DS address from ECX, EAX and
 * 48, then loads a word from it. The loaded word is merged into the low half of EAX, and the
 * result is ANDed with 65535. The block then tests bit 7 of the new AH, and the JZ helper picks
 * the next EIP. The new EAX and the flags stay in locals until the end. A load fault leaves all
 * registers as they were. A jump fault commits the work of the first three instructions before the
 * exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2134805877
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    
    public int execute(Processor cpu)
    {
        int nextBlock = 4;
        // The offset starts at 0. The ECX helper adds to it, then the 2EAX helper combines it with
        // the original EAX, then the IB helper adds 48.
        Segment seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int eff0 = 0;
        int addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(eff0, cpu.ecx);
        int reg00 = cpu.eax;
        int addr00 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(addr0, reg00);
        int imm0 = 48;
        int addr000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr00, imm0);
        int reg000;
        try {
            reg000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr000);
        } catch (org.rendador.emulator.processor.ProcessorException p) {
            int addr0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(eff0, cpu.ecx), reg00);
            int addr00000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0000, imm0);
            // The load is the first instruction, so EIP stays at the block start and no cpu field
            // has been assigned yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return nextBlock;
        }
        // The STORE0_AX helper combines the original EAX with the loaded word. Its result is then
        // passed through the 65535 mask, and the final value is held in reg000000000000 until it
        // is committed.
        int reg000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg00, reg000);
        int reg0000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg000000000);
        int reg00000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535);
        int result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0000000000, reg00000000000);
        int reg000000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
        Segment seg00 = cpu.cs;
        // The jump starts from EIP taken past all 15 bytes and uses the byte immediate -37.
        int addr000000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int reg0000000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-37);
        // AH is read from the local new EAX rather than cpu.eax, because cpu.eax still holds the
        // value from before the load. Reading it here would test stale bits.
        int reg00000000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg000000000000);
        int reg000000000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
        int result0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg00000000000000, reg000000000000000);
        boolean flag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result0);
        int addr0000000000000;
        try {
            addr0000000000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg00, addr000000000000, reg0000000000000, flag);
        } catch (org.rendador.emulator.processor.ProcessorException p) {
            // On a jump fault, the flags are set, MEM_RESET is called and the new EAX is
            // committed. EIP then advances by 13, where the last instruction starts, so the
            // handler sees the state after the first three instructions.
            boolean flag00 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result0);
            boolean flag000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result0);
            boolean flag0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag0000);
            cpu.setSignFlag(flag000);
            cpu.setZeroFlag(flag);
            cpu.setParityFlag(flag0);
            cpu.setCarryFlag(flag00);
            cpu.eax = reg000000000000;
            cpu.eip += 13;
            cpu.handleProtectedModeException(p);
            return nextBlock;
        }
        boolean flag000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flag00000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result0);
        boolean flag0000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result0);
        boolean flag00000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // MEM_RESET runs on the success path and the jump-fault path, but not on the path for a
        // fault in the load.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag00000000);
        cpu.setSignFlag(flag0000000);
        cpu.setZeroFlag(flag);
        cpu.setParityFlag(flag00000);
        cpu.setCarryFlag(flag000000);
        // Only EIP and EAX change among the registers, since no stack use occurs in this block.
        cpu.eip = addr0000000000000;
        cpu.eax = reg000000000000;
        return nextBlock;
    } 
    public int getX86Length()
    {
        // This must agree with the 15 passed to EIP_UPDATE in execute and with the last entry of
        // getPositions.
        return 15;
    }

    public int getX86Count()
    {
        // getPositions holds exactly four distinct end offsets: 5, 10, 13 and 15.
        return 4;
    }

    public int[] getMicrocodes()
    {
        // These 23 entries are paired index by index with getPositions, so adding or removing one
        // means editing both arrays.
        int[] micro = new int[23];
        micro[0] = 14;
        micro[1] = 308;
        micro[2] = 319;
        micro[3] = 3;
        micro[4] = 48;
        micro[5] = 9;
        micro[6] = 12;
        micro[7] = 0;
        micro[8] = 152;
        micro[9] = 168;
        micro[10] = -1;
        micro[11] = 57;
        micro[12] = 155;
        micro[13] = 191;
        micro[14] = 46;
        micro[15] = 26;
        micro[16] = -128;
        micro[17] = 57;
        micro[18] = 39;
        micro[19] = 2;
        micro[20] = 8;
        micro[21] = -37;
        micro[22] = 45;
        return micro;
    }

    public int[] getPositions()
    {
        // Entries 0-7 end at 5, 8-13 at 10, 14-18 at 13 and 19-22 at 15. The EIP offsets 0 and 13
        // used in execute's fault handlers are the start offsets of the first and fourth groups.
        int[] positions = new int[23];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 15;
        return positions;
    }
}
