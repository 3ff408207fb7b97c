/*
 * Runs a six-byte block of three protected-mode instructions: edx XORed with itself, ecx ANDed
 * with itself to set flags, then a short jump taken when zeroFlag is set or signFlag differs from
 * overflowFlag. Results stay in locals until the jump, the only step that can throw, has run. On a
 * fault the catch recomputes edx, commits it with the flags and advances eip to the jump.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1914677410 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int tempCounter = 3;
        int reg_edx = processor.edx;
        int reg0_01 = reg0_nef_LOAD0_EDX_edx(reg_edx);
        int reg1 = reg1_nef_LOAD1_EDX_edx(reg_edx);
        // XOR of a value with itself, so edx always becomes zero whatever it held.
        int reg0 = reg0_nef_XOR_reg0_reg1(reg0_01, reg1);
        reg0 = edx_nef_STORE0_EDX_reg0(reg0);
        Segment seg = processor.cs;
        int eip = processor.eip;
        // eip is moved past the whole block first, so the 48 displacement counts from its end.
        // With ecx = 0, zeroFlag is set and the result is eip + 6 + 48.
        eip = eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
        int immediate = reg0_nef_LOAD0_IB_immediate(48);
        int reg_ecx = processor.ecx;
        reg0_01 = reg0_nef_LOAD0_ECX_ecx(reg_ecx);
        reg1 = reg1_nef_LOAD1_ECX_ecx(reg_ecx);
        reg0_01 = reg0_nef_AND_reg0_reg1(reg0_01, reg1);
        boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_01);
        boolean signFlag = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_01);
        boolean overflowFlag = oflag_nef_BITWISE_FLAGS_O32();
        try {
            eip = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg, eip, immediate, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            reg0 = reg0_nef_LOAD0_EDX_edx(reg_edx);
            reg1 = reg1_nef_LOAD1_EDX_edx(reg_edx);
            reg0 = reg0_nef_XOR_reg0_reg1(reg0, reg1);
            reg0 = edx_nef_STORE0_EDX_reg0(reg0);
            boolean carryFlag = cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_01);
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.edx = reg0;
            // The first two instructions, two bytes each, completed, so eip lands on the jump.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return tempCounter;
        }
        boolean carryFlag = cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_01);
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        processor.eip = eip;
        processor.edx = reg0;
        return tempCounter;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] {220, 217, 41, 209, 191, 203, 219, 57, 191, 2, 8, 48, 156};
    }

    public int[] getPositions() {
        return new int[] {2, 2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
