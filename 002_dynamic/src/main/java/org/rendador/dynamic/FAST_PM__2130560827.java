/*
 * Runs a fixed sequence of eleven 32-bit protected-mode x86 instructions, 38 bytes long, as one
 * straight-line Java method that reads and writes the emulated Processor's registers and segmented
 * memory through ProtectedModeUCodeStaticMethods helpers. execute performs the loads and stores in
 * instruction order and keeps new register values in locals. It writes them back to proc only
 * after the final call succeeds, or when a step throws ProcessorException. The other methods
 * describe the same sequence to the caller: its byte length, its instruction count, and two
 * parallel 65-entry arrays pairing each microcode with an instruction's byte position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so execute depends only on the Processor passed to it.
 */
public class FAST_PM__2130560827 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 11 on every path, whether the block completes or faults. On a fault, the exception
     * goes to handleProtectedModeException after a partial register commit, and the method returns
     * instead of rethrowing.
     */
    public int execute(Processor proc)
    {
        // Equals getX86Count, one cycle per instruction, and is returned unchanged even when
        // execution stops part way.
        int cycles = 11;

        // Each handler commits the registers written so far and advances eip to the faulting instruction
        Segment ds;
        // ds, esi and esp are read from proc once and reused by every later step. Nothing in the
        // block changes ds or esi, and esp changes only at the final call, so the cached values
        // stay correct throughout.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        int esi;
        // The first load reads from esi + 16 in DS; for example, esi = 0x1000 gives offset 0x1010.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                esi = proc.esi), 16);
        int eaxValue;
        try {
            // This is the first instruction, at offset 0, so its handler adds 0 to eip and commits
            // nothing, since no register has been produced yet.
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0,
                    esi), 16);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        // Address computations from here on start from MEM_RESET rather than 0. The value loaded
        // here, from esi + 12, becomes ebp.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 12);
        int ebpValue;
        try {
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // When the second instruction faults, only eax has been produced, so ebp keeps its old
            // value and eip moves 3 bytes to this instruction's start.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 12);
            proc.eax = newEax;
            proc.eip += 3;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        Segment ss;
        // This store goes through SS at esp rather than DS. esp itself is not modified, so this
        // fault path does not write it back.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc.ss);
        int esp;
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp = proc.esp);
        // eaxValue passes through the EAX store/load helper pair, so the value stored is the eax
        // produced by the first instruction.
        int storeValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, storeValue0);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            proc.ebp = newEbp;
            proc.eax = newEax;
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 12);
        // ecx and edi are read straight from proc because no instruction in the block writes them.
        int storeValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, storeValue1);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 12);
            proc.ebp = newEbp;
            proc.eax = newEax;
            proc.eip += 9;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the absolute displacement 2038256, with no esi term; the later load at
        // 2038272 is 16 bytes further on.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2038256);
        int globalValue0;
        try {
            globalValue0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2038256);
            proc.ebp = newEbp;
            proc.eax = newEax;
            proc.eip += 12;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 56);
        // From this point eax holds globalValue0, so this handler and the next commit globalValue0
        // rather than eaxValue.
        int storeValue2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue0));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg5, addr5, storeValue2);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue0);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 56);
            proc.ebp = newEbp;
            proc.eax = newEax;
            proc.eip += 17;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2038272);
        int globalValue1;
        try {
            globalValue1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6, addr6);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue0);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2038272);
            proc.ebp = newEbp;
            proc.eax = newEax;
            proc.eip += 20;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 60);
        // eax now holds globalValue1, which replaces globalValue0 in the following handler.
        int storeValue3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue1));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg7, addr7, storeValue3);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(globalValue1);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 60);
            proc.ebp = newEbp;
            proc.eax = newEax;
            proc.eip += 25;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        Segment seg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 16);
        // This handler commits esi as eax because the 2-byte instruction at offsets 28 to 30
        // copies esi into eax. That copy has no memory access and so no handler of its own, and
        // this store starts at offset 30.
        int storeValue4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg8, addr8, storeValue4);
        } catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi));
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 16);
            proc.ebp = newEbp;
            proc.eax = newEax;
            proc.eip += 30;
            proc.handleProtectedModeException(e);
            return cycles;
        }

        // The return address is computed from the entry eip and the block length 38, the same
        // length getX86Length reports.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 38);
        int newEax;
        int newEsp;
        int newEbp;
        int newEip;
        try {
            // The return address is pushed at ss:esp first. The new esp, eip, eax and ebp are only
            // computed into locals, so if any step throws, proc's esp and eip are still their
            // entry values.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            // The call target is derived from cs, the return address and the immediate 4481, the
            // same value stored at codes[63].
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs,
                    returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4481));
        } catch (ProcessorException e) {
            // When the call faults, eax (now esi) and ebp are committed and eip advances to offset
            // 33, the call's start, while esp is left as it was on entry.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ebp = faultEbp;
            proc.eax = faultEax;
            proc.eip += 33;
            proc.handleProtectedModeException(e);
            return cycles;
        }
        // Registers are written only after the whole call succeeds. eip is replaced rather than
        // advanced because control moves to the call target.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.eip = newEip;
        proc.ebp = newEbp;
        proc.esp = newEsp;
        proc.eax = newEax;

        return cycles;
    }

    /**
     * Byte length of the instruction sequence; the return address in execute is computed with the
     * same 38.
     */
    public int getX86Length()
    {
        return 38;
    }

    /**
     * Number of x86 instructions in the block, equal to the cycle count execute returns.
     */
    public int getX86Count()
    {
        return 11;
    }

    /**
     * Returns the block's 65 microcodes in instruction order, where index i pairs with index i of
     * getPositions. Operand values appear inline: 16, 12, 56 and 60 at indices 3, 10, 36 and 49
     * match the esi displacements execute uses, and 4481 at index 63 is the call immediate.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[65];
        codes[0] = 14;
        codes[1] = 313;
        codes[2] = 3;
        codes[3] = 16;
        codes[4] = 169;
        codes[5] = 155;
        codes[6] = 0;
        codes[7] = 14;
        codes[8] = 313;
        codes[9] = 3;
        codes[10] = 12;
        codes[11] = 169;
        codes[12] = 257;
        codes[13] = 0;
        codes[14] = 152;
        codes[15] = 5;
        codes[16] = 311;
        codes[17] = 161;
        codes[18] = 0;
        codes[19] = 203;
        codes[20] = 14;
        codes[21] = 313;
        codes[22] = 3;
        codes[23] = 12;
        codes[24] = 161;
        codes[25] = 0;
        codes[26] = 14;
        codes[27] = 229;
        codes[28] = 6640;
        codes[29] = 169;
        codes[30] = 155;
        codes[31] = 0;
        codes[32] = 152;
        codes[33] = 14;
        codes[34] = 313;
        codes[35] = 3;
        codes[36] = 56;
        codes[37] = 161;
        codes[38] = 0;
        codes[39] = 14;
        codes[40] = 229;
        codes[41] = 6656;
        codes[42] = 169;
        codes[43] = 155;
        codes[44] = 0;
        codes[45] = 152;
        codes[46] = 14;
        codes[47] = 313;
        codes[48] = 3;
        codes[49] = 60;
        codes[50] = 161;
        codes[51] = 0;
        codes[52] = 204;
        codes[53] = 155;
        codes[54] = 208;
        codes[55] = 14;
        codes[56] = 313;
        codes[57] = 3;
        codes[58] = 16;
        codes[59] = 161;
        codes[60] = 0;
        codes[61] = 2;
        codes[62] = 255;
        codes[63] = 4481;
        codes[64] = 472;
        return codes;
    }

    /**
     * For each microcode index, gives the byte offset where its instruction ends, counted from the
     * block start. The groups run 3, 6, 9, 12, 17, 20, 25, 28, 30, 33, 38, and the last equals
     * getX86Length. An instruction's start is the previous group's value, which is what each fault
     * handler adds to eip. For example, entries 32 to 38 hold 20 for the store to esi + 56, and
     * that store's handler adds 17.
     */
    public int[] getPositions()
    {
        int[] codes = new int[65];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 6;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 9;
        codes[15] = 9;
        codes[16] = 9;
        codes[17] = 9;
        codes[18] = 9;
        codes[19] = 12;
        codes[20] = 12;
        codes[21] = 12;
        codes[22] = 12;
        codes[23] = 12;
        codes[24] = 12;
        codes[25] = 12;
        codes[26] = 17;
        codes[27] = 17;
        codes[28] = 17;
        codes[29] = 17;
        codes[30] = 17;
        codes[31] = 17;
        codes[32] = 20;
        codes[33] = 20;
        codes[34] = 20;
        codes[35] = 20;
        codes[36] = 20;
        codes[37] = 20;
        codes[38] = 20;
        codes[39] = 25;
        codes[40] = 25;
        codes[41] = 25;
        codes[42] = 25;
        codes[43] = 25;
        codes[44] = 25;
        codes[45] = 28;
        codes[46] = 28;
        codes[47] = 28;
        codes[48] = 28;
        codes[49] = 28;
        codes[50] = 28;
        codes[51] = 28;
        codes[52] = 30;
        codes[53] = 30;
        codes[54] = 33;
        codes[55] = 33;
        codes[56] = 33;
        codes[57] = 33;
        codes[58] = 33;
        codes[59] = 33;
        codes[60] = 33;
        codes[61] = 38;
        codes[62] = 38;
        codes[63] = 38;
        codes[64] = 38;
        return codes;
    }
}
