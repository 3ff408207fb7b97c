/*
 * Runs a fixed two-instruction, four-byte x86 sequence in one call. It ANDs EAX with itself,
 * derives the flags from the result, and then evaluates a zero-flag jump using the code segment,
 * the address after the block and signed offset -110. Flags are written on both the normal and the
 * fault path. EIP then either takes the jump helper's result or is moved to the jump before the
 * ProcessorException goes to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970468497 extends ProtectedModeTemplateBlock {

    public FAST_PM__970468497() {
    }

    public int execute(Processor proc) {
        // Returned unchanged on both paths and equal to getX86Count.
        int nextAction = 2;
        Segment tmpSeg = proc.cs;

        // This is the address past all four bytes of the block, which the jump helper receives
        // together with the offset below.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-110);

        int eax = proc.eax;
        // EAX is read once and fed to both operands, so the AND yields EAX itself. Only the flags
        // matter here, and EAX is never written back.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);

        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tmpSeg, nextEip, offset, zeroFlag);
        }
        catch (ProcessorException pe) {
            // The first instruction finished before the jump faulted, so its flags are committed
            // before the handler runs.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            // leave eip at the faulting jump
            proc.eip += 2;
            proc.handleProtectedModeException(pe);
            return nextAction;
        }

        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);

        // Flags are stored first, and then EIP takes whatever the jump helper returned.
        proc.eip = jumpTarget;
        return nextAction;
    }
    public int getX86Length() {
        return  4 ;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
  152,
192,
57,
191,
2,
8,
-110,
45
};

    }

    /**
     * Runs parallel to getMicrocodes, with eight entries each. Each value is the byte offset where
     * the owning instruction ends: 2 for the first and 4 for the jump, which is why the fault path
     * adds 2.
     */
    public int[] getPositions() {
        return new int[] {
2,
2,
2,
2,
4,
4,
4,
4
};

    }
}
