/*
 * Executes a fixed run of 19 protected-mode x86 instructions, 53 bytes long, as one block. The run
 * loads two words from the SS frame into AX and DX, applies a 16-bit ADD and then an ADC to frame
 * words, and increments a frame word and reloads it into AX. It then makes twelve 16-bit pushes,
 * the last of them CS, and ends with a call. Register, stack-pointer and flag results stay in
 * locals and reach the Processor only at the end, or in the handler of whichever step throws a
 * ProcessorException. Each handler commits exactly the state of the instructions that finished.
 * getMicrocodes and getPositions return parallel 144-entry arrays, and getDisplayString lists the
 * first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Apart from execute, every method returns constants fixed for this one instruction run; execute
 * is the only method that reads or changes the Processor it is given.
 */
public class FAST_PM_1667720960 extends ProtectedModeTemplateBlock {

    /**
     * Reads cpu registers once at the start and threads every intermediate value through locals,
     * so cpu.eax, cpu.edx, cpu.esp and the flags keep their entry values until a single commit
     * point. Each step sits in its own try block so that its catch can rebuild the partial state
     * it needs. Every exit returns insn_index.
     */
    public int execute(Processor cpu) {
        // Never reassigned, so every exit, normal or faulting, returns 19, the same count that
        // getX86Count reports.
        int insn_index = 19;

        // Each fault handler below commits the register and flag state reached before the
        // faulting instruction, advances eip to it and raises the exception.
        Segment ss;
        // ss is captured once and reused for every later segment lookup, push and call, so all
        // stack accesses in the block go through the same Segment object read at entry.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // BP is read once; no instruction in the run writes it, so the same value serves as the
        // base of every frame address below.
        int ebp;
        // The offset is built by feeding the BP value into the base-plus-immediate step with
        // displacement -44, and the result goes through the mask step; each later access rebuilds
        // its offset the same way with its own displacement.
        int offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    0,
                    ebp = cpu.ebp),
                -44));
        int firstWord;
        try {
            // This is the first instruction of the block, so if this load faults no register has
            // changed and the handler needs to commit nothing.
            firstWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, offset);
        } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            0,
                            ebp),
                        -44));
                // An offset of 0 leaves eip at the block start, which is where the faulting load
                // begins, so the handler sees the right instruction.
                cpu.eip += 0;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        // The segment is rederived from the saved ss before each memory access instead of reusing
        // the earlier value.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // From the second access on, the address chain starts from the MEM_RESET result instead of
        // the literal 0 used for the first access.
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -42));
        int secondWord;
        try {
            // Loads the word that later goes into DX; it is kept in secondWord and not written to
            // cpu.edx yet.
            secondWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, offset);
        } catch (ProcessorException pe) {
                // cpu.eax still holds its entry value, so the handler recomputes EAX with AX
                // replaced by firstWord, and that is the only result of the finished first
                // instruction that it must commit.
                int ax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, firstWord);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -42));
                cpu.eax = ax;
                // The first instruction took 3 bytes, so eip+3 is the start of the faulting DX
                // load; every handler below adds the start offset of its own instruction in the
                // same way.
                cpu.eip += 3;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -38));
        int addend;
        int eaxValue;
        int sum;
        try {
            // Read-modify-write on [BP-38]: it loads the word, adds AX to it and stores the sum
            // back at the same segment and offset. If the store throws after the load, nothing has
            // reached cpu yet.
            addend = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, offset);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(
                segment, offset,
                sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    addend,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(
                        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(
                            cpu.eax, firstWord))));
        } catch (ProcessorException pe) {
                // A fault inside the ADD means both loads have finished, so AX and DX are
                // committed but the flags are not, since no flag-setting instruction has
                // completed.
                int ax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, firstWord);
                cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(
                    cpu.edx, secondWord);
                cpu.eax = ax;
                // 6 is the start of the ADD after two 3-byte loads.
                cpu.eip += 6;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -36));
        int adcOperand;
        int edxValue;
        int dxOperand;
        int carryIn;
        int adcResult;
        try {
            // The ADC on [BP-36] takes DX and a carry-in derived from the ADD's sum. It stores the
            // result back at the same offset, so the store must follow the load of the same word.
            adcOperand = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, offset);
            // carryIn becomes 1 when the ADD carry test on sum is true and 0 otherwise. For
            // example, an ADD that carried makes this ADC add adcOperand, DX and 1.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(
                segment, offset,
                adcResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(
                    adcOperand,
                    dxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(
                        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(
                            cpu.edx, secondWord)),
                    carryIn = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum)
                        ? 1 : 0));
        } catch (ProcessorException pe) {
                // A fault in the ADC leaves the ADD as the last finished flag-setting instruction,
                // so all six flags are derived here from the ADD's sum and its operands, and DX is
                // committed.
                int dx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, secondWord);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
                // The auxiliary-carry and overflow tests take the result together with both
                // operands, which is why eaxValue and addend were kept.
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                    sum,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxValue),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
                cpu.setOverflowFlag(
                    ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                        sum,
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxValue),
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend)));
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edx = dx;
                // eaxValue is already the merged EAX, so it is stored as is and not recomputed as
                // in the two earlier handlers.
                cpu.eax = eaxValue;
                // 9 is the start of the ADC.
                cpu.eip += 9;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -10));
        int initialEsp;
        try {
            // First push, of the word at [BP-10]. It is given the entry ESP as its starting stack
            // pointer, and the decremented ESP is computed only when the next step needs it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset), initialEsp = cpu.esp);
        } catch (ProcessorException pe) {
                // A fault in the first push leaves the ADC as the last flag-setting instruction.
                // The carry comes from carryIn, DX and the ADC result, and the other five flags
                // come from the ADC result and operands.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                    carryIn != 0, dxOperand, adcResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(
                    adcResult, dxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(
                    adcResult, dxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -10));
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edx = edxValue;
                cpu.eax = eaxValue;
                // ESP is not set here because the faulting push was the first stack change and
                // never took effect.
                cpu.eip += 12;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -12));
        int espAfterPush1;
        try {
            // Second push, of [BP-12]. Its starting stack pointer is the ESP after the first push,
            // derived here from initialEsp and saved as espAfterPush1.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(
                    ss, initialEsp));
        } catch (ProcessorException pe) {
                // This handler commits the first push by deriving its ESP from initialEsp, because
                // espAfterPush1 is not definitely assigned in this catch.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, initialEsp);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                    carryIn != 0, dxOperand, adcResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(
                    adcResult, dxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(
                    adcResult, dxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -12));
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.esp = newEsp;
                cpu.edx = edxValue;
                cpu.eax = eaxValue;
                // 15 is the start of the second push, three bytes after the first one at 12.
                cpu.eip += 15;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -50));
        int incResult;
        try {
            // INC of the word at [BP-50]: it loads, increments and stores back at the same offset,
            // and keeps incResult for the flags.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(
                segment, offset,
                incResult =
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                segment, offset)));
        } catch (ProcessorException pe) {
                // ESP is the value after the second push, derived from espAfterPush1. Flags still
                // reflect the ADC because the INC did not complete.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush1);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                    carryIn != 0, dxOperand, adcResult);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(
                    adcResult, dxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand));
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adcResult);
                cpu.setOverflowFlag(
                    ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(
                        adcResult, dxOperand,
                        ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand)));
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.esp = newEsp;
                cpu.edx = edxValue;
                cpu.eax = eaxValue;
                // 18 is the start of the INC.
                cpu.eip += 18;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -50));
        int incrementedWord;
        try {
            // Reloads the word the INC just stored at [BP-50]; the value ends up in AX.
            incrementedWord =
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                        segment, offset);
        } catch (ProcessorException pe) {
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush1);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                    carryIn != 0, dxOperand, adcResult);
                // From this handler on, carry still comes from the ADC while the other five flags
                // come from incResult, because INC leaves the carry flag as it was.
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -50));
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.esp = newEsp;
                cpu.edx = edxValue;
                cpu.eax = eaxValue;
                // 21 is the start of this load, three bytes after the INC.
                cpu.eip += 21;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        int eaxAfterLoad;
        // AX is replaced by the reloaded word in eaxAfterLoad, and the low word is taken back out
        // as the value to push. Neither step touches memory, so neither needs a try block.
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(
            eaxAfterLoad = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(
                eaxValue, incrementedWord));
        // The ESP after the second push, which is the starting stack pointer for pushing AX.
        // Computing it outside the try lets the catch commit it directly.
        int espAfterPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                                                                         espAfterPush1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss, pushedAx, espAfterPush2);
        } catch (ProcessorException pe) {
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    // espAfterPush2 is the stack pointer before this push, so committing it leaves
                    // the first two pushes in place and drops the failed one.
                    cpu.esp = espAfterPush2;
                    cpu.edx = edxValue;
                    // The AX reload finished before this push, so eaxAfterLoad replaces eaxValue
                    // in this and every later commit.
                    cpu.eax = eaxAfterLoad;
                    // 24 is the start of the AX push.
                    cpu.eip += 24;
                    cpu.handleProtectedModeException(pe);
                    return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -36));
        int espAfterPush3;
        try {
            // Fourth push, of [BP-36]. Its starting ESP is the value after the AX push, saved as
            // espAfterPush3.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush2));
        } catch (ProcessorException pe) {
                // Commits the three finished pushes by deriving the stack pointer after the AX
                // push from espAfterPush2.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush2);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -36));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                    // The AX push was a single byte at 24, so this push starts at 25, and the
                    // later offsets step by 3 from there.
                    cpu.eip += 25;
                    cpu.handleProtectedModeException(pe);
                    return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -38));
        int espAfterPush4;
        try {
            // Fifth push, of [BP-38], starting from the ESP after the fourth push.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush3));
        } catch (ProcessorException pe) {
                // Commits four pushes; the ESP after the [BP-36] push is derived from
                // espAfterPush3.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush3);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -38));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                    // 28 is the start of the [BP-38] push.
                    cpu.eip += 28;
                    cpu.handleProtectedModeException(pe);
                    return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -40));
        int espAfterPush5;
        try {
            // Sixth push, of [BP-40]; the ESP after the fifth push is saved as espAfterPush5.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush4));
        } catch (ProcessorException pe) {
                // Commits five pushes through the ESP derived from espAfterPush4.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush4);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -40));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                    // 31 is the start of the [BP-40] push.
                    cpu.eip += 31;
                    cpu.handleProtectedModeException(pe);
                    return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                -4));
        int espAfterPush6;
        try {
            // Seventh push, of [BP-4], the last of the negative-displacement frame words.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush5));
        } catch (ProcessorException pe) {
                // Commits six pushes through the ESP derived from espAfterPush5.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush5);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        -4));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                    // 34 is the start of the [BP-4] push.
                    cpu.eip += 34;
                    cpu.handleProtectedModeException(pe);
                    return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                6));
        int espAfterPush7;
        try {
            // Eighth push, of [BP+6]. This push and the next three use positive displacements, in
            // the order +6, +4, +10, +8.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush6));
        } catch (ProcessorException pe) {
                // Commits seven pushes through the ESP derived from espAfterPush6.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush6);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        6));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                // 37 is the start of the [BP+6] push.
                cpu.eip += 37;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                4));
        int espAfterPush8;
        try {
            // Ninth push, of [BP+4].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush7));
        } catch (ProcessorException pe) {
                // Commits eight pushes through the ESP derived from espAfterPush7.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush7);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        4));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                // 40 is the start of the [BP+4] push.
                cpu.eip += 40;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                10));
        int espAfterPush9;
        try {
            // Tenth push, of [BP+10].
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush9 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush8));
        } catch (ProcessorException pe) {
                // Commits nine pushes through the ESP derived from espAfterPush8.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush8);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        10));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                // 43 is the start of the [BP+10] push.
                cpu.eip += 43;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp),
                8));
        int espAfterPush10;
        try {
            // Eleventh push, of [BP+8], the last memory operand in the block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                    segment, offset),
                espAfterPush10 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush9));
        } catch (ProcessorException pe) {
                // Commits ten pushes through the ESP derived from espAfterPush9.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush9);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ebp),
                        8));
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                // 46 is the start of the [BP+8] push.
                cpu.eip += 46;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        // CS is read here for two uses: it is the value of the next push, and the call below
        // derives its target eip from it.
        Segment cs = cpu.cs;
        int espAfterPush11;
        try {
            // Twelfth push, of the CS value, starting from the ESP after the eleventh push.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                ss,
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs),
                espAfterPush11 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                    espAfterPush10));
        } catch (ProcessorException pe) {
                // Commits eleven pushes through the ESP derived from espAfterPush10.
                int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush10);
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    cpu.esp = newEsp;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                // 49 is the start of the one-byte CS push.
                cpu.eip += 49;
                cpu.handleProtectedModeException(pe);
                return insn_index;
        }

        // The ESP after the CS push, computed outside the try so that a faulting call can commit
        // it directly.
        int espAfterPush12 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                                                                         espAfterPush11);
        // The return address is the current eip plus 53, the full block length, so the call
        // returns to the first byte after this block.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                cpu.eip, 53);
        int callEsp;
        int callEip;
        try {
            // Writes the return address starting from the ESP after all twelve pushes. The new ESP
            // and target eip are computed only after that write has succeeded.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(
                ss, espAfterPush12, returnEip);
            callEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss,
                                                                         espAfterPush12);
            // The target eip is derived from CS, the return address and the 16-bit immediate; it
            // is held in callEip until the final commit.
            callEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs,
                                                                               returnEip,
                                                                               ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(63654));
        } catch (ProcessorException pe) {
                    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
                        carryIn != 0, dxOperand, adcResult);
                    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
                    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(overflow);
                    cpu.setSignFlag(sign);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(auxCarry);
                    cpu.setParityFlag(parity);
                    cpu.setCarryFlag(carry);
                    // A faulting call leaves all twelve pushes in effect, so espAfterPush12 is
                    // committed and eip points at the call's start.
                    cpu.esp = espAfterPush12;
                    cpu.edx = edxValue;
                    cpu.eax = eaxAfterLoad;
                // 50 is the start of the call, one byte after the CS push, and the call runs to
                // 53.
                cpu.eip += 50;
                    cpu.handleProtectedModeException(pe);
                    return insn_index;
        }

        // On success the flags are those of the last flag-setting instructions: carry from the ADC
        // and the other five from the INC, as in every handler after the INC.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(
            carryIn != 0, dxOperand, adcResult);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incResult);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incResult);
        // The MEM_RESET result is discarded here, as in the handlers that call it on its own.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip and ESP are taken from the call, and DX and EAX from the last instructions that set
        // them. This is the first point at which the normal path writes any register.
        cpu.eip = callEip;
        cpu.esp = callEsp;
        cpu.edx = edxValue;
        cpu.eax = eaxAfterLoad;
         // Returns 19 after the call has already redirected cpu.eip.
         return insn_index;
    }

    /**
     * Equals the byte span of the run, the 53 that execute also adds to eip for the return
     * address.
     */
    public int getX86Length() {
        return 53;
    }

    /**
     * Matches the number of instructions whose faults execute handles, and the insn_index it
     * returns.
     */
    public int getX86Count() {
        return 19;
    }

    /**
     * Builds a new 144-entry array on every call. Entry i belongs to the instruction whose end
     * offset is positions[i] in getPositions, so the two arrays must keep the same length and
     * order.
     */
    public int[] getMicrocodes() {
        // The size must equal the one used in getPositions, since the two arrays are read in
        // parallel.
        int[] codes = new int[144];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -44;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 12;
        codes[7] = 0;
        codes[8] = 5;
        codes[9] = 7;
        codes[10] = 3;
        codes[11] = -42;
        codes[12] = 1;
        codes[13] = 9;
        codes[14] = 42;
        codes[15] = 0;
        codes[16] = 5;
        codes[17] = 7;
        codes[18] = 3;
        codes[19] = -38;
        codes[20] = 1;
        codes[21] = 9;
        codes[22] = 63;
        codes[23] = 20;
        codes[24] = 21;
        codes[25] = 35;
        codes[26] = 0;
        codes[27] = 5;
        codes[28] = 7;
        codes[29] = 3;
        codes[30] = -36;
        codes[31] = 1;
        codes[32] = 9;
        codes[33] = 108;
        codes[34] = 69;
        codes[35] = 21;
        codes[36] = 74;
        codes[37] = 0;
        codes[38] = 5;
        codes[39] = 7;
        codes[40] = 3;
        codes[41] = -10;
        codes[42] = 1;
        codes[43] = 9;
        codes[44] = 4;
        codes[45] = 0;
        codes[46] = 5;
        codes[47] = 7;
        codes[48] = 3;
        codes[49] = -12;
        codes[50] = 1;
        codes[51] = 9;
        codes[52] = 4;
        codes[53] = 0;
        codes[54] = 5;
        codes[55] = 7;
        codes[56] = 3;
        codes[57] = -50;
        codes[58] = 1;
        codes[59] = 9;
        codes[60] = 54;
        codes[61] = 21;
        codes[62] = 56;
        codes[63] = 0;
        codes[64] = 5;
        codes[65] = 7;
        codes[66] = 3;
        codes[67] = -50;
        codes[68] = 1;
        codes[69] = 9;
        codes[70] = 12;
        codes[71] = 0;
        codes[72] = 6;
        codes[73] = 4;
        codes[74] = 5;
        codes[75] = 7;
        codes[76] = 3;
        codes[77] = -36;
        codes[78] = 1;
        codes[79] = 9;
        codes[80] = 4;
        codes[81] = 0;
        codes[82] = 5;
        codes[83] = 7;
        codes[84] = 3;
        codes[85] = -38;
        codes[86] = 1;
        codes[87] = 9;
        codes[88] = 4;
        codes[89] = 0;
        codes[90] = 5;
        codes[91] = 7;
        codes[92] = 3;
        codes[93] = -40;
        codes[94] = 1;
        codes[95] = 9;
        codes[96] = 4;
        codes[97] = 0;
        codes[98] = 5;
        codes[99] = 7;
        codes[100] = 3;
        codes[101] = -4;
        codes[102] = 1;
        codes[103] = 9;
        codes[104] = 4;
        codes[105] = 0;
        codes[106] = 5;
        codes[107] = 7;
        codes[108] = 3;
        codes[109] = 6;
        codes[110] = 1;
        codes[111] = 9;
        codes[112] = 4;
        codes[113] = 0;
        codes[114] = 5;
        codes[115] = 7;
        codes[116] = 3;
        codes[117] = 4;
        codes[118] = 1;
        codes[119] = 9;
        codes[120] = 4;
        codes[121] = 0;
        codes[122] = 5;
        codes[123] = 7;
        codes[124] = 3;
        codes[125] = 10;
        codes[126] = 1;
        codes[127] = 9;
        codes[128] = 4;
        codes[129] = 0;
        codes[130] = 5;
        codes[131] = 7;
        codes[132] = 3;
        codes[133] = 8;
        codes[134] = 1;
        codes[135] = 9;
        codes[136] = 4;
        codes[137] = 0;
        codes[138] = 171;
        codes[139] = 4;
        codes[140] = 2;
        codes[141] = 13;
        codes[142] = 63654;
        codes[143] = 28;

        return codes;
    }

    /**
     * Returns, for each microcode entry, the byte offset at which its instruction ends. The values
     * run from 3 up to 53 without ever decreasing, and they match the start offsets used in
     * execute's fault handlers. For example, entries 0-7 carry 3 for the first three-byte load.
     */
    public int[] getPositions() {
        // The size must match the array from getMicrocodes.
        int[] positions = new int[144];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 9;
        positions[24] = 9;
        positions[25] = 9;
        positions[26] = 9;
        positions[27] = 12;
        positions[28] = 12;
        positions[29] = 12;
        positions[30] = 12;
        positions[31] = 12;
        positions[32] = 12;
        positions[33] = 12;
        positions[34] = 12;
        positions[35] = 12;
        positions[36] = 12;
        positions[37] = 12;
        positions[38] = 15;
        positions[39] = 15;
        positions[40] = 15;
        positions[41] = 15;
        positions[42] = 15;
        positions[43] = 15;
        positions[44] = 15;
        positions[45] = 15;
        positions[46] = 18;
        positions[47] = 18;
        positions[48] = 18;
        positions[49] = 18;
        positions[50] = 18;
        positions[51] = 18;
        positions[52] = 18;
        positions[53] = 18;
        positions[54] = 21;
        positions[55] = 21;
        positions[56] = 21;
        positions[57] = 21;
        positions[58] = 21;
        positions[59] = 21;
        positions[60] = 21;
        positions[61] = 21;
        positions[62] = 21;
        positions[63] = 21;
        positions[64] = 24;
        positions[65] = 24;
        positions[66] = 24;
        positions[67] = 24;
        positions[68] = 24;
        positions[69] = 24;
        positions[70] = 24;
        positions[71] = 24;
        // Entries 72-73 carry 25 because the AX push at 24 is a single byte, the only step other
        // than the CS push that is not three bytes long.
        positions[72] = 25;
        positions[73] = 25;
        positions[74] = 28;
        positions[75] = 28;
        positions[76] = 28;
        positions[77] = 28;
        positions[78] = 28;
        positions[79] = 28;
        positions[80] = 28;
        positions[81] = 28;
        positions[82] = 31;
        positions[83] = 31;
        positions[84] = 31;
        positions[85] = 31;
        positions[86] = 31;
        positions[87] = 31;
        positions[88] = 31;
        positions[89] = 31;
        positions[90] = 34;
        positions[91] = 34;
        positions[92] = 34;
        positions[93] = 34;
        positions[94] = 34;
        positions[95] = 34;
        positions[96] = 34;
        positions[97] = 34;
        positions[98] = 37;
        positions[99] = 37;
        positions[100] = 37;
        positions[101] = 37;
        positions[102] = 37;
        positions[103] = 37;
        positions[104] = 37;
        positions[105] = 37;
        positions[106] = 40;
        positions[107] = 40;
        positions[108] = 40;
        positions[109] = 40;
        positions[110] = 40;
        positions[111] = 40;
        positions[112] = 40;
        positions[113] = 40;
        positions[114] = 43;
        positions[115] = 43;
        positions[116] = 43;
        positions[117] = 43;
        positions[118] = 43;
        positions[119] = 43;
        positions[120] = 43;
        positions[121] = 43;
        positions[122] = 46;
        positions[123] = 46;
        positions[124] = 46;
        positions[125] = 46;
        positions[126] = 46;
        positions[127] = 46;
        positions[128] = 46;
        positions[129] = 46;
        positions[130] = 49;
        positions[131] = 49;
        positions[132] = 49;
        positions[133] = 49;
        positions[134] = 49;
        positions[135] = 49;
        positions[136] = 49;
        positions[137] = 49;
        // Entries 138-139 carry 50, the end of the one-byte CS push.
        positions[138] = 50;
        positions[139] = 50;
        // The last four entries end at 53, the block length and the call's end.
        positions[140] = 53;
        positions[141] = 53;
        positions[142] = 53;
        positions[143] = 53;

        return positions;
    }

    /**
     * Produces a multi-line listing of toString() followed by one "index: value" line per
     * microcode entry.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        // Fetches a new array each time, so the listing always shows the fixed values set in
        // getMicrocodes.
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }
}
