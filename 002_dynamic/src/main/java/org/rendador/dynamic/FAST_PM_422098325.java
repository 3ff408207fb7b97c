/*
 * Emulates a two-instruction, four-byte block: a 32-bit compare that subtracts ESI from EBX only
 * for its flags, then a conditional short jump with displacement -56 taken when the zero flag is
 * clear. EIP is first advanced past the whole block, so the jump target is relative to the block's
 * end. Only the zero flag is computed before the jump, because the jump needs it. The remaining
 * compare flags are derived afterwards on the normal path and in the catch, so they are committed
 * on both.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_422098325 extends ProtectedModeTemplateBlock {
    public FAST_PM_422098325() {}

    @Override
    public int execute(Processor processor) {
        org.rendador.emulator.processor.Segment cs = processor.cs;
        int eip = processor.eip;
        // A taken jump therefore lands at the block end minus 56. For example, a block at 0x2000
        // jumps to 0x2004 - 56 = 0x1FCC.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 4);
        int immediate = -56;
        // -56 is the jump's signed 8-bit displacement; the same value appears in getMicrocodes.
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(immediate);
        int ebx = processor.ebx;
        int loadedEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        int esi = processor.esi;
        esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
        // The difference is never stored to a register, so EBX and ESI keep their values and only
        // flags change.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEbx, esi);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // Only the jump is wrapped. If it faults, EIP is set to offset 2, the start of the
            // jump, after the compare's flags have been committed.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, immediate, zflag);
        } catch (ProcessorException e) {
            // commit the compare's flags before raising the fault
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEbx);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, esi);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esi, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esi, reg2);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return 2;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEbx);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, esi);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esi, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esi, reg2);
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP ends as either the block end or the jump target.
        processor.eip = eip;
        return 2;
    }

    @Override
    public int getX86Length() {
        // Two bytes for the compare and two for the short jump with its 8-bit displacement.
        return 4;
    }

    @Override
    public int getX86Count() {
        // Two instructions, matching the value execute returns on both paths.
        return 2;
    }

    /**
     * The 8 entries pair index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[8];
        temp[0] = 199;
        temp[1] = 272;
        temp[2] = 16;
        temp[3] = 167;
        temp[4] = 2;
        temp[5] = 8;
        temp[6] = -56;
        temp[7] = 23;
        return temp;
    }

    /**
     * Entries tagged 2 belong to the compare, which ends at byte 2, and entries tagged 4 to the
     * jump, which ends at the block length 4.
     */
    public int[] getPositions() {
        int[] temp = new int[8];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 2;
        temp[3] = 2;
        temp[4] = 4;
        temp[5] = 4;
        temp[6] = 4;
        temp[7] = 4;
        return temp;
    }
}
