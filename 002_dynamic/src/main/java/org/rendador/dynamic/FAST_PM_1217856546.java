/*
 * Runs a fixed run of eleven 32-bit protected-mode x86 instructions, 34 bytes long, as one
 * straight-line Java method against a Processor. execute reads two dwords from the stack segment
 * at ESP+20 and ESP+16, adds 16 and 2 to them, updates EBP, ESI and EDI, and writes both sums back
 * to the slots they came from. It then subtracts 2 from the new ESI and ends with a conditional
 * branch whose result becomes EIP. New register and flag values stay in locals and reach the
 * processor only at the end, so each catch block commits just the updates that precede the
 * faulting step, moves EIP to that step's byte offset and hands the exception to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same block: 34 bytes, 11 instructions, and 65 microcode entries, each tagged with the end
 * offset of its instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Its four overrides return constants or fixed arrays that must agree with execute: the length 34
 * and the count 11 appear in both places, and the fault offsets in execute are values from
 * getPositions.
 */
public class FAST_PM_1217856546 extends ProtectedModeTemplateBlock {

    /**
     * Returns x86Count on every path, including each fault path, so the return value never shows
     * where execution stopped; after a fault only EIP, moved to the faulting instruction's start
     * offset, records that.
     */
    public int execute(Processor processor) {
        // Must equal getX86Count and the number of distinct values in getPositions, which is 11.
        final int x86Count = 11;
        Segment ss;
        // SS and ESP are read from the processor once here and reused for every later address;
        // nothing in the block writes ESP, so both loads and both stores address the same stack
        // frame.
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int esp;
        // The address is ESP plus 20; for example, with ESP 0x7FF0 the dword is read at offset
        // 0x8010 in SS.
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = processor.esp), 20);
        int eaxValue;
        try {
            // The first instruction starts at offset 0, so a fault here has nothing earlier to
            // commit and leaves every register untouched.
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 20);
            // Adding 0 leaves EIP at the block's start; positions entries 0 to 6 are 4, so the
            // faulting instruction spans bytes 0 to 4.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // Each memory step reloads the segment through the same helper from the ss local captured
        // at the start, not from processor.ss again.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The second load reads ESP+16 into the value that later becomes EDX.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 16);
        int edxValue;
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
        } catch (ProcessorException e) {
            // Only EAX from the completed first load is committed; EDX, EBP, ESI and EDI are still
            // untouched in the processor at this point.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 16);
            processor.eax = faultEax;
            // 4 is where the first instruction ends and this load begins, so EIP names the
            // faulting load.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The store goes to ESP+20 again, the same slot EAX was loaded from, so the sum replaces
        // the original dword.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 20);
        int newEax;
        // EAX plus 16 is computed once: newEax is kept for every later commit, and eaxOperand is
        // the value stored. For example, a loaded 0x100 gives 0x110.
        int eaxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16))));
        try {
            // EIP for this store's fault is 21, so the EDX, EBP, ESI and EDI updates that come
            // before it must be committed even though this path has not computed them yet; the
            // handler builds them from edxValue and the processor's still-unchanged EBP, ESI and
            // EDI.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2, address2, eaxOperand);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the fault
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi)));
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            // All six flags in this handler come from the EDX plus 2 addition, not from the EAX or
            // EBP additions: carry from the immediate 2 and the original EDX, the other five from
            // the sum.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 20);
            // Flags and registers are written only after every value has been computed, so the
            // exception handler sees one consistent state; EAX takes newEax, already computed
            // before the store.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = faultEdi;
            processor.esi = faultEsi;
            processor.ebp = faultEbp;
            processor.edx = faultEdx;
            processor.eax = newEax;
            // 21 is the start of the faulting store, whose microcodes carry positions ending at
            // 25.
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The second store targets ESP+16, the slot EDX was read from.
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 16);
        int newEdx;
        // EDX plus 2 is computed only after the first store succeeds; for example, edxValue 6
        // gives newEdx 8, and edxOperand is that value as stored.
        int edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3, address3, edxOperand);
        } catch (ProcessorException e) {
            // This commit mirrors the first store's handler, except that EDX takes newEdx from
            // above instead of a recomputed sum, and EIP moves to 25, the start of the second
            // store.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi)));
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 16);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = faultEdi;
            processor.esi = faultEsi;
            processor.ebp = faultEbp;
            processor.edx = newEdx;
            processor.eax = newEax;
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // No memory access remains after this point: EBP plus 8, ESI plus 1 and EDI plus 2 go into
        // locals and reach the processor only at the end. For example, ESI 1 gives newEsi 2.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi)));
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        Segment cs = processor.cs;
        // The branch base is computed from the current EIP and the whole block length 34, the same
        // value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 34);
        // The displacement is -85, larger in magnitude than the 34-byte block. Measured from the
        // block's end it lands 51 bytes before the block's first byte, so a taken branch goes to
        // code before this block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-85);
        int esiOperand;
        int subImmediate;
        int difference;
        int subOperand;
        // The subtraction takes the new ESI minus 2. Only overflow and sign are computed before
        // the branch, because only they are passed to it, while subOperand keeps the ESI operand
        // for the carry and auxiliary carry computed later. For example, newEsi 1 gives difference
        // -1 with sign set and overflow clear; newEsi 2 gives 0 with sign clear.
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esiOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi),
                subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                subImmediate,
                subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiOperand));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpTarget;
        try {
            // The branch gets CS, the base, the displacement and the two flags, and its return
            // value becomes EIP on success; it is the only step after the stores that is wrapped
            // in a handler.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
        } catch (ProcessorException e) {
            // A fault at the branch comes after all ten earlier instructions have finished, so
            // this handler commits every register result and all six flags of the subtraction,
            // then moves EIP to 32, where the branch begins.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImmediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subImmediate, subOperand);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = faultEdi;
            processor.esi = newEsi;
            processor.ebp = faultEbp;
            processor.edx = newEdx;
            processor.eax = newEax;
            // 32 is the last distinct offset before 34 in getPositions, so the branch occupies
            // bytes 32 to 34.
            processor.eip += 32;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The remaining four flags are computed only once the branch has succeeded, from the same
        // difference, immediate and operand; they play no part in choosing the target.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImmediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subImmediate, subOperand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // On success EIP is replaced by the branch result, not advanced by an offset as in the
        // fault handlers, because that result already accounts for the block length.
        processor.eip = jumpTarget;
        processor.edi = newEdi;
        processor.esi = newEsi;
        processor.ebp = newEbp;
        processor.edx = newEdx;
        processor.eax = newEax;
        return x86Count;
    }

    /**
     * The block's byte length; it must match the 34 passed in execute and the final entry of
     * getPositions.
     */
    public int getX86Length() {
        return 34;
    }

    /**
     * The instruction count; it must match x86Count in execute and the 11 distinct values in
     * getPositions.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * Each call builds and returns a new 65-entry array, so changing the result does not affect
     * later calls. Its length must equal that of getPositions, which tags each entry.
     */
    public int[] getMicrocodes() {
        int[] microcodes;
        int[] result = microcodes = new int[65];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 20;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 5;
        microcodes[8] = 311;
        microcodes[9] = 3;
        microcodes[10] = 16;
        microcodes[11] = 169;
        microcodes[12] = 209;
        microcodes[13] = 0;
        microcodes[14] = 241;
        microcodes[15] = 168;
        microcodes[16] = 8;
        microcodes[17] = 20;
        microcodes[18] = 257;
        microcodes[19] = 202;
        microcodes[20] = 208;
        microcodes[21] = 168;
        microcodes[22] = 2;
        microcodes[23] = 20;
        microcodes[24] = 206;
        microcodes[25] = 202;
        microcodes[26] = 204;
        microcodes[27] = 54;
        microcodes[28] = 207;
        microcodes[29] = 170;
        microcodes[30] = 152;
        microcodes[31] = 168;
        microcodes[32] = 16;
        microcodes[33] = 20;
        microcodes[34] = 155;
        microcodes[35] = 202;
        microcodes[36] = 220;
        microcodes[37] = 168;
        microcodes[38] = 2;
        microcodes[39] = 20;
        microcodes[40] = 209;
        microcodes[41] = 202;
        microcodes[42] = 152;
        microcodes[43] = 5;
        microcodes[44] = 311;
        microcodes[45] = 3;
        microcodes[46] = 20;
        microcodes[47] = 161;
        microcodes[48] = 0;
        microcodes[49] = 220;
        microcodes[50] = 5;
        microcodes[51] = 311;
        microcodes[52] = 3;
        microcodes[53] = 16;
        microcodes[54] = 161;
        microcodes[55] = 0;
        microcodes[56] = 204;
        microcodes[57] = 168;
        microcodes[58] = 2;
        microcodes[59] = 16;
        microcodes[60] = 167;
        microcodes[61] = 2;
        microcodes[62] = 8;
        microcodes[63] = -85;
        microcodes[64] = 105;
        return result;
    }

    /**
     * Runs parallel to getMicrocodes: entry i is the byte offset at which the instruction owning
     * microcode i ends, so the values never decrease and the last one is 34. The 11 distinct
     * values 4, 8, 11, 14, 15, 18, 21, 25, 29, 32 and 34 mark instruction ends. A fault handler in
     * execute advances EIP to the end before the faulting instruction: 21 for the store ending at
     * 25, and 0 for the first load ending at 4.
     */
    public int[] getPositions() {
        int[] positions;
        int[] result = positions = new int[65];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 14;
        positions[21] = 14;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 15;
        positions[27] = 15;
        positions[28] = 15;
        positions[29] = 15;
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
        positions[42] = 25;
        positions[43] = 25;
        positions[44] = 25;
        positions[45] = 25;
        positions[46] = 25;
        positions[47] = 25;
        positions[48] = 25;
        positions[49] = 29;
        positions[50] = 29;
        positions[51] = 29;
        positions[52] = 29;
        positions[53] = 29;
        positions[54] = 29;
        positions[55] = 29;
        positions[56] = 32;
        positions[57] = 32;
        positions[58] = 32;
        positions[59] = 32;
        positions[60] = 32;
        positions[61] = 34;
        positions[62] = 34;
        positions[63] = 34;
        positions[64] = 34;
        return result;
    }
}
