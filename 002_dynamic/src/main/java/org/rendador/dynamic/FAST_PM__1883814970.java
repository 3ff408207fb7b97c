/*
 * Runs a fixed, straight-line run of emulated x86 work on a protected-mode processor: five stack
 * pushes, two dword loads through DS, subtractions, a self-AND test and a conditional short jump.
 * Each step calls a static helper in ProtectedModeUCodeStaticMethods and keeps its result in a
 * local. Registers, flags and EIP are written back to the processor only at the end of the run or
 * inside a fault handler. When a helper throws ProcessorException, the handler writes back the
 * state reached so far, moves EIP to the faulting instruction's offset and passes the exception to
 * handleProtectedModeException. The four getters describe the same block's length, instruction
 * count and layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM__1883814970 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    /**
     * Returns return_destination, 13, on every path. That is the same number getX86Count reports.
     */
    public int execute(org.rendador.emulator.processor.Processor processor) {
        int return_destination = 13;
        org.rendador.emulator.processor.Segment ss = processor.ss;
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        // esp0 is the stack pointer on entry. Each push derives the next esp from the previous
        // local and never from processor.esp, so a fault part-way through can commit exactly the
        // pushes that finished.
        int esp0 = processor.esp;
        try {
            // The first write uses esp0 itself, and its handler leaves processor.esp alone because
            // no push has completed yet. Adding 0 to eip points at the block's first byte.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp0);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // esp1 is derived from esp0 only after the first write succeeded, and the ECX value is
        // written at esp1.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, esp1);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // When the second push faults, the esp left by the first push is committed. eip += 1
            // matches the first getPositions value, the end of the first instruction. The next
            // three handlers follow the same pattern with offsets 2, 3 and 4.
            processor.esp = esp1;
            processor.eip += 1;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, esp2);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            processor.esp = esp2;
            processor.eip += 2;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ediValue, esp3);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            processor.esp = esp3;
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebpValue, esp4);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            processor.esp = esp4;
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        org.rendador.emulator.processor.Segment ds = processor.ds;
        org.rendador.emulator.processor.Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first address is the immediate 2094400 added to 0. The second adds 2094404 to the
        // MEM_RESET result, so the two loads read dwords 4 apart.
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
        int firstValue;
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddress);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // The handler rebuilds work that the main path does later but that comes before this
            // load in the block. eax takes the entry edx, ebx takes the entry eax, and esp takes
            // one more push step past esp4. eip += 9 is the getPositions offset where this load
            // starts.
            int faultEdx = processor.edx;
            int faultEdxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(faultEdx);
            int faultEaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultEdxLoaded);
            int faultEax = processor.eax;
            int faultEaxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(faultEax);
            int faultEbxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(faultEaxLoaded);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            // The address is computed again here and its result is discarded.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
            processor.esp = faultEsp;
            processor.ebx = faultEbxStored;
            processor.eax = faultEaxStored;
            processor.eip += 9;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        org.rendador.emulator.processor.Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 2094404);
        int secondValue;
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddress);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // This handler matches the previous one, except that edx also gets firstValue because
            // the first load finished. eip moves to offset 15, where the second load starts.
            int faultEdx = processor.edx;
            int faultEdxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(faultEdx);
            int faultEaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultEdxLoaded);
            int faultEdxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
            int faultEax = processor.eax;
            int faultEaxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(faultEax);
            int faultEbxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(faultEaxLoaded);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            int faultResetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(faultResetAddress, 2094404);
            processor.esp = faultEsp;
            processor.ebx = faultEbxStored;
            processor.edx = faultEdxStored;
            processor.eax = faultEaxStored;
            processor.eip += 15;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        // On the main path eax first takes the entry edx and ecx takes secondValue, then eax
        // becomes edx minus ecx. For example, edx 10 and secondValue 3 give eax 7.
        int edxValue = processor.edx;
        int edxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue);
        int eaxFromEdx = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(edxLoaded);
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxFromEdx);
        int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(secondValue);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxStored);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
        int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
        // processor.eax is still the entry value here because eax is only written back at the end.
        // So ebx becomes the entry eax minus firstValue, not something derived from difference.
        // For example, entry eax 20 and firstValue 5 give ebx 15.
        int eaxValue = processor.eax;
        int eaxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue);
        int ebxFromEax = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(eaxLoaded);
        int ebxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxFromEax);
        int edxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored);
        int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxLoaded, edxOperand));
        // espPushed is one push step past esp4. It is committed with the other registers only
        // after the jump target is known.
        int espPushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
        org.rendador.emulator.processor.Segment cs = processor.cs;
        int eipValue = processor.eip;
        // nextEip is the address just past the block's 29 bytes. The jump offset is the immediate
        // 8.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eipValue, 29);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        // ebx AND ebx equals ebx, so the zero flag computed from testValue depends only on the ebx
        // result built above.
        int testValue = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStored),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebxStored));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testValue);
        int targetEip;
        try {
            // The jump helper can throw, so the target is chosen inside a try before any register
            // or flag is written back.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // A fault here commits every register and flag the block has produced. This includes
            // eax recomputed from difference and the zero flag from the test. eip += 27 is the
            // offset where the jump starts.
            int faultEaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testValue);
            boolean faultAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
            boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testValue);
            boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(faultOverflow);
            processor.setSignFlag(faultSign);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(faultAuxCarry);
            processor.setParityFlag(faultParity);
            processor.setCarryFlag(faultCarry);
            processor.esp = faultEsp;
            processor.ebx = ebxStored;
            processor.edx = edxStored;
            processor.ecx = ecxStored;
            processor.eax = faultEaxStored;
            processor.eip += 27;
            processor.handleProtectedModeException(pe);
            return return_destination;
        }
        // The auxiliary carry comes from the earlier subtraction (difference, subtrahend and
        // minuend), while parity and sign come from testValue. The carry and overflow helpers take
        // no operands.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testValue);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend,
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testValue);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // MEM_RESET is called here and in the jump's fault handler, and its result is not used in
        // either place.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // On normal completion eip is replaced by the jump target rather than advanced by an
        // offset. The five pushes and register results are committed after the flags.
        processor.eip = targetEip;
        processor.esp = espPushed;
        processor.ebx = ebxStored;
        processor.edx = edxStored;
        processor.ecx = ecxStored;
        processor.eax = eaxStored;
        return return_destination;
    }
    /**
     * 29 matches the last getPositions value and the length passed to the EIP update.
     */
    public int getX86Length() { return 29; }
    /**
     * 13 is the number of distinct values in getPositions, and it is also the value execute
     * returns.
     */
    public int getX86Count() { return 13; }
    public int[] getMicrocodes()
    {
        // Holds 0x2C, that is 44, constant entries. getPositions returns an array of the same
        // length.
        int[] ret = new int[0x2C];
        ret[0x0] = 0xc7;
        ret[0x1] = 0x202;
        ret[0x2] = 0xcb;
        ret[0x3] = 0x202;
        ret[0x4] = 0xcc;
        ret[0x5] = 0x202;
        ret[0x6] = 0xd0;
        ret[0x7] = 0x202;
        ret[0x8] = 0xf1;
        ret[0x9] = 0x202;
        ret[0xa] = 0x98;
        ret[0xb] = 0xc8;
        ret[0xc] = 0xdc;
        ret[0xd] = 0x9b;
        ret[0xe] = 0xe;
        ret[0xf] = 0xe5;
        ret[0x10] = 0xfffff540;
        ret[0x11] = 0xa9;
        ret[0x12] = 0xd1;
        ret[0x13] = 0x0;
        ret[0x14] = 0xe;
        ret[0x15] = 0xe5;
        ret[0x16] = 0xfffff544;
        ret[0x17] = 0xa9;
        ret[0x18] = 0xcd;
        ret[0x19] = 0x0;
        ret[0x1a] = 0xc7;
        ret[0x1b] = 0xd9;
        ret[0x1c] = 0x10;
        ret[0x1d] = 0xc8;
        ret[0x1e] = 0xa7;
        ret[0x1f] = 0x98;
        ret[0x20] = 0xdb;
        ret[0x21] = 0x10;
        ret[0x22] = 0x9b;
        ret[0x23] = 0xa7;
        ret[0x24] = 0xc7;
        ret[0x25] = 0xde;
        ret[0x26] = 0x39;
        ret[0x27] = 0xbf;
        ret[0x28] = 0x2;
        ret[0x29] = 0x8;
        ret[0x2a] = 0x8;
        ret[0x2b] = 0x17;
        return ret;
    }

    public int[] getPositions()
    {
        // Values never decrease and run from 1 up to 0x1d, which is 29, the block length. Across
        // the array there are 13 distinct values. Each nonzero eip offset used by the fault
        // handlers in execute (1, 2, 3, 4, 9, 15 and 27) is one of these values.
        int[] ret = new int[0x2C];
        ret[0x0] = 0x1;
        ret[0x1] = 0x1;
        ret[0x2] = 0x2;
        ret[0x3] = 0x2;
        ret[0x4] = 0x3;
        ret[0x5] = 0x3;
        ret[0x6] = 0x4;
        ret[0x7] = 0x4;
        ret[0x8] = 0x5;
        ret[0x9] = 0x5;
        ret[0xa] = 0x7;
        ret[0xb] = 0x7;
        ret[0xc] = 0x9;
        ret[0xd] = 0x9;
        ret[0xe] = 0xf;
        ret[0xf] = 0xf;
        ret[0x10] = 0xf;
        ret[0x11] = 0xf;
        ret[0x12] = 0xf;
        ret[0x13] = 0xf;
        ret[0x14] = 0x15;
        ret[0x15] = 0x15;
        ret[0x16] = 0x15;
        ret[0x17] = 0x15;
        ret[0x18] = 0x15;
        ret[0x19] = 0x15;
        ret[0x1a] = 0x17;
        ret[0x1b] = 0x17;
        ret[0x1c] = 0x17;
        ret[0x1d] = 0x17;
        ret[0x1e] = 0x17;
        ret[0x1f] = 0x19;
        ret[0x20] = 0x19;
        ret[0x21] = 0x19;
        ret[0x22] = 0x19;
        ret[0x23] = 0x19;
        ret[0x24] = 0x1b;
        ret[0x25] = 0x1b;
        ret[0x26] = 0x1b;
        ret[0x27] = 0x1b;
        ret[0x28] = 0x1d;
        ret[0x29] = 0x1d;
        ret[0x2a] = 0x1d;
        ret[0x2b] = 0x1d;
        return ret;
    }
}
