/*
 * Runs a six-instruction, 22-byte run of guest code. EBX is negated, and ECX is set from an
 * address built from the new EBX by the ADDR_8EBX helper. EDI receives that EBX shifted right by
 * 8, and EAX is combined with itself by the AND helper to set flags. A signed less-than jump with
 * displacement 0x72 may then replace EIP. Results stay in locals and reach proc only at the end,
 * or in the catch of the final jump, which commits everything the first five instructions
 * produced.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1918993374 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        int ecx;
        int x0;
        Segment s0;
        int r0;
        int r1;
        int neg;
        int ebx;
        int edi;
        int eip;
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        // neg is kept separately because the auxiliary-carry flag is later taken from the
        // negation, not from the AND.
        neg = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(r0);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(neg);
        // The base address starts at 0 with no displacement, so ecx depends on ebx alone.
        x0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
        x0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBX_addr0_ebx(x0, ebx);
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(x0));
        // EDI is loaded from the negated EBX, not the original proc.ebx, so the shift sees the new
        // value.
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0008)));
        s0 = proc.cs;
        // The fall-through EIP is the block start plus 22, the full block length.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 22);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0072);
        // OF comes from the operand-free bitwise-flag helper, as does CF below, so neither depends
        // on register values.
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // x0 and r0 are reused here to hold EAX twice. The AND result in x0 drives SF, PF and ZF,
        // while EAX itself is never written back.
        x0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
        r0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(proc.eax);
        x0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(x0, r0);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(x0);
        try {
            // Only this jump sits in a try, so the block has a single fault path.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(s0, eip, r1, of, sf);
        } catch (ProcessorException e) {
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(x0);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(neg);
            // ZF is taken from the AND result x0, not from neg.
            boolean zf2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(x0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(of);
            proc.setSignFlag(sf);
            proc.setZeroFlag(zf2);
            proc.setAuxiliaryCarryFlag(af);
            proc.setParityFlag(pf);
            proc.setCarryFlag(cf);
            proc.edi = edi;
            proc.ebx = ebx;
            proc.ecx = ecx;
            // EIP is left at offset 16, where the jump begins. The five completed instructions'
            // register writes are committed just above.
            proc.eip += 16;
            proc.handleProtectedModeException(e);
            return 6;
        }
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(x0);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(neg);
        boolean zf2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(x0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(of);
        proc.setSignFlag(sf);
        proc.setZeroFlag(zf2);
        proc.setAuxiliaryCarryFlag(af);
        proc.setParityFlag(pf);
        proc.setCarryFlag(cf);
        proc.eip = eip;
        proc.edi = edi;
        proc.ebx = ebx;
        proc.ecx = ecx;
        // Returns 6 on both paths, the same value as getX86Count.
        return 6;
    }

    public int getX86Length() {
        return 22;
    }


    public int getX86Count() {
        return 6;
    }

    /**
     * Holds 27 entries, paired by index with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
                199,
                182,
                200,
                657,
                199,
                206,
                14,
                229,
                0,
                338,
                79,
                205,
                0,
                208,
                26,
                8,
                96,
                206,
                210,
                152,
                192,
                57,
                191,
                2,
                255,
                114,
                425};
    }

    /**
     * Offsets 2, 4, 11, 14, 16 and 22 mark the ends of the six instructions; entries sharing an
     * offset belong to one instruction.
     */
    public int[] getPositions() {
        return new int[] {
                2,
                2,
                2,
                2,
                4,
                4,
                11,
                11,
                11,
                11,
                11,
                11,
                11,
                14,
                14,
                14,
                14,
                14,
                14,
                16,
                16,
                16,
                16,
                22,
                22,
                22,
                22};
    }
}
