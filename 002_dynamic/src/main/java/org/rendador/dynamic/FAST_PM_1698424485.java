/*
 * Runs a two-instruction, 4-byte block in protected mode: it stores the dword in ebx to ds at
 * address eax + 4, then returns by popping eip from the ss stack. Each memory step is attempted
 * before any register is committed. A fault in either step hands off to
 * handleProtectedModeException with eip advanced only past instructions that finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * An example of a compiled and dynamically loadable x86 basic block.
 */
public class FAST_PM_1698424485 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1698424485() {}

    public int execute(Processor cpu) {
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address adds eax to a zero base and then the immediate 4, so eax = 0x1000 gives
        // 0x1004.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 4);
        int r = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds, addr, r);
        } catch(ProcessorException e) {
            // The address is recomputed and discarded; eip gains 0 because the store is the first
            // instruction, so the fault is reported at the block start.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int newEip;
        try {
            // The return address is read before the new esp is computed, so a fault in this read
            // leaves cpu.esp untouched.
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The store already completed, so eip moves by 3, the position getPositions gives for
            // the store's entries.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp);
        // The memory reset runs on both the fault path and the success path of the return.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = newEip;
        cpu.esp = newEsp;
        // The value 2 matches getX86Count, and it is returned on every path.
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
            199, 14, 307, 3, 4, 161, 0, 2, 475
        };
    }

    public int[] getPositions() {
        return new int[] {
            3, 3, 3, 3, 3, 3, 3, 4, 4
        };
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

}
