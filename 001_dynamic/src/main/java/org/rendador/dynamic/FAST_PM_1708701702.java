/*
 * Runs a fixed sequence of five x86 instructions in protected mode as one block. It reads a word
 * from the stack segment at ebp+20, puts the value 8 through AX into DS using the descriptor
 * tables, and reads a word at DS:8. It then subtracts that word from BX and takes a jump
 * conditioned on the carry flag. Register and flag results stay in locals and reach the Processor
 * only at an exit, so each catch commits exactly what the earlier instructions finished, moves eip
 * to the faulting instruction's offset and passes the fault to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1708701702 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit returns 5, whether or not it faulted, and this matches getX86Count.
        int errorValue = 5;
        Segment seg0;
        int reg0;
        int reg1;
        int reg2;
        int reg3;
        int reg4;
        int reg5;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // reg0 is the address ebp+20 built on a zero base; seg0 holds the SS segment used for the
        // read.
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 20);
        try {
        reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, reg0);
        } catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 20);
        // A fault in the first read leaves eip unchanged, because no instruction has completed and
        // no register has been written yet.
        cpu.eip = (cpu.eip + 0);
        cpu.handleProtectedModeException(e);
        return errorValue;
        }
        Segment ldtr = cpu.ldtr;
        Segment gdtr = cpu.gdtr;
        // reg2 holds the whole eax after the AX store of 8; cpu.eax itself is written only when an
        // exit commits reg2.
        reg2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(8));
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg2);
        Segment seg1;
        try {
        // Loading DS needs the ldtr and gdtr captured just above, and the load may fault on the
        // selector value in reg3.
        seg1 = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(cpu, ldtr, gdtr, reg3);
        } catch (ProcessorException e) {
        // The stack read had already completed, so its word goes to ebx and reg2 goes to eax
        // before eip moves on by 9.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ebx = ebx;
        cpu.eax = reg2;
        cpu.eip = (cpu.eip + 9);
        cpu.handleProtectedModeException(e);
        return errorValue;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg1);
        // The DS read uses address 8 on a reset base, masked to 16 bits.
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 8));
        try {
        reg4 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg2, reg0);
        } catch (ProcessorException e) {
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 8));
        // ds is committed here but not in the previous catch, because the DS load finished before
        // this read failed.
        cpu.ds = seg1;
        cpu.ebx = ebx;
        cpu.eax = reg2;
        cpu.eip = (cpu.eip + 11);
        cpu.handleProtectedModeException(e);
        return errorValue;
        }
        int reg6;
        reg6 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg1);
        Segment cs = cpu.cs;
        // reg0 now holds eip advanced by the full block length of 17.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-31);
        int reg7;
        reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(reg6);
        int reg8;
        // reg8 is the 16-bit difference of BX, which holds the word read off the stack, minus the
        // word read from DS:8.
        reg8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg7, reg4);
        boolean flag0;
        // Only the carry flag is computed before the jump because the jump helper consumes it; the
        // other five flags are derived afterwards on both paths.
        flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg8);
        int newEip;
        try {
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(cs, reg0, reg3, flag0);
        } catch (ProcessorException e) {
        // The jump faulted after the subtraction finished, so this path commits every flag along
        // with ds, ebx and eax, and advances eip by 15.
        boolean flag1;
        flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg8);
        reg5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg7);
        boolean flag2;
        flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg8, reg4, reg5);
        boolean flag3;
        flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg8);
        boolean flag4;
        flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg8);
        boolean flag5;
        flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg8, reg4, reg5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = seg1;
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag4);
        cpu.setZeroFlag(flag3);
        cpu.setAuxiliaryCarryFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag0);
        cpu.ebx = reg6;
        cpu.eax = reg2;
        cpu.eip = (cpu.eip + 15);
        cpu.handleProtectedModeException(e);
        return errorValue;
        }
        boolean flag1;
        flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg8);
        reg5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg7);
        boolean flag2;
        flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg8, reg4, reg5);
        boolean flag3;
        flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg8);
        boolean flag4;
        flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg8);
        boolean flag5;
        flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg8, reg4, reg5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = seg1;
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag4);
        cpu.setZeroFlag(flag3);
        cpu.setAuxiliaryCarryFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag0);
        // eip takes the value returned by the jump helper, which received cs, the advanced eip in
        // reg0, the immediate -31 in reg3 and the carry flag.
        cpu.eip = newEip;
        cpu.ebx = reg6;
        cpu.eax = reg2;
        return errorValue;
    }

    /**
     * Byte length of the x86 code this block covers; the same 17 is added to eip in reg0 above.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Number of x86 instructions in the block, equal to errorValue in execute.
     */
    public int getX86Count()
    {
        return 5;
    }

    /**
     * Returns a fresh 25-entry array on each call, parallel to getPositions; its entries include
     * the immediates 20, 8 and -31 that execute uses.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[25];
        ret[0] = 5;
        ret[1] = 312;
        ret[2] = 3;
        ret[3] = 20;
        ret[4] = 9;
        ret[5] = 200;
        ret[6] = 0;
        ret[7] = 13;
        ret[8] = 8;
        ret[9] = 12;
        ret[10] = 6;
        ret[11] = 37;
        ret[12] = 25;
        ret[13] = 14;
        ret[14] = 49;
        ret[15] = 8;
        ret[16] = 1;
        ret[17] = 52;
        ret[18] = 16;
        ret[19] = 36;
        ret[20] = 0;
        ret[21] = 2;
        ret[22] = 8;
        ret[23] = -31;
        ret[24] = 71;
        return ret;
    }

    /**
     * Entry i gives a byte offset for microcode i. The values never decrease and run 6, 9, 11, 15,
     * 17. The boundaries 9, 11 and 15 are the amounts the catch blocks add to eip, and 17 is the
     * block length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[25];
        ret[0] = 6;
        ret[1] = 6;
        ret[2] = 6;
        ret[3] = 6;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 6;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 9;
        ret[10] = 11;
        ret[11] = 11;
        ret[12] = 15;
        ret[13] = 15;
        ret[14] = 15;
        ret[15] = 15;
        ret[16] = 15;
        ret[17] = 15;
        ret[18] = 15;
        ret[19] = 15;
        ret[20] = 15;
        ret[21] = 17;
        ret[22] = 17;
        ret[23] = 17;
        ret[24] = 17;
        return ret;
    }

    /**
     * Writes toString() on the first line, then one "index: value" line per microcode, for example
     * "0: 5" for the first entry.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i< ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
