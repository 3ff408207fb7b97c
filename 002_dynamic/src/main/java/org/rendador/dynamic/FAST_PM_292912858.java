/*
 * Runs a fixed, precompiled run of six protected-mode x86 instructions against a Processor, ending
 * in a call, and reports the run's byte length, instruction count and microcode stream to its base
 * class. execute keeps every new register value in locals and writes them to the processor only at
 * the end, or partly when a load or the call faults. Each fault path commits just the results of
 * the instructions that finished before the faulting one, moves eip to that instruction's start,
 * and hands the exception to the processor. getPositions gives, for each entry of getMicrocodes,
 * the byte offset that ends its instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_292912858 extends ProtectedModeTemplateBlock {
    /**
     * Returns the instruction count on both the normal and the fault paths. Memory reads go
     * through the DS segment captured once in tempDESC, so every load in the block uses the same
     * descriptor.
     */
    public int execute(Processor processor) {
        int x86Count = 6;
        Segment tempDESC;
        // The first load addresses DS at ebx plus 4. The pending ecx value (a copy of eax) is not
        // written yet, so a fault here still leaves ecx untouched until the catch commits it.
        Segment tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tempDESC = processor.ds);
        int tempInt1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                processor.ebx), 4);
        int memValue;
        try {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment, tempInt1);
        } catch (ProcessorException ex) {
            // on a fault, commit the registers written by the instructions that completed
            int tempInt3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                    processor.ebx), 4);
            processor.ecx = tempInt3;
            // The first instruction is 2 bytes long, so eip then points at the faulting load.
            processor.eip += 2;
            processor.handleProtectedModeException(ex);
            return x86Count;
        }
        int tempInt4 = memValue;
        Segment tempSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tempDESC);
        int tempInt5;
        // The new eax from the first load is kept in tempInt5, and the next address is tempInt5
        // plus 4. The processor's eax still holds the old value, which is why the later catch
        // blocks read the pending ecx from processor.eax.
        int tempInt7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                tempInt5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt4)), 4);
        int memValue1;
        try {
            memValue1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment1, tempInt7);
        } catch (ProcessorException ex) {
            int tempInt9 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    tempInt5), 4);
            processor.ecx = tempInt9;
            processor.eax = tempInt5;
            // Two instructions have completed here (2 + 3 bytes), so eip advances by 5 and the
            // pending eax is committed with ecx.
            processor.eip += 5;
            processor.handleProtectedModeException(ex);
            return x86Count;
        }
        int tempInt10 = memValue1;
        Segment tempSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tempDESC);
        // The third load reads DS at the new eax with no displacement. Its result replaces eax
        // only at commit, while the second load's result goes to edx.
        int tempInt11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                tempInt5);
        int memValue2;
        try {
            memValue2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment2, tempInt11);
        } catch (ProcessorException ex) {
            int tempInt14 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int tempInt15 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempInt10);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    tempInt5);
            processor.edx = tempInt15;
            processor.ecx = tempInt14;
            processor.eax = tempInt5;
            // Offset 8 covers the first three instructions, so edx from the second load is
            // committed too.
            processor.eip += 8;
            processor.handleProtectedModeException(ex);
            return x86Count;
        }
        int tempInt12 = memValue2;
        Segment stackSegment = processor.ss;
        int stackPointer = processor.esp;
        // The return address is the byte after the whole 17-byte block. For example, eip 0x1000
        // gives 0x1011, which the call pushes.
        int tempInt21 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 17);
        int tempInt23;
        int tempInt16;
        int tempInt17;
        int tempInt18;
        int tempInt19;
        int tempInt22;
        try {
            // The return address is pushed first, so a stack fault occurs before any register
            // value in this try is produced. The catch then rebuilds them rather than reading the
            // unassigned locals.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, tempInt21);
            tempInt23 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt12);
            tempInt16 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            tempInt17 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempInt10);
            // The new esp comes from the call helper using the esp read before the push. It is
            // left out of the fault path, so esp stays unchanged when the call faults.
            tempInt18 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(stackSegment, stackPointer);
            tempInt19 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempInt16));
            // The call target is worked out from cs, the return address and the immediate 7622
            // used as the call operand.
            tempInt22 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs,
                    tempInt21, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7622));
        } catch (ProcessorException ex) {
            int tempInt24 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt12);
            int tempInt25 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int tempInt26 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempInt10);
            int tempInt27 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempInt25));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esi = tempInt27;
            processor.edx = tempInt26;
            processor.ecx = tempInt25;
            processor.eax = tempInt24;
            // Five instructions (12 bytes) have completed before the call, so eip points at the
            // call and esi joins the committed registers.
            processor.eip += 12;
            processor.handleProtectedModeException(ex);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The final eip is the call's target, not the address after the block.
        processor.eip = tempInt22;
        processor.esi = tempInt19;
        processor.esp = tempInt18;
        processor.edx = tempInt17;
        processor.ecx = tempInt16;
        processor.eax = tempInt23;
        return x86Count;
    }
    public int getX86Length() {
        return 17;
    }
    /**
     * This must match x86Count in execute.
     */
    public int getX86Count() {
        return 6;
    }
    /**
     * Returns 27 microcode entries, one for each entry of getPositions. Values such as 4 and 7622
     * match the displacements and call operand that execute uses directly.
     */
    public int[] getMicrocodes() {
        int[] microcodeArray = new int[27];
        microcodeArray[0] = 152;
        microcodeArray[1] = 205;
        microcodeArray[2] = 14;
        microcodeArray[3] = 310;
        microcodeArray[4] = 3;
        microcodeArray[5] = 4;
        microcodeArray[6] = 169;
        microcodeArray[7] = 155;
        microcodeArray[8] = 0;
        microcodeArray[9] = 14;
        microcodeArray[10] = 307;
        microcodeArray[11] = 3;
        microcodeArray[12] = 4;
        microcodeArray[13] = 169;
        microcodeArray[14] = 209;
        microcodeArray[15] = 0;
        microcodeArray[16] = 14;
        microcodeArray[17] = 307;
        microcodeArray[18] = 169;
        microcodeArray[19] = 155;
        microcodeArray[20] = 0;
        microcodeArray[21] = 203;
        microcodeArray[22] = 207;
        microcodeArray[23] = 2;
        microcodeArray[24] = 255;
        microcodeArray[25] = 7622;
        microcodeArray[26] = 472;
        return microcodeArray;
    }
    /**
     * Each value is the end offset of the instruction that owns that microcode: 2, 5, 8, 10, 12
     * and 17 for the six instructions. These are the same offsets the catch blocks add to eip.
     */
    public int[] getPositions() {
        int[] microcodePositions = new int[27];
        microcodePositions[0] = 2;
        microcodePositions[1] = 2;
        microcodePositions[2] = 5;
        microcodePositions[3] = 5;
        microcodePositions[4] = 5;
        microcodePositions[5] = 5;
        microcodePositions[6] = 5;
        microcodePositions[7] = 5;
        microcodePositions[8] = 5;
        microcodePositions[9] = 8;
        microcodePositions[10] = 8;
        microcodePositions[11] = 8;
        microcodePositions[12] = 8;
        microcodePositions[13] = 8;
        microcodePositions[14] = 8;
        microcodePositions[15] = 8;
        microcodePositions[16] = 10;
        microcodePositions[17] = 10;
        microcodePositions[18] = 10;
        microcodePositions[19] = 10;
        microcodePositions[20] = 10;
        microcodePositions[21] = 12;
        microcodePositions[22] = 12;
        microcodePositions[23] = 17;
        microcodePositions[24] = 17;
        microcodePositions[25] = 17;
        microcodePositions[26] = 17;
        return microcodePositions;
    }
}
