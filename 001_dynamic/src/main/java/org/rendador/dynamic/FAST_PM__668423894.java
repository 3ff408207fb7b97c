/*
 * Runs a fixed sequence of nine x86 instructions, 27 bytes long and using 16-bit addressing, as
 * one straight-line Java method on a Processor. getMicrocodes, getPositions and the two length
 * getters describe the same sequence to the code around the block. execute reads the segment and
 * general registers into locals once. It performs each memory access in order and writes EAX, EBX,
 * EIP and six flags back together at the end. Each memory access and the final jump has its own
 * try block, whose handler commits only what finished instructions produced, points EIP at the
 * failing instruction and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A ProtectedModeTemplateBlock with the instruction sequence written directly into execute. It
 * declares no fields, so each call works only from the Processor passed in and the constants in
 * its methods.
 */
public class FAST_PM__668423894 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count 9 on every path, including each exception path after
     * handleProtectedModeException has run. Registers are written back only at the end or in a
     * handler. A failure partway therefore leaves the processor as if the earlier instructions had
     * run and the failing one had not. For example, a failing store to BP-12 commits EBX and the
     * address result in EAX, and leaves EIP 15 bytes into the block.
     */
    public int execute(Processor processor)
    {
        // Equals getX86Count; the same value is returned whether the block finishes or takes an
        // exception path.
        int count = 9;

        Segment ss;
        // SS is read once into ss and reused for every later stack access, so all BP-relative
        // accesses in this block use the segment as it was on entry.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int ebp;
        // Address for the word load of instruction one is EBP plus -16, cut to 16 bits. With
        // BP=0x0005 the offset wraps to 0xFFF5 instead of going negative. ebp is captured here and
        // reused for the later offsets -22, -12, -10 and -6.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = processor.ebp), -16));
        int wordValue;
        try {
            // This load can throw ProcessorException before anything has been committed, so its
            // handler writes no registers or flags.
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, wordAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -16));
            // The first instruction failed and it starts at byte 0 of the block, so EIP is left at
            // the block start.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }

        Segment es;
        // ES is read once here; es is used again when instruction seven stores the ES selector.
        Segment extraSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es = processor.es);
        int ebxb;
        // ebxb is EBX with the loaded word in its low 16 bits. The byte address is BX+4 masked to
        // 16 bits, so BX=0xFFFE gives 0x0002. ebxb stays local until a handler or the end of
        // execute writes it to processor.ebx.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebxb = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, wordValue)), 4));
        int byteValue;
        try {
            // If this read fails, EAX is untouched, because AL is only set from byteValue after
            // the read returns.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(extraSegment, byteAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebxb), 4));
            // Instruction one has completed, so its BX result is committed. EIP moves 3 bytes to
            // the start of instruction two, the position value shared by microcode entries 0 to 7.
            processor.ebx = ebxb;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return count;
        }

        Segment firstStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int firstStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -22));
        // eaxAfterAl keeps EAX right after the AL load so that the handlers below can redo the AH
        // subtraction and derive its flags from it. eaxAfterAh is EAX after instruction three, and
        // its low 16 bits form the word stored at BP-22.
        int eaxAfterAl;
        int eaxAfterAh;
        // AL takes the loaded byte, then AH is replaced by AH - AH
        int firstStoreValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                byteValue),
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl))));
        // The flags of the AH subtraction are not computed on this path. On normal completion the
        // compare at the end overwrites all six of them, so they are built only in a handler that
        // has to commit them.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(firstStoreSegment,
                    firstStoreAddress, firstStoreValue);
        } catch (ProcessorException e) {
            // Instruction three finished before this failure, so its flags are rebuilt here from
            // eaxAfterAl. Each flag call repeats the subtraction instead of reusing one stored
            // result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -22));
            // All six arithmetic flags are committed, then EBX and EAX, because instructions one
            // to three completed before the store failed.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebx = ebxb;
            processor.eax = eaxAfterAh;
            // 9 is where instruction four, the store, begins: the end of the AH subtraction,
            // position value of entries 16 to 20.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return count;
        }

        Segment secondStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int secondStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        // eaxb is eaxAfterAh with only its low 16 bits replaced by the address result of
        // instruction five. It is the EAX value that every later handler and the end of execute
        // commit. With BX=0x1000 the stored word is 0x1002. No segment is passed, so the address
        // is computed like a memory operand but no memory is read.
        int eaxb;
        // AX takes the effective address BX + 2
        int secondStoreValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxb = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAh,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebxb), 2)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(secondStoreSegment,
                    secondStoreAddress, secondStoreValue);
        } catch (ProcessorException e) {
            // The handlers from here on still rebuild the flags of instruction three. The address
            // calculation, the stores and the selector store between it and the compare leave the
            // x86 flags unchanged.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -12));
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebx = ebxb;
            processor.eax = eaxb;
            // 15 is the start of instruction six, so the result of instruction five in eaxb is
            // kept while the store counts as not done.
            processor.eip += 15;
            processor.handleProtectedModeException(e);
            return count;
        }

        // Instruction seven stores the ES selector at SS:[BP-10]. Reading the selector is also
        // inside the try, so a failure there takes the same path as a failing store.
        try {
            int esSelector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -10)), esSelector);
        } catch (ProcessorException e) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebx = ebxb;
            processor.eax = eaxb;
            // 18 is the start of instruction seven. EAX and EBX match the previous handler because
            // instruction six changed only memory.
            processor.eip += 18;
            processor.handleProtectedModeException(e);
            return count;
        }

        // Instruction eight reads the byte at SS:[BP-6] for the compare with zero.
        Segment compareSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int compareAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -6));
        int compareValue;
        try {
            // The compare cannot start before this byte arrives, so a failure here still reports
            // the flags of instruction three.
            compareValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(compareSegment, compareAddress);
        } catch (ProcessorException e) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -6));
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebx = ebxb;
            processor.eax = eaxb;
            // 21 is the start of instruction eight, the compare, matching the position value of
            // entries 45 to 52.
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return count;
        }

        // cs is passed to the jump computation, which can throw ProcessorException, so EIP changes
        // only after that call returns.
        Segment cs = processor.cs;
        // nextEip is derived from the current EIP and 27, the block length, and gives the
        // fall-through address after the last instruction. The displacement 3 loaded next is added
        // to it when the jump is taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 27);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int immediate;
        // difference and immediate are kept because the carry, parity, auxiliary carry, sign and
        // overflow flags below are all derived from them; only zero is needed before the jump is
        // chosen. For example, a loaded byte of 0 sets zero and takes the jump, while 0x05 clears
        // it and falls through.
        int difference;
        // compare the loaded byte with zero and jump if equal
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareValue,
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0)));
        int targetEip;
        try {
            // targetEip is either nextEip or nextEip plus the displacement, chosen by zero.
            // Computing it inside the try lets a failure leave EIP at the jump instruction.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            // The compare has completed here, so its flags, not those of instruction three, are
            // committed, and EIP points 25 bytes in, at the jump.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int subtrahend;
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    immediate, subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareValue));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    immediate, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebx = ebxb;
            processor.eax = eaxb;
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return count;
        }

        // On normal completion the compare's flags replace all six arithmetic flags. This is why
        // the flags of the AH subtraction were never computed on this path.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int subtrahend;
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                immediate, subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareValue));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                immediate, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);

        // EIP is assigned the jump result instead of being incremented, which covers both the
        // taken and the fall-through case. EBX and EAX are written from the locals built up
        // through the block.
        processor.eip = targetEip;
        processor.ebx = ebxb;
        processor.eax = eaxb;

        return count;
    }

    /**
     * 27 is also the length execute passes when computing the fall-through EIP, and the largest
     * value returned by getPositions.
     */
    public int getX86Length()
    {
        return 27;
    }

    /**
     * Number of x86 instructions in the sequence. It equals the count execute returns and the
     * number of distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Builds a new 68-entry array on each call, so a caller can change it without affecting later
     * calls. Its length matches getPositions, whose entry at the same index gives that microcode's
     * instruction position.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[68];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -16;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 15;
        microcodes[7] = 0;
        microcodes[8] = 59;
        microcodes[9] = 18;
        microcodes[10] = 3;
        microcodes[11] = 4;
        microcodes[12] = 1;
        microcodes[13] = 22;
        microcodes[14] = 24;
        microcodes[15] = 0;
        microcodes[16] = 46;
        microcodes[17] = 68;
        microcodes[18] = 16;
        microcodes[19] = 60;
        microcodes[20] = 44;
        microcodes[21] = 6;
        microcodes[22] = 5;
        microcodes[23] = 7;
        microcodes[24] = 3;
        microcodes[25] = -22;
        microcodes[26] = 1;
        microcodes[27] = 21;
        microcodes[28] = 0;
        microcodes[29] = 14;
        microcodes[30] = 18;
        microcodes[31] = 3;
        microcodes[32] = 2;
        microcodes[33] = 1;
        microcodes[34] = 79;
        microcodes[35] = 12;
        microcodes[36] = 0;
        microcodes[37] = 6;
        microcodes[38] = 5;
        microcodes[39] = 7;
        microcodes[40] = 3;
        microcodes[41] = -12;
        microcodes[42] = 1;
        microcodes[43] = 21;
        microcodes[44] = 0;
        microcodes[45] = 67;
        microcodes[46] = 5;
        microcodes[47] = 7;
        microcodes[48] = 3;
        microcodes[49] = -10;
        microcodes[50] = 1;
        microcodes[51] = 21;
        microcodes[52] = 0;
        microcodes[53] = 5;
        microcodes[54] = 7;
        microcodes[55] = 3;
        microcodes[56] = -6;
        microcodes[57] = 1;
        microcodes[58] = 22;
        microcodes[59] = 26;
        microcodes[60] = 0;
        microcodes[61] = 16;
        microcodes[62] = 44;
        microcodes[63] = 0;
        microcodes[64] = 2;
        microcodes[65] = 8;
        microcodes[66] = 3;
        microcodes[67] = 45;
        return microcodes;
    }

    /**
     * Each entry is the byte offset within the 27-byte sequence at which the instruction owning
     * that microcode index ends. Entries 0 to 7 end at 3, entries 8 to 15 at 7, and so on up to
     * entries 64 to 67 at 27. These are the offsets execute adds to EIP when the next instruction
     * fails. For example, entries 45 to 52 hold 21, the offset used when the compare load fails.
     */
    public int[] getPositions()
    {
        int[] positions = new int[68];
        // 03 and 07 are octal literals in Java and have the same values as 3 and 7. Writing 08 or
        // 09 this way would not compile.
        positions[0] = 03;
        positions[1] = 03;
        positions[2] = 03;
        positions[3] = 03;
        positions[4] = 03;
        positions[5] = 03;
        positions[6] = 03;
        positions[7] = 03;
        positions[8] = 07;
        positions[9] = 07;
        positions[10] = 07;
        positions[11] = 07;
        positions[12] = 07;
        positions[13] = 07;
        positions[14] = 07;
        positions[15] = 07;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 12;
        positions[28] = 12;
        positions[29] = 15;
        positions[30] = 15;
        positions[31] = 15;
        positions[32] = 15;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 15;
        positions[37] = 18;
        positions[38] = 18;
        positions[39] = 18;
        positions[40] = 18;
        positions[41] = 18;
        positions[42] = 18;
        positions[43] = 18;
        positions[44] = 18;
        positions[45] = 21;
        positions[46] = 21;
        positions[47] = 21;
        positions[48] = 21;
        positions[49] = 21;
        positions[50] = 21;
        positions[51] = 21;
        positions[52] = 21;
        positions[53] = 25;
        positions[54] = 25;
        positions[55] = 25;
        positions[56] = 25;
        positions[57] = 25;
        positions[58] = 25;
        positions[59] = 25;
        positions[60] = 25;
        positions[61] = 25;
        positions[62] = 25;
        positions[63] = 25;
        positions[64] = 27;
        positions[65] = 27;
        positions[66] = 27;
        positions[67] = 27;
        return positions;
    }

    /**
     * Returns toString() on the first line, then one "index: value" line per microcode, taken from
     * a fresh getMicrocodes array. The first two of these lines are "0: 5" and "1: 7", and the
     * result ends with a newline.
     */
    public String getDisplayString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // The loop index is the microcode index, the same index getPositions uses for that entry's
        // position.
        for (int i = 0; i < microcodes.length; i++)
            stringBuilder.append(i).append(": ").append(microcodes[i]).append('\n');
        return stringBuilder.toString();
    }
}
