/*
 * Runs ten guest instructions as one compiled protected-mode block against the Processor it is
 * given. It captures ds, edi, ss and esp once, then threads each result through locals: two
 * DS-relative dword copies staged through ebx, a chain of stack pops in which each new esp feeds
 * the next pop, and a return. Each memory access sits in its own try. On a ProcessorException the
 * handler commits only what earlier instructions finished, advances eip to the faulting
 * instruction, calls handleProtectedModeException and returns. The getters describe the block's
 * byte length, instruction count and parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block: copies the dwords at [edi+252] and [edi+256] to [edi+268] and [edi+272],
 * then pops edi, esi, edx, ecx and ebx and returns.
 */
public class FAST_PM_1005508926 extends ProtectedModeTemplateBlock {

    /**
     * The class declares no fields, so execute keeps no state between calls and works only through
     * the processor argument.
     */
    public FAST_PM_1005508926() {
    }

    /**
     * Returns the instruction count on every path, fault or not. On a fault, eip is advanced from
     * its entry value by the faulting instruction's byte offset, so eip must point at the block's
     * first byte on entry.
     */
    public int execute(Processor processor) {
        // Equals getX86Count and is never decremented, so a fault partway through still reports
        // 10.
        int executed = 10;
        Segment ds;
        Segment segment0;
        ds = processor.ds;
        // Each of the four accesses reloads the segment from the same ds captured above, so a
        // change to processor.ds during the block is not seen.
        segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi = processor.edi;
        // The address is edi plus 252, for example edi 0x2000 gives 0x20FC. Later accesses reuse
        // this edi, so all four offsets are relative to the same base.
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi), 252);
        int loaded0;
        try {
            // The first instruction can fault here before anything is committed.
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
        }
        catch(ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi), 252);
            processor.eip += 0;
            // No register has been written yet, so the handler leaves ebx and eip as they were.
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int value0;
        value0 = loaded0;
        Segment segment1;
        segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address1;
        int ebxValue0;
        // MEM_RESET supplies the base passed into the edi addressing helper; the first address
        // passes 0 in that position instead.
        address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 268);
        // The loaded value is routed through ebx and read back, so the stored value is whatever
        // ebx now holds.
        ebxValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value0));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1, address1, ebxValue0);
        }
        catch(ProcessorException pe) {
            // The load into ebx finished, so the handler commits ebx as value0 and puts eip at
            // offset 6, the start of the faulting store.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 268);
            processor.ebx = ebx;
            processor.eip += 6;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int loaded1;
        Segment segment2;
        segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address2;
        address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 256);
        try {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, address2);
        }
        catch(ProcessorException pe) {
            // Only the first copy has completed, so ebx is still value0 here, and eip moves to
            // offset 12.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 256);
            processor.ebx = ebx;
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int value1;
        value1 = loaded1;
        Segment segment3;
        segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address3;
        int ebxValue1;
        address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 272);
        ebxValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3, address3, ebxValue1);
        }
        catch(ProcessorException pe) {
            // The second load into ebx completed, so value1 replaces value0 in the committed ebx.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 272);
            processor.ebx = ebx;
            processor.eip += 18;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        Segment ss;
        int esp;
        // Stack pops start here. ss and esp are read once, and every later pop uses the esp
        // computed by the pop before it.
        ss = processor.ss;
        esp = processor.esp;
        int poppedEdi;
        try {
            // Only the read is done here. The matching esp is computed on the next line after the
            // read succeeds, so a fault leaves esp unchanged.
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch(ProcessorException pe) {
            // No pop has completed, so only ebx from the copies is committed, with eip at offset
            // 24.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebx = ebx;
            processor.eip += 24;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int espAfterEdi;
        // For these 32-bit pops each step moves esp up by four, for example 0x1000 to 0x1004, and
        // that value addresses the next pop.
        espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEsi;
        try {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        }
        catch(ProcessorException pe) {
            // edi was popped successfully, so the handler commits it together with the esp just
            // past it and moves eip to offset 25.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edi = newEdi;
            processor.esp = espAfterEdi;
            processor.ebx = ebx;
            processor.eip += 25;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int espAfterEsi;
        espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));
        int poppedEdx;
        try {
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        }
        catch(ProcessorException pe) {
            // Each later handler commits one more popped register and its esp than the one before,
            // plus one more byte of eip because each pop is one byte long.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = espAfterEsi;
            processor.ebx = ebx;
            processor.eip += 26;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int espAfterEdx;
        espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int poppedEcx;
        try {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdx);
        }
        catch(ProcessorException pe) {
            // At this point edi, esi and edx have been popped, so esp is espAfterEdx and eip is
            // offset 27.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = espAfterEdx;
            processor.ebx = ebx;
            processor.edx = newEdx;
            processor.eip += 27;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int espAfterEcx;
        espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdx));
        int poppedEbx;
        try {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        }
        catch(ProcessorException pe) {
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value1);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = espAfterEcx;
            processor.ebx = ebx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eip += 28;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int espAfterEbx;
        espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));
        int returnAddress;
        try {
            // The return address is read from the stack top left after the five pops. esp for the
            // return is computed only after this read succeeds.
            returnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        }
        catch(ProcessorException pe) {
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            // ebx now comes from the popped value, which replaces value1 from the copies.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = espAfterEbx;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            // Offset 29 is the final instruction, which is one byte long since the block is 30
            // bytes.
            processor.eip += 29;
            processor.handleProtectedModeException(pe);
            return executed;
        }
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The stack pointer after the return is derived from the same esp the return address was
        // read from.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is set to the popped return address instead of being advanced, and on this path only
        // is it assigned absolutely.
        processor.eip = returnAddress;
        processor.edi = newEdi;
        processor.esi = newEsi;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        processor.ecx = newEcx;
        return executed;
    }

    /**
     * This is the byte length of the guest code, equal to the final position entry and one past
     * the last eip offset used by a handler.
     */
    public int getX86Length() {
        return 30;
    }

    /**
     * Counts four moves, five pops and one return, matching the value execute returns.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Parallel to getPositions, with the same 45 entries. Entries 3, 11, 17 and 25 hold the same
     * displacements, 252, 268, 256 and 272, that execute adds to edi.
     */
    public int[] getMicrocodes() {
        int microcodes[] = new int[45];
        microcodes[0] = 14;
        microcodes[1] = 314;
        microcodes[2] = 229;
        microcodes[3] = 252;
        microcodes[4] = 169;
        microcodes[5] = 200;
        microcodes[6] = 0;
        microcodes[7] = 199;
        microcodes[8] = 14;
        microcodes[9] = 314;
        microcodes[10] = 229;
        microcodes[11] = 268;
        microcodes[12] = 161;
        microcodes[13] = 0;
        microcodes[14] = 14;
        microcodes[15] = 314;
        microcodes[16] = 229;
        microcodes[17] = 256;
        microcodes[18] = 169;
        microcodes[19] = 200;
        microcodes[20] = 0;
        microcodes[21] = 199;
        microcodes[22] = 14;
        microcodes[23] = 314;
        microcodes[24] = 229;
        microcodes[25] = 272;
        microcodes[26] = 161;
        microcodes[27] = 0;
        microcodes[28] = 516;
        microcodes[29] = 206;
        microcodes[30] = 10;
        microcodes[31] = 516;
        microcodes[32] = 207;
        microcodes[33] = 10;
        microcodes[34] = 516;
        microcodes[35] = 209;
        microcodes[36] = 10;
        microcodes[37] = 516;
        microcodes[38] = 205;
        microcodes[39] = 10;
        microcodes[40] = 516;
        microcodes[41] = 200;
        microcodes[42] = 10;
        microcodes[43] = 2;
        microcodes[44] = 475;
        return microcodes;
    }

    public int[] getPositions() {
        // Each entry gives the byte offset just past the instruction that its microcode belongs
        // to. Entries 0 to 6 hold 6, the end of the first six-byte instruction, and the last two
        // hold 30, the block length. These ends are the same offsets the handlers add to eip for
        // the next instruction.
        int positions[] = new int[45];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 18;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 24;
        positions[22] = 24;
        positions[23] = 24;
        positions[24] = 24;
        positions[25] = 24;
        positions[26] = 24;
        positions[27] = 24;
        positions[28] = 25;
        positions[29] = 25;
        positions[30] = 25;
        positions[31] = 26;
        positions[32] = 26;
        positions[33] = 26;
        positions[34] = 27;
        positions[35] = 27;
        positions[36] = 27;
        positions[37] = 28;
        positions[38] = 28;
        positions[39] = 28;
        positions[40] = 29;
        positions[41] = 29;
        positions[42] = 29;
        positions[43] = 30;
        positions[44] = 30;
        return positions;
    }
}
