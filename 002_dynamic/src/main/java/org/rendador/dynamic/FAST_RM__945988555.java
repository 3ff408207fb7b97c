/*
 * Executes a fixed run of five real-mode instructions as one block: it loads AX and DX from
 * DS-relative memory at SI offsets, pops DI and SI, and then does a near return. Each step
 * computes its result into a local, and nothing is written to the Processor until every step has
 * succeeded. If a step throws ProcessorException, only the completed instructions' results are
 * stored, EIP moves past their bytes, and the processor's real-mode exception handler takes over.
 * The two tables pair microcodes with instruction-end positions entry by entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__945988555 extends RealModeTemplateBlock {
    /**
     * Returns 5 on every path, both after a fault and after finishing, so the count never shrinks
     * when a fault cuts the block short.
     */
    public int execute(Processor proc) {
        int instr_start = 5;

        // Micro code part: load AX from [DS:SI+48], load DX from [DS:SI+50], pop DI, pop SI, near return
        Segment ds;
        // DS and ESI are read once and reused for both loads, so the second address uses the same
        // SI value as the first.
        Segment axSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        int esi;
        int axAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0,
                esi = proc.esi), 48));
        int loadedAx;
        try { loadedAx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(axSeg, axAddr); }
        catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0,
                    esi), 48));
            // Nothing has completed when the first load faults, so EIP stays at the block start
            // and no register is written.
            proc.eip += 0; proc.handleRealModeException(e); return instr_start;
        }

        Segment dxSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The DX address is built like the AX address, except that its base comes from MEM_RESET
        // instead of a literal 0.
        int dxAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 50));
        int loadedDx;
        try { loadedDx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dxSeg, dxAddr); }
        catch (ProcessorException e) {
            // Only AX is committed here, and EIP moves 3 bytes, matching the first position value
            // in getPositions.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, loadedAx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 50));
            proc.eax = newEax;
            proc.eip += 3; proc.handleRealModeException(e); return instr_start;
        }

        // SS and ESP are captured locally, so each pop reads the stack through a local ESP rather
        // than through proc.esp.
        Segment ss = proc.ss;
        int esp = proc.esp;
        int poppedDi;
        try { poppedDi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp); }
        catch (ProcessorException e) {
            // If the DI pop faults, AX and DX are committed and ESP is left unchanged, because the
            // pop did not complete.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, loadedAx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, loadedDx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.edx = newEdx;
            proc.eax = newEax;
            proc.eip += 6; proc.handleRealModeException(e); return instr_start;
        }

        // This ESP value is passed to the second pop, since proc.esp has not been updated yet.
        int espAfterDi = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
        int poppedSi;
        try { poppedSi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterDi); }
        catch (ProcessorException e) {
            // For example, a fault while popping SI commits AX, DX, DI and the ESP past DI, then
            // adds 7 to EIP: 3 bytes for each load plus 1 for the DI pop.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, loadedAx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, loadedDx);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, poppedDi);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.edi = newEdi;
            proc.esp = espAfterDi;
            proc.edx = newEdx;
            proc.eax = newEax;
            proc.eip += 7; proc.handleRealModeException(e); return instr_start;
        }

        int espAfterSi = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDi));
        int newEip;
        // The return address is read from the stack above both popped words, using the ESP after
        // the SI pop.
        try { newEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, espAfterSi); }
        catch (ProcessorException e) {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, loadedAx);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, loadedDx);
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, poppedSi);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, poppedDi);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.esp = espAfterSi;
            proc.edx = newEdx;
            proc.eax = newEax;
            proc.eip += 8; proc.handleRealModeException(e); return instr_start;
        }

        // Every step has succeeded, so all results are committed together. EIP is replaced by the
        // returned address rather than advanced.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, loadedAx);
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, loadedDx);
        // The final ESP comes from the return step applied to the ESP after the SI pop, so it also
        // moves past the return address.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(espAfterSi);
        int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, poppedSi);
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, poppedDi);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.eip = newEip;
        proc.edi = newEdi;
        proc.esi = newEsi;
        proc.esp = newEsp;
        proc.edx = newEdx;
        proc.eax = newEax;

        return instr_start;
    }

    /**
     * Total byte length of the five instructions, equal to the last entry of getPositions.
     */
    public int getX86Length() {return 9;}
    
    public int getX86Count() {
        return 5;
    }

    /**
     * Each microcode entry is paired with the getPositions entry at the same index, so both arrays
     * must keep the same length and order.
     */
    public int[] getMicrocodes() {
       int[] is = new int[24];
       is[0] = 14;
       is[1] = 43;
       is[2] = 3;
       is[3] = 48;
       is[4] = 1;
       is[5] = 9;
       is[6] = 12;
       is[7] = 0;
       is[8] = 14;
       is[9] = 43;
       is[10] = 3;
       is[11] = 50;
       is[12] = 1;
       is[13] = 9;
       is[14] = 42;
       is[15] = 0;
       is[16] = 11;
       is[17] = 47;
       is[18] = 10;
       is[19] = 11;
       is[20] = 40;
       is[21] = 10;
       is[22] = 2;
       is[23] = 32;
       return is;
    }

    /**
     * Each value is the byte offset at which the entry's instruction ends. The values 3, 6, 7 and
     * 8 match the EIP advances in the fault paths, and 9 matches getX86Length.
     */
    public int[] getPositions() {
        int[] is = new int[24];
        is[0] = 3;
        is[1] = 3;
        is[2] = 3;
        is[3] = 3;
        is[4] = 3;
        is[5] = 3;
        is[6] = 3;
        is[7] = 3;
        is[8] = 6;
        is[9] = 6;
        is[10] = 6;
        is[11] = 6;
        is[12] = 6;
        is[13] = 6;
        is[14] = 6;
        is[15] = 6;
        is[16] = 7;
        is[17] = 7;
        is[18] = 7;
        is[19] = 8;
        is[20] = 8;
        is[21] = 8;
        is[22] = 9;
        is[23] = 9;
        return is;
    }
}
