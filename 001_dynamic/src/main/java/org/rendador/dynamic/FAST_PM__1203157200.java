/*
 * Runs a fixed pair of protected-mode x86 instructions as one block: a 32-bit subtraction of a
 * constant from EAX, then a short jump taken on a nonzero result. Only the difference and zero
 * flag are computed before the jump, because the jump needs just those. The remaining flags are
 * computed and committed afterwards. Whether the jump succeeds or throws, all six flags are
 * written back before EIP changes. The getters report the block's size, instruction count and
 * microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1203157200 extends ProtectedModeTemplateBlock {

    /**
     * Returns 2 on both paths, matching getX86Count.
     */
    public int execute(Processor processor) {

        int subtrahendCopy; int nextEip; int jumpTarget; int jumpOffset; int eax; int immediate; int difference;
        boolean overflowFlag; boolean signFlag; boolean zeroFlag; boolean carryFlag; boolean parityFlag; boolean auxiliaryCarryFlag;
        Segment cs;

        cs = processor.cs;
        // Fall-through address five bytes past the current EIP, given to the jump helper as its
        // base.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(26);
        // The difference feeds the zero flag now, and the parity, sign, auxiliary-carry and
        // overflow flags later.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax, immediate);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // May throw ProcessorException; processor flags and EIP are still untouched at this
            // point.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e) {
            // the jump faulted: commit the flags of the first instruction before handling the exception
            subtrahendCopy = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendCopy, immediate);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahendCopy);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahendCopy);
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            // Advances EIP by 3 instead of using jumpTarget, which was never assigned on this
            // path.
            processor.eip += 3;

            processor.handleProtectedModeException(e);
            return 2;
        }
        // Carry, auxiliary-carry and overflow flags need this value derived from the original EAX,
        // so it is computed before any flag is set.
        subtrahendCopy = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendCopy, immediate);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahendCopy);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahendCopy);
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // jumpTarget becomes EIP unconditionally, so the helper's result must cover both the taken
        // and not-taken cases.
        processor.eip = jumpTarget;
        return 2;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() { 
        // Holds nine entries, the same count as getPositions, so entries pair up by index.
        return new int[] {152, 168, 26, 16, 167, 2, 8, 14, 23};
    }

    public int[] getPositions() {
        return new int[] {3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString() { 
        StringBuilder builder = new StringBuilder();
        // Each microcode follows on its own indexed line, e.g. "0: 152" for the first entry.
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
     return builder.toString();
    }
}
