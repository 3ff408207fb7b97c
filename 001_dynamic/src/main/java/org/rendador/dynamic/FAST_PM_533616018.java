/*
 * Runs a fixed guest code block whose getX86Count is 28 and getX86Length is 71, as one
 * straight-line execute method on a Processor in protected mode. Intermediate register, flag and
 * segment values pass only through Java locals and ProtectedModeUCodeStaticMethods helpers. The
 * block assigns cpu fields only on an exit path, so a partly run block has changed only the memory
 * already written by its push and its two stack stores. Each helper call that can throw sits in
 * its own try; its catch rebuilds the needed values from the locals, commits them, moves eip and
 * calls handleProtectedModeException. The remaining methods return constant tables for the same
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields: everything execute needs comes from the Processor argument or lives in locals, so
 * as shown nothing carries over from one call to the next.
 */
public class FAST_PM_533616018 extends ProtectedModeTemplateBlock {

    // On a fault, each handler commits the state reached before the faulting instruction and advances eip to it.
    public int execute(Processor cpu) {
        // Every return in execute, normal or fault, yields this same 28, which equals getX86Count.
        // This includes the fault at offset 0, where no instruction of the block completed.
        int executeCount = 28;
        // Read once. The push, every pop computation in the handlers and on the main path, and
        // both stack stores through storeSegment0 and storeSegment1 use this reference.
        Segment ss = cpu.ss;
        // The value 64 is what the memory write in the following try stores.
        int reg0_nef_LOAD0_IW_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64);
        // Snapshot of the stack pointer at block entry. esp_nef_PUSH_O16_A16_ss_esp is derived
        // from it, and cpu.esp itself is not assigned until an exit path.
        int esp = cpu.esp;
        try {
            // This memory write is the first action with an effect outside the locals. If it
            // throws, no cpu field has been assigned yet, so the handler below only passes the
            // exception on.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    reg0_nef_LOAD0_IW_immediate, esp);
        } catch (ProcessorException e) {
            // Offset 0 means the faulting instruction is the first in the block, so eip stays at
            // the block start and no register, flag or segment is committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // Computed only after the write succeeded. It is the stack pointer after the push, and it
        // is the base for the pop at the next try and for every later pop computation.
        int esp_nef_PUSH_O16_A16_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
        Segment newEs;
        try {
            // The popped word and the ES load share one try, so a fault in either one reports
            // offset 2.
            int reg0_hef_POP_O16_A16_ss_esp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp);
            // The segment goes into the local newEs, not into cpu.es. Every later exit path
            // assigns cpu.es = newEs, but the handler below does not, because the ES load itself
            // failed.
            newEs = ProtectedModeUCodeStaticMethods.es_hef_STORE0_ES_cpu_ldtr_gdtr_reg0(cpu, cpu.ldtr,
                    cpu.gdtr, reg0_hef_POP_O16_A16_ss_esp);
        } catch (ProcessorException e) {
            // Only the stack pointer after the push is committed: the push completed, and the
            // pop-and-load into ES at offset 2 did not.
            cpu.esp = esp_nef_PUSH_O16_A16_ss_esp;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // Built from newEs rather than cpu.es, because cpu.es still holds the value from before
        // the block until some exit path assigns it.
        Segment loadSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        // The first load address starts from 0 plus the immediate 110, masked by the ADDR_MASK16
        // helper. The second and third addresses instead start from addr0_nef_MEM_RESET() with
        // 108.
        int addr0_nef_ADDR_MASK16_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                110));
        int firstWord;
        try {
            // firstWord is the source for BX in every later handler and on the main path.
            firstWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment0,
                    addr0_nef_ADDR_MASK16_addr0);
        } catch (ProcessorException e) {
            // The main path derives the final esp only at the end of the block. Each handler
            // therefore derives it on its own from esp_nef_PUSH_O16_A16_ss_esp through the same
            // two helpers.
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                    110));
            cpu.es = newEs;
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            // Commits es and esp and advances eip by 3, the offset of the instruction that issued
            // the first load.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        Segment loadSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        // Second load address, built from addr0_nef_MEM_RESET() and the immediate 108.
        int addr0_nef_ADDR_MASK16_addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                108));
        int secondWord;
        try {
            // All arithmetic on firstWord is deferred until after the three loads. A fault here
            // therefore has to rebuild that arithmetic inside its handler, because none of it
            // exists yet in a local.
            secondWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment1,
                    addr0_nef_ADDR_MASK16_addr01);
        } catch (ProcessorException e) {
            int ebx_nef_STORE0_BX_ebx_reg0;
            int reg0_nef_LOAD0_BX_ebx;
            int eax_nef_STORE0_AX_eax_reg0;
            int edx_nef_MUL_O16_edx_reg0_eax;
            int eax_nef_MUL_O16_reg0_eax;
            int ecx_nef_STORE0_CX_ecx_reg0;
            int reg0_nef_LOAD0_CX_ecx;
            // Rebuilds the instructions between the first and second loads. BX takes firstWord and
            // AX takes 22. The MUL helpers combine BX, AX and cpu.edx into new edx and eax, CX
            // takes 3, and the DIV helper takes those three values to form the new eax.
            int eax_nef_DIV_O16_edx_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx_nef_MUL_O16_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_BX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    firstWord)),
                    eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(22))),
                    eax_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_BX_ebx,
                    eax_nef_STORE0_AX_eax_reg0),
                    reg0_nef_LOAD0_CX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3))));
            // The DIV remainder helper receives the same CX, eax and edx inputs as the quotient
            // call above, so quotient and remainder describe one division.
            int edx_nef_DIV_O16_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx,
                    eax_nef_MUL_O16_reg0_eax, edx_nef_MUL_O16_edx_reg0_eax);
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            // Only carry and overflow are computed here, from the MUL helpers. The other four
            // flags are not assigned by this handler.
            boolean cflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_BX_ebx,
                    eax_nef_STORE0_AX_eax_reg0);
            boolean oflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_BX_ebx,
                    eax_nef_STORE0_AX_eax_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    108));
            // Every cpu field is committed before handleProtectedModeException is called, so that
            // call runs with the state at offset 18 already in place.
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_MUL_O16_reg0_eax);
            cpu.setCarryFlag(cflag_nef_MUL_O16_reg0_eax);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edx_nef_DIV_O16_reg0_eax_edx;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_DIV_O16_edx_eax_reg0;
            // If the block began at eip 500, a fault on the second load leaves eip at 518 before
            // the exception handler runs.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        Segment loadSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        // Same address construction as the second load (MEM_RESET, immediate 108, mask), rebuilt
        // rather than reused from the earlier local.
        int addr0_nef_ADDR_MASK16_addr02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                108));
        int thirdWord;
        try {
            // thirdWord is consumed only after the DIV on the main path, as the value stored into
            // AX before the SUB.
            thirdWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment2,
                    addr0_nef_ADDR_MASK16_addr02);
        } catch (ProcessorException e) {
            int ebx_nef_STORE0_BX_ebx_reg0;
            int reg0_nef_LOAD0_BX_ebx;
            int eax_nef_STORE0_AX_eax_reg0;
            int edx_nef_MUL_O16_edx_reg0_eax;
            int eax_nef_MUL_O16_reg0_eax;
            int ecx_nef_STORE0_CX_ecx_reg0;
            int reg0_nef_LOAD0_CX_ecx;
            // Rebuilds the same MUL and DIV chain as the handler for the second load, because the
            // main path has still not computed it.
            int eax_nef_DIV_O16_edx_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx_nef_MUL_O16_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_BX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    firstWord)),
                    eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(22))),
                    eax_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_BX_ebx,
                    eax_nef_STORE0_AX_eax_reg0),
                    reg0_nef_LOAD0_CX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3))));
            int ecx_nef_STORE0_CX_ecx_reg01;
            int ecx_nef_STORE0_CX_ecx_reg02;
            // Three successive CX stores. CX first takes secondWord. Then it takes the SHR helper
            // result of that CX with the byte immediate 13. Then it takes the ADD helper result of
            // that CX with the AX part of the DIV quotient. ecx_nef_STORE0_CX_ecx_reg03 is the
            // value committed.
            int ecx_nef_STORE0_CX_ecx_reg03 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg02 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0,
                    secondWord),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0)));
            // Remainder of the same division whose quotient feeds the ADD above. It is committed
            // to edx unchanged by the CX work.
            int edx_nef_DIV_O16_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx,
                    eax_nef_MUL_O16_reg0_eax, edx_nef_MUL_O16_edx_reg0_eax);
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            // Each flag helper re-evaluates the same ADD expression that produced the last CX
            // store instead of reading a shared local, so its inputs match those of the stored
            // sum.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0)));
            // Auxiliary carry and overflow also take the AX addend and reg2_nef_ADD_reg0 of the
            // pre-add CX, besides the sum itself.
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    108));
            // Here all six flags come from ADD helpers. That replaces the MUL carry and overflow
            // that the offset-18 handler commits, since the ADD lies after the division.
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edx_nef_DIV_O16_reg0_eax_edx;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg03;
            cpu.eax = eax_nef_DIV_O16_edx_eax_reg0;
            // With a block start at 500, eip becomes 528, the instruction after the one at 18 that
            // supplied secondWord.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // Both stack stores go through ss, not es.
        Segment storeSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp;
        // ebp is read once here. The same local serves the second store address and the handlers
        // that rebuild both addresses, so cpu.ebp is not consulted again.
        int addr0_nef_ADDR_MASK16_addr03 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp = cpu.ebp), 20));
        int ecx_nef_STORE0_CX_ecx_reg0;
        int reg0_nef_LOAD0_CX_ecx;
        int ebx_nef_STORE0_BX_ebx_reg0;
        int reg0_nef_LOAD0_BX_ebx;
        int eax_nef_STORE0_AX_eax_reg0;
        int eax_nef_MUL_O16_reg0_eax;
        int edx_nef_MUL_O16_edx_reg0_eax;
        // The three loads have now succeeded, so the main path runs the deferred arithmetic: CX
        // takes 3, BX takes firstWord, AX takes 22, and the MUL helpers form edx and eax. The
        // remainder is taken outside any try. Only the quotient call below is guarded.
        int edx_nef_DIV_O16_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3))),
                eax_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_BX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                firstWord)),
                eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(22))),
                edx_nef_MUL_O16_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(cpu.edx,
                reg0_nef_LOAD0_BX_ebx, eax_nef_STORE0_AX_eax_reg0));
        int ecx_nef_STORE0_CX_ecx_reg01;
        // CX takes secondWord, then its SHR by 13, as in the offset-28 handler. The ADD is left
        // for later because it needs the quotient computed in the next try.
        int ecx_nef_STORE0_CX_ecx_reg02 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0,
                secondWord),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        // CX after the shift and before the ADD, used as the left ADD operand in the large
        // expression after the division.
        int reg0_nef_LOAD0_CX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02);
        int eax_nef_DIV_O16_edx_eax_reg0;
        try {
            // A fault here reports offset 16, which is below the 18 and 28 of the loads that have
            // already run. This is possible because the load results live only in locals and are
            // discarded when this handler returns.
            eax_nef_DIV_O16_edx_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx_nef_MUL_O16_edx_reg0_eax,
                    eax_nef_MUL_O16_reg0_eax, reg0_nef_LOAD0_CX_ecx);
        } catch (ProcessorException e) {
            // The committed state is the one just before the division: eax and edx hold the MUL
            // results, and ecx holds 3.
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            boolean cflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_BX_ebx,
                    eax_nef_STORE0_AX_eax_reg0);
            boolean oflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_BX_ebx,
                    eax_nef_STORE0_AX_eax_reg0);
            // Unlike the load handlers, this one only calls addr0_nef_MEM_RESET() and builds no
            // address.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_MUL_O16_reg0_eax);
            cpu.setCarryFlag(cflag_nef_MUL_O16_reg0_eax);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edx_nef_MUL_O16_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_MUL_O16_reg0_eax;
            // Offset 16 comes before both load offsets, so the order of guarded calls in this
            // method is not the order of the guest instructions.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        int ecx_nef_STORE0_CX_ecx_reg03;
        int ecx_nef_STORE0_CX_ecx_reg04;
        int reg0_nef_LOAD0_CX_ecx2;
        int eax_nef_STORE0_AX_eax_reg01;
        int reg0_nef_SUB_reg0_reg1;
        int eax_nef_STORE0_AX_eax_reg02;
        // One nested expression yields several locals. CX becomes its shifted value plus the
        // quotient's AX (reg03), then the immediate 3323 (reg04). AX takes thirdWord (reg01), then
        // the SUB helper result of that AX minus reg03 (reg02). Finally the MUL edx helper
        // combines the remainder, CX 3323 and that SUB result.
        int edx_nef_MUL_O16_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(edx_nef_DIV_O16_reg0_eax_edx,
                reg0_nef_LOAD0_CX_ecx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg04 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg03 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg02,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_CX_ecx1,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_DIV_O16_edx_eax_reg0))),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3323))),
                eax_nef_STORE0_AX_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_DIV_O16_edx_eax_reg0,
                thirdWord),
                reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CX_ecx_reg03))));
        // The matching MUL eax result of CX 3323 and the SUB result. Together with the edx above
        // it forms the dividend for the next guarded DIV.
        int eax_nef_MUL_O16_reg0_eax1 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2,
                eax_nef_STORE0_AX_eax_reg02);
        int ecx_nef_STORE0_CX_ecx_reg05;
        // CX takes the immediate 60500, which is the divisor of the next DIV.
        int reg0_nef_LOAD0_CX_ecx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg05 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg04,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(60500)));
        int eax_nef_DIV_O16_edx_eax_reg01;
        try {
            // Divides the MUL pair by CX 60500. A fault here reports offset 45.
            eax_nef_DIV_O16_edx_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx_nef_MUL_O16_edx_reg0_eax1,
                    eax_nef_MUL_O16_reg0_eax1, reg0_nef_LOAD0_CX_ecx3);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_BL_ebx;
            int reg1_nef_LOAD1_IB_immediate;
            int reg0_nef_SBB_reg0_reg1_cflag;
            // BL is replaced by the SBB helper result of BL, the byte immediate 0 and a borrow of
            // 1 or 0 taken from the SUB carry helper. The main path computes this only later,
            // after the byte DIV, so this handler computes it first.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0,
                    reg0_nef_SBB_reg0_reg1_cflag = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1) ? 1 : 0));
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            // Carry and overflow come from the MUL helpers, while sign, zero, auxiliary carry and
            // parity come from the SBB helpers.
            boolean cflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2,
                    eax_nef_STORE0_AX_eax_reg02);
            boolean pflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag,
                    reg1_nef_LOAD1_IB_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg0_nef_LOAD0_BL_ebx));
            boolean zflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean sflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean oflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2,
                    eax_nef_STORE0_AX_eax_reg02);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_MUL_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_MUL_O16_reg0_eax);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = edx_nef_MUL_O16_edx_reg0_eax1;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg05;
            cpu.eax = eax_nef_MUL_O16_reg0_eax1;
            // Commits the MUL pair as eax and edx, ecx with 60500, and ebx with the SBB byte, then
            // moves eip to offset 45.
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        int ecx_nef_STORE0_CH_ecx_reg0;
        // CH takes the byte immediate 60 on top of the CX value 60500, and the result is used as
        // the divisor of the byte DIV below.
        int reg0_nef_LOAD0_CH_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg05,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(60)));
        int eax_nef_DIV_O8_eax_reg0;
        try {
            // The byte DIV takes the 16-bit DIV quotient as its dividend. A fault here reports
            // offset 49.
            eax_nef_DIV_O8_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O8_eax_reg0(eax_nef_DIV_O16_edx_eax_reg01,
                    reg0_nef_LOAD0_CH_ecx);
        } catch (ProcessorException e) {
            // The main path keeps the 16-bit quotient but has not yet taken its remainder, so this
            // handler computes both for eax and edx.
            int eax_nef_DIV_O16_edx_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx_nef_MUL_O16_edx_reg0_eax1,
                    eax_nef_MUL_O16_reg0_eax1, reg0_nef_LOAD0_CX_ecx3);
            int edx_nef_DIV_O16_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx3,
                    eax_nef_MUL_O16_reg0_eax1, edx_nef_MUL_O16_edx_reg0_eax1);
            int reg0_nef_LOAD0_BL_ebx;
            int reg1_nef_LOAD1_IB_immediate;
            int reg0_nef_SBB_reg0_reg1_cflag;
            // Same SBB rebuild as in the offset-45 handler. It is needed because the main path
            // builds the SBB result only after this try.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0,
                    reg0_nef_SBB_reg0_reg1_cflag = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1) ? 1 : 0));
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            boolean cflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2,
                    eax_nef_STORE0_AX_eax_reg02);
            boolean pflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag,
                    reg1_nef_LOAD1_IB_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg0_nef_LOAD0_BL_ebx));
            boolean zflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean sflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean oflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2,
                    eax_nef_STORE0_AX_eax_reg02);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_MUL_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_MUL_O16_reg0_eax);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = edx_nef_DIV_O16_reg0_eax_edx1;
            cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
            // eax gets the 16-bit quotient, not any byte DIV result, since the byte DIV is the
            // instruction that failed.
            cpu.eax = eax_nef_DIV_O16_edx_eax_reg02;
            cpu.eip += 49;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        int reg0_nef_LOAD0_BL_ebx;
        int reg1_nef_LOAD1_IB_immediate;
        int reg0_nef_SBB_reg0_reg1_cflag;
        int ebx_nef_STORE0_BL_ebx_reg0;
        int eax_nef_STORE0_AH_eax_reg0;
        // AH of the byte DIV result takes BL after the SBB, and the whole AX is then loaded as the
        // word to store. Elsewhere BL takes the old AH of eax_nef_DIV_O8_eax_reg0, so both moves
        // read their values from before either store.
        int reg0_nef_LOAD0_AX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_DIV_O8_eax_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0,
                reg0_nef_SBB_reg0_reg1_cflag = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1) ? 1 : 0)))));
        try {
            // Stores AX at the ss address formed from ebp plus 20 and masked. A fault reports
            // offset 53.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSegment0,
                    addr0_nef_ADDR_MASK16_addr03, reg0_nef_LOAD0_AX_eax);
        } catch (ProcessorException e) {
            int edx_nef_DIV_O16_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx3,
                    eax_nef_MUL_O16_reg0_eax1, edx_nef_MUL_O16_edx_reg0_eax1);
            // Completes the AH and BL exchange for the committed ebx, using AH from before the AH
            // store.
            int ebx_nef_STORE1_BL_ebx_reg1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BL_ebx_reg1(ebx_nef_STORE0_BL_ebx_reg0,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_DIV_O8_eax_reg0));
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            boolean cflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2,
                    eax_nef_STORE0_AX_eax_reg02);
            boolean pflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag,
                    reg1_nef_LOAD1_IB_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg0_nef_LOAD0_BL_ebx));
            boolean zflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean sflag_nef_SBB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O8_FLAGS_reg0(reg0_nef_SBB_reg0_reg1_cflag);
            boolean oflag_nef_MUL_O16_reg0_eax = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg0_nef_LOAD0_CX_ecx2,
                    eax_nef_STORE0_AX_eax_reg02);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 20));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_MUL_O16_reg0_eax);
            cpu.setSignFlag(sflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SBB_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_MUL_O16_reg0_eax);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE1_BL_ebx_reg1;
            cpu.edx = edx_nef_DIV_O16_reg0_eax_edx1;
            cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
            // eax is the value with BL already moved into AH, since that change comes before the
            // faulting store.
            cpu.eax = eax_nef_STORE0_AH_eax_reg0;
            cpu.eip += 53;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        Segment storeSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Second stack slot: ebp plus 18, masked, two below the first store address.
        int addr0_nef_ADDR_MASK16_addr04 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 18));
        int edx_nef_DIV_O16_reg0_eax_edx1;
        int edx_nef_STORE0_DX_edx_reg0;
        int reg0_nef_XOR_reg0_reg1;
        // edx takes the remainder of the 60500 division. Its DX then takes AX from the exchanged
        // eax, and then takes the XOR helper result of that DX with itself.
        // edx_nef_STORE0_DX_edx_reg01 is the final edx.
        int edx_nef_STORE0_DX_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_DIV_O16_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx3,
                eax_nef_MUL_O16_reg0_eax1, edx_nef_MUL_O16_edx_reg0_eax1),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)),
                reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
        // AX takes DX from the remainder before DX was overwritten. With the line above, AX and DX
        // trade values before the XOR.
        int eax_nef_STORE1_AX_eax_reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax_nef_STORE0_AH_eax_reg0,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx_nef_DIV_O16_reg0_eax_edx1));
        int ecx_nef_STORE0_CX_ecx_reg06;
        // CX takes 605, replacing the word that held CH 60. It is the divisor of the next DIV.
        int reg0_nef_LOAD0_CX_ecx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg06 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CH_ecx_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(605)));
        int eax_nef_DIV_O16_edx_eax_reg02;
        try {
            // Divides the XOR-produced edx and the exchanged eax by CX 605. A fault reports offset
            // 62.
            eax_nef_DIV_O16_edx_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx_nef_STORE0_DX_edx_reg01,
                    eax_nef_STORE1_AX_eax_reg1, reg0_nef_LOAD0_CX_ecx4);
        } catch (ProcessorException e) {
            int ebx_nef_STORE1_BL_ebx_reg1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BL_ebx_reg1(ebx_nef_STORE0_BL_ebx_reg0,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_DIV_O8_eax_reg0));
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            // Carry and overflow come from BITWISE helpers that take no argument, and parity, zero
            // and sign come from the XOR result. No BITWISE auxiliary helper is used, so auxiliary
            // carry stays the SBB value.
            boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag,
                    reg1_nef_LOAD1_IB_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg0_nef_LOAD0_BL_ebx));
            boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE1_BL_ebx_reg1;
            cpu.edx = edx_nef_STORE0_DX_edx_reg01;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg06;
            cpu.eax = eax_nef_STORE1_AX_eax_reg1;
            cpu.eip += 62;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        int ebx_nef_STORE1_BL_ebx_reg1;
        int eax_nef_STORE0_AH_eax_reg01;
        // AH of the 605 quotient takes BL, which by now holds the old AH of the byte DIV result.
        // The resulting AX is the word for the second store.
        int reg0_nef_LOAD0_AX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_DIV_O16_edx_eax_reg02,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE1_BL_ebx_reg1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BL_ebx_reg1(ebx_nef_STORE0_BL_ebx_reg0,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_DIV_O8_eax_reg0)))));
        try {
            // Stores at the ebp plus 18 address. A fault reports offset 66.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSegment1,
                    addr0_nef_ADDR_MASK16_addr04, reg0_nef_LOAD0_AX_eax1);
        } catch (ProcessorException e) {
            int edx_nef_DIV_O16_reg0_eax_edx2 = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx4,
                    eax_nef_STORE1_AX_eax_reg1, edx_nef_STORE0_DX_edx_reg01);
            int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag,
                    reg1_nef_LOAD1_IB_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg0_nef_LOAD0_BL_ebx));
            boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 18));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE1_BL_ebx_reg1;
            // edx is the remainder of the 605 division, derived here because the main path takes
            // it only after this try.
            cpu.edx = edx_nef_DIV_O16_reg0_eax_edx2;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg06;
            cpu.eax = eax_nef_STORE0_AH_eax_reg01;
            cpu.eip += 66;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // Remainder of the 605 division. Unlike the quotient, it is computed outside any try.
        int edx_nef_DIV_O16_reg0_eax_edx2 = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx4,
                eax_nef_STORE1_AX_eax_reg1, edx_nef_STORE0_DX_edx_reg01);
        // The final stack pointer uses the same two helpers as every handler, applied to the stack
        // pointer after the push.
        int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                esp_nef_PUSH_O16_A16_ss_esp));
        Segment cs = cpu.cs;
        // cpu.eip has not been changed since entry, so the base passed here is the block start
        // together with 71, the same value getX86Length returns.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                71);
        // The signed byte displacement -126 is the last input to the jump helper.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-126);
        int eip_nef_JUMP_O8_cs_eip_reg0;
        try {
            // The jump helper takes cs, so it can throw. A fault reports offset 69, the start of
            // that jump.
            eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
        } catch (ProcessorException e) {
            int edx_nef_DIV_O16_reg0_eax_edx3 = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(reg0_nef_LOAD0_CX_ecx4,
                    eax_nef_STORE1_AX_eax_reg1, edx_nef_STORE0_DX_edx_reg01);
            int esp_nef_STORE1_ESP_reg11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp));
            boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag,
                    reg1_nef_LOAD1_IB_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg0_nef_LOAD0_BL_ebx));
            boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            // esp_nef_STORE1_ESP_reg11 is a second computation of the final stack pointer, because
            // the main-path esp_nef_STORE1_ESP_reg1 is a separate local.
            cpu.esp = esp_nef_STORE1_ESP_reg11;
            cpu.ebx = ebx_nef_STORE1_BL_ebx_reg1;
            cpu.edx = edx_nef_DIV_O16_reg0_eax_edx3;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg06;
            cpu.eax = eax_nef_STORE0_AH_eax_reg01;
            cpu.eip += 69;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // The normal path ends with the same flag sources as the later handlers: XOR for parity,
        // zero and sign, argument-free BITWISE helpers for carry and overflow, and SBB for
        // auxiliary carry.
        boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
        boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SBB_reg0_reg1_cflag,
                reg1_nef_LOAD1_IB_immediate, ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(reg0_nef_LOAD0_BL_ebx));
        boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_XOR_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All commits come after the last guarded call, so none of these assignments can be left
        // half done by a ProcessorException thrown inside this block.
        cpu.es = newEs;
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
        // Unlike the handlers, which add an offset to the entry eip, the normal path replaces eip
        // with the jump result.
        cpu.eip = eip_nef_JUMP_O8_cs_eip_reg0;
        cpu.esp = esp_nef_STORE1_ESP_reg1;
        cpu.ebx = ebx_nef_STORE1_BL_ebx_reg1;
        cpu.edx = edx_nef_DIV_O16_reg0_eax_edx2;
        cpu.ecx = ecx_nef_STORE0_CX_ecx_reg06;
        cpu.eax = eax_nef_STORE0_AH_eax_reg01;
        // Returns 28 as on every fault path.
        return executeCount;
    }

    /**
     * 71 is the byte length of the block, the last value in getPositions and the length passed to
     * the eip update in execute.
     */
    public int getX86Length() {
        return 71;

    }

    /**
     * 28 matches executeCount in execute and the number of distinct values in getPositions.
     */
    public int getX86Count() {
        return 28;

    }

    /**
     * A fresh array is built on every call, so a caller may change it without affecting later
     * callers. It has 114 entries, the same count as getPositions, which pairs with it index by
     * index.
     */
    public int[] getMicrocodes() {
        return new int[] {
                13, 64, 4, 11, 55, 10, 59, 49, 110, 1, 9, 15, 0, 13, 22, 12, 25, 133, 13, 3, 29, 30, 132, 59, 49, 108, 1, 9, 29, 0, 30, 26, 13, 96, 29, 97, 30, 63, 20, 29, 35, 59, 49, 108, 1, 9, 12, 0, 6, 61, 16, 12, 36, 131, 26, 0, 117, 81, 181, 13, 3323, 29, 30, 133, 13, 60500, 29, 30, 132, 8, 60, 144, 146, 188, 131, 68, 60, 286, 6, 5, 7, 3, 20, 1, 21, 0, 6, 108, 42, 86, 38, 108, 41, 42, 50, 13, 605, 29, 30, 132, 131, 60, 6, 5, 7, 3, 18, 1, 21, 0, 2, 8, -126, 70
        };

    }

    /**
     * The 114 entries never decrease, run from 2 to 71 and take 28 distinct values. Every eip
     * offset used by a fault handler in execute other than 0 (2, 3, 16, 18, 28, 45, 49, 53, 62, 66
     * and 69) appears among them.
     */
    public int[] getPositions() {
        return new int[] {
                2, 2, 2, 3, 3, 3, 8, 8, 8, 8, 8, 8, 8, 11, 11, 11, 13, 13, 16, 16, 16, 18, 18, 23, 23, 23, 23, 23, 23, 23, 26, 26, 26, 26, 26, 26, 28, 28, 28, 28, 28, 32, 32, 32, 32, 32, 32, 32, 34, 34, 34, 34, 34, 37, 37, 37, 37, 37,
                37, 40, 40, 40, 42, 42, 45, 45, 45, 47, 47, 49, 49, 49, 51, 51, 53, 53, 53, 53, 56, 56, 56, 56, 56, 56, 56, 56, 57, 57, 57, 57, 59, 59, 59, 59, 59, 62, 62, 62, 64, 64, 66, 66, 69, 69, 69, 69, 69, 69, 69, 69, 71, 71,
                71, 71
        };

    }

    /**
     * Builds a text dump with the object's toString on the first line, then one line per microcode
     * entry.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        // Gets a new copy of the table through getMicrocodes rather than holding one in a field.
        int[] ops = getMicrocodes();
        // Each line is the index, a colon and the value: with the table above, the first line is
        // "0: 13" and the last is "113: 70".
        for (int i = 0; i < ops.length; i++) {
            sb.append(i).append(": ").append(ops[i]).append('\n');
        }
        return sb.toString();
    }
}
