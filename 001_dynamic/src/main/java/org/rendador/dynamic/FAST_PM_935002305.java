/*
 * Runs three guest instructions as one block: it loads ebx with 4, xors edx with itself, and calls
 * a fixed target after pushing the return address on the stack. The return-address write is the
 * first step inside the try, so it happens before any register result is computed, and the
 * processor is left untouched until the whole try succeeds. On a fault, the catch recomputes the
 * ebx load and the xor with their flags and commits them, since they come before the call in the
 * block, then points eip at the call.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_935002305 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int count = 3;
        Segment ss = processor.ss;
        int esp = processor.esp;
        // nextEip is 12 bytes on, the end of the block. It serves both as the return address that
        // gets pushed and as the base passed to the call-target helper.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
        int xorResult;
        int newEdx;
        int newEbx;
        int newEsp;
        int newEip;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            int edx = processor.edx;
            xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, nextEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(53163));
        } catch (ProcessorException e) {
            // the xor and the load of ebx are still committed before the fault is handled
            int edx = processor.edx;
            int faultXor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(faultXor);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebx = faultEbx;
            processor.edx = faultEdx;
            // eip += 7 moves eip to the call, since getPositions ends the xor at offset 7; esp is
            // not changed on this path.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Carry and overflow come from helpers that take no operand, while parity, zero and sign
        // are derived from the xor result. The setters below apply them in the same order as the
        // fault path.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // Registers and flags reach the processor only here, after the call's stack write and
        // target computation have both succeeded.
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        return count;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        int[] uc = new int[12];
        uc[0] =   255;
        uc[1] =   4;
        uc[2] =   200;
        uc[3] =   220;
        uc[4] =   217;
        uc[5] =   41;
        uc[6] =   209;
        uc[7] =   191;
        uc[8] =   2;
        uc[9] =   255;
        // uc[1] and uc[10] hold the immediates 4 and 53163 that execute loads into ebx and uses as
        // the call target.
        uc[10] =   53163;
        uc[11] =   472;
        return uc;
    }

    public int[] getPositions() {
        // Groups of 3, 5 and 4 microcodes end at offsets 5, 7 and 12. The fault path's eip += 7
        // and getX86Length's 12 use the same offsets.
        return new int[]{5, 5, 5, 7, 7, 7, 7, 7, 12, 12, 12, 12};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] uc = getMicrocodes();
        for (int i = 0; i<uc.length; i++) {
            builder.append(i).append(": ").append(uc[i]).append('\n');
        }
        return builder.toString();
    }
}
