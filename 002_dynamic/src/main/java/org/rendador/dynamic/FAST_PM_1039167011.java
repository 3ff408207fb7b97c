/*
 * Runs a fixed 24-byte run of nine x86 instructions in one call: three dword stores of EDI, ESI
 * and ECX to fixed DS offsets, five 32-bit pops into EDI, ESI, EDX, ECX and EBX, then a 32-bit
 * RET. Register values are kept in locals and copied back to the Processor only on success or
 * inside a fault handler. A fault hands the exception to the processor after moving EIP to the
 * start of the faulting instruction. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same nine instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1039167011 extends ProtectedModeTemplateBlock
{
    /**
     * Each step works on local copies, so the CPU state is untouched until a step succeeds or
     * faults. Each catch writes back what earlier steps finished, adds the faulting instruction's
     * byte offset to cpu.eip, calls handleProtectedModeException and returns 9.
     */
    public int execute(Processor cpu)
    {
        // DS is read once and reused for all three stores.
        Segment ds = cpu.ds;
        Segment seg;
        int addr;
        int reg;
        int tempInt;
        int edi;
        int esi;
        int edx;
        int ecx;
        int ebx;
        int eip;

        // First store: EDI to DS:0x1F82FC, with a zero base address.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F82FC);
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, reg);
        }
        catch (ProcessorException e)
        {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F82FC);
            // The first store begins at the block start, so EIP needs no offset.
            cpu.eip += 0x0;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // The later stores start from the MEM_RESET value rather than a literal 0; the segment is
        // fetched again for each store.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F4);
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, reg);
        }
        catch (ProcessorException e)
        {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F4);
            // The first store is 6 bytes long, so the second starts at offset 6.
            cpu.eip += 0x6;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F8);
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, reg);
        }
        catch (ProcessorException e)
        {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F8);
            // 0xC = 12, where the third store begins.
            cpu.eip += 0xC;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // The pops read through SS and a working stack pointer, tempInt, while cpu.esp stays
        // unchanged until a commit.
        seg = cpu.ss;
        tempInt = cpu.esp;

        try
        {
            // Reads the dword at SS:tempInt into the local EDI; tempInt moves forward only after
            // this read succeeds.
            edi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, tempInt);
        }
        catch (ProcessorException e)
        {
            // A fault here comes before any pop has finished, so only EIP moves, to 0x12 = 18,
            // where the first pop begins.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip += 0x12;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // Moves tempInt past the dword just read. Because this comes after the read, a later fault
        // leaves tempInt pointing at the slot that failed.
        tempInt = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, tempInt));

        try
        {
            esi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, tempInt);
        }
        catch (ProcessorException e)
        {
            // The EDI pop finished, so EDI and the advanced ESP are committed. This leaves the
            // handler in the state just before the ESI pop at offset 0x13 = 19.
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = edi;
            cpu.esp = tempInt;
            cpu.eip += 0x13;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        tempInt = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, tempInt));

        try
        {
            edx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, tempInt);
        }
        catch (ProcessorException e)
        {
            // The same pattern, one pop further: EDI and ESI are committed, and EIP moves to 0x14
            // = 20.
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.esp = tempInt;
            cpu.eip += 0x14;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        tempInt = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, tempInt));

        try
        {
            ecx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, tempInt);
        }
        catch (ProcessorException e)
        {
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.esp = tempInt;
            cpu.edx = edx;
            cpu.eip += 0x15;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        tempInt = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, tempInt));

        try
        {
            ebx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, tempInt);
        }
        catch (ProcessorException e)
        {
            // Every register popped so far is written back; the faulting ECX-to-EBX step is pop
            // five, at 0x16 = 22.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.esp = tempInt;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 0x16;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        tempInt = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, tempInt));

        try
        {
            // The last step reads the return address at SS:tempInt.
            eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg, tempInt);
        }
        catch (ProcessorException e)
        {
            // The RET at offset 0x17 = 23 faulted, so all five popped registers are committed with
            // the ESP that points at the return address.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.esp = tempInt;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 0x17;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        // Success path: values pass through the STORE0 helpers before they are written back.
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
        // Works out ESP after the RET from the stack pointer that addressed the return address.
        tempInt = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg, tempInt);
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esi);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // EIP takes the popped return address instead of being advanced by the block length.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.esp = tempInt;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;

        // 9 is the number of x86 instructions executed, matching getX86Count.
        return 9;
    }

    public int getX86Length()
    {
        // Three 6-byte stores plus six 1-byte instructions: 18 + 6 = 24.
        return 24;
    }

    public int getX86Count()
    {
        return 9;
    }

    /**
     * The 35 microcode words follow the instruction order of execute. The negative entries are
     * kept exactly as written.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[35];

        int i = 0;
        codes[i++] = 0x00d0;
        codes[i++] = 0x000e;
        codes[i++] = 0x00e5;
        codes[i++] = -32004;
        codes[i++] = 0x00a1;
        codes[i++] = 0x0000;
        codes[i++] = 0x00cc;
        codes[i++] = 0x000e;
        codes[i++] = 0x00e5;
        codes[i++] = -32012;
        codes[i++] = 0x00a1;
        codes[i++] = 0x0000;
        codes[i++] = 0x00cb;
        codes[i++] = 0x000e;
        codes[i++] = 0x00e5;
        codes[i++] = -32008;
        codes[i++] = 0x00a1;
        codes[i++] = 0x0000;
        codes[i++] = 0x0204;
        codes[i++] = 0x00ce;
        codes[i++] = 0x000a;
        codes[i++] = 0x0204;
        codes[i++] = 0x00cf;
        codes[i++] = 0x000a;
        codes[i++] = 0x0204;
        codes[i++] = 0x00d1;
        codes[i++] = 0x000a;
        codes[i++] = 0x0204;
        codes[i++] = 0x00cd;
        codes[i++] = 0x000a;
        codes[i++] = 0x0204;
        codes[i++] = 0x00c8;
        codes[i++] = 0x000a;
        codes[i++] = 0x0002;
        codes[i++] = 0x01db;

        return codes;
    }

    public int[] getPositions()
    {
        // Runs parallel to getMicrocodes. Each entry is the byte offset at which that microcode's
        // instruction ends: 6, 12 and 18 for the stores, then 19 through 24. These match the EIP
        // offsets in execute's fault paths and the final value equals getX86Length.
        int[] p = new int[35];

        p[0] = 6;
        p[1] = 6;
        p[2] = 6;
        p[3] = 6;
        p[4] = 6;
        p[5] = 6;
        p[6] = 12;
        p[7] = 12;
        p[8] = 12;
        p[9] = 12;
        p[10] = 12;
        p[11] = 12;
        p[12] = 18;
        p[13] = 18;
        p[14] = 18;
        p[15] = 18;
        p[16] = 18;
        p[17] = 18;
        p[18] = 19;
        p[19] = 19;
        p[20] = 19;
        p[21] = 20;
        p[22] = 20;
        p[23] = 20;
        p[24] = 21;
        p[25] = 21;
        p[26] = 21;
        p[27] = 22;
        p[28] = 22;
        p[29] = 22;
        p[30] = 23;
        p[31] = 23;
        p[32] = 23;
        p[33] = 24;
        p[34] = 24;

        return p;
    }
}
