/*
 * Runs a fixed block of 9 guest instructions, 17 bytes long, in protected mode. It pushes EBX,
 * ECX, EDX, ESI, EDI and EBP through SS, loads a byte from DS at EAX plus 196, copies EAX into
 * EDX, ANDs the byte with 1 and ends in a conditional jump. Working values stay in locals and are
 * written back to cpu near the end. Each step that can throw has its own catch, which commits the
 * state of the instructions before it, moves eip past their bytes and hands the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1612485006 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9, the value of getX86Count, on every path, whether the block finishes or stops at a
     * fault.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int reg0;
        int reg1;
        int addr0;
        int addr1;
        int eip;
        int offset;
        Segment seg1;
        boolean cflag;
        boolean pflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;

        // addr0 tracks the stack pointer as each register is pushed
        seg1 = cpu.ss;
        reg0 = cpu.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        addr0 = cpu.esp;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg1, reg0, addr0);
        }
        catch (ProcessorException e)
        {
            // No push has finished yet, so esp is left as it was and eip stays at the block start
            // (plus 0).
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        reg0 = cpu.ecx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
        // Applies the stack adjustment for the push just written, right before the next write. The
        // sixth push's adjustment is applied only after the byte load, together with the EDX copy.
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg1, addr0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg1, reg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Stores the stack pointer as of the finished pushes, and eip += 1 skips the one
            // completed push instruction. The later catches add 2 to 5 the same way, one byte per
            // push, matching the positions array.
            cpu.esp = addr0;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        reg0 = cpu.edx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg1, addr0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg1, reg0, addr0);
        }
        catch (ProcessorException e)
        {
            cpu.esp = addr0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        reg0 = cpu.esi;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg1, addr0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg1, reg0, addr0);
        }
        catch (ProcessorException e)
        {
            cpu.esp = addr0;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        reg0 = cpu.edi;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg1, addr0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg1, reg0, addr0);
        }
        catch (ProcessorException e)
        {
            cpu.esp = addr0;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        reg0 = cpu.ebp;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg1, addr0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg1, reg0, addr0);
        }
        catch (ProcessorException e)
        {
            cpu.esp = addr0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        seg0 = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr1 = cpu.eax;
        // Address for the byte load is EAX plus the displacement 196; for example, EAX = 0x1000
        // gives offset 0x10C4 within DS.
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, addr1);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 196);
        try
        {
            // The byte load runs ahead of the EDX copy and the sixth push's stack adjustment, so
            // if it faults the catch must perform those two first.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr1);
        }
        catch (ProcessorException e)
        {
            // Replays the EDX := EAX copy and the last stack adjustment before reporting the
            // fault, then moves eip 8 bytes on, past the instructions that completed.
            reg0 = cpu.eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg1, addr0);
            addr1 = cpu.eax;
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, addr1);
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 196);
            cpu.esp = addr0;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        reg1 = cpu.eax;
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg1);
        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg1, addr0);
        // eip starts as the address just past the 17-byte block; offset 8 is the displacement
        // handed to the jump together with that fall-through address.
        seg1 = cpu.cs;
        eip = cpu.eip;
        reg1 = 17;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, reg1);
        offset = 8;
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(offset);
        reg1 = 1;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(reg1);
        // Keeps only bit 0 of the loaded byte. A byte of 0x06 gives 0, which sets zflag; 0x07
        // gives 1, which clears it.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        try
        {
            // The jump can throw, so it runs before any flag, eip or esp is written back to cpu.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eip, offset, zflag);
        }
        catch (ProcessorException e)
        {
            // Commits everything before the jump: the EDX copy, the flags from the AND and the
            // final stack pointer. It then moves eip 15 bytes on, the jump's own position in the
            // positions array.
            reg1 = cpu.eax;
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg1);
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = addr0;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // cflag and oflag take no operand, so they do not depend on the AND result. Only pflag,
        // sflag and zflag come from reg0.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is whichever address the jump returned, either the fall-through or the target, and
        // it is stored together with the final stack pointer.
        cpu.eip = eip;
        cpu.esp = addr0;
        return 9;
    }
    /**
     * Byte length of the block, and also the step execute adds to eip for the fall-through
     * address.
     */
    public int getX86Length() {
        return 17;
    }
    public int getX86Count() {
        return 9;
    }
    /**
     * 28 entries, in step with getPositions. The immediates used in execute (196, 1 and 8) also
     * appear in this list.
     */
    public int[] getMicrocodes() {
        return new int[]
        {
            199, 514, 203, 514,
            220, 514, 204, 514,
            208, 514, 241, 514,
            152, 209, 14, 307,
            229, 196, 22, 26,
            1, 57, 39, 0,
            2, 8, 8, 45
        };
    }
    /**
     * Guest byte offset for each microcode entry. The values 1 to 6, 8, 15 and 17 are the same
     * byte counts the catches add to eip.
     */
    public int[] getPositions() {
        return new int[]
        {
            1, 1, 2, 2,
            3, 3, 4, 4,
            5, 5, 6, 6,
            8, 8, 15, 15,
            15, 15, 15, 15,
            15, 15, 15, 15,
            17, 17, 17, 17
        };
    }
}
