/*
 * Runs a two-instruction, 5-byte protected-mode block: it subtracts 2 from EDI to set flags, then
 * takes a short conditional jump decided by the zero flag. EDI itself is never written back, so
 * only the flags and EIP change. The zero flag is computed before the try because the jump helper
 * needs it; the other flags are computed afterwards on whichever path runs. If the jump helper
 * throws, the flags are still committed and EIP is left at the jump before the fault is raised.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_833355864 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        Segment reg0_nef_LOAD0_IS_cs = processor.cs;
        // EIP just past this 5-byte block, the base the jump helper combines with the immediate 6.
        int reg9_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        // For example, EDI = 2 gives 0 and a set zero flag; EDI = 0 wraps to -2 in int arithmetic
        // with no exception.
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi, reg1_nef_LOAD1_ID_immediate);
        // Only the zero flag is needed by the branch, so it alone is computed ahead of the call.
        boolean reg15_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg1_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // The only call here that can throw; its result replaces EIP only after the try
            // succeeds.
            reg1_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(reg0_nef_LOAD0_IS_cs, reg9_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, reg15_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            // commit the compare flags, then raise the fault
            int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi);
            // Carry and the auxiliary and overflow helpers use the original EDI held in reg2 and
            // the subtrahend 2, while parity and sign use the difference.
            boolean reg2_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
            boolean reg0_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean reg15_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean reg15_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean reg15_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            processor.setOverflowFlag(reg15_nef_SUB_O32_FLAGS_reg02);
            processor.setSignFlag(reg15_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setZeroFlag(reg15_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(reg15_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.setParityFlag(reg0_nef_SUB_O32_FLAGS_reg02);
            processor.setCarryFlag(reg2_nef_SUB_O32_FLAGS_reg2_reg1);
            // EIP moves to offset 3, the first value in getPositions, where the jump begins,
            // instead of taking the branch result.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            // Returns 2 on the fault path too, the count of instructions the block covers.
            return 2;
        }
        // On success the full flag set is rebuilt from the same operands, with the zero flag
        // reused from before the branch.
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi);
        boolean reg2_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
        boolean reg0_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean reg15_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean reg15_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean reg15_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        processor.setOverflowFlag(reg15_nef_SUB_O32_FLAGS_reg02);
        processor.setSignFlag(reg15_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setZeroFlag(reg15_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(reg15_nef_SUB_O32_FLAGS_reg2_reg1);
        processor.setParityFlag(reg0_nef_SUB_O32_FLAGS_reg02);
        processor.setCarryFlag(reg2_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP takes the branch helper's result whether or not the jump is taken.
        processor.eip = reg1_nef_JNZ_O8_cs_eip_reg0_zflag;
        return 2;
    }

    /**
     * Matches the 5 passed to the EIP update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Nine entries, parallel to getPositions: the first five at offset 3, the last four at 5.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0xd0, 0xa8, 0x2, 0x10, 0xa7, 0x2, 0x8, 0x6, 0x17
        };
    }

    public int[] getPositions() {
        return new int[] {
            3, 3, 3, 3, 3, 5, 5, 5, 5
        };
    }
}
