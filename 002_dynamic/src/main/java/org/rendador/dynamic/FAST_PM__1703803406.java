/*
 * Runs a fixed run of four x86 instructions for the processor in protected mode. It adds the
 * dwords at DS:[EBX+8] and DS:[EBX+12] into EDX, subtracts EDX from ECX, and takes a conditional
 * branch from the resulting flags. Values are kept in locals and written to the Processor only at
 * the end. When a step throws, the handler for that step writes back only the work already
 * finished, moves EIP to the start of the failing instruction, and hands the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1703803406 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86Count = 4;
        int ebx, a0_1, a2, a3, a4, f0_2, f4, tr0, tr1, tr2, tr3, tr4, tr0f, tr1f;
        boolean b1, b2, cf, pf, af, zf;
        Segment s0, s1, s2, s3;

        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((s1 = cpu.ds));
        ebx = cpu.ebx;
        a0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 8);
        try {
            tr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0_1);
        } catch (ProcessorException e) {
            a0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 8);
            // The first instruction failed, so EIP stays at the block start and no register has
            // changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        tr0f = tr0;
        s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(s1);
        a2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12);
        try {
            tr1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(s2, a2);
        } catch (ProcessorException e) {
            // The first load has finished, so EDX gets its value before EIP moves 3 bytes to the
            // second instruction.
            tr2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tr0f);
            a3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12);
            cpu.edx = tr2;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        tr1f = tr1;
        // EDX becomes the first dword plus the second. For example, with EBX=0x1000 the reads come
        // from 0x1008 and 0x100C.
        tr2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tr0f)), tr1f);
        tr3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tr2);
        s3 = cpu.cs;
        // The target EIP is taken from the whole block's length of 10, which matches getX86Length.
        a4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        tr0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-54);
        tr2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        tr4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(tr3);
        tr1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tr2, tr4);
        // reg2 keeps the ECX operand so the carry and auxiliary flags can be worked out later
        // against EDX.
        tr0f = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tr2);
        // Only the overflow and sign flags are computed before the branch, because they are the
        // only flags passed to it.
        b1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tr1, tr4, tr0f);
        b2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tr1);
        try {
            f0_2 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(s3, a4, tr0, b1, b2);
        } catch (ProcessorException e) {
            // The flags are set here as well, because the subtraction finished before the branch
            // threw. EIP moves 8 bytes, to the branch instruction.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tr0f, tr4);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tr1);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tr1, tr4, tr0f);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tr1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b1);
            cpu.setSignFlag(b2);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = tr3;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        f4 = f0_2;
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tr0f, tr4);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tr1);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tr1, tr4, tr0f);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tr1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(b1);
        cpu.setSignFlag(b2);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // The new EIP comes from the branch method, so execution either falls through past the
        // block or goes to the branch target.
        cpu.eip = f4;
        cpu.edx = tr3;
        return x86Count;
    }

    public int getX86Length() {
        return 10;
    }

    /**
     * Matches x86Count in execute and the four distinct end offsets 3, 6, 8 and 10 in
     * getPositions.
     */
    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[] {
            14, 310, 3, 8, 169, 209, 0x0, 220, 14, 310, 3, 12, 215, 20,
            209, 202, 0x0, 203, 217, 16, 167, 2, 8, -54, 105
        };
    }

    /**
     * Gives one end offset per microcode entry; both arrays hold 25 entries. The offsets 3 and 8
     * are the EIP advances used in the exception handlers.
     */
    public int[] getPositions() {
        return new int[] {
            3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10
        };
    }
}
