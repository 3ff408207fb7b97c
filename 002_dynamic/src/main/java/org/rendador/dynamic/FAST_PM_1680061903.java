/*
 * Runs two guest instructions in one call: compare EAX with the immediate 97 by subtraction,
 * keeping only the flags, then a short jump-if-less with displacement 8 decided by the overflow
 * and sign flags. The branch helper is the only call that can throw, so the compare's flags stay
 * in locals. They are written to the Processor after the branch succeeds, or in the catch before
 * the exception is raised. The four metadata methods describe the same 5-byte, 2-instruction
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1680061903 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 2;

        Segment cs = cpu.cs;
        // 5 is the full block length and must equal getX86Length; the branch helper receives this
        // value plus displacement 8.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(97);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_ID_immediate);
        // reg2 holds the first operand so the carry, auxiliary and overflow helpers see both
        // inputs alongside the difference.
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax);
        // Only overflow and sign are computed before the branch because jump-if-less tests whether
        // they differ. Example: EAX 50 gives 50 - 97 = -47, sign set and no overflow, so they
        // differ and the branch is taken.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O32_FLAGS_reg0);
        } catch(ProcessorException pe) {
            // Commit the instructions completed before the fault, then raise it
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);

            // eip moves 3 bytes, past the finished compare, so the faulting branch is the current
            // instruction; EAX is not written because the compare leaves it unchanged.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // The remaining four flags are computed only after the branch succeeds.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);

        // eip is set from the branch helper's result instead of advanced; besides the flags it is
        // the only processor state this block writes.
        cpu.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        return x86Count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Builds a new array on each call; its 9 entries pair index for index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[9];
        microcodes[0] = 0x98;
        microcodes[1] = 0xa8;
        microcodes[2] = 0x61;
        microcodes[3] = 0x10;
        microcodes[4] = 0xa7;
        microcodes[5] = 0x02;
        microcodes[6] = 0x08;
        microcodes[7] = 0x08;
        microcodes[8] = 0x69;
        return microcodes;
    }

    /**
     * Five entries at 3, the same step the fault path adds to eip after the compare, then four at
     * 5, the block length.
     */
    public int[] getPositions() {
        int[] positions = new int[9];
        positions[0] = 0x03;
        positions[1] = 0x03;
        positions[2] = 0x03;
        positions[3] = 0x03;
        positions[4] = 0x03;
        positions[5] = 0x05;
        positions[6] = 0x05;
        positions[7] = 0x05;
        positions[8] = 0x05;
        return positions;
    }
}
