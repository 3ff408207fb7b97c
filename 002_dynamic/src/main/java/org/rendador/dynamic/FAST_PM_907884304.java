/*
 * Runs three protected-mode x86 instructions as one block: two dword stores of EBX through the DS
 * segment, then a jump. The first store's address comes from EDX with immediate 48, and the second
 * store's address comes from EAX. Each step that can raise a ProcessorException has its own
 * handler. That handler advances eip past the instructions that had already finished, then passes
 * the exception to the processor. The getters describe the same block, and the microcode and
 * position arrays line up index by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_907884304 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Every exit returns this value, including each fault path.
        int x86count = 3;
        Segment ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                cpu.edx), 48);
        int ebx;
        // EBX is read once, and the cached copy also feeds the second store, since neither store
        // writes EBX.
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg,
                    address, value);
        } catch (ProcessorException e) {
            // commit state up to the faulting instruction before raising the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                    cpu.edx), 48);
            // Adds nothing because the very first instruction faulted, so eip stays at the block
            // start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.eax);
        int value1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1,
                    address1, value1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.eax);
            // 3 is where the first instruction ends in getPositions, so eip lands on the second
            // store that faulted.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment cs = cpu.cs;
        // Built from cpu.eip and the full 7-byte block length, which is the address just after the
        // jump; offset 13 is applied from there.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                7);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
                    nextEip, offset);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // 5 is where the second store ends, so eip points at the jump.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only the path with no fault replaces eip outright instead of adding to it.
        cpu.eip = target;
        return x86count;
    }

    public int getX86Length() {
        return 7;
    }

    /**
     * Matches the three distinct values in getPositions (3, 5, 7).
     */
    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{
                199,
                14,
                309,
                3,
                48,
                161,
                0,
                199,
                14,
                307,
                161,
                0,
                2,
                8,
                13,
                70};
    }

    /**
     * Each entry is the byte offset where the x86 instruction of the microcode at the same index
     * ends. Runs of equal values group the 16 microcodes into three instructions, and the last
     * value equals getX86Length.
     */
    public int[] getPositions() {
        return new int[]{
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                5,
                5,
                5,
                5,
                5,
                7,
                7,
                7,
                7
        };
    }
}
