/*
 * Runs a fixed run of three guest instructions as one block against a Processor. It subtracts ESI
 * from EDX, compares the new EDX with ECX, and takes a conditional jump on the resulting carry
 * with an 8-bit offset of 7. All results sit in locals until the end, then are written back to cpu
 * together. If the jump helper throws, the flags and EDX are still written, and the exception is
 * raised at the jump's address.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1194681103 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int REG_EDX_i, REG_ECX_i, REG_EDX_load, SUB_reg2, REG_EIP_i;
        boolean cf, of;
        // The new EDX value stays in a local here, so cpu.edx still holds its old value until one
        // of the two commit paths writes it.
        REG_EDX_i = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
        Segment tempCS = cpu.cs;

        // This is the address just past the whole block, since 6 matches getX86Length; the jump
        // offset is applied relative to it.
        int next_eip_relative = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);

        int OFFSET_eip_i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        // The compare reads the updated EDX from the local, not from cpu.edx, which has not been
        // written yet.
        REG_EDX_load = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(REG_EDX_i);
        SUB_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(REG_EDX_load);
        REG_ECX_i = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        // Only carry is needed before the jump, because the jump helper takes it as its condition;
        // the other flags are computed after the jump succeeds or fails.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(SUB_reg2, REG_ECX_i);
        try {
            REG_EIP_i = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(tempCS, next_eip_relative, OFFSET_eip_i, cf);
        } catch (ProcessorException jc8_pe) {
            // commit the compare flags and EDX, then raise the fault at the jump
            int SUB_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(REG_EDX_load, REG_ECX_i);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(SUB_result);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(SUB_result, REG_ECX_i, SUB_reg2);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(SUB_result);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(SUB_result);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(SUB_result, REG_ECX_i, SUB_reg2);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = REG_EDX_i;
            // This moves EIP to the start of the jump, the position-4 group in getPositions; for
            // example 0x100 becomes 0x104, so the fault is reported at the jump rather than at the
            // block start.
            cpu.eip += 4;

            cpu.handleProtectedModeException(jc8_pe);
            // Returns the instruction count even when a fault was raised, matching getX86Count.
            return 3;
        }

        int SUB_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(REG_EDX_load, REG_ECX_i);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(SUB_result);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(SUB_result, REG_ECX_i, SUB_reg2);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(SUB_result);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(SUB_result);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(SUB_result, REG_ECX_i, SUB_reg2);
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP comes from the jump helper and is either the fall-through or the branch target; it
        // is written only on the path where no exception was thrown.
        cpu.eip = REG_EIP_i;
        cpu.edx = REG_EDX_i;
        return 3;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // This array has 13 entries and lines up index by index with getPositions; the entry 7
        // matches the jump offset immediate loaded in execute.
        return new int[]{220, 272, 16, 209, 167, 220, 219, 16, 167, 2, 8, 7, 72};
    }

    public int[] getPositions() {
        // Each value is the byte offset within the block that its microcode belongs to, growing in
        // steps of 2 up to 6, which equals getX86Length.
        return new int[]{2, 2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
