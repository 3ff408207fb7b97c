/*
 * Runs one fixed straight-line sequence of guest x86 instructions in protected mode as a single
 * block. The sequence has six stack pushes, a chain of DS loads that starts at EAX, a
 * read-modify-write of one memory dword, and a signed comparison turned into a 0 or 1 value stored
 * at a fixed address. It ends with a byte test that drives a conditional jump. execute keeps every
 * new register and flag value in Java locals and writes Processor fields only in the closing
 * commit or inside the catch for whichever access faults. Memory stores made before a fault are
 * not undone; each handler chooses only the register, flag and eip state. The other four methods
 * return constants describing the same block, and these must agree with the eip arithmetic in
 * execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields. All state lives in the Processor passed to execute and in that method's
 * locals, so one instance can run the block repeatedly without carrying anything between calls.
 */
public class FAST_PM_479713305 extends ProtectedModeTemplateBlock
{
    // On a fault, each handler commits the state reached before the faulting instruction,
    // advances eip to that instruction and passes the exception to the processor.
    public int execute(Processor processor)
    {
        // Read once and shared by all six pushes and by every later recomputation of the stack
        // pointer, including those inside the fault handlers.
        Segment ss = processor.ss;
        // The value pushed is EBX as it was on entry. EBX is later replaced only in locals, so the
        // stack receives the caller's original register even though EBX ends the block with a new
        // value.
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        // Entry stack pointer. Each later push is given the pointer produced by the step before it
        // rather than a fresh read of processor.esp, because processor.esp is not written until a
        // commit.
        int esp = processor.esp;
        // The store helper receives the stack pointer from before this push, which is also the
        // value the following esp step advances from. A store and its esp step must therefore
        // always use the same input.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp); }
        catch (ProcessorException e) {
            // A fault on the very first push leaves every register, esp included, exactly as on
            // entry. An increment of zero keeps eip on the first instruction of the block.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            // Every exit from execute returns 22, whether the block completed or stopped early on
            // a fault. This is the same value getX86Count reports.
            return 22;
        }
        // ECX is captured from the processor before any local rewrite, so the pushed value is the
        // entry ECX.
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // Stack pointer after the EBX push. It is the target pointer for the ECX store and also
        // the esp committed if that store faults.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, espAfterEbx); }
        catch (ProcessorException e) {
            // Only the first push completed, so the committed esp reflects one push and eip moves
            // one byte forward onto the second push.
            processor.esp = espAfterEbx;
            processor.eip += 1;
            processor.handleProtectedModeException(e);
            return 22;
        }
        // EDX is kept in a local because the block later replaces only its low byte, and that step
        // needs the original upper bits.
        int edx = processor.edx;
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        // Pointer after two pushes. Each push here advances from the result of the previous step,
        // so reordering these lines would change where every later value lands on the stack.
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEbx);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edxValue, espAfterEcx); }
        catch (ProcessorException e) {
            // Two pushes completed. From here on, each push handler commits the pointer left by
            // the pushes already done and an eip offset equal to how many pushes that is.
            processor.esp = espAfterEcx;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return 22;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        // Pointer after three pushes, used as the slot pointer for ESI.
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEcx);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, espAfterEdx); }
        catch (ProcessorException e) {
            // Three pushes completed, so eip advances three bytes.
            processor.esp = espAfterEdx;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 22;
        }
        // EDI is read only to push it. processor.edi is never assigned anywhere in this method.
        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        // Pointer after four pushes, used as the slot pointer for EDI.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEdx);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ediValue, espAfterEsi); }
        catch (ProcessorException e) {
            // Four pushes completed, so eip advances four bytes.
            processor.esp = espAfterEsi;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return 22;
        }
        // Like EDI, EBP is read only for its push and is never written back by any path.
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        // espAfterEdi is the pointer before the sixth push. Every later esp in this method starts
        // from it, applies one more push step, then subtracts 4, so a change to the stack layout
        // must reach all of those sites.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterEsi);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebpValue, espAfterEdi); }
        catch (ProcessorException e) {
            // Five pushes completed, so eip advances five bytes.
            processor.esp = espAfterEdi;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // DS is read once. Every later load and store goes through it, each time via a separate
        // LOAD_SEG step.
        Segment ds = processor.ds;
        // Segment for the 16-bit read below.
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Declared here because the address expression below assigns both as side effects. eax
        // keeps the entry EAX for several later steps, and newEsi is committed by every later
        // handler and by the final commit.
        int eax;
        int newEsi;
        // One expression produces two results. newEsi is EAX plus 8, formed as an address and
        // moved into ESI, and wordAddress is newEsi plus 2. For example, EAX 0x1000 gives newEsi
        // 0x1008 and a word read at 0x100A. The innermost address step is given the literal 0 as
        // its starting value rather than a MEM_RESET call.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                eax = processor.eax), 8)))), 2);
        // Holds the 16-bit value read at wordAddress. It later supplies EBX, first sign-extended
        // and then shifted.
        int word;
        // First data read of the block. A fault here happens after all six pushes have already
        // reached memory.
        try { word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress); }
        catch (ProcessorException e) {
            // This handler rebuilds the effects of the instructions between the pushes and the
            // word read. ECX takes the entry EAX, ESP is lowered by 4 below the post-push pointer,
            // and ESI takes newEsi.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // New ESP is the pointer before the sixth push, advanced by one more push step and
            // then reduced by the immediate 4. The same expression reappears in every later
            // handler and in the closing commit.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // The carry and the other five flags all describe the same 32-bit subtraction on the
            // stack pointer. Each helper is handed the operands again, so all six are consistent
            // with one another.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // Auxiliary carry and overflow need three inputs: the difference, the subtrahend 4,
            // and the original stack pointer through the reg2 step.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 2);
            // Flags are written first, then registers, then eip, and only after that is
            // handleProtectedModeException called. Every handler in this method follows this
            // order.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ecx = newEcx;
            // Fourteen bytes of instructions completed, so eip lands on the instruction that reads
            // the word.
            processor.eip += 14;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Segment for the dword read at the entry EAX.
        Segment pointerSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the entry EAX, not newEsi. The dword read here becomes the next EAX once
        // the following instruction completes.
        int pointerAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax);
        int pointer;
        // Second data read. Its result is the base for the read-modify-write at offset 32.
        try { pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(pointerSegment, pointerAddress); }
        catch (ProcessorException e) {
            // ECX is rebuilt from the captured entry EAX, the same way as in the previous handler.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // By this point the word has been sign-extended into EBX. For example, word 0xFFFE
            // becomes 0xFFFFFFFE, and word 0x0005 stays 5.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.ecx = newEcx;
            // Eighteen bytes completed. The flags are still those of the stack subtraction,
            // because no flag-setting step has run since.
            processor.eip += 18;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Segment for the read-modify-write that follows.
        Segment fieldSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // fieldAddress is pointer plus 32. The eax STORE step inside the expression marks pointer
        // as the new EAX, which the next handlers commit.
        int fieldAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer)), 32);
        int fieldValue;
        // The read and the write-back share one try block, so a fault in either reports the same
        // eip offset of 23 and the same committed registers.
        try {
            // fieldValue is also used after the try, for the ADD flags in the later handlers and
            // in the closing steps.
            fieldValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(fieldSegment, fieldAddress);
            // Writes fieldValue plus EBX, where EBX is the sign-extended word shifted left by 16.
            // The shift discards every bit the sign extension added, so the addend is the word
            // times 65536 modulo 2^32. For example, word 0x8001 extends to 0xFFFF8001 and shifts
            // to 0x80010000, so a field holding 0x10 becomes 0x80010010.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(fieldSegment,
                    fieldAddress,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
        }
        catch (ProcessorException e) {
            // Both EAX (now pointer) and EBX (now the shifted word) were set by instructions that
            // finished before the faulting add, so this handler commits both.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // Each shift flag helper takes the subtraction's flag as its first argument, so the
            // shift's effect is combined with the earlier flag value rather than replacing it
            // outright.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Auxiliary carry still comes from the stack subtraction alone; no shift helper feeds
            // into it.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Overflow is computed inline inside setOverflowFlag instead of through a local, but
            // it still goes first in the usual flag order.
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // Twenty-three bytes completed, so eip stops on the instruction that adds EBX into the
            // field.
            processor.eip += 23;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Segment for a dword read at ECX.
        Segment ecxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Declared so the address expression can assign it. It holds the entry EAX and is
        // committed as ECX by every later path.
        int newEcx;
        // ECX receives the entry EAX and is used as the address. This dword is read again after
        // the read-modify-write instead of reusing pointer, so if the field just written lies at
        // this address, the updated value is what gets read.
        int ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
        int tablePointer;
        // The value read here becomes the next EAX and the base for the two table reads that
        // follow.
        try { tablePointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ecxSegment, ecxAddress); }
        catch (ProcessorException e) {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // From this point on, the flags come from the 32-bit add of fieldValue and EBX. For
            // example, 0xFFFF0000 plus 0x00010000 wraps to 0, which sets carry and zero.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            // Parity, zero and sign are taken from the wrapped 32-bit sum, which the helper
            // recomputes from the same two operands.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEcx);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // Twenty-six bytes completed, so eip stops on the read through ECX.
            processor.eip += 26;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Segment for the read at offset 20 from the new EAX.
        Segment limitSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Declared for assignment inside the address expression. From here on it replaces pointer
        // as the EAX every path commits.
        int newEax;
        // tablePointer becomes the new EAX, and limit is read from tablePointer plus 20.
        int limitAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tablePointer)), 20);
        int limit;
        // limit is later placed in EBX and becomes the minuend of the signed comparison.
        try { limit = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(limitSegment, limitAddress); }
        catch (ProcessorException e) {
            // EBX is still the shifted word here, because limit has not yet been moved into it.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEax), 20);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // Twenty-eight bytes completed, so eip stops on the read at offset 20.
            processor.eip += 28;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Segment for the comparison operand.
        Segment compareSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address is tablePointer plus 56.
        int compareAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEax), 56);
        int compareValue;
        // Read through the second-operand helper because compareValue is the value subtracted in
        // the comparison.
        try { compareValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(compareSegment, compareAddress); }
        catch (ProcessorException e) {
            // limit was already moved into EBX before this read, so the handler commits limit
            // there instead of the shifted word.
            int limitEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(limit);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(fieldValue,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(fieldValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEax), 56);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = limitEbx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // Thirty-one bytes completed. The flags still come from the add, because the
            // comparison has not run yet.
            processor.eip += 31;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Segment for the single-byte read.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Address is newEsi, which is entry EAX plus 8. With EAX 0x1000 the byte comes from
        // 0x1008, two bytes below the earlier word read.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi);
        int byteValue;
        // A one-byte read. It later replaces the low byte of EDX and is then tested against
        // itself.
        try { byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress); }
        catch (ProcessorException e) {
            // Declared so the nested expression below can assign them. The same four names are
            // declared again after the try because these handler-local ones go out of scope.
            int newEbx;
            int ebxOperand;
            int difference;
            int subtrahend;
            // EBX takes limit, the code subtracts compareValue from it, and the not-greater test
            // turns the zero, sign and overflow results into 1 or 0. That bit goes into the low
            // byte of EAX, and the AND with 255 clears everything above it. For example, limit 5
            // and compareValue 7 give difference -2 with sign set and no overflow, so EAX is 1.
            // limit 9 gives difference 2, so EAX is 0.
            int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(limit)),
                    compareValue)), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxOperand))) ? 1
                    : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            // ESP is the same value as in the earlier handlers, because no instruction after the
            // stack subtraction changes it.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // The mask step takes carry and overflow from the bitwise helpers, which take no
            // operands. Parity, zero and sign come from the masked value, and auxiliary carry
            // stays from the comparison.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    subtrahend)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            // Auxiliary carry uses the comparison's difference, subtrahend and original EBX.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    compareValue, subtrahend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    subtrahend)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    subtrahend)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.ecx = newEcx;
            processor.eax = maskedEax;
            // Forty-two bytes completed, so eip stops on the byte read.
            processor.eip += 42;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Segment for the store to the fixed offset.
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address has no register part: MEM_RESET followed by the 32-bit immediate alone.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2043792);
        // Declared for assignment inside the storeValue expression. newEbx, difference and
        // subtrahend stay in use through the closing flags and registers.
        int newEbx;
        int ebxOperand;
        int difference;
        int subtrahend;
        int maskedEax;
        // The main path repeats the same comparison, not-greater and mask chain as the byte-read
        // handler, and both its EAX value and the stored value are maskedEax. It runs only after
        // the byte read succeeds, which is why its results are not available to that earlier
        // handler.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(limit)),
                compareValue)), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxOperand))) ? 1 : 0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))));
        // Stores 0 or 1 as a full dword. A fault here happens after the field update and all
        // pushes have already been written.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddress, storeValue); }
        catch (ProcessorException e) {
            // EDX keeps its upper 24 bits from entry and takes byteValue in its low byte, because
            // the byte load ran before this store.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, byteValue);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    subtrahend)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    compareValue, subtrahend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    subtrahend)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETNG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    subtrahend)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2043792);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = maskedEax;
            // Forty-four bytes completed, so eip stops on the store.
            processor.eip += 44;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // Same DL replacement as in the store handler, now on the path where the store succeeded.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, byteValue);
        // Final ESP, computed the same way as in each handler since the stack subtraction.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        // The code segment is passed to the jump helper, which can raise a fault while producing
        // the target.
        Segment cs = processor.cs;
        // nextEip is the address just past the whole 53-byte block, the same length getX86Length
        // returns. It is the fall-through result when the jump is not taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 53);
        // Displacement handed to the conditional jump.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(76);
        int testResult;
        // The test ANDs DL with itself, so zero is set exactly when byteValue is 0. For example,
        // byte 0x00 sets zero and the jump is taken, while byte 0x41 clears it and the result is
        // nextEip.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(newEdx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(newEdx)));
        int targetEip;
        // The helper returns the new eip instead of writing it, so processor.eip keeps the block
        // start until a commit or handler changes it.
        try { targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero); }
        catch (ProcessorException e) {
            // faultEsp equals newEsp. It is recomputed here because this handler follows the same
            // pattern as the others.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // Carry and overflow come from the operand-free 8-bit bitwise helpers, while parity
            // and sign come from the 8-bit test result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            // Auxiliary carry still comes from the comparison, because none of the later steps
            // supplies a new one.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    compareValue, subtrahend);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.esp = faultEsp;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = maskedEax;
            // Fifty-one bytes completed, so eip stops on the jump itself, two bytes before the end
            // of the block.
            processor.eip += 51;
            processor.handleProtectedModeException(e);
            return 22;
        }

        // The closing flags match those in the jump handler: 8-bit test results, plus auxiliary
        // carry from the comparison.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                compareValue, subtrahend);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Closing commit: flags first, then eip, then registers. EDI and EBP are left alone
        // because the block only reads them.
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // Unlike every handler, eip is assigned rather than incremented, because targetEip was
        // already computed from the block start plus 53 and the displacement.
        processor.eip = targetEip;
        processor.esi = newEsi;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        processor.ecx = newEcx;
        processor.eax = maskedEax;
        // The completed path returns the same 22 as every faulting path.
        return 22;
    }
    /**
     * Byte length of the block. It must equal the 53 used for nextEip in execute and the last
     * entry returned by getPositions.
     */
    public int getX86Length(){return 53;}
    /**
     * Matches the constant that every execute path returns and the number of distinct values in
     * getPositions.
     */
    public int getX86Count(){return 22;}
    /**
     * A new array is built on each call, so changes a caller makes to the returned array do not
     * reach later calls. It has 104 entries, one for each entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 241, 514, 240, 168, 4, 16, 256, 167, 152, 205, 14, 307, 3, 8, 79, 207, 0, 14, 313, 3, 2, 9, 530, 200, 0, 14, 307, 169, 155, 0, 199, 26, 16, 80, 200, 216, 14, 307, 3, 32, 169, 222, 20, 161, 202, 0, 14, 308, 169, 155, 0, 14, 307, 3, 20, 169, 200, 0, 199, 14, 307, 3, 56, 215, 16, 167, 0, 444, 24, 152, 168, 255, 57, 155, 191, 14, 313, 22, 115, 0, 152, 14, 229, 12176, 161, 0, 110, 126, 57, 39, 2, 8, 76, 45 };
    }
    /**
     * The 104 entries pair index-for-index with getMicrocodes and never decrease, running from 1
     * to 53. Their 22 distinct values match getX86Count and include each nonzero eip increment
     * used by the fault handlers, so changing instruction boundaries requires matching changes in
     * both places.
     */
    public int[] getPositions()
    {
        return new int[] { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 9, 9, 9, 9, 9, 9, 11, 11, 14, 14, 14, 14, 14, 14, 14, 18, 18, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 20, 23, 23, 23, 23, 23, 23, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 28, 28, 28, 28, 28, 31, 31, 31, 31, 31, 31, 31, 34, 34, 34, 34, 34, 34, 34, 34, 34, 37, 37, 42, 42, 42, 42, 42, 42, 44, 44, 44, 44, 44, 49, 49, 49, 49, 49, 49, 51, 51, 51, 51, 53, 53, 53, 53 };
    }
}
