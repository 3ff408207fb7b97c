/*
 * Carries out one compiled protected-mode block of four guest instructions over 20 bytes. ESI is
 * stored as a doubleword and BP as a word through DS. A value derived from EIP is then written at
 * SS:ESP, and new ESP, EDI and EIP are computed and committed together. getMicrocodes and
 * getPositions return parallel 18-entry arrays that describe these steps, and getDisplayString
 * renders the microcodes. EDI receives the EAX-derived value on every way out of execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_421417636 extends ProtectedModeTemplateBlock {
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
        // DS is fetched once and used by both stores.
        ds = cpu.ds;
        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first address combines a zero base with the immediate at microcode index 5.
        tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        tempData0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSeg0, tempAddr0, tempData0);
        } catch (ProcessorException e) {
            // A first-store fault advances EIP by 2, the position of indices 0 and 1, then
            // delegates to the processor's handler and returns 4.
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address starts from the reset result rather than the first address, with the
        // immediate at index 11.
        tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempAddr0a, 1889962);
        tempData0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tempSeg0, tempAddr0, tempData0);
        } catch (ProcessorException e) {
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tempAddr0a, 1889962);
            // An 8-byte EIP advance here matches positions 2 to 7.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        tempSeg0 = cpu.ss;
        tempAddr0 = cpu.esp;
        // The stack value is built from the current EIP and length 20, the number getX86Length
        // reports.
        tempData0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        try {
            // ESP and EIP stay unchanged if any call in this try throws, because results are held
            // in locals.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tempSeg0, tempAddr0, tempData0);
            tr0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tempSeg0, tempAddr0);
            tr1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15042);
            // The immediate 15042 feeds the target computation and reappears at microcode index
            // 16.
            tm1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, tempData0, tm0);
        } catch (ProcessorException e) {
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // This path advances EIP by 15, matching positions 8 to 13.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        tempAddr0a = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success, EIP jumps to the computed target instead of moving past the block.
        cpu.eip = tm1;
        cpu.edi = tr1;
        cpu.esp = tr0;
        return 4;
    }

    public int getX86Length() {
        return 20;
    }

    /**
     * Execute returns this value, 4, on success and on each fault.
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
        t[16] = 15042;
        t[17] = 472;
        return t;
    }

    /**
     * Aligned with getMicrocodes. The group values 2, 8 and 15 equal the fault-path EIP advances,
     * and the last value, 20, equals getX86Length.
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
     * Output begins with toString, then has one line per microcode index, "0: 152" first and "17:
     * 472" last.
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
