/*
 * Runs one fixed, straight-line block of real-mode x86 code against a Processor. execute copies
 * the registers it needs from cpu into locals and performs each step's memory access or register
 * arithmetic through RealModeUCodeStaticMethods helpers. It writes registers, ES, flags and eip
 * back to cpu only in a fault handler or at the final exit. Each memory access that can throw
 * ProcessorException sits in its own try block; its handler rebuilds the state reached at that
 * point, moves eip by that point's byte offset and passes the exception to
 * cpu.handleRealModeException. The normal path ends with a 16-bit call whose return address is eip
 * plus the block length of 53. The other methods return constants describing the block, and
 * getDisplayString lists its microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so everything execute reads or changes lives in the Processor argument or
 * passes through the static helper calls.
 */
public class FAST_RM_1582821671 extends RealModeTemplateBlock
{
    /**
     * Holds every changed register in a local until an exit point, so each handler must assign
     * every register, segment and flag that earlier steps changed; leaving one out would drop that
     * step's effect while eip moves past it. Every path, normal or faulting, returns count.
     */
    public int execute(final Processor cpu)
    {
        // Returned on every exit, and equal to the value getX86Count reports.
        int count = 20;
        // Each fault handler commits the state of the instructions completed so far,
        // advances eip to the faulting instruction and hands the exception to the cpu.
        Segment ss = cpu.ss;
        // SS is read once into ss and reused for every stack-relative access and push below.
        Segment ssSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // Offset BP + (-2) passed through the 16-bit mask step; MEM_RESET is not applied first
        // here, so the base argument is the literal 0.
        int bpAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
        Segment es0;
        try {
            // Loads the word at SS:[BP-2] and stores it as the new ES; es0 carries that segment
            // locally until an exit commits it to cpu.es.
            es0 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssSeg0, bpAddr0), cpu.es);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
            // Offset 0 because the fault is in the block's first step; nothing has completed yet,
            // so no register, segment or flag is written back.
            cpu.eip     += 0;
            cpu.handleRealModeException(e);
            return count;
        }

        // es0 is the segment loaded just above, so this access already uses the new ES.
        Segment esSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es0);
        int ebx = cpu.ebx;
        // Offset BX + 5, masked to 16 bits; MEM_RESET supplies a fresh base before BX is added.
        int andAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 5));
        int andOperand;
        try {
            // The byte is read and then written back in the same try, so a fault on either the
            // read or the write takes the same handler with the same eip offset of 3.
            andOperand = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(esSeg0, andAddr);
            // The ANDed byte is stored straight back; its flags are not computed here but rebuilt
            // later from andOperand when a later exit needs them.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(esSeg0, andAddr, RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
        } catch (ProcessorException e) {
            // Only ES is committed: the segment load finished, while the AND did not, so the flags
            // stay as they were on entry.
            cpu.es      = es0;
            cpu.eip     += 3;
            cpu.handleRealModeException(e);
            return count;
        }

        // The OR works on the same ES:[BX+5] byte the AND just changed, so it reads the ANDed
        // value.
        Segment esSeg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es0);
        int orAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 5));
        int orOperand;
        try {
            orOperand = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(esSeg1, orAddr);
            // Uses 36 as the second operand; like the AND, its flags are deferred to whichever
            // exit comes next.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(esSeg1, orAddr, RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
        } catch (ProcessorException e) {
            // Flags are rebuilt here from the AND result, the last flag-writing step before this
            // fault point, by recomputing andOperand AND -47. The carry and overflow helpers take
            // no operand.
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-47)));
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.es              = es0;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Eight bytes past the block start: the ES load and the AND are committed, the OR is
            // not.
            cpu.eip             += 8;
            cpu.handleRealModeException(e);
            return count;
        }

        Segment ssSeg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Offset BP + (-6) in SS, the destination of the AX store below.
        int localAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -6));
        int esi = cpu.esi;
        // Places the offset SI + 6 itself, with no memory read, into the AX part of eax0. Being
        // register-only, it cannot fault and needs no try.
        int eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 6))));
        // AX is read back out of eax0 so that exactly the value just stored is written to memory.
        int axValue0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0);
        try {
            // Writes the AX word to SS:[BP-6]; this is the only step in the try, so the handler
            // knows every earlier step finished.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ssSeg1, localAddr, axValue0);
        } catch (ProcessorException e) {
            // Flags now come from the OR result, since the OR replaced the AND as the last
            // flag-writing step.
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -6));
            cpu.es              = es0;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // eax0 is committed because the AX load finished before the faulting store.
            cpu.eax             = eax0;
            // Sixteen bytes in: the ES load, AND, OR and AX load are all committed.
            cpu.eip             += 16;
            cpu.handleRealModeException(e);
            return count;
        }

        Segment ds = cpu.ds;
        // esp0 is the stack pointer on entry; each push step below derives the next value from the
        // previous one.
        int esp0 = cpu.esp;
        try {
            // Pushes the DS selector value using esp0; if it faults, esp is left unset, so the
            // handler keeps the stack pointer it had on entry.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), esp0);
        } catch (ProcessorException e) {
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es              = es0;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax             = eax0;
            // Nineteen bytes in; esp is not assigned because the DS push did not complete.
            cpu.eip             += 19;
            cpu.handleRealModeException(e);
            return count;
        }

        // AX is taken again from eax0 for the push; no step since the earlier AX load has changed
        // it.
        int axValue1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0);
        // esp1 is the stack pointer after the DS push and is the value the AX push writes at.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, axValue1, esp1);
        } catch (ProcessorException e) {
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es              = es0;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Committing esp1 records the DS push as done and the AX push as not done; the same
            // pattern holds for every push below, where the esp passed to a faulting write is the
            // esp committed.
            cpu.esp             = esp1;
            cpu.eax             = eax0;
            cpu.eip             += 20;
            cpu.handleRealModeException(e);
            return count;
        }

        Segment dsSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Offset SI + 44 in DS; the word there becomes DI and the word two bytes higher becomes
        // ES.
        int tableAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 44));
        int tableOffset;
        Segment es1;
        // Both words are read in one try, so if the second read faults neither DI nor ES changes.
        try {
            tableOffset = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg0, tableAddr);
            // es1 replaces es0 as ES from here on; handlers after this point commit es1.
            es1 = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(dsSeg0, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tableAddr, 2)), es0);
        } catch (ProcessorException e) {
            // esp2 is the stack pointer after both the DS and AX pushes, the state at this fault
            // point.
            int esp2            = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // Still es0, because the pair load that would set es1 is the step that faulted.
            cpu.es              = es0;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp             = esp2;
            cpu.eax             = eax0;
            // Twenty-one bytes in: both pushes are committed.
            cpu.eip             += 21;
            cpu.handleRealModeException(e);
            return count;
        }

        Segment dsSeg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Offset SI + 38 in DS, read below as the dividend word.
        int dividendAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 38));
        int dividendWord;
        try {
            dividendWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg1, dividendAddr);
        } catch (ProcessorException e) {
            // The handler sets CL to 5 and DI to tableOffset even though execute itself performs
            // those register steps later. Both are ordered before this load in the block, so they
            // count as done at offset 26 and the state must show them.
            int ecx             = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
            int esp2            = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            int edi             = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, tableOffset);
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(orOperand, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(36)));
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 38));
            // es1 is committed because the ES/DI pair load before this point completed.
            cpu.es              = es1;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi             = edi;
            cpu.esp             = esp2;
            cpu.ecx             = ecx;
            cpu.eax             = eax0;
            // Twenty-six bytes in: the pair load and the CL load are committed, the dividend load
            // is not.
            cpu.eip             += 26;
            cpu.handleRealModeException(e);
            return count;
        }

        // Uses es1, so the divisor comes from the segment loaded from DS:[SI+46].
        Segment esSeg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es1);
        // Computed outside the try so both the handler and the normal exit can commit the same
        // edi.
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, tableOffset);
        // Offset DI + 2 in ES, masked to 16 bits, where the divisor word is read.
        int divisorAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 2));
        // Declared before the try so the values it computes stay visible to the later handlers and
        // the final exit.
        int ecx;
        int remainderDx;
        int ebxSum;
        int bxValue;
        int dxSum;
        int edxSum;
        int esp3;
        int quotientEax;
        try {
            // The divisor read is the first step in the group; any ProcessorException from here to
            // the quotient step goes to the single handler at offset 33.
            int divisor = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(esSeg2, divisorAddr);
            int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            // Pushes the word at SS:[BP-2], the same address the block's first step loaded into
            // ES, using esp2.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2))), esp2);
            // AX gets the dividend word, CL gets 5, and AX is shifted left by CL. For a dividend
            // of 0x0123 the shift by 5 gives 0x2460.
            int eaxLoaded = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, dividendWord);
            ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
            int eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxLoaded, RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx)));
            int edx = cpu.edx;
            // DX XOR DX zeroes DX, so the division below divides DX:AX = 0:AX by the divisor.
            int edxCleared = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            // Remainder half of the 16-bit division. For AX 0x2460 (9312) and divisor 100 the
            // quotient is 93 and the remainder 12.
            int edxRemainder = RealModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(divisor, eaxShifted, edxCleared);
            remainderDx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxRemainder);
            // BX is raised by 20; bxValue then carries that new BX into the addition with the
            // remainder.
            ebxSum = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            bxValue = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebxSum);
            // DX becomes remainder plus the new BX. With remainder 12 and BX 0x0100 after the add,
            // DX becomes 0x010C.
            dxSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(remainderDx, bxValue);
            edxSum = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxRemainder, dxSum);
            esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            // Pushes the summed DX at esp3, the slot below the word pushed from SS:[BP-2].
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxSum), esp3);
            // Quotient half of the same division, taken from the same edxCleared, eaxShifted and
            // divisor as the remainder, so the two halves describe one division.
            quotientEax = RealModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edxCleared, eaxShifted, divisor);
        } catch (ProcessorException e) {
            // The locals of the try are out of scope here, so AX, CL, DX and the first two pushes
            // are recomputed from the values saved before the try.
            int eaxLoaded       = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, dividendWord);
            int ecxShift        = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
            int eaxShifted      = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxLoaded, RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecxShift)));
            int edx             = cpu.edx;
            int edxCleared      = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            int esp2            = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            // Flags come from XOR DX,DX at 16-bit width, the last flag-writing step before this
            // fault point.
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 2));
            cpu.es              = es1;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi             = edi;
            // esp2 records only the DS and AX pushes as done, even if a write later in the group
            // ran before the exception.
            cpu.esp             = esp2;
            cpu.edx             = edxCleared;
            cpu.ecx             = ecxShift;
            cpu.eax             = eaxShifted;
            // Thirty-three bytes in: the shift and the cleared DX are committed with CL, DI and
            // ES.
            cpu.eip             += 33;
            cpu.handleRealModeException(e);
            return count;
        }

        // The AX part of the quotient register is replaced by 32, so the quotient's low word never
        // reaches cpu.
        int eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(quotientEax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32));
        int axValue2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax1);
        // esp4 is the stack pointer after four pushes: DS, AX, the SS:[BP-2] word and DX.
        int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, axValue2, esp4);
        } catch (ProcessorException e) {
            // Flags now come from ADD DX,BX. The carry, parity, zero and sign helpers need only
            // the sum, while the aux carry and overflow helpers also take bxValue and an addend
            // derived from remainderDx.
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            int addend          = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(remainderDx);
            boolean auxCarry    = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dxSum, bxValue, addend);
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dxSum, bxValue, addend);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es              = es1;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi             = edi;
            cpu.esp             = esp4;
            cpu.ebx             = ebxSum;
            cpu.edx             = edxSum;
            cpu.ecx             = ecx;
            cpu.eax             = eax1;
            // Forty-nine bytes in: the division, BX and DX additions, the DX push and AX = 32 are
            // committed.
            cpu.eip             += 49;
            cpu.handleRealModeException(e);
            return count;
        }

        // esp5 is the stack pointer after five pushes, the slot where the call writes its return
        // address.
        int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
        // return address is the instruction after this block
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 53);
        try {
            // Writes returnEip to the stack at esp5; a fault here leaves eip inside the block, at
            // offset 50.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp5, returnEip);
        } catch (ProcessorException e) {
            boolean carry       = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            boolean parity      = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            int addend          = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(remainderDx);
            boolean auxCarry    = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dxSum, bxValue, addend);
            boolean zero        = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            boolean sign        = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(dxSum);
            boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dxSum, bxValue, addend);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es              = es1;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi             = edi;
            cpu.esp             = esp5;
            cpu.ebx             = ebxSum;
            cpu.edx             = edxSum;
            cpu.ecx             = ecx;
            cpu.eax             = eax1;
            // Fifty bytes in, with esp5 recording the AX push as done and the return address as
            // not yet pushed.
            cpu.eip             += 50;
            cpu.handleRealModeException(e);
            return count;
        }

        // espCall is the stack pointer after the return address is pushed.
        int espCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp5);
        // The call target is computed by the CALL helper from returnEip and the word immediate,
        // not from the old eip.
        int targetEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(50456));
        // The same ADD DX,BX flags as the last two handlers, since no flag-writing step follows
        // the addition.
        boolean carry       = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(dxSum);
        boolean parity      = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(dxSum);
        int addend          = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(remainderDx);
        boolean auxCarry    = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dxSum, bxValue, addend);
        boolean zero        = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(dxSum);
        boolean sign        = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(dxSum);
        boolean overflow    = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(dxSum, bxValue, addend);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es              = es1;
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced outright with the call target, unlike the handlers, which add an offset
        // to the current eip.
        cpu.eip             = targetEip;
        cpu.edi             = edi;
        cpu.esp             = espCall;
        cpu.ebx             = ebxSum;
        cpu.edx             = edxSum;
        cpu.ecx             = ecx;
        cpu.eax             = eax1;
        return count;
    }

    /**
     * Matches the 53 used for the return address and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 53;
    }

    /**
     * Matches count in execute.
     */
    public int getX86Count()
    {
        return 20;
    }

    /**
     * Builds a new array on each call, so a caller may change the returned table without affecting
     * later calls. It has 123 entries, the same as getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
        5, 7, 3, -2, 1, 9, 55, 0, 59, 18, 3, 5, 
        1, 22, 26, -47, 57, 66, 39, 0, 59, 18, 3, 5, 
        1, 22, 26, 36, 84, 66, 39, 0, 14, 43, 3, 6, 
        1, 79, 12, 0, 6, 5, 7, 3, -6, 1, 21, 
        0, 51, 4, 6, 4, 14, 43, 3, 44, 1, 9, 
        3, 2, 52, 47, 85, 0, 8, 5, 94, 14, 43, 
        3, 38, 1, 9, 12, 0, 6, 92, 80, 12, 82, 
        38, 108, 41, 42, 50, 59, 95, 3, 2, 1, 9, 
        132, 0, 25, 27, 20, 20, 15, 35, 38, 83, 20, 42, 
        35, 5, 7, 3, -2, 1, 9, 4, 0, 38, 4, 13, 
        32, 12, 6, 4, 2, 13, 50456, 28 };
    }

    /**
     * Parallel to getMicrocodes: 123 entries, one per microcode entry, never decreasing from 3 up
     * to 53. The eip offsets the fault handlers add are all among these values.
     */
    public int[] getPositions()
    {
        return new int[] {
        3, 3, 3, 3, 3, 3, 3, 3, 8, 8, 8, 8, 
        8, 8, 8, 8, 8, 8, 8, 8, 13, 13, 13, 13, 
        13, 13, 13, 13, 13, 13, 13, 13, 16, 16, 16, 16, 
        16, 16, 16, 16, 19, 19, 19, 19, 19, 19, 19, 19, 
        20, 20, 21, 21, 24, 24, 24, 24, 24, 24, 24, 24, 
        24, 24, 24, 24, 26, 26, 26, 29, 29, 29, 29, 29, 
        29, 29, 29, 31, 31, 31, 31, 31, 33, 33, 33, 33, 
        33, 37, 37, 37, 37, 37, 37, 37, 37, 40, 40, 40, 
        40, 40, 40, 42, 42, 42, 42, 42, 45, 45, 45, 45, 
        45, 45, 45, 45, 46, 46, 49, 49, 49, 50, 50, 53, 
        53, 53, 53 };
    }

    /**
     * Starts with toString() on its own line, then one line per microcode entry as index, colon
     * and value, so the first entry line reads "0: 5".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        // Taken once before the loop so the whole listing comes from one array.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
