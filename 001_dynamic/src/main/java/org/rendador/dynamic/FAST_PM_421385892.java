/*
 * Runs a fixed protected-mode block of four guest instructions covering 20 bytes. It stores ESI as
 * a doubleword and BP as a word into DS, then writes a value derived from EIP to the SS stack at
 * ESP and computes new ESP, EDI and EIP. execute is the entry point. The other methods describe
 * the block: getMicrocodes and getPositions are parallel 18-entry arrays, and getDisplayString
 * prints the first. EDI receives a value derived from EAX on every exit path, faults included.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_421385892 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int tm1;
        int tr1;
        int tm0;
        int tr0;
        Segment ds;
        Segment tempSeg0;
        int tempAddr0;
        int tempAddr0a;
        int tempData0;
        // DS is read once and reused for both stores, so both addresses use the same segment.
        ds = cpu.ds;
        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first address comes from a zero base and a fixed immediate, which getMicrocodes also
        // lists at index 5.
        tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        tempData0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSeg0, tempAddr0, tempData0);
        } catch (ProcessorException e) {
            // On a fault in the first store, EIP moves forward 2, the position of microcode
            // indices 0 and 1, before the processor handles the exception; the method still
            // returns 4.
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address takes its base from the reset call, not from the first address, and
        // uses the immediate listed at index 11.
        tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempAddr0a, 1889962);
        tempData0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tempSeg0, tempAddr0, tempData0);
        } catch (ProcessorException e) {
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempAddr0a, 1889962);
            // This fault path advances EIP by 8, the position shared by indices 2 to 7.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        tempSeg0 = cpu.ss;
        tempAddr0 = cpu.esp;
        // The value written to the stack is derived from the current EIP and the block length 20,
        // the same number getX86Length returns.
        tempData0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        try {
            // New ESP, EDI and EIP are kept in locals until every call in this try succeeds, so a
            // fault here leaves ESP and EIP as they were.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tempSeg0, tempAddr0, tempData0);
            tr0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tempSeg0, tempAddr0);
            tr1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(14018);
            // The target comes from CS, the stack value and the immediate 14018, which
            // getMicrocodes repeats at index 16.
            tm1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, tempData0, tm0);
        } catch (ProcessorException e) {
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // A fault in the stack step advances EIP by 15, the position of indices 8 to 13.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers are committed only after all steps succeed; EIP takes the computed target
        // instead of being advanced.
        cpu.eip = tm1;
        cpu.edi = tr1;
        cpu.esp = tr0;
        return 4;
    }

    public int getX86Length() {
        return 20;
    }

    /**
     * Execute returns this same 4 on success and on each fault path.
     */
    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        int[] t = new int[18];
        t[0] = 152;
        t[1] = 206;
        t[2] = 204;
        t[3] = 14;
        t[4] = 229;
        t[5] = 2678880;
        t[6] = 161;
        t[7] = 0;
        t[8] = 31;
        t[9] = 14;
        t[10] = 229;
        t[11] = 1889962;
        t[12] = 21;
        t[13] = 0;
        t[14] = 2;
        t[15] = 255;
        t[16] = 14018;
        t[17] = 472;
        return t;
    }

    /**
     * Entry i pairs with microcode i. The groups 2, 8 and 15 are the EIP advances used by the
     * three fault handlers, and 20 equals getX86Length.
     */
    public int[] getPositions() {
        int[] t = new int[18];
        t[0] = 2;
        t[1] = 2;
        t[2] = 8;
        t[3] = 8;
        t[4] = 8;
        t[5] = 8;
        t[6] = 8;
        t[7] = 8;
        t[8] = 15;
        t[9] = 15;
        t[10] = 15;
        t[11] = 15;
        t[12] = 15;
        t[13] = 15;
        t[14] = 20;
        t[15] = 20;
        t[16] = 20;
        t[17] = 20;
        return t;
    }

    /**
     * Prints toString, then one "index: value" line per microcode, from "0: 152" to "17: 472".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] t = getMicrocodes();
        for (int i = 0; i < t.length; i++) {
            sb.append(i).append(": ").append(t[i]).append('\n');
        }
        return sb.toString();
    }

}
