/*
 * Executes a two-instruction, seven-byte protected-mode x86 sequence. It reads a 16-bit word from
 * the DS segment at EBX + 18, subtracts the immediate 0 from it, and branches on the zero result
 * with a byte displacement of 21. Only the flags are kept: the difference is never written back to
 * a register or to memory. execute works directly on the Processor state, while the other methods
 * report the block's byte length, instruction count and microcode layout to the template base
 * class.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2120987725 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit, including both fault paths, returns 2, the same count that getX86Count
        // reports.
        int       oo  = 2;

        Segment   seg0  = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is EBX plus 18, built from a zero base, so EBX = 0x1000 gives
        // offset 0x1012 within DS.
        int       addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 18);
        // The -1 only satisfies Java's definite-assignment rule; if the load throws, the catch
        // returns before reg0 is read.
        int       reg0  = -1;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException hex0)
        {
            addr0  = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 18);
            // A fault on the load belongs to the first instruction, so EIP stays at the start of
            // the block (adding 0) and no flags are changed before the exception is handed to the
            // processor.
            cpu.eip += 0;
            cpu.handleProtectedModeException(hex0);
            return oo;
        }
        int       reg0_0        = reg0;
        Segment   cs            = cpu.cs;
        // 7 is the whole block length, so id_nextEip is the address after the branch, and the
        // displacement 21 is taken from there.
        int       id_nextEip    = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int       bp_0a         = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        int       src_0         = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
        // Subtracting 0 leaves the loaded word unchanged, and the result feeds only the flag
        // helpers. For example, a word of 0 gives reg0_2 = 0, so zflag is true.
        int       reg0_2        = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0, src_0);
        // The zero flag is computed before the branch because the jump helper consumes it; the
        // other flags are derived afterwards, on both the normal path and the faulting path.
        boolean   flags_a       = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_2);
        boolean   zflag         = flags_a;
        int       eip;
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, id_nextEip, bp_0a, flags_a);
        }
        catch (ProcessorException hex0)
        {
            // If the branch faults, the compare has already completed, so all six flags are
            // computed and stored exactly as on the normal path before the exception is raised.
            boolean flags_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_2);
            boolean cflag   = flags_b;
            boolean flags_c = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_2);
            boolean pflag   = flags_c;
            int     reg0_3  = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
            boolean flags_d = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
            boolean aflag   = flags_d;
            boolean flags_e = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_2);
            boolean sflag   = flags_e;
            boolean flags_f = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
            boolean oflag   = flags_f;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // 5 is the length of the first instruction, so EIP is left on the branch that faulted.
            cpu.eip  += 5;
            cpu.handleProtectedModeException(hex0);
            return oo;
        }
        boolean flags_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_2);
        boolean cflag   = flags_b;
        boolean flags_c = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_2);
        boolean pflag   = flags_c;
        int     reg0_3  = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
        boolean flags_d = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
        boolean aflag   = flags_d;
        boolean flags_e = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_2);
        boolean sflag   = flags_e;
        boolean flags_f = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
        boolean oflag   = flags_f;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced by the branch helper's result only on success, and that result already
        // reflects whether the jump was taken.
        cpu.eip  = eip;

        return oo;
    }

    public int getX86Length()
    {
        // Counts the five-byte first instruction plus the two-byte branch, which matches the 5 and
        // 7 offsets used in execute and getPositions.
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Fourteen microcodes describe the block, and getPositions returns a parallel array of the
        // same length.
        int[]  uops=new int[14];
        {
            uops[0]=14;
            uops[1]=310;
            uops[2]=3;
            uops[3]=18;
            uops[4]=9;
            uops[5]=27;
            uops[6]=0;
            uops[7]=16;
            uops[8]=36;
            uops[9]=0;
            uops[10]=2;
            uops[11]=8;
            uops[12]=21;
            uops[13]=45;
        }
        return uops;
    }

    public int[] getPositions()
    {
        // Entries 0 to 9 hold 5, the end of the first instruction, and entries 10 to 13 hold 7,
        // the end of the branch.
        int[]  pos=new int[14];
        {
            pos[0]=5;
            pos[1]=5;
            pos[2]=5;
            pos[3]=5;
            pos[4]=5;
            pos[5]=5;
            pos[6]=5;
            pos[7]=5;
            pos[8]=5;
            pos[9]=5;
            pos[10]=7;
            pos[11]=7;
            pos[12]=7;
            pos[13]=7;
        }
        return pos;
    }

}
