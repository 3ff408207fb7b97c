/*
 * Runs a fixed sequence of twelve protected-mode guest instructions: word and dword stores and one
 * word load against the data segment, then a near call whose return address is pushed on the stack
 * segment. execute keeps every new register value in locals and writes them to processor only
 * after the last memory access succeeds. When an access faults, the memory writes before it stay
 * done. Each catch block then sets only the registers the earlier instructions changed, moves eip
 * to the faulting instruction and passes the exception to processor.handleProtectedModeException.
 * The four getters return fixed values for the same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; every method either returns constants or runs the same fixed sequence
 * against the given processor.
 */
public class FAST_PM_1478340541 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count, 12, on every path, including each fault path; this matches getX86Count.
     */
    public int execute(Processor processor)
    {
        int x86Count=12;
        // Stores registers into data-segment memory, then performs a near call.
        Segment ds = processor.ds;
        // The data segment is read from processor once and that Segment is passed to every data
        // access below. Each step recomputes seg0 and address just before its access.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // First memory step: the word form of edx is stored at offset 2027796. Nothing in
        // processor has been changed before it, which is why its catch block sets no register.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027796);
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(processor.edx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027796);
            // Adding 0 leaves eip at the block start because the fault is in the first
            // instruction. Later handlers add 17, 23, 30, 37, 56 and 63, which are the values
            // 0x11, 0x17, 0x1e, 0x25, 0x38 and 0x3f found in getPositions.
            processor.eip+=0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027812);
        // storedEdx is built from the immediate 2027864 and is kept only locally. On the success
        // path processor.edx ends as newEdx (2027792), so this value survives only in memory at
        // 2027812 and in the fault handlers.
        int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027864));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(storedEdx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException pe)
        {
            // Every handler from here on sets eax to 49, the same value newEax gets at the end. A
            // fault from this store onward therefore shows eax already holding 49, while a fault
            // in the first store leaves eax untouched.
            int eaxValue= ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027812);
            processor.edx= storedEdx;
            processor.eax= eaxValue;
            processor.eip+=17;
            // Registers are assigned before handleProtectedModeException is called, so the handler
            // runs with the partial state already in processor.
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027786);
        int loadedWord;
        try
        {
            // loadedWord is read from offset 2027786 and is never written to processor by itself.
            // In the next two steps and their handlers it is combined with storedEdx by
            // edx_nef_STORE0_DX_edx_reg0.
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException pe)
        {
            // A failing load leaves edx at storedEdx rather than the combined value, because
            // loadedWord was never obtained and cannot be used here.
            int eaxValue= ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027786);
            processor.edx= storedEdx;
            processor.eax= eaxValue;
            processor.eip+=23;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027792);
        // CX is stored at 2027792. From this handler on, edx is rebuilt from storedEdx and
        // loadedWord, because the load has completed by this point.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(processor.ecx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException pe)
        {
            int eaxValue= ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49));
            int edxValue= ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(storedEdx, loadedWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027792);
            processor.edx= edxValue;
            processor.eax= eaxValue;
            processor.eip+=30;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027780);
        // The value stored at 2027780 is recomputed from storedEdx and loadedWord rather than kept
        // in a local. The catch block recomputes the same combination, so both calls must change
        // together.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(storedEdx, loadedWord));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException pe)
        {
            int eaxValue= ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49));
            int edxValue= ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(storedEdx, loadedWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027780);
            processor.edx= edxValue;
            processor.eax= eaxValue;
            processor.eip+=37;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027800);
        // SI goes to offset 2027800. This is the first handler to set ecx, edx and ebx: ecx =
        // 2027780, edx = 2027792 and ebx copied from that edx. Its eip offset also jumps from 37
        // to 56.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(processor.esi);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException pe)
        {
            int eaxValue= ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49));
            int ecxValue= ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027780));
            int edxValue= ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027792));
            int ebxValue= ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027800);
            processor.ebx= ebxValue;
            processor.edx= edxValue;
            processor.ecx= ecxValue;
            processor.eax= eaxValue;
            processor.eip+=56;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment ss = processor.ss;
        int esp = processor.esp;
        // returnEip is eip plus 68, the value getX86Length returns. It is both pushed on the stack
        // and passed to the call-target helper.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 68);
        int newEax;
        int newEcx;
        int newEdx;
        int newEbx;
        int newEsp;
        int newEip;
        try
        {
            // The push to ss:esp runs first in this try. If it faults, none of the values below
            // are kept; the catch rebuilds the registers itself and leaves processor.esp
            // unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49));
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027780));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027792));
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // newEip is derived from cs, returnEip and the immediate 152687 by the helper. Nothing
            // follows in the block, so execution continues from that target.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(152687));
        }
        catch (ProcessorException pe)
        {
            int eaxValue= ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49));
            int ecxValue= ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027780));
            int edxValue= ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027792));
            int ebxValue= ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebx= ebxValue;
            processor.edx= edxValue;
            processor.ecx= ecxValue;
            processor.eax= eaxValue;
            processor.eip+=63;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Success-path commit: eip, esp, ebx, edx, ecx and eax are written only here, after every
        // memory access has succeeded. edx ends as 2027792 and ebx equals it, not storedEdx or the
        // combined value.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.ebx= newEbx;
        processor.edx= newEdx;
        processor.ecx= newEcx;
        processor.eax= newEax;
        return x86Count;
    }

    /**
     * 68 bytes. getPositions ends at 0x44 = 68 and returnEip adds the same 68, so these three must
     * agree.
     */
    public int getX86Length()
    {
        return 68;
    }

    /**
     * Twelve instructions, the same value execute returns on every path.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Builds a new 54-entry array on each call, the same length as the array from getPositions;
     * the entries are fixed.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[54];
        microcodes[0] = 0x26;
        microcodes[1] = 0xe;
        microcodes[2] = 0xe5;
        microcodes[3] = 0xfffff114;
        microcodes[4] = 0x15;
        microcodes[5] = 0x0;
        microcodes[6] = 0xff;
        microcodes[7] = 0xfffff158;
        microcodes[8] = 0xd1;
        microcodes[9] = 0xff;
        microcodes[10] = 0x31;
        microcodes[11] = 0x9b;
        microcodes[12] = 0xdc;
        microcodes[13] = 0xe;
        microcodes[14] = 0xe5;
        microcodes[15] = 0xfffff124;
        microcodes[16] = 0xa1;
        microcodes[17] = 0x0;
        microcodes[18] = 0xe;
        microcodes[19] = 0xe5;
        microcodes[20] = 0xfffff10a;
        microcodes[21] = 0x9;
        microcodes[22] = 0x2a;
        microcodes[23] = 0x0;
        microcodes[24] = 0x1e;
        microcodes[25] = 0xe;
        microcodes[26] = 0xe5;
        microcodes[27] = 0xfffff110;
        microcodes[28] = 0x15;
        microcodes[29] = 0x0;
        microcodes[30] = 0x26;
        microcodes[31] = 0xe;
        microcodes[32] = 0xe5;
        microcodes[33] = 0xfffff104;
        microcodes[34] = 0x15;
        microcodes[35] = 0x0;
        microcodes[36] = 0xff;
        microcodes[37] = 0xfffff110;
        microcodes[38] = 0xd1;
        microcodes[39] = 0xff;
        microcodes[40] = 0xfffff104;
        microcodes[41] = 0xcd;
        microcodes[42] = 0xdc;
        microcodes[43] = 0xc8;
        microcodes[44] = 0x30;
        microcodes[45] = 0xe;
        microcodes[46] = 0xe5;
        microcodes[47] = 0xfffff118;
        microcodes[48] = 0x15;
        microcodes[49] = 0x0;
        microcodes[50] = 0x2;
        microcodes[51] = 0xff;
        microcodes[52] = 0x546f;
        microcodes[53] = 0x1d8;
        return microcodes;
    }

    /**
     * Values never decrease, running from 0x7 to 0x44, and runs of equal values group neighbouring
     * entries. Six of the distinct values are the offsets that execute's handlers add to eip.
     */
    public int[] getPositions()
    {
        int[] positions = new int[54];
        positions[0] = 0x7;
        positions[1] = 0x7;
        positions[2] = 0x7;
        positions[3] = 0x7;
        positions[4] = 0x7;
        positions[5] = 0x7;
        positions[6] = 0xc;
        positions[7] = 0xc;
        positions[8] = 0xc;
        positions[9] = 0x11;
        positions[10] = 0x11;
        positions[11] = 0x11;
        positions[12] = 0x17;
        positions[13] = 0x17;
        positions[14] = 0x17;
        positions[15] = 0x17;
        positions[16] = 0x17;
        positions[17] = 0x17;
        positions[18] = 0x1e;
        positions[19] = 0x1e;
        positions[20] = 0x1e;
        positions[21] = 0x1e;
        positions[22] = 0x1e;
        positions[23] = 0x1e;
        positions[24] = 0x25;
        positions[25] = 0x25;
        positions[26] = 0x25;
        positions[27] = 0x25;
        positions[28] = 0x25;
        positions[29] = 0x25;
        positions[30] = 0x2c;
        positions[31] = 0x2c;
        positions[32] = 0x2c;
        positions[33] = 0x2c;
        positions[34] = 0x2c;
        positions[35] = 0x2c;
        positions[36] = 0x31;
        positions[37] = 0x31;
        positions[38] = 0x31;
        positions[39] = 0x36;
        positions[40] = 0x36;
        positions[41] = 0x36;
        positions[42] = 0x38;
        positions[43] = 0x38;
        positions[44] = 0x3f;
        positions[45] = 0x3f;
        positions[46] = 0x3f;
        positions[47] = 0x3f;
        positions[48] = 0x3f;
        positions[49] = 0x3f;
        positions[50] = 0x44;
        positions[51] = 0x44;
        positions[52] = 0x44;
        positions[53] = 0x44;
        return positions;
    }
}
