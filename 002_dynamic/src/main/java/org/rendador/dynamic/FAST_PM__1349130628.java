/*
 * Runs 5 emulated protected-mode instructions: four pops into ESI, EDX, ECX and EBX, then a near
 * return that loads EIP from the stack. Popped values and the stepping ESP stay in locals. A
 * ProcessorException on any stack read commits only the registers already popped and the ESP
 * reached so far, advances EIP by the faulting instruction's offset, and passes the exception to
 * the processor. The microcode and position arrays describe the same 5 instructions over 5 bytes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1349130628 extends ProtectedModeTemplateBlock {

    /**
     * Always returns 5, equal to getX86Count. On success, EIP comes from the stack rather than
     * from an offset added to it.
     */
    public int execute(Processor processor) {
        Segment nef0_seg0_SS = processor.ss;
        int nef0_addr0_ESP = processor.esp;
        int nef0_reg0_ESI;
        try {
            // Each pop first reads its value at the current ESP; only after that read succeeds is
            // the new ESP derived from the same starting value.
            nef0_reg0_ESI = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_ESP);
        } catch(ProcessorException e) {
            // The first read faulting leaves no completed instruction, so no register or ESP is
            // written.
            processor.eip += 0x0000000000000000;
            processor.handleProtectedModeException(e);
            return 5;
        }
        // The ESP step is split into a reg1 value and a store into ESP; the result feeds the next
        // pop's read address.
        int nef0_reg1_ESP = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_ESP);
        int nef0_addr0_0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nef0_reg1_ESP);
        int nef0_reg0_EDX;
        try {
            nef0_reg0_EDX = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_0);
        } catch(ProcessorException e) {
            // A fault on the second pop commits ESI and the ESP after the first pop, and advances
            // EIP by 1 byte.
            processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(nef0_reg0_ESI);
            processor.esp = nef0_addr0_0;
            processor.eip += 0x0000000000000001;
            processor.handleProtectedModeException(e);
            return 5;
        }
        int nef0_reg1_ESP_0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_0);
        int nef0_addr0_1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nef0_reg1_ESP_0);
        int nef0_reg0_ECX;
        try {
            nef0_reg0_ECX = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_1);
        } catch(ProcessorException e) {
            // Each later catch repeats this pattern with one more register. The registers popped
            // so far are stored in full, and EIP advances by the faulting pop's byte offset.
            int nef2_reg0_EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(nef0_reg0_EDX);
            processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(nef0_reg0_ESI);
            processor.esp = nef0_addr0_1;
            processor.edx = nef2_reg0_EDX;
            processor.eip += 0x0000000000000002;
            processor.handleProtectedModeException(e);
            return 5;
        }
        int nef0_reg1_ESP_1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_1);
        int nef0_addr0_2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nef0_reg1_ESP_1);
        int nef0_reg0_EBX;
        try {
            nef0_reg0_EBX = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_2);
        } catch(ProcessorException e) {
            int nef2_reg0_ECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(nef0_reg0_ECX);
            int nef2_reg0_EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(nef0_reg0_EDX);
            processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(nef0_reg0_ESI);
            processor.esp = nef0_addr0_2;
            processor.edx = nef2_reg0_EDX;
            processor.ecx = nef2_reg0_ECX;
            processor.eip += 0x0000000000000003;
            processor.handleProtectedModeException(e);
            return 5;
        }
        int nef0_reg1_ESP_2 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_2);
        int nef0_addr0_3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nef0_reg1_ESP_2);
        int nef0_reg0_EIP;
        try {
            // The return reads the new EIP from the stack at the ESP left by the four pops.
            nef0_reg0_EIP = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_3);
        } catch(ProcessorException e) {
            int nef2_reg0_ECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(nef0_reg0_ECX);
            int nef2_reg0_EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(nef0_reg0_EDX);
            int nef2_reg0_EBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(nef0_reg0_EBX);
            processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(nef0_reg0_ESI);
            // On a return fault, all four popped registers are kept, ESP points at the return
            // address, and EIP advances 4 bytes to the return instruction.
            processor.esp = nef0_addr0_3;
            processor.ebx = nef2_reg0_EBX;
            processor.edx = nef2_reg0_EDX;
            processor.ecx = nef2_reg0_ECX;
            processor.eip += 0x0000000000000004;
            processor.handleProtectedModeException(e);
            return 5;
        }
        // The stores run only after the return read has succeeded, so a fault at any step never
        // leaves a partly written register set.
        int nef2_reg0_EBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(nef0_reg0_EBX);
        int nef2_reg0_EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(nef0_reg0_EDX);
        int nef2_reg0_ECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(nef0_reg0_ECX);
        // ESP after the return is derived from the pre-return ESP, in the same way the pops derive
        // theirs.
        int nef0_addr0_4 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_3);
        int nef2_reg0_ESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(nef0_reg0_ESI);
        // EIP is replaced outright, not incremented, since the return supplies the next address.
        processor.eip = nef0_reg0_EIP;
        processor.esi = nef2_reg0_ESI;
        processor.esp = nef0_addr0_4;
        processor.ebx = nef2_reg0_EBX;
        processor.edx = nef2_reg0_EDX;
        processor.ecx = nef2_reg0_ECX;
        return 5;
    }
    /**
     * Each of the five instructions is one byte, as the positions 1 to 5 show.
     */
    public int getX86Length() { return 0x0000000000000005; }
    public int getX86Count() { return 5; }
    /**
     * Entries pair by index with getPositions; both arrays hold 14 entries, three for each pop and
     * two for the return.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[14];
        microcodes[0x00000000] = 0x00000204;
        microcodes[0x00000001] = 0x000000cf;
        microcodes[0x00000002] = 0x0000000a;
        microcodes[0x00000003] = 0x00000204;
        microcodes[0x00000004] = 0x000000d1;
        microcodes[0x00000005] = 0x0000000a;
        microcodes[0x00000006] = 0x00000204;
        microcodes[0x00000007] = 0x000000cd;
        microcodes[0x00000008] = 0x0000000a;
        microcodes[0x00000009] = 0x00000204;
        microcodes[0x0000000a] = 0x000000c8;
        microcodes[0x0000000b] = 0x0000000a;
        microcodes[0x0000000c] = 0x00000002;
        microcodes[0x0000000d] = 0x000001db;
        return microcodes;
    }
    /**
     * Each value is the byte offset where its instruction ends. The largest, 5, equals
     * getX86Length, and there are five distinct values, matching getX86Count.
     */
    public int[] getPositions() {
        int[] positions = new int[14];
        positions[0x00000000] = 0x00000001;
        positions[0x00000001] = 0x00000001;
        positions[0x00000002] = 0x00000001;
        positions[0x00000003] = 0x00000002;
        positions[0x00000004] = 0x00000002;
        positions[0x00000005] = 0x00000002;
        positions[0x00000006] = 0x00000003;
        positions[0x00000007] = 0x00000003;
        positions[0x00000008] = 0x00000003;
        positions[0x00000009] = 0x00000004;
        positions[0x0000000a] = 0x00000004;
        positions[0x0000000b] = 0x00000004;
        positions[0x0000000c] = 0x00000005;
        positions[0x0000000d] = 0x00000005;
        return positions;
    }
}
