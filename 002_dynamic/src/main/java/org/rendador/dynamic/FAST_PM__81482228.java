/*
 * Runs a precompiled protected-mode block of eight x86 instructions, 13 bytes in all. The block
 * stores EDI as a doubleword to DS at EDX plus 236, pops six values into EBP, EDI, ESI, EDX, ECX
 * and EBX, then returns. Popped values and the moving stack pointer are kept in locals, and the
 * Processor fields are written only at the end or inside a fault handler. Each handler commits
 * only the pops that already finished, sets EIP to the byte offset of the faulting instruction and
 * passes the exception to the processor. getMicrocodes and getPositions describe the same block as
 * index-paired arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__81482228
        extends ProtectedModeTemplateBlock {

    /**
     * Every exit, normal or faulting, returns 8, the same count that getX86Count reports.
     */
    @Override
    public int execute(Processor cpu) {

        // These locals are working copies. Nothing here touches the CPU until a commit point, so a
        // fault leaves the later instructions without effect.
        int address;
        int reg;
        Segment segment;
        Segment ss;
        int stack32;
        int poppedEbp;
        int poppedEdi;
        int poppedEsi;
        int poppedEdx;
        int poppedEcx;
        int poppedEbx;
        int newEip;
        int ebp;
        int edi;
        int esi;
        int edx;
        int ecx;
        int ebx;
        int esp;

        // The store address is built from cpu.edx before any pop runs, so the later pop into EDX
        // cannot change where EDI was written.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 236);
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try {
        	ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, reg);
        } catch (ProcessorException e) {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 236);

            // A fault on the store means no instruction in the block completed. EIP stays at the
            // block start (offset 0) and no register is changed.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // SS is read once and reused for every pop and for the return.
        ss = cpu.ss;

        // stack32 tracks ESP across the pops. cpu.esp itself is not written until a commit.
        stack32 = cpu.esp;
        try {
        // The value at the top of the stack is read before the pointer advances. If this read
        // throws, no pop has finished, so ESP is left alone and EIP points at offset 6, the first
        // pop, right after the 6-byte store.
        reg = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stack32);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.eip = cpu.eip + 6;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        poppedEbp = reg;
        // The advanced pointer becomes the base for the next read. It is also the ESP that a later
        // fault handler commits.
        stack32 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, stack32));

        try {
        reg = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stack32);
        } catch (ProcessorException e) {
            // The EBP pop already completed, so its value and the advanced stack pointer are
            // committed before the exception is handled. Offset 7 names the second pop.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.ebp = ebp;
            cpu.esp = stack32;
            cpu.eip = cpu.eip + 7;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        poppedEdi = reg;
        stack32 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, stack32));

        try {
        reg = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stack32);
        } catch (ProcessorException e) {
        	ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.edi = edi;
            cpu.ebp = ebp;
            cpu.esp = stack32;
            cpu.eip = cpu.eip + 8;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        poppedEsi = reg;
        stack32 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, stack32));

        try {
        reg = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stack32);
        } catch (ProcessorException e) {
        	ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        	esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = stack32;
            cpu.eip = cpu.eip + 9;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        poppedEdx = reg;
        stack32 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, stack32));

        try {
        reg = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stack32);
        } catch (ProcessorException e) {
        	// Each later handler commits one more register than the one before. Here EBP, EDI, ESI
        	// and EDX are committed, and because the offset rises by one per 1-byte pop, the fifth
        	// pop gets offset 10.
        	edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = stack32;
            cpu.edx = edx;
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        poppedEcx = reg;
        stack32 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, stack32));

        try {
        reg = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stack32);
        } catch (ProcessorException e) {
        	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = stack32;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip = cpu.eip + 11;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        poppedEbx = reg;
        stack32 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, stack32));
        try {
        // The return target is read from the stack before any register is committed. A fault here
        // therefore commits all six pops and points EIP at offset 12, the return instruction.
        newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, stack32);
        } catch (ProcessorException e) {
        	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        	edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        	ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        	ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        	esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = stack32;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip = cpu.eip + 12;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        
        // ESP after the return comes from the return helper, called with the same ss and stack32,
        // because the return also consumes a stack slot.
        esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, stack32);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        
        // This call runs on the success path and in every pop or return handler, before the CPU
        // fields are written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP takes the popped return address instead of an offset from the old EIP, because the
        // return moves control out of the block.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;

        return 8;
    }

    @Override
    public int getX86Length() {
        // A 6-byte store, six 1-byte pops and a 1-byte return give 6 + 6 + 1 = 13. This matches
        // the last value in getPositions.
        return 13;
    }

    @Override
    public int getX86Count() {
        // One store, six pops and one return make 8 instructions.
        return 8;
    }

    @Override
    public int[] getMicrocodes() {
        // The array has 27 entries, paired index for index with getPositions.
        return new int[] {208, 14, 309, 229, 236, 161, 0, 516, 257, 10, 516, 206, 10, 516, 207, 10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 2, 475,};

    }

    @Override
    public int[] getPositions() {
        // The entries never decrease, and each run holds the end offset of its instruction. The
        // first seven entries (value 6) belong to the store, and the final two (value 13) belong
        // to the return, whose handler uses offset 12.
        return new int[] {6, 6, 6, 6, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11, 11, 12, 12, 12, 13, 13,};

    }
}
