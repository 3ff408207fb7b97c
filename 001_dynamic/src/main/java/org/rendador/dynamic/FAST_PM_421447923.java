/*
 * Runs a fixed four-instruction x86 sequence against the emulated processor state: two stores to
 * immediate addresses through DS, then a near call. execute works step by step through
 * ProtectedModeUCodeStaticMethods and keeps the new register values in locals. It writes EIP, EDI
 * and ESP to the Processor only after every step has succeeded. When a step throws
 * ProcessorException, its catch advances EIP by the byte offset reached so far, hands the
 * exception to the processor and returns. The remaining methods report fixed data describing the
 * same 20-byte sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_421447923  extends ProtectedModeTemplateBlock {

    public FAST_PM_421447923 () {
    }

    public int execute(Processor cpu) {
        // The returned count equals getX86Count (4) and is returned unchanged on every path,
        // including each fault exit.
        int blockResult = 4;

        // store ESI as a dword at DS:2678880
        Segment ds;
        // The DS segment is captured once in ds and reused for the second store, so both writes go
        // through the same segment object.
        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dwordSegment,
                    dwordAddress, esiValue);
        } catch (ProcessorException e) {
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.edi = newEdi;
            // Moving EIP by 2 matches the offset in getPositions entries 0 and 1, so the exception
            // is raised at that point of the sequence.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return blockResult;
        }

        // store BP as a word at DS:1889962
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889962);
        int bpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        // If this store faults, the first store has already completed and is not undone; only
        // registers move on, with EIP advanced 8 bytes as in getPositions entries 2 to 7.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSegment,
                    wordAddress, bpValue);
        } catch (ProcessorException e) {
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889962);
            cpu.edi = newEdi;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return blockResult;
        }

        // near call with the return address pushed on the stack
        Segment ss;
        Segment stackSegment = ss = cpu.ss;
        int esp;
        int stackPointer = esp = cpu.esp;
        int returnEip;
        // The return address is derived from cpu.eip and the full 20 bytes the block spans
        // (getX86Length), so it points past the whole sequence.
        int pushedEip = returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int newEsp;
        int newEdi;
        int newEip;
        // The return address is pushed before ESP and the target EIP are computed; because cpu.esp
        // is assigned only after this try, a fault here leaves the stack pointer register
        // unchanged.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, pushedEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    returnEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16019));
        } catch (ProcessorException e) {
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = faultEdi;
            // An advance of 15 matches getPositions entries 8 to 13, the offset at which the call
            // instruction begins.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return blockResult;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only here are EIP, EDI and ESP committed together, after every step of the block has
        // succeeded.
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esp = newEsp;

        return blockResult;
    }

    public int getX86Length () {
        return 20;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // A new 18-entry array is built on each call, so a caller that changes it does not affect
        // later calls.
        int[] result = new int[18];
    /* 0000 */  result[0] = 152;
    /* 0001 */  result[1] = 206;
    /* 0002 */  result[2] = 204;
    /* 0003 */  result[3] = 14;
    /* 0004 */  result[4] = 229;
    /* 0005 */  result[5] = 2678880;
    /* 0006 */  result[6] = 161;
    /* 0007 */  result[7] = 0;
    /* 0008 */  result[8] = 31;
    /* 0009 */  result[9] = 14;
    /* 000a */  result[10] = 229;
    /* 000b */  result[11] = 1889962;
    /* 000c */  result[12] = 21;
    /* 000d */  result[13] = 0;
    /* 000e */  result[14] = 2;
    /* 000f */  result[15] = 255;
    /* 0010 */  result[16] = 16019;
    /* 0011 */  result[17] = 472;
        return result;
    }

    public int[] getPositions() {
        // Each entry pairs with the same index in getMicrocodes; the values 2, 8 and 15 are the
        // offsets the catch blocks in execute add to EIP, and 20 equals getX86Length.
        int[] result = new int[18];
    /* 0000 */  result[0] = 2;
    /* 0001 */  result[1] = 2;
    /* 0002 */  result[2] = 8;
    /* 0003 */  result[3] = 8;
    /* 0004 */  result[4] = 8;
    /* 0005 */  result[5] = 8;
    /* 0006 */  result[6] = 8;
    /* 0007 */  result[7] = 8;
    /* 0008 */  result[8] = 15;
    /* 0009 */  result[9] = 15;
    /* 000a */  result[10] = 15;
    /* 000b */  result[11] = 15;
    /* 000c */  result[12] = 15;
    /* 000d */  result[13] = 15;
    /* 000e */  result[14] = 20;
    /* 000f */  result[15] = 20;
    /* 0010 */  result[16] = 20;
    /* 0011 */  result[17] = 20;
        return result;
    }

    public String getDisplayString() {
        // Builds one line from toString and then one "index: value" line per microcode, giving 19
        // lines for this block.
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++) {
            buffer.append(i).append(": ").append(mc[i]).append('\n');
        }
        return buffer.toString();
    }
}
