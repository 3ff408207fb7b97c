/*
 * Runs a compare-and-branch block. The dword read through DS at ECX plus 4 is subtracted from EDX,
 * and the zero, sign and overflow results feed a signed greater-than jump helper that returns the
 * new EIP. Results stay in locals until the jump resolves. A load fault is reported at the block
 * start with nothing changed, while a jump fault first commits all six compare flags. The other
 * methods return fixed facts: length 5, two instructions, and two parallel 13-entry tables.
 */
package org.rendador.dynamic;

public class FAST_PM_1591770644 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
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
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try {
            // Memory goes into reg1, the value subtracted, because EDX is loaded into reg0
            // afterwards as the operand being compared.
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            addr0 = proc.ecx ;
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, addr0);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            // Adding 0 leaves EIP at the compare, since nothing from the block has been written to
            // proc yet.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return startFlags;
        }

        org.rendador.emulator.processor.Segment cs = proc.cs;
        int eip = proc.eip;

        // EIP is advanced past both instructions (5 bytes) before the jump; the helper receives it
        // together with displacement 17.
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        int displacement = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);

        reg0 = proc.edx ;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        // reg2 keeps the operand before the subtraction for the flag calculations
        reg2 = reg0;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // All three flags the jump reads are computed before it; carry, parity and auxiliary carry
        // wait until the jump has resolved.
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg2 must pass through this helper before the overflow calculation, which reads it
        // together with reg0 and reg1.
        reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean jz = zflag;
        boolean js = sflag;
        boolean jo = oflag;
        // With EDX 10 and a stored dword of 3, reg0 is 7 and all three flags are false, so under
        // x86 greater-than rules (zero clear, sign equal to overflow) the jump is taken. With EDX
        // 3 and a dword of 10, reg0 is -7 with sflag true and oflag false, so it falls through to
        // start plus 5.
        try {
            eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, displacement, jz, js, jo);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);

            // Advancing by 3 moves EIP past the compare alone, so the exception is reported at the
            // jump with the compare's flags already in place.
            proc.eip += 3;
            proc.handleProtectedModeException(e);
            return startFlags;
        }

        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags and EIP reach proc only on this path or the jump-fault path, never after a load
        // fault.
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);

        proc.eip = eip;

        return startFlags;
    }
    public int getX86Length()
    {
        return 5;
    }
    public int getX86Count()
    {
        return 2;
    }
    public int[] getMicrocodes()
    {
        return new int[]{
            220,
            14,
            308,
            3,
            4,
            215,
            16,
            167,
            0,
            2,
            8,
            17,
            138,
        };
    }
    /**
     * Holds nine entries of 3 and four of 5, pairing by index with getMicrocodes. 3 matches the
     * EIP offset used for a jump fault and 5 the block length.
     */
    public int[] getPositions()
    {
        return new int[]{
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            5,
            5,
            5,
            5,
        };
    }
}
