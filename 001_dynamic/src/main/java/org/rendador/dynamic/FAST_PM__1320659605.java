/*
 * Runs a fixed block against a Processor in three guarded steps: a dword write of the EBX-derived
 * value at DS plus 2678880, a word write of the EBP-derived value at DS plus 1889962, then a call
 * step that writes a return eip through ss and esp and derives new esp and eip from cs, that
 * return eip and the immediate 22112. Processor registers change only after a step succeeds, or in
 * its catch, which sets cpu.edi, advances cpu.eip by that step's position and passes the exception
 * to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1320659605 extends ProtectedModeTemplateBlock {

    /**
     * Always returns 4, equal to getX86Count, on the completing path and on each of the three
     * fault paths.
     */
    public int execute(Processor cpu) {
        Segment ucode_temp_0_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int ucode_temp_0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int ucode_temp_0_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ucode_temp_0_seg, ucode_temp_0_addr, ucode_temp_0_reg0);
        } catch (ProcessorException e) {
            // On a fault here cpu.edi is still set from the EAX-derived value, as on success, and
            // eip moves by 2, the first value in getPositions.
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.edi = edi;

            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        Segment ucode_temp_2_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int ucode_temp_2_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int ucode_temp_2_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ucode_temp_2_seg, ucode_temp_2_addr, ucode_temp_2_reg0);
        } catch (ProcessorException e) {
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.edi = edi;

            // By this point the dword write is done; eip moves by 8, the value stored at positions
            // 2 through 7.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        Segment ucode_temp_4_seg = cpu.ss;
        int ucode_temp_4_esp = cpu.esp;
        // Computed from cpu.eip and 20, which is what getX86Length returns; it is written through
        // ss and esp and also feeds the new eip.
        int ucode_temp_4_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int ucode_temp_3_esp;
        int ucode_temp_3_edi;
        int ucode_temp_3_eip;
        // Results land only in locals, so a throw from the write or any later helper leaves
        // cpu.esp as it was and cpu.eip moved only by the +15 in the catch.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ucode_temp_4_seg, ucode_temp_4_esp, ucode_temp_4_eip);
            ucode_temp_3_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ucode_temp_4_seg, ucode_temp_4_esp);
            ucode_temp_3_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ucode_temp_3_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, ucode_temp_4_eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(22112));
        } catch (ProcessorException e) {
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = edi;

            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // eip, edi and esp are committed together once all steps have succeeded; eip receives the
        // computed value rather than an increment.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = ucode_temp_3_eip;
        cpu.edi = ucode_temp_3_edi;
        cpu.esp = ucode_temp_3_esp;        return 4;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Each call allocates a fresh 18-entry array; indexes 5, 11 and 16 hold 2678880, 1889962 and
     * 22112, the immediates seen in execute.
     */
    public int[] getMicrocodes() {
        int[] temp_0 = new int[18];
        temp_0[0]= 152;
        temp_0[1]= 206;
        temp_0[2]= 199;
        temp_0[3]= 14;
        temp_0[4]= 229;
        temp_0[5]= 2678880;
        temp_0[6]= 161;
        temp_0[7]= 0;
        temp_0[8]= 31;
        temp_0[9]= 14;
        temp_0[10]= 229;
        temp_0[11]= 1889962;
        temp_0[12]= 21;
        temp_0[13]= 0;
        temp_0[14]= 2;
        temp_0[15]= 255;
        temp_0[16]= 22112;
        temp_0[17]= 472;
        return temp_0;
    }

    /**
     * Lines up with getMicrocodes by index; 2, 8 and 15 are the eip advances of the catch blocks,
     * and 20 is the full block length.
     */
    public int[] getPositions() {
        int[] temp_0 = new int[18];
        temp_0[0]= 2;
        temp_0[1]= 2;
        temp_0[2]= 8;
        temp_0[3]= 8;
        temp_0[4]= 8;
        temp_0[5]= 8;
        temp_0[6]= 8;
        temp_0[7]= 8;
        temp_0[8]= 15;
        temp_0[9]= 15;
        temp_0[10]= 15;
        temp_0[11]= 15;
        temp_0[12]= 15;
        temp_0[13]= 15;
        temp_0[14]= 20;
        temp_0[15]= 20;
        temp_0[16]= 20;
        temp_0[17]= 20;
        return temp_0;
    }

    /**
     * Emits toString() and then one index: value line per microcode, so the first entry line is 0:
     * 152.
     */
    public String getDisplayString() {
        StringBuilder dbg = new StringBuilder();
        dbg.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            dbg.append(i).append(": ").append(codes[i]).append('\n');
        }

        return dbg.toString();
    }
}
