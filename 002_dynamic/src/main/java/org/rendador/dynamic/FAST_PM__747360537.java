/*
 * Runs a fixed run of seven protected-mode x86 instructions against a Processor: a dword load from
 * DS into EAX, a dword store of that value back to DS, four stack pops into EBP, EDI, ESI and ECX,
 * then a near return. Each step reads from the cpu's segments and registers but keeps its results
 * in locals. Registers are written back either all together at the end, or inside a fault handler
 * that commits only what the earlier steps finished. That handler then moves eip to the faulting
 * instruction's offset and passes the exception to the cpu. The accessor methods describe the
 * block's byte length, instruction count and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__747360537 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Every path returns this 7, including after a fault, and it matches getX86Count.
        int executed = 7;

//************load dword from ds into eax
        Segment ds = cpu.ds;
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store below targets 2093072, four bytes above this address, so the two instructions
        // touch adjacent dwords.
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093068);
        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, loadAddress);
        } catch (ProcessorException e) {
            // No register has changed yet, so eip stays at offset 0, the start of the block,
            // before the fault is raised.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093068);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executed;
        }

//************store eax to ds
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093072);
        // The loaded value becomes the new EAX and is read back as the store value, so the same
        // dword is written to the second address.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093072);
            // The load finished, so EAX is committed; offset 5 is where the second instruction
            // starts, since the first is five bytes long.
            cpu.eax = newEax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return executed;
        }

//************pop ebp
        Segment ss = cpu.ss;
        // ESP is read once, and each pop passes its updated value to the next; cpu.esp itself
        // stays unchanged until the commit or a fault handler.
        int esp = cpu.esp;
        int poppedEbp;
        try {
            // The value is read first; the new stack pointer is computed afterwards, so a faulting
            // read leaves no ESP change to undo.
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = newEax;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return executed;
        }
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));

//************pop edi
        int poppedEdi;
        try {
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        } catch (ProcessorException e) {
            // The completed EBP pop is committed together with its ESP, and eip moves to offset
            // 11, the one-byte pop that faulted.
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.esp = espAfterEbp;
            cpu.eax = newEax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return executed;
        }
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEbp));

//************pop esi
        int poppedEsi;
        try {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        } catch (ProcessorException e) {
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Each later handler commits one more popped register and advances eip by one byte,
            // since every pop here is one byte long.
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEdi;
            cpu.eax = newEax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return executed;
        }
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));

//************pop ecx
        int poppedEcx;
        try {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        } catch (ProcessorException e) {
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEsi;
            cpu.eax = newEax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return executed;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));

//************load return address
        int returnEip;
        try {
            // The return address is read from the stack after the four pops; the stack pointer
            // after the return is computed only once this read succeeds.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEcx);
        } catch (ProcessorException e) {
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEcx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return executed;
        }

//************commit registers
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEcx);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is replaced rather than advanced, because the return transfers control to the loaded
        // address.
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = espAfterRet;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return executed;
    }

    public int getX86Length() {
        // Two five-byte instructions plus five one-byte ones give 15, the end of the last
        // instruction at offset 14.
        return 15;
    }

    public int getX86Count() {
        return 7;
    }

    public int[] getMicrocodes() {
        // The 26 entries pair index by index with the 26 entries returned by getPositions.
        return new int[] { 14, 229, -4084, 169, 155, 0, 152, 14, 229, -4080, 161, 0, 516, 257, 10, 516, 206, 10, 516, 207, 10, 516, 205, 10, 2, 475 };
    }

    public int[] getPositions() {
        // The values match the end offsets of the instructions, as the eip increments in execute
        // show: six entries at 5 for the load, six at 10 for the store, three each for the pops at
        // 11 to 14, and two at 15 for the return.
        return new int[] { 5, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 11, 11, 11, 12, 12, 12, 13, 13, 13, 14, 14, 14, 15, 15 };
    }
}
