/*
 * Runs a precompiled block of two protected-mode instructions. It stores EAX as a dword at a fixed
 * DS offset, then makes a 32-bit call whose return point is the end of the block. EIP and ESP are
 * written back only after every step succeeds. If a step throws ProcessorException, EIP is moved
 * to the start byte of that step and the exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1015291360 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Returned on every path, and equal to getX86Count.
        int r = 2;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                0, 2228588);
        int r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(
                seg1, addr1, r0); }
        catch (ProcessorException pe2) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228588);
            // The store is the first step and nothing has changed yet, so offset 0 leaves EIP at
            // the block start.
            processor.eip += 0x0;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        Segment ss = processor.ss;
        int esp = processor.esp;
        // eip1 is derived from EIP and the full block length of 10, the same value as
        // getX86Length. It is written through SS:ESP and is passed with the immediate operand to
        // compute newEip.
        int eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                processor.eip, 10);
        int newEsp;
        int newEip;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(
                    ss, esp, eip1);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(
                    processor.cs, eip1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xFFFFF471));
        }
        catch (ProcessorException pe2) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The call starts at byte 5, which is where getPositions steps from 5 to 0xa. newEsp
            // is discarded here, so ESP keeps its old value.
            processor.eip += 0x5;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP and ESP are committed together, and only after the memory write and both
        // computations have succeeded.
        processor.eip = newEip;
        processor.esp = newEsp;
        return r;
    }

    public int getX86Length() {
        return 0xa;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[10];
        codes[0] = 0x98;
        codes[1] = 0xe;
        codes[2] = 0xe5;
        codes[3] = 0x16c;
        codes[4] = 0xa1;
        codes[5] = 0x0;
        codes[6] = 0x2;
        codes[7] = 0xff;
        codes[8] = 0xfffff471;
        codes[9] = 0x1d8;
        return codes;
    }

    /**
     * Parallel to getMicrocodes: each entry is the byte offset reached after that word's
     * instruction, either 5 or the block end 0xa.
     */
    public int[] getPositions() {
        int[] positions = new int[10];
        positions[0] = 0x5;
        positions[1] = 0x5;
        positions[2] = 0x5;
        positions[3] = 0x5;
        positions[4] = 0x5;
        positions[5] = 0x5;
        positions[6] = 0xa;
        positions[7] = 0xa;
        positions[8] = 0xa;
        positions[9] = 0xa;
        return positions;
    }
}
