/*
 * Runs a precompiled block of four x86 instructions on a Processor: copy esi into eax, decrement
 * esi, AND eax with itself to set flags, then a jump taken on the zero flag. Every result stays in
 * locals until the jump resolves, then flags, esi, eax and eip are committed together. If the jump
 * throws ProcessorException, the same register and flag state is committed, eip is advanced only
 * to the start of the jump instruction, and the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1905747032 extends ProtectedModeTemplateBlock {
    public FAST_PM_1905747032() {
    }

    public int execute(Processor cpu) {
        // Returns 4 on both paths.
        int instructionCount = 4;
        int esi_0_12;
        int eax_0_0;
        int reg0_0_1;
        int esi_0_2;
        int reg0_0_3;
        boolean cflag_0_4;
        boolean pflag_0_5;
        boolean aflag_0_6;
        Segment seg0_0_7;
        int addr0_0_8;
        int reg0_0_14;
        int reg0_0_13;
        boolean zflag_0_9;
        boolean sflag_0_10;
        boolean oflag_0_11;
        esi_0_12 = cpu.esi;
        reg0_0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0_12);
        eax_0_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0_1);
        // The decrement starts from the saved esi_0_12, not from eax_0_0, so eax keeps the value
        // before the decrement; for example esi 10 leaves eax 10 and esi 9.
        reg0_0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0_12));
        esi_0_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_0_3);
        seg0_0_7 = cpu.cs;
        addr0_0_8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        reg0_0_14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-233);
        // Both operands are the same eax value, so only the flags from this step are used and no
        // register takes its result.
        reg0_0_13 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_0_0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_0_0));
        zflag_0_9 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_0_13);
        try {
            addr0_0_8 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg0_0_7, addr0_0_8, reg0_0_14, zflag_0_9);
        } catch (ProcessorException e) {
            esi_0_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_0_3);
            cflag_0_4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag_0_5 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_0_13);
            // The auxiliary-carry flag comes from the decrement result, not from the AND, so the
            // committed flags mix the results of two instructions.
            aflag_0_6 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_0_3);
            sflag_0_10 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_0_13);
            oflag_0_11 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(oflag_0_11);
            cpu.setSignFlag(sflag_0_10);
            cpu.setZeroFlag(zflag_0_9);
            cpu.setAuxiliaryCarryFlag(aflag_0_6);
            cpu.setParityFlag(pflag_0_5);
            cpu.setCarryFlag(cflag_0_4);
            cpu.esi = esi_0_2;
            cpu.eax = eax_0_0;
            // 5 is where the third instruction ends in getPositions, the start of the jump,
            // because the three earlier instructions have already been committed.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The carry and overflow helpers take no operands, so their values do not depend on the
        // data in this block.
        cflag_0_4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag_0_5 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_0_13);
        aflag_0_6 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_0_3);
        sflag_0_10 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_0_13);
        oflag_0_11 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(oflag_0_11);
        cpu.setSignFlag(sflag_0_10);
        cpu.setZeroFlag(zflag_0_9);
        cpu.setAuxiliaryCarryFlag(aflag_0_6);
        cpu.setParityFlag(pflag_0_5);
        cpu.setCarryFlag(cflag_0_4);
        // addr0_0_8 holds either eip plus 11 or the target computed from the immediate -233.
        cpu.eip = addr0_0_8;
        cpu.esi = esi_0_2;
        cpu.eax = eax_0_0;
        return instructionCount;
    }

    public int getX86Length() {
        // Must agree with the 11 passed to the eip update in execute.
        return 11;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Returns 14 entries, the same count as getPositions.
        return new int[] {204, 155, 204, 77, 207, 642, 152, 192, 57, 191, 2, 255, -233, 417};
    }

    public int[] getPositions() {
        // The distinct values 2, 3, 5 and 11 are where the four instructions end; 5 is the eip
        // advance used in execute's catch.
        return new int[] {2, 2, 3, 3, 3, 3, 5, 5, 5, 5, 11, 11, 11, 11};
    }
}
