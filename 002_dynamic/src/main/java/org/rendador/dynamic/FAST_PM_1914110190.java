/*
 * Runs a fixed run of six x86 instructions, ten bytes long, in protected mode: two stack pushes, a
 * byte load from ds at eax into DL, an eax-to-ebx copy, another stack pointer step, and a test of
 * DL followed by a short jump if zero. Register results stay in locals and reach the Processor
 * only at the end. If a step throws, its catch commits only the finished instructions, moves eip
 * by their byte length and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1914110190 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        // Six x86 instructions; returned on every path, including faults, as this block's
        // instruction count.
        int tempCounter = 6;
        Segment ss = processor.ss;
        int reg0 = reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        int addr0 = processor.esp;
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
        } catch (ProcessorException e) {
            // Nothing has completed yet, so eip stays at the first push and esp is left untouched.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return tempCounter;
        }
        int reg_edx = processor.edx;
        reg0 = reg0_nef_LOAD0_EDX_edx(reg_edx);
        // Steps the stack pointer past the first push; the second write then goes relative to this
        // value.
        addr0 = esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
        } catch (ProcessorException e) {
            // The first push is committed by storing its updated esp, and eip moves past its one
            // byte.
            processor.esp = addr0;
            processor.eip += 1;
            processor.handleProtectedModeException(e);
            return tempCounter;
        }
        Segment seg0 = seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int reg_eax = processor.eax;
        int memAddr = 0;
        memAddr = addr0_nef_ADDR_EAX_addr0_eax(memAddr, reg_eax);
        try {
            reg0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, memAddr);
        } catch (ProcessorException e) {
            // Replays the two instructions that precede the faulting byte load only so that esp and
            // ebx match the committed state, and eip advances four bytes.
            reg0 = reg0_nef_LOAD0_EAX_eax(reg_eax);
            reg0 = ebx_nef_STORE0_EBX_reg0(reg0);
            addr0 = esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
            memAddr = 0;
            memAddr = addr0_nef_ADDR_EAX_addr0_eax(memAddr, reg_eax);
            processor.esp = addr0;
            processor.ebx = reg0;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return tempCounter;
        }
        // Merges the loaded byte into the low byte of edx and keeps the rest of edx.
        reg_edx = edx_nef_STORE0_DL_edx_reg0(reg_edx, reg0);
        reg0 = reg0_nef_LOAD0_EAX_eax(reg_eax);
        reg0 = ebx_nef_STORE0_EBX_reg0(reg0);
        int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
        Segment seg = processor.cs;
        int eip = processor.eip;
        // The jump displacement counts from the end of the ten-byte block, so eip is moved there
        // before the jump. With DL zero the result is eip + 10 + 16; otherwise it is eip + 10.
        eip = eip_nef_EIP_UPDATE_eip_x86length(eip, 10);
        int reg1 = reg0_nef_LOAD0_IB_immediate(16);
        int lowByte0 = reg0_nef_LOAD0_DL_edx(reg_edx);
        int lowByte1 = reg1_nef_LOAD1_DL_edx(reg_edx);
        // DL ANDed with itself is zero only when DL is zero, which gives the zeroFlag the jump
        // tests.
        int andResult = reg0_nef_AND_reg0_reg1(lowByte0, lowByte1);
        boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        try {
            eip = eip_nef_JZ_O8_cs_eip_reg0_zflag(seg, eip, reg1, zeroFlag);
        } catch (ProcessorException e) {
            // Only the jump faulted, so every earlier instruction and the test's flags are
            // committed, and eip moves eight bytes to the jump itself.
            reg0 = reg0_nef_LOAD0_EAX_eax(reg_eax);
            reg0 = ebx_nef_STORE0_EBX_reg0(reg0);
            addr0 = esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
            boolean carryFlag = cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean signFlag = sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean overflowFlag = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.esp = addr0;
            processor.ebx = reg0;
            processor.edx = reg_edx;
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return tempCounter;
        }
        boolean carryFlag = cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = oflag_nef_BITWISE_FLAGS_O8();
        addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // Everything that can throw has succeeded by now, so all registers and the new eip are
        // written together.
        processor.eip = eip;
        processor.esp = newEsp;
        processor.ebx = reg0;
        processor.edx = reg_edx;
        return tempCounter;
    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        return new int[] {199, 514, 220, 514, 152, 200, 14, 307, 22, 115, 0, 110, 126, 57, 39, 2, 8, 16, 45};
    }

    /**
     * Parallel to getMicrocodes, with one entry per microcode. The values rise at instruction
     * boundaries and end at 10, matching getX86Length.
     */
    public int[] getPositions() {
        return new int[] {1, 1, 2, 2, 4, 4, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
    }
}
