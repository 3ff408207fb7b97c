/*
 * Runs four guest instructions as one step. ecx is copied into edx, that edx is shifted by the
 * immediate 16 with the SAR helper, and the result is ANDed with itself to set flags. A short jump
 * taken on overflow and sign then picks the next eip. The shifted value and the flags stay in
 * locals until the commit, so the jump, which can throw, is the one point where the normal and
 * fault paths split.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2004656324 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int nextBlockID = 4;
        // The nesting runs inside out: ecx is loaded and stored as edx, reloaded, shifted with
        // reg1 holding 16, and stored again. Only this final value reaches cpu.edx, at the end.
        int shiftedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        Segment seg0 = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        // The bitwise overflow and carry helpers take no operands, so those two flags do not
        // depend on the shifted value.
        boolean overflowResult, overflow = overflowResult = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int edxLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(shiftedEdx);
        int edxRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(shiftedEdx);
        // andResult only feeds the flags and is never written to a register, so edx keeps the
        // shifted value.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(edxLeft, edxRight);
        boolean signResult, sign = signResult = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        try {
            int jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg0, nextEip, jumpOffset, overflow, sign);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // The auxiliary-carry flag is not set anywhere in this block, so it keeps whatever
            // value cpu already held.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eip = jumpTarget;
            cpu.edx = shiftedEdx;
            return nextBlockID;
        } catch (ProcessorException e0) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // As on the normal path, the flags and the shifted edx are committed before the
            // handler, so the first three instructions stay done; 7 is the position where the
            // fourth instruction begins.
            cpu.edx = shiftedEdx;
            // point eip at the faulting instruction
            cpu.eip += 7;
            cpu.handleProtectedModeException(e0);
            return nextBlockID;
        }
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        int[] ucodes = new int[16];
        ucodes[0] = 0x000000cb;
        ucodes[1] = 0x000000d1;
        ucodes[2] = 0x000000dc;
        ucodes[3] = 0x0000001a;
        ucodes[4] = 0x00000010;
        ucodes[5] = 0x00000168;
        ucodes[6] = 0x000000d1;
        ucodes[7] = 0x00000286;
        ucodes[8] = 0x000000dc;
        ucodes[9] = 0x000000d9;
        ucodes[10] = 0x00000039;
        ucodes[11] = 0x000000bf;
        ucodes[12] = 0x00000002;
        ucodes[13] = 0x00000008;
        ucodes[14] = 0x00000007;
        ucodes[15] = 0x00000069;

        return ucodes;
    }

    /**
     * The distinct positions 2, 5, 7 and 9 give getX86Count's 4, and the last equals
     * getX86Length's 9.
     */
    public int[] getPositions() {
        int[] positions = new int[16];
        positions[0] = 0x00000002;
        positions[1] = 0x00000002;
        positions[2] = 0x00000005;
        positions[3] = 0x00000005;
        positions[4] = 0x00000005;
        positions[5] = 0x00000005;
        positions[6] = 0x00000005;
        positions[7] = 0x00000005;
        positions[8] = 0x00000007;
        positions[9] = 0x00000007;
        positions[10] = 0x00000007;
        positions[11] = 0x00000007;
        positions[12] = 0x00000009;
        positions[13] = 0x00000009;
        positions[14] = 0x00000009;
        positions[15] = 0x00000009;

        return positions;
    }
}
