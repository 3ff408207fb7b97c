/*
 * Runs a run of two guest instructions: it subtracts EDI from ESI for flags only and takes a
 * conditional jump that reads the zero, sign and overflow flags. The zero, sign and overflow
 * flags, which the jump helper needs, are derived before the jump; carry, parity and auxiliary
 * carry are derived afterwards. No general register is written, only the six flags and eip. If the
 * jump helper throws, the compare's flags are still committed and eip advances to the jump
 * instruction before the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_8210594 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Every return path yields 2, matching getX86Count.
        int x86Count = 2;
        Segment codeSegment;
        int nextEip;
        int jumpOffset;
        int esiValue;
        int ediValue;
        int difference;
        int originalValue;
        int jumpTarget;
        boolean zeroFlag;
        boolean signFlag;
        boolean overflowFlag;
        boolean carryFlag;
        boolean parityFlag;
        boolean auxiliaryCarryFlag;
        codeSegment = processor.cs;
        // The fall-through eip is the current eip plus the 4-byte block length, and the jump
        // helper works relative to it.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        ediValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(processor.edi);
        // The difference is used only for flags; ESI keeps its value.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esiValue, ediValue);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // The pre-subtraction ESI value is kept because the overflow, carry and auxiliary-carry
        // helpers take it alongside the difference and EDI.
        originalValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiValue);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediValue, originalValue);
        try {
            // The jump can throw, which is why the flags it does not read are computed only after
            // this call on both paths.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(codeSegment, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, ediValue);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediValue, originalValue);
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            // The 2-byte compare has completed, so its flags are committed and eip moves to the
            // jump instruction before the exception is handled.
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, ediValue);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ediValue, originalValue);
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // eip takes the helper's result whether or not the jump is taken.
        processor.eip = jumpTarget;
        return x86Count;
    }
    public int getX86Length() {
        return 4;
    }
    public int getX86Count() {
        return 2;
    }
    public int[] getMicrocodes() {
        int[] microcodes = new int[8];
        microcodes[0] = 204;
        microcodes[1] = 223;
        microcodes[2] = 16;
        microcodes[3] = 167;
        microcodes[4] = 2;
        microcodes[5] = 8;
        microcodes[6] = 24;
        microcodes[7] = 138;
        return microcodes;
    }
    /**
     * Each entry pairs with the microcode at the same index; 2 matches the fault-path eip offset
     * and 4 matches the block length.
     */
    public int[] getPositions() {
        int[] positions = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        return positions;
    }
}
