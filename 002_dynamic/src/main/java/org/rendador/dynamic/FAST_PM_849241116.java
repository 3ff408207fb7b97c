/*
 * Runs a fixed run of five x86 instructions in protected mode against a Processor, keeping
 * intermediate register values in locals and writing them to the cpu only when the block exits.
 * Two dwords are read from DS at fixed offsets. Each then serves as a base for a word read at
 * offset 10, one of those words goes to BX, and the two words are compared with a 16-bit subtract
 * that drives a conditional jump. The getters report the block's byte length, instruction count
 * and parallel microcode/position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_849241116 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit path returns 5, including those that pass a fault to
     * handleProtectedModeException.
     */
    public int execute(final Processor cpu)
    {
        final int getCount = 5;

        Segment ds = cpu.ds;
        // The same DS segment object is reloaded before each memory access, and each load keeps
        // its own address and result local.
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr_seg = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056364);
        int temp = 0;
        try
        {
            // Reads the dword at DS:2056364. It is the first instruction, so a fault here commits
            // nothing and leaves eip at the block start.
            temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,
                    addr_seg);
        }
        catch (ProcessorException pe)
        {
            addr_seg = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056364);

            cpu.eip += 0;

            cpu.handleProtectedModeException(pe);
            return getCount;
        }
        int reg0 = temp;

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The MEM_RESET result is used as the base, so the second address is built from that reset
        // value plus the immediate 2056368.
        int addr_seg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056368);
        int temp2 = 0;
        try
        {
            temp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2,
                    addr_seg2);
        }
        catch (ProcessorException pe2)
        {
            // The first instruction has already completed, so its EAX result is committed and eip
            // advanced by 5 before the fault is raised for the second instruction.
            int eax_ret = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            addr_seg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056368);

            cpu.eax = eax_ret;
            cpu.eip += 5;

            cpu.handleProtectedModeException(pe2);
            return getCount;
        }
        int reg1 = temp2;

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // Address is EAX plus byte immediate 10; for example EAX=0x1000 reads the word at
        // DS:0x100A.
        int addr_seg3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 10);
        int temp3 = 0;
        try
        {
            temp3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg3,
                    addr_seg3);
        }
        catch (ProcessorException pe3)
        {
            // On a fault in the third read, EAX and EDX from the two completed instructions are
            // committed and eip points 11 bytes in.
            int edx_ret = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            addr_seg3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 10);

            cpu.edx = edx_ret;
            cpu.eax = eax;
            cpu.eip += 11;

            cpu.handleProtectedModeException(pe3);
            return getCount;
        }
        int reg2 = temp3;

        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
        // Same pattern with EDX as base; a fault here also commits BX from the third instruction
        // and sets eip to offset 15.
        int addr_seg4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx2), 10);
        int temp4 = 0;
        try
        {
            temp4 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg4,
                    addr_seg4);
        }
        catch (ProcessorException pe4)
        {
            // Takes the full cpu.ebx so that only its low 16 bits are replaced by reg2.
            int ebx_ret = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg2);
            addr_seg4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx2), 10);

            cpu.ebx = ebx_ret;
            cpu.edx = edx2;
            cpu.eax = eax;
            cpu.eip += 15;

            cpu.handleProtectedModeException(pe4);
            return getCount;
        }
        int reg3 = temp4;

        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg2);

        Segment seg7 = cpu.cs;
        // Address just past the 21-byte block, used as the jump's fall-through point.
        int eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                21);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int reg1_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        // 16-bit compare of BX against the second word. For example, 0x1234 and 0x1234 give 0, so
        // zflag is set.
        int reg2_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1_ebx, reg3);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg2_sub);
        int temp_eip = 0;
        try
        {
            // The jump helper receives cs, the fall-through eip, the byte displacement 10 and
            // zflag, and its result becomes the new eip.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg7,
                    eip_temp, imm, zflag);
        }
        catch (ProcessorException pe5)
        {
            // If the jump faults, the compare has still completed, so all six flags and the
            // registers are committed, and eip is left at offset 19, the start of the jump.
            reg1_ebx = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1_ebx);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg2_sub);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg2_sub);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2_sub, reg3, reg1_ebx);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg2_sub);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2_sub, reg3, reg1_ebx);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.ebx = ebx;
            cpu.edx = edx2;
            cpu.eax = eax;
            cpu.eip += 19;

            cpu.handleProtectedModeException(pe5);
            return getCount;
        }
        reg1_ebx = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1_ebx);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg2_sub);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg2_sub);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2_sub, reg3, reg1_ebx);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg2_sub);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg2_sub, reg3, reg1_ebx);
        // The return value is not used; the call is made for its effect on the helper's address
        // state, if any.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // eip is taken from the jump result rather than incremented, so taken and untaken branches
        // both land here.
        cpu.eip = temp_eip;
        cpu.ebx = ebx;
        cpu.edx = edx2;
        cpu.eax = eax;

        return getCount;
    }


    public int getX86Length()
    {
        return 21;
    }
    
    public int getX86Count()
    {
        return 5;
    }
    
    /**
     * One entry per microcode step (32 in total), parallel to getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{ 
            14, 229, 24748, 169, 155, 0, 14, 229, 24752, 169, 209, 0, 14, 
            307, 3, 10, 9, 15, 0, 
            25, 14, 309, 3, 10, 52, 16, 
            36, 0, 2, 8, 10, 
            23};
    }
    
    /**
     * Offsets run 5, 11, 15, 19 and 21, the same instruction boundaries that the fault handlers in
     * execute add to eip.
     */
    public int[] getPositions()
    {
        return new int[]{ 
            5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 15, 15, 
            15, 15, 15, 15, 15, 19, 19, 19, 19, 19, 19, 19, 19, 19, 
            21, 21, 21, 21};
    }
}
