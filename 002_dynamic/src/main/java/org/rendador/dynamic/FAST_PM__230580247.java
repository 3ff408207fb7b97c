/*
 * Runs two x86 instructions in protected mode as one unit: a dword store of EBP through SS at an
 * ESP-based address, then a short relative jump with displacement 5. Each step that can fault is
 * wrapped so that, on a ProcessorException, cpu.eip is advanced only past the instructions already
 * finished before the processor's handler takes over. The new EIP stays in a local and is written
 * only after the jump succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__230580247 extends ProtectedModeTemplateBlock {
    /**
     * Returns 2 on every path, the same count that getX86Count reports.
     */
    public int execute(Processor cpu) {
        int idx_addr0_ = 0;
        int idx_imm_ = 0;
        int idx_reg0_ = 0;
        Segment seg0_ = null;

        seg0_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(idx_addr0_, cpu.esp);

        idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_, idx_addr0_, idx_reg0_);
        } catch (ProcessorException pe) {
            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);

            // The store is the first instruction, so nothing has finished and EIP stays at the
            // block start.
            cpu.eip += 0;

            cpu.handleProtectedModeException(pe);
            return 2;
        }

        seg0_ = cpu.cs;

        // The next-instruction address comes from cpu.eip and the block length 5, and the jump
        // applies displacement 5 to it with CS as the code segment.
        idx_addr0_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        idx_imm_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);

        try {
            idx_addr0_ = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0_, idx_addr0_, idx_imm_);

        } catch (ProcessorException pe) {
            idx_addr0_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // advance eip past the instruction completed before the fault
            cpu.eip += 3;

            cpu.handleProtectedModeException(pe);
            return 2;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = idx_addr0_;

        return 2;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
            0xf1, 0x05,
            0x137,
            0xa1, 0x00,
            0x02, 0x08, 0x05, 0x46, };

    }

    /**
     * Each entry pairs with one microcode value: 3 after the store and 5 after the jump, matching
     * the eip advance of 3 in the jump fault path.
     */
    public int[] getPositions() {
        return new int[]{
            3, 3, 3, 3, 3,
            5, 5, 5, 5 };
    }
}
