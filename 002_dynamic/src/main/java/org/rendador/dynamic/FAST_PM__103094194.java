/*
 * Runs five guest instructions in protected mode against a Processor. It stores EAX as a dword at
 * SS:ESP, then reads that dword back from the same slot. It writes the AX form of that value to DS
 * at EDX plus 8, sets EAX from EDI, and then calls through the CALL helpers. Register results stay
 * in locals and reach cpu only after the last step, so after a fault cpu holds just what that
 * handler writes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__103094194 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, faulting ones included, and equal to getX86Count.
        int executedCount = 5;

        // On a fault, each handler replays the pending micro-ops, commits the registers
        // that were already updated and advances eip to the faulting instruction.
        Segment ss;
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // ESP is read once into esp and reused by the later load and the call helpers; cpu.esp
        // itself is not written until the final commit.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = cpu.esp);
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment, storeAddress, eaxValue);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is rebuilt from a reset base and the same saved esp, so the load reads back
        // exactly the slot the store just wrote.
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        int loadedValue;
        try
        {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, loadAddress);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edx), 8);
        // loadedValue becomes the pending EAX, and the AX form of it is what the word store
        // writes; if that store faults, the handler must copy this pending EAX into cpu.eax
        // itself.
        int axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dataSegment, wordAddress, axValue);
        }
        catch(ProcessorException e)
        {
            int restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edx), 8);
            cpu.eax = restoredEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // nextEip comes from the current eip and the block length of 17, so it points just past
        // the whole block; it is both the value the call writes and the base for the call target.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int newEax;
        int newEsp;
        int newEip;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // Only the memory write changes guest state inside this try; newEax, newEsp and newEip
            // stay local, which is why the handler recomputes EAX from EDI instead of reading
            // newEax.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(25276));
        }
        catch(ProcessorException e)
        {
            int restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = restoredEax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Committed together once every faulting step has passed; eip is replaced by the call
        // target rather than advanced.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = newEax;
        return executedCount;
    }

    public int getX86Length() {return 17;}

    public int getX86Count() {return 5;}

    /**
     * Holds 23 entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {return new int[] {
        0x00000098, 0x00000005, 0x00000137, 0x000000a1, 0x00000000, 0x00000005, 0x00000137, 0x000000a9, 0x0000009b, 0x00000000, 0x00000006, 0x0000000e, 0x00000135, 0x00000003, 0x00000008, 0x00000015, 0x00000000, 0x000000d0, 0x0000009b, 0x00000002, 0x000000ff, 0x000062bc, 0x000001d8
    };}

    /**
     * Values never decrease, and the last one equals getX86Length, 17.
     */
    public int[] getPositions() {return new int[] {
        0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000c, 0x0000000c, 0x00000011, 0x00000011, 0x00000011, 0x00000011
    };}

}
