/*
 * Runs a fixed sequence of 22 emulated protected-mode instructions against a Processor in one
 * call, built from helpers of ProtectedModeUCodeStaticMethods. execute pushes EDX, DS and ESI,
 * loads a new DS from selector 160, and reads a dword at offset 2626 into ESI. It then pops the
 * three pushed values and writes them, with EAX, EBX, ECX, EDI, EBP, ES, FS and GS, to fixed
 * offsets from SI in the new DS. It ends by subtracting the DS selector from the SS selector and
 * branching on the zero flag. Results stay in locals and reach the Processor only at the end or in
 * a fault handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each execute call reads and writes state only through the Processor it is
 * given; the four getters return figures that describe the same instruction run.
 */
public class FAST_PM_551107896 extends ProtectedModeTemplateBlock
{
    /**
     * Each try wraps one step that can raise ProcessorException. Every catch follows one recipe:
     * rebuild from saved locals the register values of the instructions that finished before the
     * failing one, write them to cpu, advance cpu.eip by the failing instruction's byte offset
     * within the run, pass the exception to cpu.handleProtectedModeException, and return. Nothing
     * reaches cpu before a fault except through that recipe, so reordering steps means updating
     * every later handler too.
     */
    public int execute(Processor cpu)
    {
        // Returned on every path, both normal and fault; it equals getX86Count.
        int executedCount = 22;
        // Read once and reused for every push and pop, since no step in this run loads SS.
        Segment ss = cpu.ss;
        // The entry EDX stays in this local unchanged, so every handler from the second one on can
        // rebuild EDX from it with the DX store of immediate 1.
        int edx = cpu.edx;
        int pushedEdx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int esp = cpu.esp;
        try
        {
            // Writes EDX below the entry ESP. The new ESP for this push is derived later, inside
            // the next try, so a fault here leaves ESP exactly as it was.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, pushedEdx, esp);
        }
        catch (ProcessorException e)
        {
            // A fault on the first write has nothing to commit, so eip moves by 0 and no register
            // is written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // Read only for the push of the old DS selector; after the DS load below, every memory
        // access goes through newDs instead.
        Segment ds = cpu.ds;
        int espAfterPushEdx;
        try
        {
            // The ESP after the EDX push is assigned inside the argument list, kept in
            // espAfterPushEdx for the next push, and the old DS selector is written as a 16-bit
            // value at that ESP.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), espAfterPushEdx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp));
        }
        catch (ProcessorException e)
        {
            // From here on each handler writes EDX with the DX store of immediate 1, so that value
            // counts as completed work at every later fault point.
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            // The EDX push completed, so ESP is committed one 32-bit slot below entry; the DS push
            // that failed adds nothing.
            cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp);
            cpu.edx = restoredEdx;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        int esi = cpu.esi;
        int pushedEsi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
        // Computed outside the try because handler 53 commits it: once the DS write succeeded, the
        // second push is complete.
        int espAfterPushDs = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPushEdx);
        try
        {
            // Third push, ESI, written below the two earlier slots.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, pushedEsi, espAfterPushDs);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            // ESP reflects the EDX and DS pushes only; the ESI write failed, so ESP is not moved
            // for it.
            cpu.esp = espAfterPushDs;
            cpu.edx = restoredEdx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // ldtr and gdtr are handed to the DS load so it can find the descriptor named by the
        // selector.
        Segment ldtr = cpu.ldtr;
        Segment gdtr = cpu.gdtr;
        // ESI is rebuilt with 160 in SI and SI is read back as the selector, so the selector is
        // 160 whatever the entry ESI held.
        int selector = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(160)));
        Segment newDs;
        try
        {
            // The descriptor lookup can fault. newDs is the only Segment this run installs, and it
            // reaches cpu.ds only at the end or in a later handler.
            newDs = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(cpu, ldtr, gdtr, selector);
        }
        catch (ProcessorException e)
        {
            // All three pushes and the SI store of 160 finished, so ESP and ESI are committed.
            // cpu.ds keeps the old segment because its load failed.
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, espAfterPushDs);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(160));
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // From this point every memory access uses newDs, not the old cpu.ds.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // Direct address: base 0 plus immediate 2626, passed through ADDR_MASK16.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2626));
        int loaded;
        try
        {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, espAfterPushDs);
            int restoredEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(160));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2626));
            // The DS load succeeded before this read faulted, so the handler installs newDs along
            // with ESI and ESP.
            cpu.ds = newDs;
            cpu.esi = restoredEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // Stack top after all three pushes; the first pop reads from here.
        int espAfterPushEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, espAfterPushDs);
        int newEsi;
        try
        {
            int poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A16_ss_esp(ss, espAfterPushEsi);
            // newEsi is assigned within the argument list: ESI takes the loaded dword, and SI plus
            // 16 forms the target. Example: loaded 0x00001000 gives target offset 0x1010 in newDs.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded)), 16)), poppedEsi);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            // newEsi is not definitely assigned in this catch, since the fault may come before the
            // assignment inside the try ran, so the same value is rebuilt from loaded.
            int restoredEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = restoredEsi;
            // ESP stays at espAfterPushEsi because the faulting pop did not complete.
            cpu.esp = espAfterPushEsi;
            cpu.edx = restoredEdx;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // The first pop completes only after its memory write succeeded; ESP moves up one 32-bit
        // slot.
        int espAfterPopEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPushEsi));
        try
        {
            // The second pop reads the 16-bit DS selector pushed earlier and stores it as a word
            // at SI+4.
            int poppedDs = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterPopEsi);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 4)), poppedDs);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            // ESP reflects the first pop only, since the word pop faulted.
            cpu.esp = espAfterPopEsi;
            cpu.edx = restoredEdx;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // ESP after the 16-bit pop; the next pop starts from here.
        int espAfterPopDs = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, espAfterPopEsi));
        try
        {
            // The third pop returns the EDX value pushed first and stores it as a dword at SI+32.
            // Pops run in reverse push order: ESI, then DS, then EDX.
            int poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A16_ss_esp(ss, espAfterPopDs);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 32)), poppedEdx);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            // ESP stays at espAfterPopDs; the EDX pop's ESP update is not applied because its
            // write failed.
            cpu.esp = espAfterPopDs;
            cpu.edx = restoredEdx;
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // Register stores follow, each to a fixed offset from SI: EAX at 40, EBX 28, ECX 36, EDI
        // 12, EBP 20. segment, addr and value are reused for each one.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 40));
        // Read straight from cpu because no earlier step in this run changes EAX.
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, value);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            // The EDX pop finished before this store, so the handler commits ESP one more 32-bit
            // slot up. This is the same expression later used for newEsp.
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 40));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // EBX goes to SI+28; a fault here resumes at offset 33.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 28));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, value);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 28));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // ECX goes to SI+36; a fault here resumes at offset 37.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 36));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, value);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 36));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // EDI goes to SI+12; a fault here resumes at offset 41.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 12));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, value);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 12));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // EBP goes to SI+20; a fault here resumes at offset 45.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 20));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, addr, value);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 20));
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // The ES, FS and GS selectors are stored as 16-bit words at SI+6, +8 and +10. Each
        // selector read sits inside the try with its write, so either one faulting takes the same
        // handler.
        Segment es = cpu.es;
        try
        {
            int esSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 6)), esSelector);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 49;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // FS selector to SI+8; a fault resumes at offset 52.
        Segment fs = cpu.fs;
        try
        {
            int fsSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_FS_fs(fs);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 8)), fsSelector);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 52;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // GS selector to SI+10; a fault resumes at offset 55.
        Segment gs = cpu.gs;
        try
        {
            int gsSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_GS_gs(gs);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs), ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 10)), gsSelector);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 55;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        int dsSelector;
        try
        {
            // Read from newDs, so it reports the segment loaded from selector 160 and not the
            // entry DS.
            dsSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(newDs);
        }
        catch (ProcessorException e)
        {
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eip += 58;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        int ssSelector;
        try
        {
            ssSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(ss);
        }
        catch (ProcessorException e)
        {
            // The DS selector read finished before the SS read faulted, so this is the only
            // handler that also commits EAX.
            int restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dsSelector);
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.edx = restoredEdx;
            cpu.eax = restoredEax;
            cpu.eip += 61;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        // Final values: EAX from the DS selector, EDX with the DX store of 1, EBX from the SS
        // selector, and ESP after the three pops. They stay local until the jump resolves.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dsSelector);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ssSelector);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
        Segment cs = cpu.cs;
        // Fall-through address: cpu.eip plus the 69-byte run length reported by getX86Length.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 69);
        // The 8-bit jump displacement, 22.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        int subLeft;
        int subRight;
        int difference;
        // EBX minus EAX, that is the SS selector minus the DS selector. Only the zero flag is
        // needed before the jump; the other flags are derived afterwards. Example: both selectors
        // 0x10 give difference 0 and a set zero flag.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx), subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax)));
        int targetEip;
        try
        {
            // Receives cs, the fall-through address, the displacement and the zero flag. Its
            // result becomes cpu.eip only if it returns normally. Example: cpu.eip 0x1000 gives
            // fall-through 0x1045, and 0x105B when the branch is taken.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e)
        {
            // Everything before the jump, the subtraction included, finished. So this handler
            // commits all six flags and every register change, then moves eip to offset 67, where
            // the jump starts.
            int restoredEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, espAfterPopDs));
            int original;
            // original holds the left operand, EBX, for the carry, auxiliary-carry and overflow
            // helpers, which need both operands along with the difference.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft), subRight);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, original);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esi = newEsi;
            cpu.esp = restoredEsp;
            cpu.ebx = newEbx;
            cpu.edx = restoredEdx;
            cpu.eax = newEax;
            cpu.eip += 67;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }
        int original;
        // The other five flags come from difference, subRight and original. Example: EBX 0x10 and
        // EAX 0x18 give difference 0xFFFFFFF8, with sign set, carry set because 0x10 is below 0x18
        // unsigned, and zero clear.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft), subRight);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, original);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit phase: cpu fields are written only after every step succeeded. ECX, EDI, EBP, ES,
        // FS, GS and SS are read but never written by this run.
        cpu.ds = newDs;
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // The only path where eip is set from the jump result instead of being advanced by an
        // offset.
        cpu.eip = targetEip;
        cpu.esi = newEsi;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return executedCount;
    }

    public int getX86Length()
    {
        return 69;
    }

    /**
     * Instruction count of the run; it matches executedCount in execute.
     */
    public int getX86Count()
    {
        return 22;
    }

    /**
     * A fixed table with 124 entries, the same length as getPositions. A new array is built on
     * every call, so changes a caller makes to it never reach later callers.
     */
    public int[] getMicrocodes()
    {
        int[] buffer = new int[124];
        buffer[0] = 220;
        buffer[1] = 165;
        buffer[2] = 13;
        buffer[3] = 1;
        buffer[4] = 42;
        buffer[5] = 51;
        buffer[6] = 4;
        buffer[7] = 204;
        buffer[8] = 165;
        buffer[9] = 13;
        buffer[10] = 160;
        buffer[11] = 40;
        buffer[12] = 48;
        buffer[13] = 37;
        buffer[14] = 14;
        buffer[15] = 49;
        buffer[16] = 2626;
        buffer[17] = 1;
        buffer[18] = 169;
        buffer[19] = 207;
        buffer[20] = 0;
        buffer[21] = 164;
        buffer[22] = 14;
        buffer[23] = 43;
        buffer[24] = 3;
        buffer[25] = 16;
        buffer[26] = 1;
        buffer[27] = 161;
        buffer[28] = 10;
        buffer[29] = 0;
        buffer[30] = 11;
        buffer[31] = 14;
        buffer[32] = 43;
        buffer[33] = 3;
        buffer[34] = 4;
        buffer[35] = 1;
        buffer[36] = 21;
        buffer[37] = 10;
        buffer[38] = 0;
        buffer[39] = 164;
        buffer[40] = 14;
        buffer[41] = 43;
        buffer[42] = 3;
        buffer[43] = 32;
        buffer[44] = 1;
        buffer[45] = 161;
        buffer[46] = 10;
        buffer[47] = 0;
        buffer[48] = 152;
        buffer[49] = 14;
        buffer[50] = 43;
        buffer[51] = 3;
        buffer[52] = 40;
        buffer[53] = 1;
        buffer[54] = 161;
        buffer[55] = 0;
        buffer[56] = 199;
        buffer[57] = 14;
        buffer[58] = 43;
        buffer[59] = 3;
        buffer[60] = 28;
        buffer[61] = 1;
        buffer[62] = 161;
        buffer[63] = 0;
        buffer[64] = 203;
        buffer[65] = 14;
        buffer[66] = 43;
        buffer[67] = 3;
        buffer[68] = 36;
        buffer[69] = 1;
        buffer[70] = 161;
        buffer[71] = 0;
        buffer[72] = 208;
        buffer[73] = 14;
        buffer[74] = 43;
        buffer[75] = 3;
        buffer[76] = 12;
        buffer[77] = 1;
        buffer[78] = 161;
        buffer[79] = 0;
        buffer[80] = 241;
        buffer[81] = 14;
        buffer[82] = 43;
        buffer[83] = 3;
        buffer[84] = 20;
        buffer[85] = 1;
        buffer[86] = 161;
        buffer[87] = 0;
        buffer[88] = 67;
        buffer[89] = 14;
        buffer[90] = 43;
        buffer[91] = 3;
        buffer[92] = 6;
        buffer[93] = 1;
        buffer[94] = 21;
        buffer[95] = 0;
        buffer[96] = 242;
        buffer[97] = 14;
        buffer[98] = 43;
        buffer[99] = 3;
        buffer[100] = 8;
        buffer[101] = 1;
        buffer[102] = 21;
        buffer[103] = 0;
        buffer[104] = 243;
        buffer[105] = 14;
        buffer[106] = 43;
        buffer[107] = 3;
        buffer[108] = 10;
        buffer[109] = 1;
        buffer[110] = 21;
        buffer[111] = 0;
        buffer[112] = 51;
        buffer[113] = 155;
        buffer[114] = 134;
        buffer[115] = 200;
        buffer[116] = 199;
        buffer[117] = 192;
        buffer[118] = 16;
        buffer[119] = 167;
        buffer[120] = 2;
        buffer[121] = 8;
        buffer[122] = 22;
        buffer[123] = 45;
        return buffer;
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode entry. The values never decrease, run
     * from 2 up to 69 (getX86Length), and take 22 distinct values (getX86Count). Every non-zero
     * eip increment used in execute's handlers appears among them.
     */
    public int[] getPositions()
    {
        int[] buffer = new int[124];
        buffer[0] = 2;
        buffer[1] = 2;
        buffer[2] = 5;
        buffer[3] = 5;
        buffer[4] = 5;
        buffer[5] = 6;
        buffer[6] = 6;
        buffer[7] = 8;
        buffer[8] = 8;
        buffer[9] = 11;
        buffer[10] = 11;
        buffer[11] = 11;
        buffer[12] = 13;
        buffer[13] = 13;
        buffer[14] = 18;
        buffer[15] = 18;
        buffer[16] = 18;
        buffer[17] = 18;
        buffer[18] = 18;
        buffer[19] = 18;
        buffer[20] = 18;
        buffer[21] = 22;
        buffer[22] = 22;
        buffer[23] = 22;
        buffer[24] = 22;
        buffer[25] = 22;
        buffer[26] = 22;
        buffer[27] = 22;
        buffer[28] = 22;
        buffer[29] = 22;
        buffer[30] = 25;
        buffer[31] = 25;
        buffer[32] = 25;
        buffer[33] = 25;
        buffer[34] = 25;
        buffer[35] = 25;
        buffer[36] = 25;
        buffer[37] = 25;
        buffer[38] = 25;
        buffer[39] = 29;
        buffer[40] = 29;
        buffer[41] = 29;
        buffer[42] = 29;
        buffer[43] = 29;
        buffer[44] = 29;
        buffer[45] = 29;
        buffer[46] = 29;
        buffer[47] = 29;
        buffer[48] = 33;
        buffer[49] = 33;
        buffer[50] = 33;
        buffer[51] = 33;
        buffer[52] = 33;
        buffer[53] = 33;
        buffer[54] = 33;
        buffer[55] = 33;
        buffer[56] = 37;
        buffer[57] = 37;
        buffer[58] = 37;
        buffer[59] = 37;
        buffer[60] = 37;
        buffer[61] = 37;
        buffer[62] = 37;
        buffer[63] = 37;
        buffer[64] = 41;
        buffer[65] = 41;
        buffer[66] = 41;
        buffer[67] = 41;
        buffer[68] = 41;
        buffer[69] = 41;
        buffer[70] = 41;
        buffer[71] = 41;
        buffer[72] = 45;
        buffer[73] = 45;
        buffer[74] = 45;
        buffer[75] = 45;
        buffer[76] = 45;
        buffer[77] = 45;
        buffer[78] = 45;
        buffer[79] = 45;
        buffer[80] = 49;
        buffer[81] = 49;
        buffer[82] = 49;
        buffer[83] = 49;
        buffer[84] = 49;
        buffer[85] = 49;
        buffer[86] = 49;
        buffer[87] = 49;
        buffer[88] = 52;
        buffer[89] = 52;
        buffer[90] = 52;
        buffer[91] = 52;
        buffer[92] = 52;
        buffer[93] = 52;
        buffer[94] = 52;
        buffer[95] = 52;
        buffer[96] = 55;
        buffer[97] = 55;
        buffer[98] = 55;
        buffer[99] = 55;
        buffer[100] = 55;
        buffer[101] = 55;
        buffer[102] = 55;
        buffer[103] = 55;
        buffer[104] = 58;
        buffer[105] = 58;
        buffer[106] = 58;
        buffer[107] = 58;
        buffer[108] = 58;
        buffer[109] = 58;
        buffer[110] = 58;
        buffer[111] = 58;
        buffer[112] = 61;
        buffer[113] = 61;
        buffer[114] = 64;
        buffer[115] = 64;
        buffer[116] = 67;
        buffer[117] = 67;
        buffer[118] = 67;
        buffer[119] = 67;
        buffer[120] = 69;
        buffer[121] = 69;
        buffer[122] = 69;
        buffer[123] = 69;
        return buffer;
    }

}
