/*
 * Runs a fixed straight-line block of eight instructions, 40 bytes long, against a Processor in
 * protected mode, as a subclass of ProtectedModeTemplateBlock. getMicrocodes and getPositions
 * return two parallel 50-entry arrays, and each microcode entry is tagged with a byte offset
 * inside the block. execute performs the same steps directly: two dword loads through DS, a load
 * from the stack through SS and ESP, four dword stores to fixed DS addresses, and finally a call
 * whose target is read from memory. Register changes stay in locals until the end. Each memory
 * step has its own fault path that sets EAX and EIP before passing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1949430040 extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the whole block; execute uses the same 40 to compute the return address
     * pushed by the final call.
     */
    public int getX86Length()
    {
        return 40;
    }

    /**
     * Number of instructions in the block, matching the count that every exit path of execute
     * returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Fixed microcode sequence for the block; entry i belongs to the instruction whose end offset
     * is positions[i], so both arrays must keep the same length and stay in step.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = new int[50];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 340;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 307;
        microcodes[8] = 328;
        microcodes[9] = 169;
        microcodes[10] = 155;
        microcodes[11] = 0;
        microcodes[12] = 152;
        microcodes[13] = 14;
        microcodes[14] = 229;
        microcodes[15] = -32044;
        microcodes[16] = 161;
        microcodes[17] = 0;
        microcodes[18] = 5;
        microcodes[19] = 311;
        microcodes[20] = 3;
        microcodes[21] = 8;
        microcodes[22] = 169;
        microcodes[23] = 155;
        microcodes[24] = 0;
        microcodes[25] = 208;
        microcodes[26] = 14;
        microcodes[27] = 229;
        microcodes[28] = -32016;
        microcodes[29] = 161;
        microcodes[30] = 0;
        microcodes[31] = 204;
        microcodes[32] = 14;
        microcodes[33] = 229;
        microcodes[34] = -32052;
        microcodes[35] = 161;
        microcodes[36] = 0;
        microcodes[37] = 152;
        microcodes[38] = 14;
        microcodes[39] = 229;
        microcodes[40] = -32048;
        microcodes[41] = 161;
        microcodes[42] = 0;
        microcodes[43] = 2;
        microcodes[44] = 14;
        microcodes[45] = 229;
        microcodes[46] = -4092;
        microcodes[47] = 169;
        microcodes[48] = 351;
        microcodes[49] = 0;
        return microcodes;
    }

    /**
     * Byte offset at which the instruction owning each microcode ends, grouped as 5, 8, 13, 17,
     * 23, 29, 34, 40. These are the running offsets that execute adds to EIP in its fault paths: a
     * fault in instruction n advances EIP by the end offset of instruction n-1. For example, the
     * stack load adds 13, the value held by positions[12] to positions[17].
     */
    public int[] getPositions()
    {
        int[] positions = new int[50];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 23;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 23;
        positions[29] = 23;
        positions[30] = 23;
        positions[31] = 29;
        positions[32] = 29;
        positions[33] = 29;
        positions[34] = 29;
        positions[35] = 29;
        positions[36] = 29;
        positions[37] = 34;
        positions[38] = 34;
        positions[39] = 34;
        positions[40] = 34;
        positions[41] = 34;
        positions[42] = 34;
        positions[43] = 40;
        positions[44] = 40;
        positions[45] = 40;
        positions[46] = 40;
        positions[47] = 40;
        positions[48] = 40;
        positions[49] = 40;
        return positions;
    }

    /**
     * Returns 8 on the normal path and on every fault path. Nothing in cpu is written before the
     * first load, so a fault there adds only 0 to EIP.
     */
    public int execute(Processor cpu)
    {
        // Register results are kept in locals and only written back to the processor at the end;
        // on a fault the already-committed state is stored and eip is advanced to the faulting instruction.
        int count = 8;
        Segment ds;
        // DS is read from the processor once here, and the same Segment is reused for every later
        // DS access in the block.
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228564);
        int loaded0;
        try
        {
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228564);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int eaxValue0 = loaded0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second load's address is built from a reset address plus the EAX value just loaded
        // and the processor's current ECX, so it depends on the first load succeeding.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue0)), cpu.ecx);
        int loaded1;
        try
        {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
        }
        catch (ProcessorException e)
        {
            // EAX already holds the first load's result at this point, so it is committed before
            // the exception is handled even though the faulting instruction itself is abandoned.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue0)), cpu.ecx);
            cpu.eax = storedEax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int eaxValue1 = loaded1;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065108);
        // The stored value is the second load's result passed through the EAX store and load
        // helpers, so memory receives the same value that is carried forward as EAX.
        int value2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2, address2, value2);
        }
        catch (ProcessorException e)
        {
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065108);
            cpu.eax = storedEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment ss;
        // SS and ESP are captured once. The final call pushes onto these same values and derives
        // the new stack pointer from them, and cpu.esp is only updated after the call succeeds.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp = cpu.esp), 8);
        int loaded3;
        try
        {
            loaded3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, address3);
        }
        catch (ProcessorException e)
        {
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
            cpu.eax = storedEax;
            // A fault in the fourth instruction moves EIP 13 bytes, past the first three
            // instructions. EAX gets the second load's value because the stack load has not
            // replaced it yet.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int eaxValue3 = loaded3;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065136);
        // EDI here, and ESI in the next step, are read straight from the processor because no
        // earlier step in this block changes them.
        int value4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4, address4, value4);
        }
        catch (ProcessorException e)
        {
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065136);
            cpu.eax = storedEax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065100);
        int value5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment5, address5, value5);
        }
        catch (ProcessorException e)
        {
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065100);
            cpu.eax = storedEax;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065104);
        int storedEax;
        // storedEax holds the stack load's result. It is the value committed to EAX by this step's
        // fault path, by the call's fault path and by the normal exit.
        int value6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue3));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6, address6, value6);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065104);
            cpu.eax = storedEax;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093060);
        int newEsp;
        int newEip;
        try
        {
            // The call target is read from memory before anything is pushed, so a fault in that
            // read happens before the return-address write.
            int target = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7, address7);
            // The return address pushed is cpu.eip plus 40, the address just past this block.
            // cpu.eip has not been modified on the normal path, so it still holds the block's
            // starting address.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(ss, esp, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 40));
            // The new ESP and EIP are only computed into locals here. If any step in this try
            // throws, the catch moves EIP forward by 34 to the call instruction and leaves cpu.esp
            // at its old value.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(cpu.cs, target);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093060);
            cpu.eax = storedEax;
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit point: EIP, ESP and EAX are written together only after every step has succeeded.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = storedEax;
        return count;
    }
}
