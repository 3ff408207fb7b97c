/*
 * Runs a fixed block of four instructions on a Processor: a dword store of esi and a word-helper
 * store of ebp at constant ds addresses, then a call step targeting the immediate 15964. edi, esp
 * and eip are computed into locals and copied to the processor only once the three memory steps
 * have all succeeded. Each failure path instead writes edi, advances eip to the start of the
 * failing step (2, 8 or 15) and passes the ProcessorException to the processor. The remaining
 * methods describe the block as 20 bytes, 4 instructions and 18 codes with byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_421446218 extends ProtectedModeTemplateBlock {
    /**
     * Every return gives 4, including the three early returns after exception handling.
     */
    public int execute(Processor processor) {
        int instructionCount = 4;
        Segment ds_;
        // ds is captured into ds_ here and reused by the second store instead of being read again.
        Segment seg0_val = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_ = processor.ds);
        // Base 0 and immediate 2678880; microcode entry 5 has the same value.
        int addr0_val = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int reg0_val = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_val, addr0_val, reg0_val);
        } catch (ProcessorException e) {
            // The first store threw: edi still gets the eax-derived value and eip moves 2 bytes,
            // the offset of entries 0–1.
            int next_edi_val = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            processor.edi = next_edi_val;
            processor.eip = processor.eip + 2;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment ds_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_);
        // The base for this address is the result of addr0_nef_MEM_RESET; 1889962 equals microcode
        // entry 11.
        int addr0_val_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int reg0_val_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(processor.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ds_2, addr0_val_3, reg0_val_4);
        } catch (ProcessorException e) {
            int next_edi_val_6 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            processor.edi = next_edi_val_6;
            // The second store threw, so eip moves to offset 8, the end of entries 2–7.
            processor.eip = processor.eip + 8;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        // ss and esp are read once so the stack write and the new esp agree on their starting
        // point.
        Segment seg0_val2 = processor.ss;
        int reg0_val2 = processor.esp;
        // The return point is eip + 20, matching getX86Length.
        int reg0_val3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 20);
        int val0;
        int next_edi_val2;
        int val1;
        try {
            // Nothing from this try reaches the processor unless all four statements complete.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0_val2, reg0_val2, reg0_val3);
            val0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0_val2, reg0_val2);
            next_edi_val2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            // The call target uses cs, the return point and 15964, which is microcode entry 16.
            val1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, reg0_val3, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15964));
        } catch (ProcessorException e) {
            int next_edi_val_6 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edi = next_edi_val_6;
            // A failed call step leaves eip at offset 15, where entries 8–13 end.
            processor.eip = processor.eip + 15;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        // Only the fully successful path commits edi, esp and eip, in that order.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.edi = next_edi_val2;
        processor.esp = val0;
        processor.eip = val1;
        return instructionCount;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Eighteen codes, aligned by index with getPositions.
        int[] codes = new int[18];
        codes[0] = 152;
        codes[1] = 206;
        codes[2] = 204;
        codes[3] = 14;
        codes[4] = 229;
        codes[5] = 2678880;
        codes[6] = 161;
        codes[7] = 0;
        codes[8] = 31;
        codes[9] = 14;
        codes[10] = 229;
        codes[11] = 1889962;
        codes[12] = 21;
        codes[13] = 0;
        codes[14] = 2;
        codes[15] = 255;
        codes[16] = 15964;
        codes[17] = 472;
        return codes;
    }

    public int[] getPositions() {
        // The offsets are 2 for entries 0–1, 8 for 2–7, 15 for 8–13 and 20 for 14–17, the same
        // offsets execute applies to eip.
        int[] codes = new int[18];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 8;
        codes[3] = 8;
        codes[4] = 8;
        codes[5] = 8;
        codes[6] = 8;
        codes[7] = 8;
        codes[8] = 15;
        codes[9] = 15;
        codes[10] = 15;
        codes[11] = 15;
        codes[12] = 15;
        codes[13] = 15;
        codes[14] = 20;
        codes[15] = 20;
        codes[16] = 20;
        codes[17] = 20;
        return codes;
    }

    public java.lang.String getDisplayString() {
        // This prints toString() and then one "index: value" line per code, for example "16:
        // 15964".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
