/*
 * Runs a fixed protected-mode run of eight x86 instructions as a single block. It writes EBX, ECX,
 * EDX, ESI, EDI and EBP to the SS stack, then subtracts 12 from ESP, then makes a call whose
 * target comes from CS, the return address and the immediate -21870. execute keeps the stack
 * pointer in locals and writes esp, eip and the flags back to the processor only at the end, or
 * when a stack write faults. On a fault it sets eip to the faulting instruction, commits what the
 * earlier instructions finished, and passes the exception to the processor. getMicrocodes and
 * getPositions describe the same run as parallel 22-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1562371159 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor processor) {
        // Each fault handler sets eip from this start address plus the byte offset of the
        // instruction that faulted.
        int tempEip = processor.eip;
        Segment ss = processor.ss;
        // processor.esp is not written while the block runs, so a fault in the first write leaves
        // it as it was.
        int esp = processor.esp;

        // each push write is given the stack pointer from before that push
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx), esp);
        } catch (ProcessorException e) {
            // The first push faulted at offset 0, and there is no esp change to commit, so only
            // eip is set.
            processor.eip = tempEip + 0;
            processor.handleProtectedModeException(e);
            return 8;
        }
        // The next stack pointer is computed only after the write succeeds, so a failed push never
        // moves ESP.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx), espAfterEbx);
        } catch (ProcessorException e) {
            // The EBX push finished, so its ESP is committed. Offset 1 is the second push, because
            // each push before it takes one byte.
            processor.esp = espAfterEbx;
            processor.eip = tempEip + 1;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEbx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), espAfterEcx);
        } catch (ProcessorException e) {
            processor.esp = espAfterEcx;
            processor.eip = tempEip + 2;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEcx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi), espAfterEdx);
        } catch (ProcessorException e) {
            processor.esp = espAfterEdx;
            processor.eip = tempEip + 3;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEdx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi), espAfterEsi);
        } catch (ProcessorException e) {
            processor.esp = espAfterEsi;
            processor.eip = tempEip + 4;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEsi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp), espAfterEdi);
        } catch (ProcessorException e) {
            processor.esp = espAfterEdi;
            processor.eip = tempEip + 5;
            processor.handleProtectedModeException(e);
            return 8;
        }
        // The stack pointer after the sixth push becomes the SUB's left operand.
        int loadedEsp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEdi));
        int frameSize = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEsp, frameSize);
        // reducedEsp is loadedEsp minus 12. For example, loadedEsp 0x2000 gives difference and
        // reducedEsp 0x1FF4.
        int reducedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(difference);
        // The return address is tempEip advanced by the block length of 14, which is the first
        // byte after the call.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempEip, 14);
        int callEsp;
        int callEip;
        try {
            // The return address is written at reducedEsp. callEsp and callEip are computed in the
            // same try, so a fault here skips the commit at the end.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, reducedEsp, returnEip);
            callEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, reducedEsp);
            callEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-21870));
        } catch (ProcessorException e) {
            // The SUB had already finished when the call faulted, so its flags are computed from
            // the same operands and committed with esp = reducedEsp. eip is moved to offset 9,
            // where the call starts.
            int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEsp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, frameSize);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, frameSize, subSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, frameSize, subSource));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esp = reducedEsp;
            processor.eip = tempEip + 9;
            processor.handleProtectedModeException(e);
            return 8;
        }
        // On success the SUB flags are committed only after the call's stack write, so a faulting
        // call never leaves them half written.
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEsp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, frameSize);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, frameSize, subSource);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, frameSize, subSource));
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // eip and esp are committed last, after every step that could throw.
        processor.eip = callEip;
        processor.esp = callEsp;
        // Every path, faulting or not, returns 8, the same count getX86Count reports.
        return 8;
    }

    @Override
    public int getX86Length() {
        // Six one-byte pushes end at offset 6, the SUB ends at 9 and the call ends at 14.
        return 14;
    }

    @Override
    public int getX86Count() {
        return 8;
    }

    @Override
    public int[] getMicrocodes() {
        // The 22 entries line up index by index with getPositions. Index 14 holds the 12 that
        // execute subtracts, and index 20 holds the -21870 passed to the call.
        int[] codes = new int[22];
        codes[0] = 199;
        codes[1] = 514;
        codes[2] = 203;
        codes[3] = 514;
        codes[4] = 220;
        codes[5] = 514;
        codes[6] = 204;
        codes[7] = 514;
        codes[8] = 208;
        codes[9] = 514;
        codes[10] = 241;
        codes[11] = 514;
        codes[12] = 240;
        codes[13] = 168;
        codes[14] = 12;
        codes[15] = 16;
        codes[16] = 256;
        codes[17] = 167;
        codes[18] = 2;
        codes[19] = 255;
        codes[20] = -21870;
        codes[21] = 472;
        return codes;
    }

    @Override
    public int[] getPositions() {
        // Each entry is the byte offset at which that microcode's instruction ends: 1 to 6 for the
        // pushes, 9 for the SUB group and 14 for the call group. These match the eip offsets
        // execute uses when it faults.
        int[] positions = new int[22];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        return positions;
    }
}
