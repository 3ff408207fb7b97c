/*
 * Runs five instructions as one block. It stores eax to the dword at ss:esp+16, reads the dword at
 * esp+20, and then calls through the call helpers, which push the return eip and give the new esp
 * and eip. The loaded dword goes to eax, ebp is copied to edx and a fixed constant goes to ebx.
 * Registers are held in locals and written only at an exit; each catch block commits what the
 * instructions before the faulting one produced, moves eip to the faulting instruction and passes
 * the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1960015198 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int tempNextInstructionPhysical;
        Segment tempSS;
        Segment tempSegment;
        int tempEdx;
        int tempTemp0;
        int tempTemp1;
        int tempDestination;
        int tempEsp;
        int tempNewEsp;
        int tempEax;
        int tempEip;
        int tempEbx;
        // Returned on every exit, matching getX86Count, even when a fault stops the block partway.
        tempNextInstructionPhysical = 5;
        tempSS = cpu.ss;
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(
            tempSS);
        // esp is read once, and both stack addresses and the call use this value, so the slot at
        // esp+20 is read relative to the esp before the call.
        tempEsp = cpu.esp;
        tempDestination = 0;
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
            tempDestination, tempEsp);
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            tempDestination, 16);
        tempTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
            cpu.eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(
                tempSegment, tempDestination, tempTemp0);
        } catch (ProcessorException e) {
            // The constant load into ebx is the first instruction (position 5), so it counts as
            // done when the store, the second instruction, faults; eip += 5 then points at the
            // store.
            tempEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, tempEsp), 16);
            cpu.ebx = tempEbx;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return tempNextInstructionPhysical;
        }
        tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(
            tempSS);
        // The load's address is built from the value MEM_RESET returns rather than from the
        // store's esp+16.
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
            tempDestination, tempEsp);
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            tempDestination, 20);
        try {
            tempTemp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                tempSegment, tempDestination);
        } catch (ProcessorException e) {
            // A fault on the load leaves ebx and the ebp-to-edx copy, which ends at position 11,
            // both done, so both are committed and eip moves 11 bytes onto the load.
            tempEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            tempEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tempEsp), 20);
            cpu.ebx = tempEbx;
            cpu.edx = tempEdx;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return tempNextInstructionPhysical;
        }
        tempTemp1 = tempTemp0;
        // 20 is the whole block length, so tempEip is the return address handed to the push and,
        // with -1473, to the eip helper; for example, an eip of 0x2000 gives 0x2014.
        tempEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip, 20);
        try {
            // If the push faults, eax, edx and ebx are committed while esp keeps its old value,
            // and eip moves 15 bytes to the call instruction.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(
                tempSS, tempEsp, tempEip);
            tempEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                tempTemp1);
            tempEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            tempEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            // The new esp is held apart from tempEsp and is written only on success, so a fault in
            // the eip helper leaves esp unchanged.
            tempNewEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(
                tempSS, tempEsp);
            tempEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(
                cpu.cs, tempEip,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1473));
        } catch (ProcessorException e) {
            tempEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                tempTemp1);
            tempEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            tempEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038288));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = tempEbx;
            cpu.edx = tempEdx;
            cpu.eax = tempEax;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return tempNextInstructionPhysical;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = tempEip;
        cpu.esp = tempNewEsp;
        cpu.ebx = tempEbx;
        cpu.edx = tempEdx;
        cpu.eax = tempEax;
        return tempNextInstructionPhysical;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Returns 23 entries matched by index with getPositions; -1473 is the same displacement that
     * execute gives the call helper.
     */
    public int[] getMicrocodes() {
        int[] uc = new int[23];
        uc[0] = 255;
        uc[1] = 6672;
        uc[2] = 200;
        uc[3] = 152;
        uc[4] = 5;
        uc[5] = 311;
        uc[6] = 3;
        uc[7] = 16;
        uc[8] = 161;
        uc[9] = 0;
        uc[10] = 241;
        uc[11] = 209;
        uc[12] = 5;
        uc[13] = 311;
        uc[14] = 3;
        uc[15] = 20;
        uc[16] = 169;
        uc[17] = 155;
        uc[18] = 0;
        uc[19] = 2;
        uc[20] = 255;
        uc[21] = -1473;
        uc[22] = 472;
        return uc;
    }

    /**
     * Instruction boundaries fall at bytes 5, 9, 11, 15 and 20, so the catch blocks' eip steps of
     * 5, 11 and 15 are the starts of the store, the load and the call.
     */
    public int[] getPositions() {
        int[] uc = new int[23];
        uc[0] = 5;
        uc[1] = 5;
        uc[2] = 5;
        uc[3] = 9;
        uc[4] = 9;
        uc[5] = 9;
        uc[6] = 9;
        uc[7] = 9;
        uc[8] = 9;
        uc[9] = 9;
        uc[10] = 11;
        uc[11] = 11;
        uc[12] = 15;
        uc[13] = 15;
        uc[14] = 15;
        uc[15] = 15;
        uc[16] = 15;
        uc[17] = 15;
        uc[18] = 15;
        uc[19] = 20;
        uc[20] = 20;
        uc[21] = 20;
        uc[22] = 20;
        return uc;
    }

}
