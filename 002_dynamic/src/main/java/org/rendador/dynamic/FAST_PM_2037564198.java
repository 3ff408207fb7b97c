/*
 * Runs a straight-line run of eight guest instructions as one block. It reads a dword at DS:ESI+12
 * and stores a value derived from ESP to one fixed DS address. It then reads a dword at DS:ESI+8,
 * stores the address ESP+640 to a second fixed DS address, and ends with a call that pushes a
 * return address on the SS stack and jumps. Register results stay in locals and reach the
 * Processor only after every access succeeds, or in a fault handler that commits just the work
 * that finished before the faulting instruction. getMicrocodes and getPositions describe the same
 * block as two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2037564198 extends ProtectedModeTemplateBlock {

    /**
     * Returns 8, the instruction count, on every path, whether the block completes or faults. Each
     * catch writes back only registers whose instructions completed, moves eip to the faulting
     * instruction's byte offset, then hands the exception to the cpu.
     */
    public int execute(Processor cpu) {
        Segment ss_ext, ds;
        int esp_ext;
        int packed_add, packed_load_ext;

        int packed_load, ecx_ext, esi_ext;


        // DS, ESI and later ESP are each read from the cpu once and reused, so every access in the
        // block uses the same register snapshot.
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        esi_ext = cpu.esi;
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi_ext), 12);
        try {
            packed_load = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            int esp_update = cpu.esp;
            int eax_update = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp_update));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi_ext), 12);
            cpu.eax = eax_update;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        ecx_ext = packed_load;
        Segment seg_e = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr_e = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238608);
        // The value stored is ESP passed through the eax store and load helpers, and the ESP read
        // here is kept in esp_ext for the later address and stack work.
        int result_s = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp_ext = cpu.esp)));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_e, addr_e, result_s);
        } catch (ProcessorException e) {
            int eax_update = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp_ext));
            int ecx_update = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ecx_ext);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238608);
            cpu.ebx = ecx_update;
            cpu.eax = eax_update;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second load uses the same saved ESI with displacement 8; the earlier load used 12.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi_ext), 8);
        try {
            packed_load_ext = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // By this point eax holds the address ESP+640 rather than ESP, so that is what gets
            // committed, with eip moved to offset 17.
            int eax_update = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_ext), 640)));
            int ecx_update = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ecx_ext);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi_ext), 8);
            cpu.ebx = ecx_update;
            cpu.eax = eax_update;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int op2_e_ext = packed_load_ext;
        Segment seg_e_ext = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr_e_ext = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238604);
        // Stores the computed address ESP+640 itself, not memory at that address, to the second
        // fixed location.
        int result_s_ext = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_ext), 640))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_e_ext, addr_e_ext, result_s_ext);
        } catch (ProcessorException e) {
            // Fault on the second store adds edx, holding the dword read from ESI+8, to the
            // committed registers; eip moves to offset 20.
            int eax_update = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_ext), 640)));
            int edx_update = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(op2_e_ext);
            int ecx_update = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ecx_ext);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2238604);
            cpu.ebx = ecx_update;
            cpu.edx = edx_update;
            cpu.eax = eax_update;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        ss_ext = cpu.ss;
        // Return address comes from the current eip and the full block length 32, the same value
        // getX86Length reports, so it points just past this block.
        int packed_add_ext = packed_add = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);
        int newEip_e, newESP_e;
        int edx_update2, eax_update2, ecx_update2;
        // The stack write and the new ESP/EIP values are all computed before any cpu field
        // changes, so a fault here leaves esp and eip untouched apart from the +27 offset.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_ext, esp_ext, packed_add);
            eax_update2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_ext));
            edx_update2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(op2_e_ext);
            ecx_update2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ecx_ext);
            newESP_e = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss_ext, esp_ext);
            // The displacement -2627 is the same immediate that sits at index 39 of getMicrocodes.
            newEip_e = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, packed_add_ext, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-2627));
        } catch (ProcessorException e) {
            int eax_update = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_ext));
            int edx_update = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(op2_e_ext);
            int ecx_update = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ecx_ext);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = ecx_update;
            cpu.edx = edx_update;
            cpu.eax = eax_update;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // Commit order puts eip and esp first, then the general registers; all come from locals
        // computed inside the try.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = (newEip_e);
        cpu.esp = (newESP_e);
        cpu.ebx = (ecx_update2);
        cpu.edx = (edx_update2);
        cpu.eax = (eax_update2);
        return 8;
    }

    /**
     * Byte length of the block; it equals the last entry of getPositions.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Holds 41 entries, index for index with getPositions, so both arrays must change together.
     */
    public int[] getMicrocodes() {
        int[] x = new int[41];
        x[0] = 240;
        x[1] = 155;
        x[2] = 14;
        x[3] = 313;
        x[4] = 3;
        x[5] = 12;
        x[6] = 169;
        x[7] = 200;
        x[8] = 0;
        x[9] = 152;
        x[10] = 14;
        x[11] = 229;
        x[12] = 10384;
        x[13] = 161;
        x[14] = 0;
        x[15] = 5;
        x[16] = 311;
        x[17] = 229;
        x[18] = 640;
        x[19] = 79;
        x[20] = 155;
        x[21] = 0;
        x[22] = 14;
        x[23] = 313;
        x[24] = 3;
        x[25] = 8;
        x[26] = 169;
        x[27] = 209;
        x[28] = 0;
        x[29] = 152;
        x[30] = 14;
        x[31] = 229;
        x[32] = 10380;
        x[33] = 161;
        x[34] = 0;
        x[35] = 204;
        x[36] = 155;
        x[37] = 2;
        x[38] = 255;
        x[39] = -2627;
        x[40] = 472;
        return x;
    }

    /**
     * Offsets never decrease, and each eip increment used in a catch of execute (2, 5, 17, 20, 27)
     * appears here.
     */
    public int[] getPositions() {
        int[] x = new int[41];
        x[0] = 2;
        x[1] = 2;
        x[2] = 5;
        x[3] = 5;
        x[4] = 5;
        x[5] = 5;
        x[6] = 5;
        x[7] = 5;
        x[8] = 5;
        x[9] = 10;
        x[10] = 10;
        x[11] = 10;
        x[12] = 10;
        x[13] = 10;
        x[14] = 10;
        x[15] = 17;
        x[16] = 17;
        x[17] = 17;
        x[18] = 17;
        x[19] = 17;
        x[20] = 17;
        x[21] = 17;
        x[22] = 20;
        x[23] = 20;
        x[24] = 20;
        x[25] = 20;
        x[26] = 20;
        x[27] = 20;
        x[28] = 20;
        x[29] = 25;
        x[30] = 25;
        x[31] = 25;
        x[32] = 25;
        x[33] = 25;
        x[34] = 25;
        x[35] = 27;
        x[36] = 27;
        x[37] = 32;
        x[38] = 32;
        x[39] = 32;
        x[40] = 32;
        return x;
    }
}
