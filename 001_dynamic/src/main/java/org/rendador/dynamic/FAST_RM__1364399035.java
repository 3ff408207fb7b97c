/*
 * Runs a fixed real-mode x86 sequence against a Processor as one straight-line method, then
 * reports its size, step count and microcode tables to the block framework. execute copies
 * registers into locals and passes them through RealModeUCodeStaticMethods helpers step by step: a
 * pop, eight pushes, a pop into ES, three BP-relative word loads, then register stores and a jump.
 * Results reach the Processor only at the end. Each step that can throw ProcessorException has its
 * own handler, which commits just the registers finished so far, advances eip by a fixed amount
 * and passes the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call of execute works only on the Processor passed in and keeps
 * nothing between calls.
 */
public class FAST_RM__1364399035 extends RealModeTemplateBlock {
    /**
     * Processor registers change only in the final write-back or inside a catch handler. If a step
     * faults, results already held in locals for later steps are simply dropped.
     */
    public int execute(Processor cpu) {
        // ip is never reassigned, so every path, faulting or not, returns 17, the same value
        // getX86Count reports.
        int ip = 17;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            // The first pop reads from SS at the unmodified ESP. Its word is held in popped and
            // reaches the Processor only as AX, and finally as the jump target.
            popped = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // When this first pop faults nothing has been computed yet, so no register is written
            // and eip advances by zero before the exception is handed over.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return ip;
        }
        int ebp = cpu.ebp;
        // BP is read before ESP is adjusted. espPopped, the stack pointer after the pop, is the
        // base that all later pushes build on.
        int bpWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int popTop = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp);
        int espPopped = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(popTop);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bpWord, espPopped);
        } catch (ProcessorException e) {
            // If the BP push fails, the pop still counts as done: AX takes the popped word, ESP
            // takes the post-pop value and eip moves by 1. BP and the other registers stay as they
            // were.
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            cpu.esp = espPopped;
            cpu.eax = eaxOut;
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return ip;
        }
        int ebx = cpu.ebx;
        int bxWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        // Each push derives its new ESP from the previous link in the chain espPopped, espBx,
        // espCx, espEs, espSi, espDi, espDs, espDs2. A handler uses the link of the push that
        // failed.
        int espBx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPopped);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bxWord, espBx);
        } catch (ProcessorException e) {
            // From this step on, every handler also commits BP as the SP word taken from espBx,
            // the same value newEbp holds on success. ESP is set to the value computed for the
            // failed push, here espBx, and eip advances by 4.
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espBx;
            cpu.eax = eaxOut;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return ip;
        }
        int ecx = cpu.ecx;
        int cxWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        int espCx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espBx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, cxWord, espCx);
        } catch (ProcessorException e) {
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            // BP is still derived from espBx rather than espCx, so every handler commits the same
            // frame value. For this push, ESP becomes espCx and eip advances by 5.
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espCx;
            cpu.eax = eaxOut;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return ip;
        }
        Segment es = cpu.es;
        // espEs is declared outside the try so the SI push below can build on it after the block
        // completes.
        int espEs;
        try {
            int esWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            espEs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espCx);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, esWord, espEs);
        } catch (ProcessorException e) {
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            // espEs cannot be read here because the ES load shares the try and may throw before
            // espEs is assigned. The same push step is therefore recomputed from espCx, giving the
            // value espEs would have had. eip advances by 6.
            int espOut = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espCx);
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espOut;
            cpu.eax = eaxOut;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return ip;
        }
        int esi = cpu.esi;
        int siWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        int espSi = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espEs);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, siWord, espSi);
        } catch (ProcessorException e) {
            // The SI push handler commits ESP as espSi and advances eip by 7, one more than the ES
            // push handler.
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espSi;
            cpu.eax = eaxOut;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return ip;
        }
        int edi = cpu.edi;
        int diWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        int espDi = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espSi);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, diWord, espDi);
        } catch (ProcessorException e) {
            // The DI push handler follows the same pattern, with ESP as espDi and an eip advance
            // of 8.
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espDi;
            cpu.eax = eaxOut;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return ip;
        }
        // ds is read once and pushed twice in a row. Each push is in its own try block with its
        // own handler and eip advance, 9 and 10.
        Segment ds = cpu.ds;
        int espDs;
        try {
            int dsWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            espDs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espDi);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dsWord, espDs);
        } catch (ProcessorException e) {
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            // As with ES, espDs may be unassigned when the DS load throws, so the push step is
            // recomputed from espDi.
            int espOut = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espDi);
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espOut;
            cpu.eax = eaxOut;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return ip;
        }
        int espDs2;
        try {
            int dsWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            espDs2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espDs);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dsWord, espDs2);
        } catch (ProcessorException e) {
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            int espOut = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espDs);
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espOut;
            cpu.eax = eaxOut;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return ip;
        }
        // The ES pop reads at espPopEs, which the PUSH helper derives from espDs2. Later,
        // popTopOut derives the final ESP from espPopEs through the POP helper.
        int espPopEs = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espDs2);
        Segment newEs;
        try {
            int esValue = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espPopEs);
            // The new ES Segment is built from the popped word and the current es, but cpu.es is
            // replaced only in a later commit. A fault in this try therefore leaves ES unchanged.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(esValue, es);
        } catch (ProcessorException e) {
            // A fault in the ES pop commits ESP as espPopEs, BP and AX, and advances eip by 11.
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            int spWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, spWord);
            cpu.ebp = ebpOut;
            cpu.esp = espPopEs;
            cpu.eax = eaxOut;
            cpu.eip += 11;
            cpu.handleRealModeException(e);
            return ip;
        }
        // The first BP-relative load starts from newEbp, applies the immediate 4 through ADDR_IB
        // and then ADDR_MASK16, and reads a word from SS. The next two loads repeat this with 6
        // and 8 after MEM_RESET.
        Segment stackSeg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int frameSp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espBx);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, frameSp);
        int base1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp);
        int offset1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(base1, 4);
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset1);
        int cxValue;
        try {
            cxValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg1, addr1);
        } catch (ProcessorException e) {
            // A fault in the CX load commits ES, the direction flag from dflag_nef_CLD, BP, ESP
            // from the POP helper, BL set to the immediate 6, and AX. It leaves CX, SI and DI
            // untouched and advances eip by 15.
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            int blImm = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
            int ebxOut = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, blImm);
            int popTopOut = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPopEs);
            int espOut = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(popTopOut);
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            int baseOut = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp);
            int offsetOut = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseOut, 4);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offsetOut);
            cpu.es = newEs;
            cpu.eflagsDirection = direction;
            cpu.ebp = newEbp;
            cpu.esp = espOut;
            cpu.ebx = ebxOut;
            cpu.eax = eaxOut;
            cpu.eip += 15;
            cpu.handleRealModeException(e);
            return ip;
        }
        Segment stackSeg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int reset2 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int base2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(reset2, newEbp);
        int offset2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(base2, 6);
        int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset2);
        int siValue;
        try {
            siValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg2, addr2);
        } catch (ProcessorException e) {
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            // The SI-load handler also commits CX from cxValue, which is definitely assigned
            // because its try completed. eip advances by 18.
            int ecxOut = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxValue);
            int blImm = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
            int ebxOut = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, blImm);
            int popTopOut = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPopEs);
            int espOut = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(popTopOut);
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            int resetOut = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int baseOut = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(resetOut, newEbp);
            int offsetOut = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseOut, 6);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offsetOut);
            cpu.es = newEs;
            cpu.eflagsDirection = direction;
            cpu.ebp = newEbp;
            cpu.esp = espOut;
            cpu.ebx = ebxOut;
            cpu.ecx = ecxOut;
            cpu.eax = eaxOut;
            cpu.eip += 18;
            cpu.handleRealModeException(e);
            return ip;
        }
        Segment stackSeg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int reset3 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int base3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(reset3, newEbp);
        int offset3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(base3, 8);
        int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset3);
        int diValue;
        try {
            diValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg3, addr3);
        } catch (ProcessorException e) {
            // The DI-load handler further commits SI from siValue and advances eip by 21, so only
            // DI and the jump are left undone.
            int eaxIn = cpu.eax;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
            int ecxOut = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxValue);
            int blImm = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
            int ebxOut = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, blImm);
            int popTopOut = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPopEs);
            int espOut = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(popTopOut);
            int esiOut = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            int resetOut = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int baseOut = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(resetOut, newEbp);
            int offsetOut = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseOut, 8);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offsetOut);
            cpu.es = newEs;
            cpu.eflagsDirection = direction;
            cpu.esi = esiOut;
            cpu.ebp = newEbp;
            cpu.esp = espOut;
            cpu.ebx = ebxOut;
            cpu.ecx = ecxOut;
            cpu.eax = eaxOut;
            cpu.eip += 21;
            cpu.handleRealModeException(e);
            return ip;
        }
        // Success path: every local is now final. AX must be built from popped before axWord is
        // read back from it below.
        int eaxIn = cpu.eax;
        int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn, popped);
        int ecxOut = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxValue);
        int blImm = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int ebxOut = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, blImm);
        int popTopOut = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espPopEs);
        int espOut = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(popTopOut);
        int esiOut = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siValue);
        int ediOut = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, diValue);
        // The jump target is read from AX after popped was stored there, so the word popped first
        // becomes the new eip.
        int axWord = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxOut);
        int eipOut = RealModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_reg0(axWord);
        boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // These writes touch distinct Processor fields, so their order does not change the
        // outcome. Unlike the handlers, eip is assigned outright here rather than incremented.
        cpu.es = newEs;
        cpu.eflagsDirection = direction;
        cpu.eip = eipOut;
        cpu.edi = ediOut;
        cpu.esi = esiOut;
        cpu.ebp = newEbp;
        cpu.esp = espOut;
        cpu.ebx = ebxOut;
        cpu.ecx = ecxOut;
        cpu.eax = eaxOut;
        return ip;
    }

    /**
     * Returns 26, equal to the last entry of getPositions.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Returns 17, the value execute returns on every path.
     */
    public int getX86Count() {
        return 17;
    }

    /**
     * Builds a new 55-entry array on every call, so a caller can change the result without
     * affecting later calls or getDisplayString.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[55];

        ucodes[0] = 11;
        ucodes[1] = 12;
        ucodes[2] = 10;
        ucodes[3] = 31;
        ucodes[4] = 4;
        ucodes[5] = 19;
        ucodes[6] = 17;
        ucodes[7] = 25;
        ucodes[8] = 4;
        ucodes[9] = 30;
        ucodes[10] = 4;
        ucodes[11] = 67;
        ucodes[12] = 4;
        ucodes[13] = 48;
        ucodes[14] = 4;
        ucodes[15] = 53;
        ucodes[16] = 4;
        ucodes[17] = 51;
        ucodes[18] = 4;
        ucodes[19] = 51;
        ucodes[20] = 4;
        ucodes[21] = 11;
        ucodes[22] = 55;
        ucodes[23] = 10;
        ucodes[24] = 109;
        ucodes[25] = 8;
        ucodes[26] = 6;
        ucodes[27] = 81;
        ucodes[28] = 5;
        ucodes[29] = 7;
        ucodes[30] = 3;
        ucodes[31] = 4;
        ucodes[32] = 1;
        ucodes[33] = 9;
        ucodes[34] = 29;
        ucodes[35] = 0;
        ucodes[36] = 5;
        ucodes[37] = 7;
        ucodes[38] = 3;
        ucodes[39] = 6;
        ucodes[40] = 1;
        ucodes[41] = 9;
        ucodes[42] = 40;
        ucodes[43] = 0;
        ucodes[44] = 5;
        ucodes[45] = 7;
        ucodes[46] = 3;
        ucodes[47] = 8;
        ucodes[48] = 1;
        ucodes[49] = 9;
        ucodes[50] = 47;
        ucodes[51] = 0;
        ucodes[52] = 2;
        ucodes[53] = 6;
        ucodes[54] = 93;
        return ucodes;
    }

    /**
     * Has the same length as getMicrocodes and also builds a new array per call. Its entries never
     * decrease, starting at 1 and ending at 26, the value getX86Length returns.
     */
    public int[] getPositions() {
        int[] positions = new int[55];

        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 13;
        positions[25] = 15;
        positions[26] = 15;
        positions[27] = 15;
        positions[28] = 18;
        positions[29] = 18;
        positions[30] = 18;
        positions[31] = 18;
        positions[32] = 18;
        positions[33] = 18;
        positions[34] = 18;
        positions[35] = 18;
        positions[36] = 21;
        positions[37] = 21;
        positions[38] = 21;
        positions[39] = 21;
        positions[40] = 21;
        positions[41] = 21;
        positions[42] = 21;
        positions[43] = 21;
        positions[44] = 24;
        positions[45] = 24;
        positions[46] = 24;
        positions[47] = 24;
        positions[48] = 24;
        positions[49] = 24;
        positions[50] = 24;
        positions[51] = 24;
        positions[52] = 26;
        positions[53] = 26;
        positions[54] = 26;
        return positions;
    }

    /**
     * Produces toString() followed by one "index: value" line per microcode, so the 55 entries
     * give 56 lines in all, each ending in a newline.
     */
    public String getDisplayString() {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            buf.append(i).append(": ").append(ucodes[i]).append('\n');
        return buf.toString();
    }
}
