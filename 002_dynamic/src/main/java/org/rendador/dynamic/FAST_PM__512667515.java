/*
 * Runs a fixed run of seven x86 instructions on a Processor in protected mode. It reads a dword at
 * DS plus a constant into a local that becomes EDX, then reads a second dword through an address
 * built from that EDX value and ECX. It then pops four dwords and a return EIP off SS:ESP. Results
 * stay in locals and reach cpu only at the end, so on a ProcessorException each catch commits just
 * what earlier instructions produced, moves eip to the faulting instruction's offset and hands the
 * exception to handleProtectedModeException. The getters describe the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__512667515 extends ProtectedModeTemplateBlock {
    /**
     * Every path, success or fault, returns 7, the same value getX86Count reports.
     */
    public int execute(Processor cpu) {
        ProcessorException exception;

        Segment seg0_nef_ds = cpu.ds;

        // The segment comes from the DS captured at entry, and that same captured value is loaded
        // again for the second memory read.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_nef_ds);

        int addr0_nef_immediate = 2338708;

        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, addr0_nef_immediate);

        int reg0 = 0;
        // This is the first instruction, so a fault here changes no register, and eip advances by
        // 0 because the instruction starts at offset 0.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            exception = e;
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, addr0_nef_immediate);
            cpu.eip += 0;
            cpu.handleProtectedModeException(exception);
            return 7;
        }

        int reg0_nef_edx = reg0;

        // The EDX result stays in a local. The second read's address uses this local rather than
        // cpu.edx, because cpu.edx is not written until the end or a later catch.
        int edx_nef_STORE0_EDX_reg0_loc = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_edx);

        Segment seg0_nef_ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_nef_ds);

        int addr0_nef_ecx = cpu.ecx;

        // The address chain starts from MEM_RESET, then adds the new EDX local and cpu.ecx. ECX is
        // read here, before any later pop replaces it.
        int addr0_nef_ADDR_4ECX_addr0_ecx_loc = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0_loc), addr0_nef_ecx);

        int reg0_nef_op2_loc = 0;
        try {
            reg0_nef_op2_loc = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_ds1, addr0_nef_ADDR_4ECX_addr0_ecx_loc);
        } catch (ProcessorException e) {
            exception = e;
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0_loc), cpu.ecx);
            // Only the first instruction has completed, so only edx is committed. The increment of
            // 6 equals the second instruction's entry in getPositions.
            cpu.edx = edx_nef_STORE0_EDX_reg0_loc;
            cpu.eip += 6;
            cpu.handleProtectedModeException(exception);
            return 7;
        }

        Segment seg0_nef_ss = cpu.ss;

        int addr0_nef_esp = cpu.esp;

        int reg0_nef_edi_loc = 0;
        try {
            // The pop reads at the ESP captured at entry. The updated ESP comes separately from
            // the reg1 helper below, and each later pop starts from the previous step's ESP local.
            reg0_nef_edi_loc = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_nef_ss, addr0_nef_esp);
        } catch (ProcessorException e) {
            exception = e;
            // The second dword read ends up in eax, so it is committed here along with edx once
            // that instruction has finished.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_op2_loc);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edx = edx_nef_STORE0_EDX_reg0_loc;
            cpu.eip += 9;
            cpu.handleProtectedModeException(exception);
            return 7;
        }

        // If this ESP local were skipped and addr0_nef_esp reused, every later pop would read the
        // same stack slot.
        int esp_nef_STORE1_ESP_reg1_loc = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_nef_ss, addr0_nef_esp));

        int reg0_nef_esi_loc = 0;
        try {
            reg0_nef_esi_loc = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc);
        } catch (ProcessorException e) {
            exception = e;
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_op2_loc);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_edi_loc);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // ESP is set to the value after the pops that completed. That way the stack pointer
            // matches eip += 10, which points at the faulting pop, and the pops are not applied
            // twice.
            cpu.esp = esp_nef_STORE1_ESP_reg1_loc;
            cpu.edx = edx_nef_STORE0_EDX_reg0_loc;
            cpu.eip += 10;
            cpu.handleProtectedModeException(exception);
            return 7;
        }

        int esp_nef_STORE1_ESP_reg1_loc1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc));

        int reg0_nef_ecx_loc = 0;
        try {
            // The ecx catch below leaves cpu.ecx as read at entry, because this pop is the one
            // that failed.
            reg0_nef_ecx_loc = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc1);
        } catch (ProcessorException e) {
            exception = e;
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_op2_loc);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_edi_loc);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_esi_loc);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp_nef_STORE1_ESP_reg1_loc1;
            cpu.edx = edx_nef_STORE0_EDX_reg0_loc;
            cpu.eip += 11;
            cpu.handleProtectedModeException(exception);
            return 7;
        }

        int esp_nef_STORE1_ESP_reg1_loc2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc1));

        int reg0_nef_ebx_loc = 0;
        try {
            reg0_nef_ebx_loc = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc2);
        } catch (ProcessorException e) {
            exception = e;
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_op2_loc);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_edi_loc);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_esi_loc);
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_ecx_loc);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp_nef_STORE1_ESP_reg1_loc2;
            cpu.edx = edx_nef_STORE0_EDX_reg0_loc;
            cpu.eip += 12;
            cpu.handleProtectedModeException(exception);
            return 7;
        }

        int esp_nef_STORE1_ESP_reg1_loc3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc2));

        int eip_hef_RET_O32_A32_ss_esp_loc = 0;
        try {
            // The return address is read at the ESP left by the four pops. A fault here commits
            // all four popped registers, and eip moves to offset 13.
            eip_hef_RET_O32_A32_ss_esp_loc = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc3);
        } catch (ProcessorException e) {
            exception = e;
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_op2_loc);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_edi_loc);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_esi_loc);
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_ecx_loc);
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_ebx_loc);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp_nef_STORE1_ESP_reg1_loc3;
            cpu.edx = edx_nef_STORE0_EDX_reg0_loc;
            cpu.eip += 13;
            cpu.handleProtectedModeException(exception);
            return 7;
        }

        int eax_nef_STORE0_EAX_reg0_loc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_op2_loc);

        int ecx_nef_STORE0_ECX_reg0_loc = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_ecx_loc);

        int ebx_nef_STORE0_EBX_reg0_loc = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_ebx_loc);

        // The final ESP is derived from the same pre-return ESP as the EIP read, so the two stay
        // consistent.
        int esp_nef_RET_O32_A32_ss_esp_loc = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0_nef_ss, esp_nef_STORE1_ESP_reg1_loc3);

        int esi_nef_STORE0_ESI_reg0_loc = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_esi_loc);

        int edi_nef_STORE0_EDI_reg0_loc = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_edi_loc);

        // MEM_RESET is also called in every catch after the second instruction, always before the
        // exception is handled.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // EIP is replaced with the popped return address, not advanced by a length as in the
        // catches.
        cpu.eip = eip_hef_RET_O32_A32_ss_esp_loc;

        cpu.edi = edi_nef_STORE0_EDI_reg0_loc;

        cpu.esi = esi_nef_STORE0_ESI_reg0_loc;

        cpu.esp = esp_nef_RET_O32_A32_ss_esp_loc;

        cpu.ebx = ebx_nef_STORE0_EBX_reg0_loc;

        cpu.edx = edx_nef_STORE0_EDX_reg0_loc;

        cpu.ecx = ecx_nef_STORE0_ECX_reg0_loc;

        cpu.eax = eax_nef_STORE0_EAX_reg0_loc;

        return 7;
    }

    /**
     * The value 14 matches the last entry of getPositions, the offset just past the final
     * instruction.
     */
    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * There are 26 entries, one for each entry of getPositions. Read together, the first six
     * belong to the instruction ending at 6, and the last two to the one ending at 14.
     */
    public int[] getMicrocodes() {
        return new int[]{14, 229, -20588, 169, 209, 0, 14, 309, 328, 169, 155, 0, 516, 206, 10, 516, 207, 10, 516, 205, 10, 516, 200, 10, 2, 475};
    }

    /**
     * The distinct values 6, 9, 10, 11, 12 and 13 are the same eip increments the catches apply
     * for faults in the instructions after them. Groups of three entries each share the offsets 10
     * through 13.
     */
    public int[] getPositions() {
        return new int[]{6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 10, 10, 10, 11, 11, 11, 12, 12, 12, 13, 13, 13, 14, 14};
    }
}
