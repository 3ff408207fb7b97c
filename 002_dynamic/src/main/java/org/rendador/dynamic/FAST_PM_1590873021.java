/*
 * Runs a two-instruction block on a Processor. It reads a dword through DS at ECX plus 112,
 * subtracts 7 from it, and passes the zero result to a conditional-jump helper that returns the
 * new EIP. Register and flag results stay in locals until the jump helper returns. Each fault path
 * therefore commits only the state of the instructions that finished before handing the exception
 * to handleProtectedModeException. The other methods return fixed facts: byte length 6, two
 * instructions, and two parallel 14-entry tables.
 */
package org.rendador.dynamic;

/**
 * Runs two x86 instructions as one block: a 32-bit compare of the dword at DS:[ECX+112] with 7,
 * then a short conditional jump taken when they differ.
 */
public class FAST_PM_1590873021 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, whether the block completes or a fault is handed to the processor.
     */
    public int execute(org.rendador.emulator.processor.Processor proc)
    {
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        int startFlags = 2;
        boolean aflag;
        boolean cflag;
        boolean oflag;
        boolean pflag;
        boolean sflag;
        boolean zflag;
        org.rendador.emulator.processor.Segment seg0;

        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        addr0 = proc.ecx ;
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, addr0);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 112);
        try {
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            addr0 = proc.ecx ;
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, addr0);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 112);
            // Adding 0 leaves EIP at the first instruction, because the failed load belongs to the
            // compare and nothing from the block has reached proc yet.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return startFlags;
        }

        org.rendador.emulator.processor.Segment cs = proc.cs;
        int eip = proc.eip;

        // EIP is moved past both instructions (6 bytes) before the jump is resolved, so a jump
        // that is not taken falls through to the byte after the block; the helper receives this
        // advanced value with displacement 20.
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
        int displacement = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);

        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        // reg2 keeps the operand before the subtraction for the flag calculations
        reg2 = reg0;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // For example, a stored dword of 7 makes reg0 0 and zflag true, so the not-equal jump is
        // not taken and EIP stays at start plus 6; a dword of 9 makes reg0 2 and zflag false, so
        // the jump is taken.
        boolean jz = zflag;
        // Only zflag is needed before the jump; the other five flags are computed afterwards on
        // whichever path runs.
        try {
            eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, displacement, jz);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            // A jump fault is reported after the compare has fully taken effect: its six flags are
            // written and EIP advances by 4, past the compare only, so the exception points at the
            // jump.
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return startFlags;
        }

        // reg2 still holds the value read from memory and goes through its helper before the
        // carry, auxiliary-carry and overflow helpers combine it with reg1 and the difference in
        // reg0.
        reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags reach proc only here or on the jump-fault path, so a fault in the load leaves them
        // as they were.
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);

        // EIP is committed last; it is either start plus 6 or the target the jump helper chose.
        proc.eip = eip;

        return startFlags;
    }
    /**
     * Matches the 6 used for the EIP update in execute.
     */
    public int getX86Length()
    {
        return 6;
    }
    public int getX86Count()
    {
        return 2;
    }
    /**
     * A fixed 14-entry table that pairs by index with getPositions; the values are used as given.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            14,
            308,
            3,
            112,
            169,
            168,
            7,
            16,
            167,
            0,
            2,
            8,
            20,
            23,
        };
    }
    /**
     * The first ten entries hold 4 and the last four hold 6. These are the same numbers as the EIP
     * offset applied when the jump faults and the full block length.
     */
    public int[] getPositions()
    {
        return new int[]{
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            6,
            6,
            6,
            6,
        };
    }
}
