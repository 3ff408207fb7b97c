/*
 * Runs three guest instructions as one block: it subtracts ESI from EDX, compares the new EDX with
 * ECX, and jumps on carry with an 8-bit offset of 9. The work is done in locals and then written
 * to the Processor in one place. If the jump helper throws a ProcessorException, the compare flags
 * and EDX are still committed, EIP is moved to the jump, and the processor handles the fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1194681165 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int REG_EDX_i, REG_ECX_i, REG_EDX_load, SUB_reg2, REG_EIP_i;
        boolean cf, of;
        // The subtraction result is kept local, and cpu.edx is written only in the commit code at
        // the end or in the fault handler.
        REG_EDX_i = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
        Segment tempCS = cpu.cs;

        // The length 6 covers all three instructions, so the result points just past the block and
        // is the base for the jump offset.
        int next_eip_relative = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);

        int OFFSET_eip_i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // The compare must use the freshly computed EDX, which exists only in the local at this
        // point.
        REG_EDX_load = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(REG_EDX_i);
        SUB_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(REG_EDX_load);
        REG_ECX_i = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        // Carry is the jump condition, so it alone is computed ahead of the try; the remaining
        // flags wait until the jump outcome is known.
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
            // The jump begins 4 bytes into the block, for example EIP 0x200 becomes 0x204, so the
            // fault points at the jump instruction.
            cpu.eip += 4;

            cpu.handleProtectedModeException(jc8_pe);
            // The count of 3 is returned on both paths, the same value as getX86Count.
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
        // On success EIP is replaced with the jump helper's result, not advanced by a fixed
        // amount.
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
        // This array and getPositions both have 13 entries; here the jump offset immediate 9
        // appears among them.
        return new int[]{220, 272, 16, 209, 167, 220, 219, 16, 167, 2, 8, 9, 72};
    }

    public int[] getPositions() {
        // Positions 2, 4 and 6 split the microcodes into three instruction groups, and the last
        // group ends at getX86Length.
        return new int[]{2, 2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
