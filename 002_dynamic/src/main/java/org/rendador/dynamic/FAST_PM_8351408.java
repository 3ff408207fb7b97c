/*
 * Runs five x86 instructions in protected mode as one step. It loads -1 into ebx, stores it as a
 * dword at DS:eax+0x23b3c0, copies esi into ebx, loads a dword from DS:ebx+eax+0x50, then compares
 * that dword with 0 and takes a short jump if zero. Each memory or jump step has its own try
 * block. On a ProcessorException the catch commits the registers and flags already finished, moves
 * eip to the start of the faulting instruction, passes the exception to the processor and returns.
 * getPositions gives, for each entry of getMicrocodes, a byte offset within the 0x14-byte run that
 * getX86Length reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_8351408 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock 
{
    // Compiled block: store -1 through ebx, load a dword via ebx = esi, compare it with 0 and branch on zero.
    public int execute(Processor cpu)
    {
        int eflags;
        int newflags;
        boolean temp_zf;
        Segment shadow2;
        Segment commit2;
        int dest2;
        int value;
        int ebx;
        int nextEip;
        int target;

        // commit2 keeps the DS segment read here, so the second memory access below reuses it
        // instead of reading cpu.ds again.
        shadow2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(commit2  = cpu.ds);
        // The store address is eax plus 0x23b3c0; with eax = 0x10 the dword lands at DS offset
        // 0x23b3d0.
        dest2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0  , cpu.eax), 0x23b3c0);
        // value becomes 0xffffffff, which is both the new ebx and the data stored; cpu.ebx is
        // written only when the block exits.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xffffffff)));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(shadow2, dest2, value );
        } catch (ProcessorException e) {

            // The move of -1 into ebx finished before the store faulted, so ebx is rebuilt and
            // committed, and eip + 5 points at the start of the store, so handling the fault
            // retries only that instruction.
            value = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xffffffff));

            dest2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0  , cpu.eax), 0x23b3c0);

            cpu.ebx = value;
            cpu.eip = cpu.eip  + ( 0x5);
            cpu.handleProtectedModeException(e);
            return 5;
        }

        shadow2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(commit2);
        // ebx takes esi and the address is ebx + eax + 0x50; for example, esi = 0x2000 and eax = 4
        // give DS offset 0x2054.
        dest2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET (), ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi))), cpu.eax), 0x50);

        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0( shadow2, dest2);
                } catch (ProcessorException e) {


            dest2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET (), ebx), cpu.eax), 0x50);

            // Only the esi copy in ebx is committed, and eip + 0xd is where the load begins.
            cpu.ebx = ebx;
            cpu.eip = cpu.eip  + ( 0xd);
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // shadow2 and dest2 are reused to carry cs and the 8-bit displacement 9 to the jump check.
        shadow2 = cpu.cs;
        // nextEip is eip + 0x14, the end of all five instructions; with eip = 0x1000 it is 0x1014.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip  , 0x14);
        dest2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // eflags holds the immediate 0 here, not processor flags, and newflags is value − 0, so
        // temp_zf is set only when the loaded dword is 0.
        temp_zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(newflags = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, eflags = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(shadow2, nextEip, dest2, temp_zf);
        } catch (ProcessorException e) {

            // A fault in the jump comes after the compare has finished, so all six arithmetic
            // flags are stored before eip moves to offset 0x12, the start of the jump.
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(newflags, eflags, dest2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( value));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(newflags);

            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(newflags, eflags, dest2);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(newflags);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(dest2, eflags);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(temp_zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            cpu.ebx = ebx;
            cpu.eip = cpu.eip  + ( 0x12);
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // The flags other than zero are derived only after the jump succeeds; dest2 is reassigned
        // from value as the third operand for the overflow, auxiliary and carry helpers.
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(newflags, eflags, dest2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( value));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(newflags);


        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(newflags, eflags, dest2);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(newflags);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(dest2, eflags);


        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();

        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(temp_zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);

        // eip takes target only after every step has succeeded.
        cpu.eip = target;

        cpu.ebx = ebx;



        // Each exit path returns 5, the same count getX86Count reports.
        return 5;
    }

    /**
     * Each index pairs with the same index in getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[27];
        temp[0] = 0xff;
        temp[1] = 0xffffffff;
        temp[2] = 0xc8;
        temp[3] = 0xc7;
        temp[4] = 0xe;
        temp[5] = 0x133;
        temp[6] = 0xe5;
        temp[7] = 0xffffb3c0;
        temp[8] = 0xa1;
        temp[9] = 0x0;
        temp[10] = 0xcc;
        temp[11] = 0xc8;
        temp[12] = 0xe;
        temp[13] = 0x136;
        temp[14] = 0x133;
        temp[15] = 0x3;
        temp[16] = 0x50;
        temp[17] = 0xa9;
        temp[18] = 0xa8;
        temp[19] = 0x0;
        temp[20] = 0x10;
        temp[21] = 0xa7;
        temp[22] = 0x0;
        temp[23] = 0x2;
        temp[24] = 0x8;
        temp[25] = 0x9;
        temp[26] = 0x2d;
        return temp;
    }

    /**
     * Offsets never decrease and take the five distinct values 5, 0xb, 0xd, 0x12 and 0x14, one per
     * instruction end; the last equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] temp = new int[27];
        temp[0] = 0x5;
        temp[1] = 0x5;
        temp[2] = 0x5;
        temp[3] = 0xb;
        temp[4] = 0xb;
        temp[5] = 0xb;
        temp[6] = 0xb;
        temp[7] = 0xb;
        temp[8] = 0xb;
        temp[9] = 0xb;
        temp[10] = 0xd;
        temp[11] = 0xd;
        temp[12] = 0x12;
        temp[13] = 0x12;
        temp[14] = 0x12;
        temp[15] = 0x12;
        temp[16] = 0x12;
        temp[17] = 0x12;
        temp[18] = 0x12;
        temp[19] = 0x12;
        temp[20] = 0x12;
        temp[21] = 0x12;
        temp[22] = 0x12;
        temp[23] = 0x14;
        temp[24] = 0x14;
        temp[25] = 0x14;
        temp[26] = 0x14;
        return temp;
    }

    public int getX86Length()
    {
        // This is the same 0x14 added to eip for nextEip in execute.
        return 0x14;
    }

    public int getX86Count()
    {
        return 5;
    }

}
