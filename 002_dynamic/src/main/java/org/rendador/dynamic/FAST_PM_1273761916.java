/*
 * Runs a straight-line block of five 32-bit stack pops into edi, esi, edx, ecx and ebx, followed
 * by a return, all through the stack segment. Popped values are held in locals and copied into the
 * Processor only at an exit. Each step that can throw sits in its own try. Its handler writes back
 * just the registers and esp that earlier steps finished, adds that step's offset to eip and
 * passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

public class FAST_PM_1273761916 extends ProtectedModeTemplateBlock {
    /**
     * Returns 6 on every path, faulting or not, the same count getX86Count reports.
     */
    public int execute(Processor cpu) {
        int offset;
        Segment s;
        int edi, esi, edx, ecx, ebx, esp, eip;
        int esp_temp;

        // Read once; every pop and the return use this same stack segment.
        s = cpu.ss;

        esp = cpu.esp;
        //PopReg
        try {
            esp_temp = esp;
            // A fault here comes before any register has changed, so the handler only adjusts eip.
            edi = reg0_hef_POP_O32_A32_ss_esp(s, esp_temp);
        } catch (ProcessorException e) {
            offset = 0;
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        // esp moves only after the read above succeeded, so if the next pop faults, cpu.esp gets
        // the value past the last completed pop.
        esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(s, esp));
        //PopReg
        try {
            esp_temp = esp;
            esi = reg0_hef_POP_O32_A32_ss_esp(s, esp_temp);
        } catch (ProcessorException e) {
            offset = 1;
            // Only edi and esp are written back; esi keeps whatever the Processor already holds.
            cpu.edi = edi_nef_STORE0_EDI_reg0(edi);
            cpu.esp = esp;
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(s, esp));
        //PopReg
        try {
            esp_temp = esp;
            edx = reg0_hef_POP_O32_A32_ss_esp(s, esp_temp);
        } catch (ProcessorException e) {
            offset = 2;
            esi = esi_nef_STORE0_ESI_reg0(esi);
            cpu.edi = edi_nef_STORE0_EDI_reg0(edi);
            cpu.esi = esi;
            cpu.esp = esp;
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(s, esp));
        //PopReg
        try {
            esp_temp = esp;
            ecx = reg0_hef_POP_O32_A32_ss_esp(s, esp_temp);
        } catch (ProcessorException e) {
            offset = 3;
            // Each later handler writes back one more register than the one before: here edx joins
            // edi and esi, while ecx is left alone because its pop failed.
            edx = edx_nef_STORE0_EDX_reg0(edx);
            esi = esi_nef_STORE0_ESI_reg0(esi);
            cpu.edi = edi_nef_STORE0_EDI_reg0(edi);
            cpu.esi = esi;
            cpu.esp = esp;
            cpu.edx = edx;
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(s, esp));
        //PopReg
        try {
            esp_temp = esp;
            ebx = reg0_hef_POP_O32_A32_ss_esp(s, esp_temp);
        } catch (ProcessorException e) {
            offset = 4;
            ecx = ecx_nef_STORE0_ECX_reg0(ecx);
            edx = edx_nef_STORE0_EDX_reg0(edx);
            esi = esi_nef_STORE0_ESI_reg0(esi);
            cpu.edi = edi_nef_STORE0_EDI_reg0(edi);
            cpu.esi = esi;
            cpu.esp = esp;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(s, esp));
        //Ret
        try {
            // The return address is read at the current esp, but esp is not advanced until after
            // this try, so a fault leaves esp pointing at it.
            eip = eip_hef_RET_O32_A32_ss_esp(s, esp);
        } catch (ProcessorException e) {
            offset = 5;
            ecx = ecx_nef_STORE0_ECX_reg0(ecx);
            edx = edx_nef_STORE0_EDX_reg0(edx);
            ebx = ebx_nef_STORE0_EBX_reg0(ebx);
            esi = esi_nef_STORE0_ESI_reg0(esi);
            cpu.edi = edi_nef_STORE0_EDI_reg0(edi);
            cpu.esi = esi;
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            // Offset 5 accounts for the five completed pops; eip is incremented here, not replaced
            // with the return target.
            cpu.eip += offset;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        //Spill Variables
        cpu.ecx = ecx_nef_STORE0_ECX_reg0(ecx);
        cpu.edx = edx_nef_STORE0_EDX_reg0(edx);
        cpu.ebx = ebx_nef_STORE0_EBX_reg0(ebx);

        // Moves esp past the return address only now that the read has succeeded.
        esp = esp_nef_RET_O32_A32_ss_esp(s, esp);
        //Update EIP
        cpu.eip = eip;
        //Spill Registers
        cpu.esi = esi_nef_STORE0_ESI_reg0(esi);
        cpu.edi = edi_nef_STORE0_EDI_reg0(edi);

        //Spill Registers
        cpu.esp = esp;
        return 6;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        return new int[]{516, 206, 10, 516, 207, 10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 2, 475};
    }

    public int[] getPositions() {
        // Parallel to getMicrocodes, index by index: three entries each for positions 1 to 5 and
        // two for position 6, seventeen in all.
        return new int[]{1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6};
    }
}
