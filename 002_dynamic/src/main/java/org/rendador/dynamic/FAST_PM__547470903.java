/*
 * Runs a fixed run of ten x86 instructions in protected mode against the Processor. The block
 * pushes EBX, ECX, EDX, ESI, EDI and EBP through SS, loads a doubleword from DS at EAX plus 124
 * into EDX, copies EAX into EBX, tests EDX against itself and jumps on the zero flag. Working
 * values stay in local variables and reach cpu only at the end, so each catch block writes back
 * just the state of the instructions that finished. It then sets eip to the faulting instruction's
 * byte offset, passes the exception to handleProtectedModeException and returns the same count as
 * getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Its length, count and microcode tables below describe the same instructions that execute runs,
 * so all four must be changed together.
 */
public class FAST_PM__547470903 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // ESP is read from cpu only once, here; each later push takes the stack pointer from the
        // previous push's local result, not from cpu.esp.
        Segment fastaccess0 = cpu.ss;
        int microcode1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int microcode2 = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(fastaccess0, microcode1, microcode2);
        } catch (ProcessorException e) {
            // Nothing has finished when the first push faults, so no register is written and eip
            // stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        Segment fastaccess1 = cpu.ss;
        int microcode3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // The pointer left by the first push is worked out here and becomes the write position for
        // the second push.
        int microcode4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess0, microcode2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(fastaccess1, microcode3, microcode4);
        } catch (ProcessorException e) {
            // Only the first push finished, so its stack pointer is committed and eip moves one
            // byte to the second push.
            cpu.esp = microcode4;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        Segment fastaccess2 = cpu.ss;
        int microcode5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int microcode6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess1, microcode4);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(fastaccess2, microcode5, microcode6);
        } catch (ProcessorException e) {
            cpu.esp = microcode6;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        Segment fastaccess3 = cpu.ss;
        int microcode7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int microcode8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess2, microcode6);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(fastaccess3, microcode7, microcode8);
        } catch (ProcessorException e) {
            cpu.esp = microcode8;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        Segment fastaccess4 = cpu.ss;
        int microcode9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int microcode10 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess3, microcode8);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(fastaccess4, microcode9, microcode10);
        } catch (ProcessorException e) {
            cpu.esp = microcode10;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        Segment fastaccess5 = cpu.ss;
        int microcode11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int microcode12 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess4, microcode10);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(fastaccess5, microcode11, microcode12);
        } catch (ProcessorException e) {
            cpu.esp = microcode12;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        // The DS segment and the address EAX plus 124 feed the load; for example EAX of 1000 reads
        // from offset 1124.
        Segment fastaccess6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int microcode14 = cpu.eax;
        int microcode15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, microcode14);
        int microcode16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(microcode15, 124);
        int microcode13;
        try {
            microcode13 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(fastaccess6, microcode16);
        } catch (ProcessorException e) {
            // The copy of EAX into EBX and the sixth push come before the load in x86 order
            // although they are computed here, so both are rebuilt and committed before the fault
            // is handled.
            int microcode18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(microcode14);
            int microcode19 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(microcode18);
;
            int microcode20 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess5, microcode12);
;
            int microcode21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, microcode14);
;
            int microcode22 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(microcode21, 124);
;
            cpu.esp = microcode20;
            cpu.ebx = microcode19;
            // Eight is where the load instruction starts, the last end position before the entries
            // marked 11 in getPositions.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        // The loaded value is kept only locally as the new EDX until the jump has been resolved.
        int microcode17 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(microcode13);

        int microcode18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(microcode14);
        int microcode19 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(microcode18);
;
        int microcode20 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess5, microcode12);
;
        Segment microcode1001 = cpu.cs;
        // The jump gets the block's start eip with the full length of 15 bytes, the immediate 6
        // and the zero flag from the test below.
        int microcode1002 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int microcode1003 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int microcode23 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(microcode17);
        int microcode24 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(microcode17);
        // ANDing EDX with itself leaves it unchanged, so the result is zero, and the zero flag
        // set, only when the loaded doubleword is zero.
        int microcode25 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(microcode23, microcode24);
;
        boolean microcode26 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(microcode25);
;
        int microcode1004;
        try {
            // A fault here comes from the jump, so every earlier instruction, including the test's
            // flags, is treated as finished.
            microcode1004 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(microcode1001, microcode1002, microcode1003, microcode26);
        } catch (ProcessorException e) {
            int microcode31 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(microcode14);
            int microcode32 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(microcode31);
;
            int microcode33 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(fastaccess5, microcode12);
;
            boolean microcode27 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
;
            boolean microcode28 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(microcode25);
;
            boolean microcode29 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(microcode25);
;
            boolean microcode30 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(microcode30);
            cpu.setSignFlag(microcode29);
            cpu.setZeroFlag(microcode26);
            cpu.setParityFlag(microcode28);
            cpu.setCarryFlag(microcode27);
            cpu.esp = microcode33;
            cpu.ebx = microcode32;
            cpu.edx = microcode17;
            // Thirteen is the offset of the jump instruction, matching the position group before
            // the final entries at 15.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 10;
        }
;

        // The remaining flags are derived only after the jump succeeds, from the same AND result
        // as the zero flag.
        boolean microcode27 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
;
        boolean microcode28 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(microcode25);
;
        boolean microcode29 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(microcode25);
;
        boolean microcode30 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(microcode30);
        cpu.setSignFlag(microcode29);
        cpu.setZeroFlag(microcode26);
        cpu.setParityFlag(microcode28);
        cpu.setCarryFlag(microcode27);
        // The whole block has finished, so eip takes the jump's result and the pushed stack
        // pointer and new EBX and EDX are committed together.
        cpu.eip = microcode1004;
            cpu.esp = microcode20;
        cpu.ebx = microcode19;
        cpu.edx = microcode17;

        return 10;
    }
    /**
     * Equals the end offset of the last instruction, the final value in getPositions.
     */
    public int getX86Length() { return 15; }
    public int getX86Count() { return 10; }
    /**
     * Each entry lines up with the entry at the same index in getPositions; both arrays hold 29
     * values.
     */
    public int[] getMicrocodes() { return new int[]{199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 241, 514, 152, 200, 14, 307, 3, 124, 169, 209, 0, 220, 217, 57, 191, 2, 8, 6, 45} ; }
    /**
     * Values rise in groups, one group per instruction, and each value is the byte offset where
     * that instruction ends within the 15-byte block.
     */
    public int[] getPositions() { return new int[]{1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 8, 8, 11, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 15, 15, 15, 15} ; }
}
