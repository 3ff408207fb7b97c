/*
 * Runs a fixed sequence of nine x86 instructions in protected mode as straight-line Java. It
 * pushes edx, stores two dword constants at eax+0xc and eax+0x8, copies them through edx to eax
 * and eax+4, then pops edx and returns. The esp and edx values are carried in locals and written
 * to cpu only at the end. That way each fault handler can commit exactly the register state that
 * held before the faulting instruction, move eip to that instruction's offset and pass the
 * exception to the processor. The four getters describe the same block through the
 * ProtectedModeTemplateBlock contract.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so execute works only on the Processor it is given and on memory
 * reached through that processor's segments.
 */
public class FAST_PM_1898224 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every path, including each fault path after handleProtectedModeException. On
     * success eip is overwritten with the popped return address instead of being advanced.
     */
    public int execute(Processor cpu)
    {
        // number of x86 instructions in this block
        int executedCount = 9;
        // The local esp keeps the pre-push stack pointer for the whole method. Every later stack
        // pointer is derived from it by a helper instead of being read back from cpu.esp.
        Segment ss = cpu.ss;
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp = cpu.esp;

        // push edx
        try {
            // cpu.esp is not changed by this write. If it faults, esp and eip are left as they
            // were (eip += 0), so the push restarts at offset 0 of the block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // mov [eax+0xc], dword 0x80000000
        Segment ds = cpu.ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = cpu.eax;
        // Builds the effective address in two steps, eax then plus 12. For example, eax 0x1000
        // gives 0x100c.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 12);
        // In Java this int literal is Integer.MIN_VALUE; the store writes its 32 bits unchanged.
        int immediate = 0x80000000;
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(immediate);

        // memory store
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, immediate);
        } catch (ProcessorException e) {
            // The push already completed, so the committed esp is the post-push value computed
            // from the saved esp. eip moves one byte, to where this store starts.
            int esp_backup = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 12);
            cpu.esp = esp_backup;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // mov [eax+0x8], dword 0x7fffffff
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 8);
        immediate = 0x7fffffff;
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(immediate);

        // memory store
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, immediate);
        } catch (ProcessorException e) {
            int esp_backup = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 8);
            cpu.esp = esp_backup;
            // The second store starts at offset 8. The gap from offset 1 means the first store
            // spans seven bytes.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // mov edx, [eax+0xc]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 12);

        // memory load
        int mov_memory_temp0;
        try {
            // The loaded value stays in a local. If the load faults, cpu.edx still holds its
            // original value, so the handler below restores only esp.
            mov_memory_temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            int esp_backup = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 12);
            cpu.esp = esp_backup;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // mov [eax], edx
        int edxValue = mov_memory_temp0;
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        // The value to store is routed through the edx store and load helpers, so op1 is the edx
        // value this mov writes.
        int op1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue));

        // memory store
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, op1);
        } catch (ProcessorException e) {
            // The load into edx already finished, so the state for a fault at offset 18 includes
            // edx = edxValue as well as the pushed esp.
            int edx_backup = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int esp_backup = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
            cpu.esp = esp_backup;
            cpu.edx = edx_backup;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // mov edx, [eax+0x8]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 8);

        // memory load
        try {
            mov_memory_temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // This load has not completed, so edx is restored to the value loaded at offset 15,
            // not the one being fetched here.
            int edx_backup = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int esp_backup = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 8);
            cpu.esp = esp_backup;
            cpu.edx = edx_backup;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // mov [eax+0x4], edx
        edxValue = mov_memory_temp0;
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 4);
        op1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue));

        // memory store
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, op1);
        } catch (ProcessorException e) {
            int edx_backup = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int esp_backup = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4);
            cpu.esp = esp_backup;
            cpu.edx = edx_backup;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // pop edx
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int popped;
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, pushedEsp);
        } catch (ProcessorException e) {
            // The pop failed, so edx keeps the value loaded from eax+8, and esp is the post-push
            // pointer with the pop not applied.
            int edx_backup = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = pushedEsp;
            cpu.edx = edx_backup;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // Stack pointer after the pop. The ret below reads its return address from here.
        int poppedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, pushedEsp));

        // ret
        int returnEIP;
        try {
            returnEIP = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, poppedEsp);
        } catch (ProcessorException e) {
            // The pop succeeded, so the fault state for ret at offset 27 is edx = popped and esp =
            // poppedEsp.
            int edx_backup = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popped);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = poppedEsp;
            cpu.edx = edx_backup;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return executedCount;
        }

        // The commit order does not matter here, because all three values were already computed
        // from locals. eip is assigned, not incremented, since ret transfers control.
        int edx_backup = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(popped);
        int esp_backup = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, poppedEsp);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = returnEIP;
        cpu.esp = esp_backup;
        cpu.edx = edx_backup;
        return executedCount;
    }

    /**
     * Total byte length of the nine instructions: the ret starts at offset 27 and ends here, which
     * also matches the last entries of getPositions.
     */
    public int getX86Length()
    {
        return 28;
    }

    /**
     * Same count as executedCount in execute.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Builds a new 49-entry array on each call, with the same length as the one from getPositions,
     * so entries pair up by index.
     */
    public int[] getMicrocodes()
    {
        int codes[] = new int[49];
        codes[0] = 0xdc;
        codes[1] = 0x0202;
        codes[2] = 0xff;
        codes[3] = 0x00;
        codes[4] = 0x0e;
        codes[5] = 0x0133;
        codes[6] = 0x03;
        codes[7] = 0x0c;
        codes[8] = 0xa1;
        codes[9] = 0x00;
        codes[10] = 0xff;
        codes[11] = 0xffffffff;
        codes[12] = 0x0e;
        codes[13] = 0x0133;
        codes[14] = 0x03;
        codes[15] = 0x08;
        codes[16] = 0xa1;
        codes[17] = 0x00;
        codes[18] = 0x0e;
        codes[19] = 0x0133;
        codes[20] = 0x03;
        codes[21] = 0x0c;
        codes[22] = 0xa9;
        codes[23] = 0xd1;
        codes[24] = 0x00;
        codes[25] = 0xdc;
        codes[26] = 0x0e;
        codes[27] = 0x0133;
        codes[28] = 0xa1;
        codes[29] = 0x00;
        codes[30] = 0x0e;
        codes[31] = 0x0133;
        codes[32] = 0x03;
        codes[33] = 0x08;
        codes[34] = 0xa9;
        codes[35] = 0xd1;
        codes[36] = 0x00;
        codes[37] = 0xdc;
        codes[38] = 0x0e;
        codes[39] = 0x0133;
        codes[40] = 0x03;
        codes[41] = 0x04;
        codes[42] = 0xa1;
        codes[43] = 0x00;
        codes[44] = 0x0204;
        codes[45] = 0xd1;
        codes[46] = 0x0a;
        codes[47] = 0x02;
        codes[48] = 0x01db;
        return codes;
    }

    /**
     * Values never decrease and run from 1 to 28. They change at 8, 15, 18, 20, 23, 26 and 27, the
     * same offsets execute adds to eip in its fault handlers, and the last value equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        int codes[] = new int[49];
        codes[0] = 1;
        codes[1] = 1;
        codes[2] = 8;
        codes[3] = 8;
        codes[4] = 8;
        codes[5] = 8;
        codes[6] = 8;
        codes[7] = 8;
        codes[8] = 8;
        codes[9] = 8;
        codes[10] = 15;
        codes[11] = 15;
        codes[12] = 15;
        codes[13] = 15;
        codes[14] = 15;
        codes[15] = 15;
        codes[16] = 15;
        codes[17] = 15;
        codes[18] = 18;
        codes[19] = 18;
        codes[20] = 18;
        codes[21] = 18;
        codes[22] = 18;
        codes[23] = 18;
        codes[24] = 18;
        codes[25] = 20;
        codes[26] = 20;
        codes[27] = 20;
        codes[28] = 20;
        codes[29] = 20;
        codes[30] = 23;
        codes[31] = 23;
        codes[32] = 23;
        codes[33] = 23;
        codes[34] = 23;
        codes[35] = 23;
        codes[36] = 23;
        codes[37] = 26;
        codes[38] = 26;
        codes[39] = 26;
        codes[40] = 26;
        codes[41] = 26;
        codes[42] = 26;
        codes[43] = 26;
        codes[44] = 27;
        codes[45] = 27;
        codes[46] = 27;
        codes[47] = 28;
        codes[48] = 28;
        return codes;
    }
}
