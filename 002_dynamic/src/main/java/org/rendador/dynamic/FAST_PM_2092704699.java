/*
 * Runs three guest instructions as one protected-mode block. It copies a 32-bit value from
 * DS:[EAX+24] into EDX, stores EDX to DS:[EBX+24], then takes an unconditional short jump. EDX is
 * held in a local and written back once the load has succeeded. Each fault handler sets EIP to the
 * start of the instruction that failed before passing the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2092704699 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {

        int count = 3;

        Segment ds; Segment seg0_ds;
        int addr0_ebx; int addr0_eax; int reg0_edx$; int edx_stored; int reg0_edx; int reg0_jmp; int eip_jmp; Segment seg0_cs;

        ds = processor.ds;
        seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, processor.eax);
        addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_eax, 24);
        try {
            reg0_edx$ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_ds, addr0_eax);
        }catch(ProcessorException e) {
            // A faulting load means no instruction has completed, so EIP stays at +0 and EDX is
            // not written.
            addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, processor.eax);
            addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_eax, 24);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        // DS is loaded again for the store, from the same segment value read at the start.
        seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The result of MEM_RESET is the base to which EBX and the displacement 24 are added,
        // giving the store the same offset form as the load.
        addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0_ebx, processor.ebx);
        addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_ebx, 24);
        edx_stored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_edx$);
        reg0_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_stored);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_ds, addr0_ebx, reg0_edx);
        }catch(ProcessorException e) {
            addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0_ebx, processor.ebx);
            addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_ebx, 24);
            // The store faulted after the load completed, so EDX keeps the loaded value.
            processor.edx = edx_stored;
            // EIP moves 3 bytes, onto the store instruction that faulted.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return count;
        }
        reg0_jmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        seg0_cs = processor.cs;
        // The jump target is worked out from EIP advanced by the block's 8 bytes, with 11 as the
        // displacement.
        eip_jmp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 8);
        try {
            eip_jmp = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0_cs, eip_jmp, reg0_jmp);
        }catch(ProcessorException e) {
            addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edx = edx_stored;
            // Both data moves have finished here; EIP moves 6 bytes, onto the 2-byte jump.
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return count;
        }
        addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success, EIP takes the jump target directly, and the block length is not added
        // separately.
        processor.eip = eip_jmp;
        processor.edx = edx_stored;
        return count;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // 18 microcodes, matched index by index with the 18 positions.
        return new int[] { 14, 307, 3, 24, 169, 209, 0, 220, 14, 310, 3, 24, 161, 0, 2, 8, 11, 70 };
    }

    public int[] getPositions() {
        // Positions 3, 6 and 8 give instruction lengths of 3, 3 and 2 bytes; 3 and 6 are the EIP
        // offsets the fault handlers use.
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8 };
    }

}
