/*
 * Runs twelve real-mode x86 instructions, eighteen bytes in all, against a Processor in one call.
 * It loads BX and DS from a word pair at CS:474 and stores AX at DS:[BX+3]. It then pops BX, ES,
 * DS, BP, DI, DX, CX, AX and SI and ends with a far return. Each step works on local copies of
 * registers and the stack pointer, and proc fields are written back only when the block ends or a
 * step throws. The getters describe the same block: its byte length, its instruction count, its
 * microcode list and the byte position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

/**
 * Holds no fields of its own; every value it needs is either a constant or read from the Processor
 * passed to execute.
 */
public class FAST_RM_495088791 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * Returns 12 from every exit, whether the block reached its far return or stopped on a fault,
     * so the return value alone doesn't show which happened. On a ProcessorException the handler
     * commits exactly the results of the instructions that finished, moves eip to the faulting
     * instruction's offset from the block start, and hands the fault to handleRealModeException.
     */
    public int execute(Processor proc)
    {
        // Same value as getX86Count; it is returned unchanged from each exit.
        int count = 12;
        // The entry CS is kept so the far return can be given it, and so proc.cs needs no write
        // until the block ends.
        org.rendador.emulator.processor.Segment oldCs = proc.cs;
        // The one code segment is used for both halves of the first load.
        org.rendador.emulator.processor.Segment codeSeg = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(oldCs);
        // Offset 474 is an immediate word taken from the instruction bytes, passed through the
        // 16-bit address mask before use.
        int addr = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0 , 474));
        int loadedBx;
        org.rendador.emulator.processor.Segment loadedDs;
        try {
            // Both loads share one try, so a fault on either leaves BX and DS untouched. The word
            // at the offset goes to BX, and the word at the offset plus 2 (476) becomes the new
            // DS.
            loadedBx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(codeSeg , addr);
            loadedDs = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ds_hef_STORE1_DS_reg1_ds(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(codeSeg , org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr , 2)) , proc.ds);
        } catch(ProcessorException e) {
            // Adding 0 leaves eip on the first instruction, at offset 0, and nothing is committed
            // because that instruction did not finish.
            proc.eip += 0;
            proc.handleRealModeException(e);
            return count;
        }
        // The store uses the DS from the first instruction, not proc.ds, because that value has
        // not been written back yet.
        org.rendador.emulator.processor.Segment dataSeg = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(loadedDs);
        int newBx;
        // newBx is assigned inside this expression, so the BX from the first instruction is both
        // the base of the store address and the value written back on later faults. The address is
        // BX plus displacement 3, masked; for BX 0x0100 the word goes to DS:0x0103.
        int storeAddr = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET() , newBx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(proc.ebx , loadedBx)) , 3));
        int oldEax = proc.eax;
        // Only the low word of EAX is stored; oldEax is kept for the final AX merge, since AX is
        // popped later in the block.
        int axValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(oldEax);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dataSeg , storeAddr , axValue);
        } catch(ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET() , newBx) , 3));
            // The first instruction finished, so its DS and BX are committed before the fault is
            // handled.
            proc.ds = loadedDs;
            proc.ebx = newBx;
            // Offset 5 is where the store begins: the first instruction takes bytes 0 to 4, which
            // matches getPositions entries 0 to 10 holding 5.
            proc.eip += 5;
            proc.handleRealModeException(e);
            return count;
        }
        // pops BX, ES, DS, BP, DI, DX, CX, AX and SI, then returns far
        org.rendador.emulator.processor.Segment ss = proc.ss;
        // Each pop reads a word at SS plus the current stack pointer, and the next pointer is
        // derived from the value before that pop. These espAfter values are threaded from one pop
        // to the next, and proc.esp is written only on exit.
        int oldEsp = proc.esp;
        int poppedBx;
        try {
            // The BX pop has its own try, so a stack fault here leaves BX holding the value from
            // the first instruction and esp at its entry value.
            poppedBx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , oldEsp);
        } catch(ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = loadedDs;
            proc.ebx = newBx;
            // Offset 8 is the first pop, because the store took bytes 5 to 7; esp is not committed
            // since no pop finished.
            proc.eip += 8;
            proc.handleRealModeException(e);
            return count;
        }
        // This stack pointer is the one committed if the ES pop faults, because the BX pop has
        // already completed.
        int espAfterBx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(oldEsp));
        org.rendador.emulator.processor.Segment newEs;
        try {
            // The segment store sits inside the try together with the stack read, so a failure
            // turning the word into ES takes the same path as a failed read.
            newEs = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterBx) , proc.es);
        } catch(ProcessorException e) {
            // From this handler on, the popped BX replaces the BX from the first instruction. Each
            // later handler also commits the register popped just before it.
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = loadedDs;
            proc.esp = espAfterBx;
            proc.ebx = bx;
            // Every pop is one byte long, so the fault offset rises by one per step: 9 for ES, 10
            // for DS, and so on up to 16 for SI.
            proc.eip += 9;
            proc.handleRealModeException(e);
            return count;
        }
        int espAfterEs = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterBx));
        org.rendador.emulator.processor.Segment newDs;
        try {
            // The previous DS given here is loadedDs, the value from the first instruction, not
            // proc.ds, which still holds the entry value.
            newDs = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterEs) , loadedDs);
        } catch(ProcessorException e) {
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = loadedDs;
            proc.es = newEs;
            proc.esp = espAfterEs;
            proc.ebx = bx;
            proc.eip += 10;
            proc.handleRealModeException(e);
            return count;
        }
        int espAfterDs = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterEs));
        int poppedBp;
        try {
            poppedBp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterDs);
        } catch(ProcessorException e) {
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // From this point the handlers commit the popped DS rather than the one loaded at the
            // start.
            proc.ds = newDs;
            proc.es = newEs;
            proc.esp = espAfterDs;
            proc.ebx = bx;
            proc.eip += 11;
            proc.handleRealModeException(e);
            return count;
        }
        int espAfterBp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDs));
        int poppedDi;
        try {
            poppedDi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterBp);
        } catch(ProcessorException e) {
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            // The popped BP is merged with proc.ebp, which still holds its entry value because
            // nothing in the block writes it before exit.
            int bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(proc.ebp , poppedBp);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = newDs;
            proc.es = newEs;
            proc.ebp = bp;
            proc.esp = espAfterBp;
            proc.ebx = bx;
            proc.eip += 12;
            proc.handleRealModeException(e);
            return count;
        }
        int espAfterDi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterBp));
        int poppedDx;
        try {
            poppedDx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterDi);
        } catch(ProcessorException e) {
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            int bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(proc.ebp , poppedBp);
            int di = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi , poppedDi);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = newDs;
            proc.es = newEs;
            proc.edi = di;
            proc.ebp = bp;
            proc.esp = espAfterDi;
            proc.ebx = bx;
            proc.eip += 13;
            proc.handleRealModeException(e);
            return count;
        }
        int espAfterDx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDi));
        int poppedCx;
        try {
            poppedCx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterDx);
        } catch(ProcessorException e) {
            // Each register is merged from its current proc field, except BX, which builds on
            // newBx from the first instruction.
            int dx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx , poppedDx);
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            int bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(proc.ebp , poppedBp);
            int di = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi , poppedDi);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = newDs;
            proc.es = newEs;
            proc.edi = di;
            proc.ebp = bp;
            proc.esp = espAfterDx;
            proc.ebx = bx;
            proc.edx = dx;
            proc.eip += 14;
            proc.handleRealModeException(e);
            return count;
        }
        int espAfterCx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDx));
        int poppedAx;
        try {
            poppedAx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterCx);
        } catch(ProcessorException e) {
            int cx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx , poppedCx);
            int dx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx , poppedDx);
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            int bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(proc.ebp , poppedBp);
            int di = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi , poppedDi);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = newDs;
            proc.es = newEs;
            proc.edi = di;
            proc.ebp = bp;
            proc.esp = espAfterCx;
            proc.ebx = bx;
            proc.edx = dx;
            proc.ecx = cx;
            proc.eip += 15;
            proc.handleRealModeException(e);
            return count;
        }
        int espAfterAx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterCx));
        int poppedSi;
        try {
            poppedSi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss , espAfterAx);
        } catch(ProcessorException e) {
            // AX merges with oldEax, read before the store; the popped word overrides the AX value
            // that was written to memory.
            int ax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(oldEax , poppedAx);
            int cx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx , poppedCx);
            int dx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx , poppedDx);
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            int bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(proc.ebp , poppedBp);
            int di = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi , poppedDi);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = newDs;
            proc.es = newEs;
            proc.edi = di;
            proc.ebp = bp;
            proc.esp = espAfterAx;
            proc.ebx = bx;
            proc.edx = dx;
            proc.ecx = cx;
            proc.eax = ax;
            proc.eip += 16;
            proc.handleRealModeException(e);
            return count;
        }
        // espAfterSi is the base for both reads of the far return and for the final stack pointer.
        int espAfterSi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterAx));
        int newEip;
        org.rendador.emulator.processor.Segment newCs;
        try {
            // Offset and segment are read in one try from the same espAfterSi. A fault in either
            // leaves CS and eip unchanged and esp at espAfterSi, so the far return can run again
            // once the fault is handled.
            newEip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_hef_RET_FAR_O16_A16_ss_esp(ss , espAfterSi);
            newCs = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cs_hef_RET_FAR_O16_A16_cs_ss_esp(oldCs , ss , espAfterSi);
        } catch(ProcessorException e) {
            int ax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(oldEax , poppedAx);
            int cx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx , poppedCx);
            int dx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx , poppedDx);
            int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
            int bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(proc.ebp , poppedBp);
            int si = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi , poppedSi);
            int di = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi , poppedDi);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ds = newDs;
            proc.es = newEs;
            proc.edi = di;
            proc.esi = si;
            proc.ebp = bp;
            proc.esp = espAfterSi;
            proc.ebx = bx;
            proc.edx = dx;
            proc.ecx = cx;
            proc.eax = ax;
            // Offset 17 is the far return, the last byte; getX86Length gives 18.
            proc.eip += 17;
            proc.handleRealModeException(e);
            return count;
        }
        // All nine pops succeeded, so each popped word is merged into its register. BX starts from
        // newBx, so the popped BX overrides the value loaded by the first instruction.
        int ax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(oldEax , poppedAx);
        int cx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx , poppedCx);
        int dx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx , poppedDx);
        int bx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(newBx , poppedBx);
        // The stack pointer after the far return is derived from espAfterSi once the return offset
        // and segment have been taken off the stack.
        int newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_RET_FAR_O16_A16_esp(espAfterSi);
        int bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(proc.ebp , poppedBp);
        int si = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi , poppedSi);
        int di = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi , poppedDi);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.ds = newDs;
        proc.es = newEs;
        // CS and eip come from the far return, so eip is replaced here rather than advanced by the
        // block length.
        proc.cs = newCs;
        proc.eip = newEip;
        proc.edi = di;
        proc.esi = si;
        proc.ebp = bp;
        proc.esp = newEsp;
        proc.ebx = bx;
        proc.edx = dx;
        proc.ecx = cx;
        proc.eax = ax;
        return count;
    }

    /**
     * 18 bytes: 5 for the first instruction, 3 for the store, one for each of the nine pops and
     * one for the far return, which agrees with the offsets 0, 5, 8 to 16 and 17 used in execute.
     */
    public int getX86Length()
    {
        return 18;
    }

    /**
     * Twelve instructions: the load, the store, nine pops and the far return, the same value
     * execute returns.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Builds a new 48-entry array on each call, so a caller that changes the result does not
     * affect later calls.
     */
    public int[] getMicrocodes()
    {
        // Has the same 48 entries as the array from getPositions.
        int[] codes = new int[48];
        codes[0] = 76;
        codes[1] = 49;
        codes[2] = 474;
        codes[3] = 1;
        codes[4] = 9;
        codes[5] = 3;
        codes[6] = 2;
        codes[7] = 52;
        codes[8] = 15;
        codes[9] = 91;
        codes[10] = 0;
        codes[11] = 6;
        codes[12] = 14;
        codes[13] = 18;
        codes[14] = 3;
        codes[15] = 3;
        codes[16] = 1;
        codes[17] = 21;
        codes[18] = 0;
        codes[19] = 11;
        codes[20] = 15;
        codes[21] = 10;
        codes[22] = 11;
        codes[23] = 55;
        codes[24] = 10;
        codes[25] = 11;
        codes[26] = 37;
        codes[27] = 10;
        codes[28] = 11;
        codes[29] = 17;
        codes[30] = 10;
        codes[31] = 11;
        codes[32] = 47;
        codes[33] = 10;
        codes[34] = 11;
        codes[35] = 42;
        codes[36] = 10;
        codes[37] = 11;
        codes[38] = 29;
        codes[39] = 10;
        codes[40] = 11;
        codes[41] = 12;
        codes[42] = 10;
        codes[43] = 11;
        codes[44] = 40;
        codes[45] = 10;
        codes[46] = 2;
        codes[47] = 140;
        return codes;
    }

    public int[] getPositions()
    {
        // Each value is the byte offset where the next instruction starts after the one that
        // microcode belongs to. These are the same offsets execute uses when it moves eip on a
        // fault.
        int[] pos = new int[48];
        // Entries 0 to 10 are 5, the end of the first instruction.
        pos[0] = 5;
        pos[1] = 5;
        pos[2] = 5;
        pos[3] = 5;
        pos[4] = 5;
        pos[5] = 5;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 5;
        // Entries 11 to 18 are 8, the end of the store at offsets 5 to 7.
        pos[11] = 8;
        pos[12] = 8;
        pos[13] = 8;
        pos[14] = 8;
        pos[15] = 8;
        pos[16] = 8;
        pos[17] = 8;
        pos[18] = 8;
        // From here there are three entries per pop, ending at 9 through 17 for BX, ES, DS, BP,
        // DI, DX, CX, AX and SI in turn.
        pos[19] = 9;
        pos[20] = 9;
        pos[21] = 9;
        pos[22] = 10;
        pos[23] = 10;
        pos[24] = 10;
        pos[25] = 11;
        pos[26] = 11;
        pos[27] = 11;
        pos[28] = 12;
        pos[29] = 12;
        pos[30] = 12;
        pos[31] = 13;
        pos[32] = 13;
        pos[33] = 13;
        pos[34] = 14;
        pos[35] = 14;
        pos[36] = 14;
        pos[37] = 15;
        pos[38] = 15;
        pos[39] = 15;
        pos[40] = 16;
        pos[41] = 16;
        pos[42] = 16;
        pos[43] = 17;
        pos[44] = 17;
        pos[45] = 17;
        // The last two entries are 18, the far return, which ends the block at getX86Length.
        pos[46] = 18;
        pos[47] = 18;
        return pos;
    }

    /**
     * Builds its text from toString() on the first line, followed by one line per microcode from a
     * new getMicrocodes call.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] code = getMicrocodes();
        // Each line is index, colon, value; for this block that gives 48 lines numbered 0 to 47.
        for (int i = 0; i < code.length; i++)
            sb.append(i).append(": ").append(code[i]).append('\n');
        return sb.toString();
    }
}
