/*
 * Runs a 12-byte block of three x86 instructions in protected mode as one unit. The first sets EAX
 * to ECX plus 1, the second subtracts the doubleword at DS:EBX+18 from that EAX only to set the
 * flags, and the third is a conditional jump decided by the overflow and sign flags. Results are
 * kept in locals and written to the processor only at the end. If a memory access or the jump
 * throws, the catch blocks write back the instructions already finished, move EIP to the
 * instruction that threw, and pass the exception to the processor.
 */
package org.rendador.dynamic;

// Compiled microcode sequence of three x86 instructions (12 bytes) for protected mode.
public class FAST_PM_129077706 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on every path, including both exception paths.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int eip_backup, sub0, eaxnew;
        int addr0lin0, addr0new1;
        int reg0temp, reg0real, reg1real, reg2real;
        boolean oflag, sflag, cflag, zflag, aflag, pflag;
        org.rendador.emulator.processor.Segment seg0, cs;

        // The second instruction's address, EBX plus 18 in DS, is computed and loaded before the
        // first instruction runs, so a failing load is caught before any processor state has
        // changed.
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0new1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx);
        addr0new1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0new1, 18);
        try
        {
            // reg1real holds the memory operand and is used later for the subtraction and flag
            // helpers.
            reg1real = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0new1);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            // memory load faulted: commit the first instruction's result before handing over
            addr0lin0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            // Recomputes ECX plus 1 here because the main path has not reached this step yet, so
            // the first instruction's result is still owed.
            addr0lin0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0lin0, 1);
            reg0temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0lin0);
            reg0temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0temp);
            addr0new1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx);
            addr0new1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0new1, 18);
            // Only EAX is written, since the first instruction changes no flags.
            cpu.eax = reg0temp;
            // 3 is the byte length of the first instruction, so EIP now points at the instruction
            // whose load threw.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        addr0lin0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        addr0lin0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0lin0, 1);
        reg0temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0lin0);
        // The new EAX stays in a local until commit, so the jump's catch block can still write it.
        eaxnew = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0temp);

        cs = cpu.cs;
        // eip_backup is the address after all 12 bytes, for example 1012 when EIP is 1000, and is
        // the base the jump helper receives along with the immediate 142.
        eip_backup = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        reg0temp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(142);

        reg0real = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxnew);
        // sub0 is EAX minus the memory value, and it is used only for flags, since the subtraction
        // result is never stored.
        sub0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0real, reg1real);
        reg2real = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0real);
        // Overflow and sign are computed before the jump because its condition reads them. The
        // other four flags are computed after it on both paths.
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, reg1real, reg2real);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0);
        try
        {
            reg0real = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(cs, eip_backup, reg0temp, oflag, sflag);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            // jump faulted: commit the first two instructions' results before handing over
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2real, reg1real);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub0);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, reg1real, reg2real);
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0);

            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eaxnew;
            // 6 is the combined length of the first two instructions, 3 bytes each, so EIP lands
            // on the jump.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2real, reg1real);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub0);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, reg1real, reg2real);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0);

        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP comes from the jump helper, which has the fall-through and taken cases to choose
        // between, rather than from eip_backup directly.
        cpu.eip = reg0real;
        cpu.eax = eaxnew;
        return 3;
    }

    /**
     * Matches the 12 passed to the EIP update and the positions ending at 12.
     */
    public int getX86Length() { return 12; }
    public int getX86Count() { return 3; }
    /**
     * Holds 20 entries, one for each microcode step of the block.
     */
    public int[] getMicrocodes() { int[] x = new int[20]; x[0] = 14; x[1] = 308; x[2] = 3; x[3] = 1; x[4] = 79; x[5] = 155; x[6] = 0; x[7] = 152; x[8] = 14; x[9] = 310; x[10] = 3; x[11] = 18; x[12] = 215; x[13] = 16; x[14] = 167; x[15] = 0; x[16] = 2; x[17] = 255; x[18] = 142; x[19] = 426; return x; } 
    /**
     * Pairs each index of getMicrocodes with the byte offset where its instruction ends: 3, 6 or
     * 12. These are the same offsets the exception paths add to EIP.
     */
    public int[] getPositions() { int[] x = new int[20]; x[0] = 3; x[1] = 3; x[2] = 3; x[3] = 3; x[4] = 3; x[5] = 3; x[6] = 3; x[7] = 6; x[8] = 6; x[9] = 6; x[10] = 6; x[11] = 6; x[12] = 6; x[13] = 6; x[14] = 6; x[15] = 6; x[16] = 12; x[17] = 12; x[18] = 12; x[19] = 12; return x; } 
}
