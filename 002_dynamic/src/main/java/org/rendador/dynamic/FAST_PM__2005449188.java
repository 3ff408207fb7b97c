/*
 * Runs two guest instructions as one step: edx is ANDed with itself to produce the bitwise flags,
 * then a jump with the 32-bit immediate 133 is taken on the zero flag. Only the flags and eip
 * change; edx is read from cpu, but the AND result is never stored back. The zero flag is computed
 * before the try because the jump needs it. Sign, parity, carry and overflow are worked out
 * afterwards on each path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2005449188 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int nextBlockID = 2;
        Segment seg0 = cpu.cs;
        // 8 is the whole block length, matching getX86Length, so the jump is based on the address
        // after the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(133);
        int edxLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int edxRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(edxLeft, edxRight);
        boolean zeroResult, zero = zeroResult = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        try {
            int jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg0, nextEip, jumpOffset, zero);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // Overflow and carry come from operand-free helpers, so they do not depend on edx. The
            // auxiliary-carry flag is never set here and keeps its earlier value.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eip = jumpTarget;
            return nextBlockID;
        } catch (ProcessorException e0) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // point eip at the faulting instruction
            cpu.eip += 2;
            cpu.handleProtectedModeException(e0);
            return nextBlockID;
        }
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] ucodes = new int[8];
        ucodes[0] = 0x000000dc;
        ucodes[1] = 0x000000d9;
        ucodes[2] = 0x00000039;
        ucodes[3] = 0x000000bf;
        ucodes[4] = 0x00000002;
        ucodes[5] = 0x000000ff;
        ucodes[6] = 0x00000085;
        ucodes[7] = 0x000001a1;

        return ucodes;
    }

    /**
     * The two distinct positions, 2 and 8, match getX86Count's 2, and the last equals
     * getX86Length's 8.
     */
    public int[] getPositions() {
        int[] positions = new int[8];
        positions[0] = 0x00000002;
        positions[1] = 0x00000002;
        positions[2] = 0x00000002;
        positions[3] = 0x00000002;
        positions[4] = 0x00000008;
        positions[5] = 0x00000008;
        positions[6] = 0x00000008;
        positions[7] = 0x00000008;

        return positions;
    }
}
