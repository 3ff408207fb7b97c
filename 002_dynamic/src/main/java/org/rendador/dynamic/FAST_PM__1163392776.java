/*
 * Executes three instructions as one block: it stores the low word of EDX to DS at offset 2037456,
 * pops a doubleword into EDX, then returns through the stack. Every memory access sits in its own
 * try, and each catch commits only the work of earlier instructions before setting EIP to the
 * start of the faulting one. ESP passes from the pop to the return through tmp_esp1, and registers
 * are written to the Processor only after the return succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1163392776 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int tmp_t0;
        int tmp_t1;
        int tmp_esp;
        int tmp_esp1;
        Segment tmp_ds_seg;
        Segment tmp_ss_seg;
        int tmp_edx;
        int tmp_esp0;
        int tmp_eip;

        tmp_ds_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        tmp_t0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037456);
        tmp_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        try {
            // A fault here commits nothing; the catch recomputes the address but discards it and
            // leaves EIP at the block start.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tmp_ds_seg, tmp_t0, tmp_edx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037456);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        tmp_ss_seg = cpu.ss;
        tmp_esp = cpu.esp;
        try {
            // The hef pop reads the value; the nef pop on the next line only computes the new ESP,
            // so the read must succeed first.
            tmp_t1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmp_ss_seg, tmp_esp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The store is 7 bytes long according to getPositions, so EIP lands on the pop that
            // faulted.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        tmp_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmp_ss_seg, tmp_esp));
        try {
            // The return reads from tmp_esp1, the stack pointer after the pop, not from the
            // original ESP.
            tmp_eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(tmp_ss_seg, tmp_esp1);
        } catch (ProcessorException e) {
            // Commit the completed pop before handing the fault to the processor.
            tmp_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmp_t1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = tmp_esp1;
            cpu.edx = tmp_edx;
            // The pop ends at byte 8, so EIP points at the faulting return while ESP and EDX keep
            // the completed pop.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        tmp_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmp_t1);
        // ESP after the return is computed from tmp_esp1, so it covers both the pop and the
        // return.
        tmp_esp0 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(tmp_ss_seg, tmp_esp1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = tmp_eip;
        cpu.esp = tmp_esp0;
        cpu.edx = tmp_edx;
        return 3;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{38, 14, 229, 5840, 21, 0, 516, 209, 10, 2, 475};
    }

    public int[] getPositions() {
        // Offsets 7, 8 and 9 mark where the store, the pop and the return end; there are 11
        // entries, one per microcode.
        return new int[]{7, 7, 7, 7, 7, 7, 8, 8, 8, 9, 9};
    }
}
