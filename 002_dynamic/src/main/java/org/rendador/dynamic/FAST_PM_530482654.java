/*
 * Executes a fixed run of six x86 instructions spanning 20 bytes in protected mode. First esi gets
 * eax, then a dword from ds:[ecx + 4] becomes eax and ebx gets an immediate. Next, [eax + 4] is
 * loaded into edx and [eax] into eax, and a near CALL ends the block. Each load and the call sits
 * in its own try block, with results held in locals. Each fault handler commits exactly the
 * registers of the instructions that finished before the faulting one, moves eip to the faulting
 * instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_530482654 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int x86Count = 6;

        // load [ecx + IB]
        Segment ds = processor.ds;
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int memoryIndex0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                processor.ecx), 4);
        int regIndex0;
        try {
            regIndex0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, memoryIndex0);
        } catch (ProcessorException pe) {
            // Only the first instruction, the copy of eax into esi, had finished, so esi alone is
            // committed and eip moves past its 2 bytes.
            int ESI_STORE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    processor.ecx), 4);
            processor.esi = ESI_STORE;
            processor.eip += 2;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // load [eax + IB], eax being the value just loaded
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The first load's result becomes the new eax only in this local. Later addresses use
        // EAX_STORE rather than processor.eax, because the register itself is not written until
        // the block commits.
        int EAX_STORE = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(regIndex0);
        int memoryIndex1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(resetAddress,
                EAX_STORE), 4);
        int regIndex1;
        try {
            regIndex1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, memoryIndex1);
        } catch (ProcessorException pe) {
            // By this point the esi copy, the first load into eax and the immediate load into ebx
            // have finished. eip += 10 points at the faulting second load.
            int EBX_STORE = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            int ESI_STORE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    EAX_STORE), 4);
            processor.esi = ESI_STORE;
            processor.ebx = EBX_STORE;
            processor.eax = EAX_STORE;
            processor.eip += 10;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // load [eax]
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int memoryIndex2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                EAX_STORE);
        int regIndex2;
        try {
            regIndex2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, memoryIndex2);
        } catch (ProcessorException pe) {
            // The second load into edx has also finished, so four registers are committed and eip
            // is set 13 bytes in, at the third load.
            int EDX_STORE = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(regIndex1);
            int EBX_STORE = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            int ESI_STORE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    EAX_STORE);
            processor.esi = ESI_STORE;
            processor.ebx = EBX_STORE;
            processor.edx = EDX_STORE;
            processor.eax = EAX_STORE;
            processor.eip += 13;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // CALL O32 A32
        Segment ss = processor.ss;
        int esp = processor.esp;
        // The return address is derived from eip and the block length 20, so the call returns to
        // the byte just after this block.
        int EIP_UPDATE = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 20);
        int CALL_EAX_STORE;
        int EDX_STORE;
        int EBX_STORE;
        int ESP_CALL;
        int ESI_STORE;
        int EIP_CALL;
        try {
            // The return address is written through ss and esp first, inside the try, so a stack
            // fault aborts before esp, eip or any register changes.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, EIP_UPDATE);
            CALL_EAX_STORE = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(regIndex2);
            EDX_STORE = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(regIndex1);
            EBX_STORE = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            // The new esp is only computed here; it is applied to the processor after the try
            // succeeds.
            ESP_CALL = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // processor.eax still holds its value from block entry, because every path writes eax
            // only after this read, so esi always receives the pre-block eax.
            ESI_STORE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            // The call target is derived from the return address and the immediate relative offset
            // -1131.
            EIP_CALL = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, EIP_UPDATE,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1131));
        } catch (ProcessorException pe) {
            // When the call faults, the five preceding instructions are complete, so eax takes the
            // third load's value. eip moves 15 bytes in, to the start of the CALL, and esp is left
            // unchanged.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(regIndex2);
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(regIndex1);
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esi = esiStore;
            processor.ebx = ebxStore;
            processor.edx = edxStore;
            processor.eax = eaxStore;
            processor.eip += 15;
            processor.handleProtectedModeException(pe);

            return x86Count;
        }

        // Registers are committed only now that the stack write has succeeded, with eip taking the
        // call target and esp the adjusted stack pointer.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = EIP_CALL;
        processor.esi = ESI_STORE;
        processor.esp = ESP_CALL;
        processor.ebx = EBX_STORE;
        processor.edx = EDX_STORE;
        processor.eax = CALL_EAX_STORE;
        return x86Count;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        return new int[]{
                    152, 207, 14, 308, 3, 4, 169, 155, 0, 255, 6672, 200, 14, 307, 3, 4, 169, 209, 0, 14, 307, 169, 155, 0, 2, 255, -1131, 472
        };
    }

    /**
     * Entries pair by index with getMicrocodes. The distinct values 2, 5, 10, 13, 15 and 20 are
     * where each of the six instructions ends, and they match the eip advances used by the fault
     * handlers.
     */
    public int[] getPositions() {
        return new int[]{
                    2, 2, 5, 5, 5, 5, 5, 5, 5, 10, 10, 10, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 20, 20, 20, 20
        };
    }
}
