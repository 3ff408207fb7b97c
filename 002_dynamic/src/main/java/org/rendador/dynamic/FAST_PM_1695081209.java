/*
 * Runs a fixed run of guest-CPU steps against a Processor, keeping every register and flag result
 * in locals and writing them to the processor only at a commit point. A memory store through the
 * SS segment at ESP comes first, then a register load from an EDX-based address into EBP, a
 * subtraction of EDI from ESI that only sets flags, and a conditional branch call that yields the
 * next EIP. Each of the two calls that can throw ProcessorException has its own catch, which
 * commits the state reached so far, moves EIP by a fixed amount and hands the exception to the
 * processor. getMicrocodes and getPositions return two equal-length tables describing the same
 * run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1695081209 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count on every path; on a fault, state is committed and handleProtectedModeException
     * is called before returning, so the caller never sees the exception.
     */
    public int execute(Processor proc)
    {
        // Equals the value of getX86Count, and is returned unchanged whether the block finishes or
        // faults.
        int count = 5;

        Segment seg0_nef;
        int addr0_nef;
        int reg0_nef;
        int reg2_nef;
        int reg1_nef;
        int reg3_nef;
        Segment cs;
        int eip_nef;
        boolean zflag_nef;
        boolean sflag_nef;
        boolean oflag_nef;
        int eax_nef;
        int ebp_nef;
        boolean zflag_hef;
        boolean sflag_hef;
        boolean cflag_hef;
        boolean oflag_hef;
        boolean pflag_hef;
        boolean aflag_hef;
        // SS and ESP are read before EAX is changed, and the new EAX goes only into eax_nef, so
        // proc.eax still holds the old value if the store below fails.
        seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), proc.esp);
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax)));
        try {
            // The store is the first step that can throw, and no register or flag has been written
            // to proc yet, so the catch decides exactly what becomes visible.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef, addr0_nef, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // This handler rebuilds EBP and the decrement flags from proc.edx and proc.eax, which
            // are still unmodified, then commits them with eax_nef even though the store did not
            // complete.
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0((addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0)), proc.edx)));
            ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef);
            zflag_hef = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0((reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0((reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax)))));
            sflag_hef = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef);
            oflag_hef = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef);
            pflag_hef = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef);
            aflag_hef = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp((ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET()), proc.esp);

            proc.setOverflowFlag(oflag_hef);
            proc.setSignFlag(sflag_hef);
            proc.setZeroFlag(zflag_hef);
            proc.setAuxiliaryCarryFlag(aflag_hef);
            proc.setParityFlag(pflag_hef);
            proc.ebp = ebp_nef;
            proc.eax = eax_nef;
            // Moves EIP by a fixed 8 instead of using the update call, so a proc.eip of 0x100
            // becomes 0x108 before the handler runs.
            proc.eip += 8;

            // Called only after the flags, EBP, EAX and EIP writes above, so the handler sees that
            // state.
            proc.handleProtectedModeException(pe);
            return count;
        }
        // Computed only after the store succeeds; ebp_nef stays local until the final commit or
        // the second catch.
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0((addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0)), proc.edx)));
        ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef);
        cs = proc.cs;
        // The new EIP is derived from the unchanged proc.eip and 15, the same value getX86Length
        // returns; it is not written until the end.
        eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        boolean zflag_nef0;
        reg1_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
        reg2_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(proc.edi);
        boolean sflag_nef0;
        boolean oflag_nef0;
        // The difference lands in reg0_nef and reg3_nef only; proc.esi and proc.edi are never
        // written, so this subtraction affects only the flags.
        zflag_nef = zflag_nef0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0((reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef, reg2_nef)));
        sflag_nef = sflag_nef0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        oflag_nef = oflag_nef0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg2_nef, (reg3_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi))));
        try {
            // The zero, sign and overflow results are passed in directly, since they are not
            // committed to proc until after this call returns.
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip_nef, reg1_nef, zflag_nef, sflag_nef, oflag_nef);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // This handler recomputes EBP from proc.edx rather than reusing ebp_nef, then computes
            // carry, parity and auxiliary flags just as the normal path does.
            ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0((addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0)), proc.edx))));
            cflag_hef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3_nef, reg2_nef);
            pflag_hef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
            aflag_hef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg2_nef, reg3_nef);
            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(oflag_nef0);
            proc.setSignFlag(sflag_nef0);
            proc.setZeroFlag(zflag_nef0);
            proc.setAuxiliaryCarryFlag(aflag_hef);
            proc.setParityFlag(pflag_hef);
            proc.setCarryFlag(cflag_hef);
            proc.ebp = ebp_nef;
            proc.eax = eax_nef;
            // A fixed step of 13, so a proc.eip of 0x100 becomes 0x10d before the handler runs.
            proc.eip += 13;

            proc.handleProtectedModeException(pe);
            return count;
        }
        // Carry, parity and auxiliary results are computed after the branch call, because that
        // call takes only zero, sign and overflow.
        cflag_hef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3_nef, reg2_nef);
        pflag_hef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        aflag_hef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg2_nef, reg3_nef);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(oflag_nef0);
        proc.setSignFlag(sflag_nef0);
        proc.setZeroFlag(zflag_nef0);
        proc.setAuxiliaryCarryFlag(aflag_hef);
        proc.setParityFlag(pflag_hef);
        proc.setCarryFlag(cflag_hef);
        // The branch result replaces proc.eip outright; proc.esi and proc.edi keep their values.
        proc.eip = eip_nef;
        proc.ebp = ebp_nef;
        proc.eax = eax_nef;
        return count;
    }

    public int getX86Length() { return 15; }
    public int getX86Count() { return 5; }
    /**
     * 24 entries, paired index by index with the 24 entries returned by getPositions.
     */
    public int[] getMicrocodes()
    {
        final int[] ucodes =
        {
            0x98,
            0x4d,
            0x9b,
            0x282,
            0xe,
            0xe5,
            0x0,
            0x149,
            0x4f,
            0x101,
            0x0,
            0x98,
            0x5,
            0x137,
            0xa1,
            0x0,
            0xcc,
            0xdf,
            0x10,
            0xa7,
            0x2,
            0x8,
            0x18,
            0x8a,
        };

        return ucodes;
    }

    /**
     * The values never decrease along the table, and the last one, 0xf, equals the 15 returned by
     * getX86Length.
     */
    public int[] getPositions()
    {
        final int[] uposs =
        {
            0x1,
            0x1,
            0x1,
            0x1,
            0x8,
            0x8,
            0x8,
            0x8,
            0x8,
            0x8,
            0x8,
            0xb,
            0xb,
            0xb,
            0xb,
            0xb,
            0xd,
            0xd,
            0xd,
            0xd,
            0xf,
            0xf,
            0xf,
            0xf,
        };

        return uposs;
    }
}
