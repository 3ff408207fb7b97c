/*
 * Executes four guest instructions spanning six bytes in protected mode. They are an 8-bit XOR of
 * DL with DL, written back to DL with byte-operation flags, a copy of that DL byte into AL, a
 * 32-bit pop from SS:ESP into EDX, and a return that loads EIP from the new top of stack. The two
 * stack reads are the only calls wrapped for ProcessorException, and they run first even though
 * they belong to the third and fourth instructions. That order lets a fault still commit the
 * earlier register work. Each catch recomputes the XOR and flags from the unchanged proc values,
 * writes them, and sets EIP to the start of the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_626796863 extends ProtectedModeTemplateBlock {

    /**
     * All four instructions count toward the returned 4, whether or not a fault is handled.
     */
    public int execute(Processor proc) {
        int count = 4;
        Segment ss = proc.ss;
        int esp = proc.esp;
        int popped;
        try {
            // The popped doubleword is read first; a fault here belongs to the third instruction.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // Pop fault: the XOR and the AL copy, 4 bytes, are done, so they are committed from
            // proc's current EAX and EDX, while ESP and the popped value are not.
            int eax = proc.eax;
            int edx = proc.edx;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edx));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, xorResult)));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, xorResult);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edx = newEdx;
            proc.eax = newEax;
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return count;
        }
        // ESP after the pop; the return reads its target from this value, not from the original
        // ESP.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int returnEip;
        try {
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, newEsp);
        } catch (ProcessorException e) {
            int eax = proc.eax;
            int edx = proc.edx;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edx));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, xorResult)));
            // Return fault: the pop has completed as well, so EDX takes the popped doubleword
            // instead of the DL result, ESP keeps the post-pop value, and EIP moves 5 bytes to the
            // return.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popped);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.esp = newEsp;
            proc.edx = newEdx;
            proc.eax = newEax;
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return count;
        }
        int eax = proc.eax;
        int edx = proc.edx;
        int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edx));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, xorResult)));
        // The popped value replaces all of EDX, overriding the DL write from the XOR, because the
        // pop comes after it.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popped);
        // The stack pointer after the return is derived from newEsp, so both stack adjustments
        // apply.
        int finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, newEsp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        // Auxiliary carry is not written by this block; carry and overflow come from argument-less
        // calls for 8-bit bitwise flags.
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // Every write to proc happens after the last step that can throw.
        proc.eip = returnEip;
        proc.esp = finalEsp;
        proc.edx = newEdx;
        proc.eax = newEax;
        return count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[]{110, 126, 41, 115, 39, 110, 24, 516, 209, 10, 2, 475};
    }

    /**
     * There is one offset per microcode; the values 2, 4, 5 and 6 are where the four instructions
     * end, which gives the fault EIP offsets 4 and 5 used in execute.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 2, 4, 4, 5, 5, 5, 6, 6};
    }
}
