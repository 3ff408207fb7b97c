/*
 * Runs a two-instruction, 4-byte block: it compares EDI with ESI by subtraction, then takes a jump
 * conditioned on overflow and sign with the 8-bit immediate 23. Only the flags and EIP are written
 * to cpu. The general registers are read but left unchanged.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1072475313 extends ProtectedModeTemplateBlock {
    public FAST_PM__1072475313() {}

    /**
     * Four bytes, the value execute passes to the EIP update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Paired by index with getMicrocodes: the first four entries are at offset 2 and the last four
     * at offset 4, one run per instruction.
     */
    public int[] getPositions() {
        return new int[] {2, 2, 2, 2, 4, 4, 4, 4};
    }

    public int[] getMicrocodes() {
        return new int[] {208, 272, 16, 167, 2, 8, 23, 105};
    }

    public int execute(Processor cpu) {
        Segment cs_seg = cpu.cs;
        int eip_Addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int reg07 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
        int reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only overflow and sign are computed before the jump because they are the two flags it
        // receives; the other four are derived after the jump, on whichever path runs.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            reg01, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg01);

        try {
            eip_Addr = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(
                cs_seg, eip_Addr, reg07, oflag, sflag);
        } catch (ProcessorException e) {
            // Commit the compare's flags, then report the fault at the jump
            boolean cflag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg01);
            boolean aflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                reg01, reg1, reg2);
            boolean zflag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg01);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag2);
            cpu.setAuxiliaryCarryFlag(aflag2);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag2);
            // Offset 2 is the start of the jump, so the compare's flags are kept and the fault is
            // reported at the jump instruction.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        // The same four flags as on the fault path, so both exits leave identical flag state; only
        // EIP differs, taking the jump's result here.
        boolean cflag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg01);
        boolean aflag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            reg01, reg1, reg2);
        boolean zflag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg01);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag2);
        cpu.setAuxiliaryCarryFlag(aflag2);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag2);
        cpu.eip = eip_Addr;
        return 2;
    }
}
