/*
 * Runs a three-step sequence on the emulated processor in protected mode. It loads a dword from DS
 * at an address built from ECX into a local EDI value, then runs the SUB helper on EBX and that
 * value. The overflow and sign flags from that step feed the jump helper with target 64. execute
 * keeps every intermediate value in locals. EDI, six flags and EIP reach the Processor only on the
 * normal exit or on the jump-fault exit, and a fault in the load commits none of them. Both exits
 * that follow a successful load call addr0_nef_MEM_RESET.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_605013727 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        Segment ds;
        Segment cs;
        int eip;
        int addr0;
        int target;
        int reg0;
        int reg1;
        int reg2;
        int ebx;
        int edi;
        boolean p;
        boolean a;
        boolean z;
        boolean s;
        boolean o;
        boolean c;

        eip = processor.eip;

        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);

        // addr0 starts at 0 before the ECX helper builds on it, so the address depends only on
        // ECX.
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, processor.ecx);

        try {
            // The load is the first step that can fault, and nothing has been written to the
            // Processor before it.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, addr0);
        } catch(ProcessorException e) { 

            addr0 = 0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, processor.ecx);

            // Adding 0 leaves EIP at the start of the block, so the handler sees the state from
            // before any step of the block took effect.
            processor.eip += 0x00;
            processor.handleProtectedModeException(e);
            return 3;
        }

        // The loaded value stays in the local edi and feeds the SUB step; processor.edi is only
        // assigned on the later exits.
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);

        cs = processor.cs;
        // Moves the local EIP forward by 6, the value getX86Length returns, before the jump helper
        // uses it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(64);
        ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebx, reg1);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebx);
        // Overflow and sign are computed before the jump because the jump helper takes both;
        // carry, parity, auxiliary carry and zero are computed after it.
        o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, target, o, s);
        } catch(ProcessorException e) { 
            // On a jump fault, the load and the flag inputs are already complete, so flags and EDI
            // are committed and EIP is advanced by 4 before the handler runs.
            c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

            // Runs on both exits after a successful load, once the address is no longer used.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            processor.setOverflowFlag(o);
            processor.setSignFlag(s);
            processor.setZeroFlag(z);
            processor.setAuxiliaryCarryFlag(a);
            processor.setParityFlag(p);
            processor.setCarryFlag(c);

            processor.edi = edi;

            processor.eip += 0x04;
            processor.handleProtectedModeException(e);
            return 3;
        }

        c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(o);
        processor.setSignFlag(s);
        processor.setZeroFlag(z);
        processor.setAuxiliaryCarryFlag(a);
        processor.setParityFlag(p);
        processor.setCarryFlag(c);

        processor.eip = eip;
        processor.edi = edi;
        // All three exits return 3, the count getX86Count reports.
        return 3;

    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Paired index by index with the thirteen entries of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
                14,
                308,
                169,
                206,
                0,
                199,
                223,
                16,
                167,
                2,
                8,
                64,
                149
        };
    }

    /**
     * The values 4 and 6 match the EIP adjustment on the jump-fault exit and the block length used
     * in execute.
     */
    public int[] getPositions() {
        return new int[] {
                2,
                2,
                2,
                2,
                2,
                4,
                4,
                4,
                4,
                6,
                6,
                6,
                6
        };
    }
}
