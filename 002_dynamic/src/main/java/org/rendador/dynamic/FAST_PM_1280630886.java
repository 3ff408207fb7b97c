/*
 * Runs a fixed sequence of 24 x86 instructions, 79 bytes long, as one straight-line Java method
 * against a Processor, computing each step with static helpers imported from
 * ProtectedModeUCodeStaticMethods. Results stay in locals and reach ptr only when the block
 * finishes or when one of its memory accesses or its final conditional jump throws a
 * ProcessorException. Every stack address comes from the ss and esp read once at entry, and the
 * block never writes esp. getPositions pairs each of the 124 entries of getMicrocodes with the
 * byte offset that ends its x86 instruction, and getX86Length and getX86Count match the 79 and 24
 * that execute uses.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields: all machine state lives in the Processor passed to execute, so one instance can
 * run the block any number of times.
 */
public class FAST_PM_1280630886 extends ProtectedModeTemplateBlock {

    /**
     * Works through the instructions in x86 order, keeping every register result in a local until
     * a commit point. Each memory access and the jump sits in its own try, so the matching handler
     * knows exactly which earlier results to write back. Every path returns 24, the same value as
     * getX86Count.
     */
    @Override
    public int execute(Processor ptr) {
        // On a fault, each handler commits the registers and flags of the instructions
        // completed so far, advances eip to the faulting instruction and raises the exception.
        Segment ss;
        // ss and esp are read from ptr only here; all later address calculations reuse these two
        // locals, so every stack slot the block touches is relative to the esp seen at entry.
        Segment segment = seg0_nef_LOAD_SEG_SS_ss(ss = ptr.ss);
        int esp;
        // First target address is esp plus the byte immediate 32, within the stack segment loaded
        // just above.
        int addr0_nef_ADDR_IB_addr0_immediate = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = ptr.esp), 32);
        int edx;
        int edx_nef_STORE0_EDX_reg0;
        // XOR of edx with itself gives 0 for any starting edx, so 0 is what gets stored to the
        // stack slot. edx_nef_STORE0_EDX_reg0 keeps that 0 because later handlers and the final
        // commit need the register value the XOR left.
        int reg0_nef_LOAD0_EDX_edx = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx = ptr.edx),
                reg1_nef_LOAD1_EDX_edx(edx))));
        try {
            // This store is the first instruction that can fault; the positions table places it at
            // bytes 12 to 16 of the block.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_EDX_edx);
        } catch (ProcessorException pe) {
            // Two immediates were loaded into eax and ebx by instructions before the XOR, so the
            // handler rebuilds both values to write them back even though the fast path only
            // computes eax later.
            int eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(16777216));
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            // CF and OF come from helpers that take no input, while PF, ZF and SF are derived from
            // the XOR result, which is 0 here.
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 32);
            // Flags go to ptr before the general registers, and eip is moved only after both, so
            // the exception handler sees the full state of the instructions that did complete.
            ptr.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            ptr.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_STORE0_EDX_reg0;
            ptr.eax = eax_nef_STORE0_EAX_reg0;
            // 12 is the offset where the faulting store begins, which is the end offset of the
            // previous instruction in getPositions.
            ptr.eip += 12;
            ptr.handleProtectedModeException(pe);
            // The handler returns the same count as the fast path, 24.
            return 24;
        }
        // Second store: eax, freshly loaded with the immediate 16777216, goes to the slot at esp
        // plus 40.
        Segment segment1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 40);
        // The immediate passes through a store to eax and a reload, matching a move into eax
        // followed by a use of eax as the source of the store.
        int reg0_nef_LOAD0_EAX_eax = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(16777216)));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException pe) {
            // Same committed state as the first handler, because no register changed between the
            // two stores; only the eip offset differs.
            int eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(16777216));
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 40);
            ptr.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            ptr.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_STORE0_EDX_reg0;
            ptr.eax = eax_nef_STORE0_EAX_reg0;
            // The second store starts at byte 16, right after the first store ends.
            ptr.eip += 16;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        // Third store: the slot at esp plus 4 receives edi copied into eax and shifted
        // arithmetically right by 7.
        Segment segment2 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate2 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 4);
        int edi;
        // SAR keeps the sign, so for example edi = 1000 gives 7 and edi = -1000 gives -8, rounding
        // toward negative infinity rather than toward zero.
        int reg0_nef_LOAD0_EAX_eax1 = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi = ptr.edi))),
                reg1_nef_LOAD1_IB_immediate(7))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_EAX_eax1);
        } catch (ProcessorException pe) {
            // On this fault eax has already been overwritten by the shift result, so the handler
            // commits that instead of the earlier immediate.
            int eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi))),
                    reg1_nef_LOAD1_IB_immediate(7)));
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            // Each SAR flag helper gets the XOR flag as the previous value together with the shift
            // operands, so the shift decides whether that previous value survives; the count here
            // is the constant 7.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(),
                    reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi)))),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx))),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi))),
                    reg1_nef_LOAD1_IB_immediate(7)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx))),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi))),
                    reg1_nef_LOAD1_IB_immediate(7)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx))),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi))),
                    reg1_nef_LOAD1_IB_immediate(7)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_BITWISE_FLAGS_O32(),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 4);
            ptr.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            ptr.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            ptr.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            ptr.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            ptr.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_STORE0_EDX_reg0;
            ptr.eax = eax_nef_STORE0_EAX_reg0;
            // The third store begins at byte 25, after the two-byte copy into eax and the shift
            // that ends at 25.
            ptr.eip += 25;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        // Reads back the slot at esp plus 40 that the second store wrote, so with no other writer
        // this loads 16777216.
        Segment segment3 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate3 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 40);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate3);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_EAX_reg0;
            // Before this load, 65536 was placed in ebx and then copied to eax, so the handler
            // commits 65536 to both registers; eaxValue keeps the same number for the write to
            // ptr.eax.
            int eaxValue = eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536))));
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(),
                    reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi)))),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx))),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi))),
                    reg1_nef_LOAD1_IB_immediate(7)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx))),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi))),
                    reg1_nef_LOAD1_IB_immediate(7)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx),
                    reg1_nef_LOAD1_EDX_edx(edx))),
                    reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(edi))),
                    reg1_nef_LOAD1_IB_immediate(7)),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_BITWISE_FLAGS_O32(),
                    reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(7)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 40);
            ptr.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            ptr.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            ptr.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            ptr.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            ptr.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_STORE0_EDX_reg0;
            ptr.eax = eaxValue;
            // The faulting load starts at byte 31, after the shift ends at 29 and a two-byte
            // instruction ends at 31.
            ptr.eip += 31;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        // dword40 is the loaded value and becomes ebx's source for the multiply that follows.
        int dword40 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Loads the slot at esp plus 4 that the third store filled with the shifted edi.
        Segment segment4 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate4);
        } catch (ProcessorException pe) {
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg0;
            // Rebuilds the completed chain: ebx = 65536, eax = ebx, ebx = dword40, a signed
            // multiply of eax by ebx into edx:eax, then SHRD of eax with edx by 16. With dword40 =
            // 16777216 the 64-bit product is 2^40, so edx is 256 and eax is 0, and the shift gives
            // (0 >>> 16) | (256 << 16) = 16777216.
            int eax_nef_STORE0_EAX_reg01 = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword40)),
                    eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536)))))),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            // edx is committed as the high half of the signed product, since this load faulted
            // before anything replaced it.
            int edx_nef_IMULA_O32_edx_reg0_eax = edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0);
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(dword40);
            // ebp minus esi, read straight from ptr because neither register changes inside the
            // block before commit.
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)));
            // Flags chain through the instructions in order: CF and OF start from the multiply's
            // values and are handed to the double-shift helpers, while PF, ZF and SF start from
            // the ebp minus esi subtraction.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            // AF is taken from the subtraction, because the later multiply and double shift have
            // no AF helper here, so the subtraction's AF is the last one written.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(ptr.ebp)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 4);
            ptr.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            ptr.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            ptr.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            ptr.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            ptr.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            ptr.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            ptr.ebp = ebp_nef_STORE0_EBP_reg0;
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            ptr.eax = eax_nef_STORE0_EAX_reg01;
            // The first load of esp plus 4 starts at byte 43, after the SHRD instruction that ends
            // there.
            ptr.eip += 43;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        // dword4 is the value that the move into edx loads next.
        int dword4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // Reads esp plus 4 a second time, this time for ebx; nothing writes that slot between the
        // two loads.
        Segment segment5 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate5 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5,
                    addr0_nef_ADDR_IB_addr0_immediate5);
        } catch (ProcessorException pe) {
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg0;
            int eax_nef_STORE0_EAX_reg01 = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword40)),
                    eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536)))))),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            // The earlier load finished here, so edx is committed as dword4 rather than the
            // multiply's high half.
            int edx_nef_STORE0_EDX_reg01 = edx_nef_STORE0_EDX_reg0(dword4);
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(dword40);
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(ptr.ebp)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi))),
                    reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    reg2_nef_SHRD_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    reg1_nef_SHRD_O32_reg2(reg2_nef_LOAD2_IB_immediate(16)));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 4);
            ptr.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            ptr.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            ptr.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            ptr.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            ptr.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            ptr.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            ptr.ebp = ebp_nef_STORE0_EBP_reg0;
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_STORE0_EDX_reg01;
            ptr.eax = eax_nef_STORE0_EAX_reg01;
            // The second load of esp plus 4 starts at byte 47, straight after the four-byte first
            // load.
            ptr.eip += 47;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        // dword4Again is a separate read of the same slot as dword4 and is later masked into ebx.
        int dword4Again = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment6 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Fourth store: the sum computed below goes to esp plus 44.
        int addr0_nef_ADDR_IB_addr0_immediate6 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 44);
        int reg0_nef_LOAD0_EBX_ebx;
        int eax_nef_STORE0_EAX_reg0;
        // edx becomes dword4 plus the SHRD result, with 32-bit wraparound. SHRD by 16 takes bits
        // 16 to 47 of the 64-bit product, so for dword40 = 16777216 and dword4 = 5 the stored
        // value is 5 + 16777216 = 16777221.
        int reg0_nef_LOAD0_EDX_edx1 = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4)),
                reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword40)),
                eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(65536)))))),
                reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                reg2_nef_LOAD2_IB_immediate(16)))))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_IB_addr0_immediate6, reg0_nef_LOAD0_EDX_edx1);
        } catch (ProcessorException pe) {
            // By this store, ebx was reloaded from esp plus 4 and ANDed with 65535, keeping only
            // its low 16 bits; for example 74565 becomes 9029.
            int eax_nef_STORE0_EAX_reg01 = eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)));
            int edx_nef_STORE0_EDX_reg01 = edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4)),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16))))));
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)));
            // PF, ZF and SF come from the AND result, CF and OF from the bitwise helpers that take
            // no input, and AF from the earlier edx plus eax addition, since the AND does not
            // supply one.
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            // The addition's AF helper is given the sum, the addend eax and the original edx, the
            // three values it needs to see a carry out of bit 3.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4)),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16))))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)))),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 44);
            ptr.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            ptr.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            ptr.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            ptr.ebp = ebp_nef_STORE0_EBP_reg0;
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_STORE0_EDX_reg01;
            ptr.eax = eax_nef_STORE0_EAX_reg01;
            // The fourth store starts at byte 59, after the six-byte AND that ends there.
            ptr.eip += 59;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        // Loads the slot at esp plus 24, which becomes edx if the load succeeds.
        Segment segment7 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate7 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 24);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_IB_addr0_immediate7);
        } catch (ProcessorException pe) {
            // ecx was copied into eax before this load, so the handler commits eax as the original
            // ecx from ptr.
            int eax_nef_STORE0_EAX_reg01 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(ptr.ecx));
            int edx_nef_STORE0_EDX_reg01 = edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4)),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16))))));
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4)),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16))))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)))),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 24);
            ptr.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            ptr.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            ptr.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            ptr.ebp = ebp_nef_STORE0_EBP_reg0;
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edx_nef_STORE0_EDX_reg01;
            ptr.eax = eax_nef_STORE0_EAX_reg01;
            // The load from esp plus 24 starts at byte 65, after the two-byte copy of ecx into
            // eax.
            ptr.eip += 65;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        int dword24 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        // Loads the slot at esp plus 16, which becomes ecx if the load succeeds.
        Segment segment8 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate8 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                esp), 16);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8,
                    addr0_nef_ADDR_IB_addr0_immediate8);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_EAX_reg01 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(ptr.ecx));
            int edx_nef_STORE0_EDX_reg01;
            // The esp plus 24 load completed, so edx is committed as dword24; edxValue holds the
            // same number for the write.
            int edxValue = edx_nef_STORE0_EDX_reg01 = edx_nef_STORE0_EDX_reg0(dword24);
            int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4)),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16))))),
                    reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_EAX_eax(eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    reg2_nef_LOAD2_IB_immediate(16)))),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(dword4))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(),
                    esp), 16);
            ptr.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            ptr.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            ptr.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            ptr.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            ptr.ebp = ebp_nef_STORE0_EBP_reg0;
            ptr.ebx = ebx_nef_STORE0_EBX_reg0;
            ptr.edx = edxValue;
            ptr.eax = eax_nef_STORE0_EAX_reg01;
            // The load from esp plus 16 starts at byte 69, after the four-byte load ending there.
            ptr.eip += 69;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        int dword16 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        // eax gets the original ecx minus edi, for example ecx = 10 and edi = 3 give 7; ptr.ecx
        // still holds the entry value because ptr.ecx is written only at commit. Flags of this
        // subtraction are not kept, since the comparison below replaces them.
        int eax_nef_STORE0_EAX_reg01 = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(ptr.ecx))),
                reg1_nef_LOAD1_EDI_edi(edi)));
        int ecx_nef_STORE0_ECX_reg0;
        // ecx now takes the value loaded from esp plus 16, replacing the value copied into eax
        // above.
        int ecxValue = ecx_nef_STORE0_ECX_reg0 = ecx_nef_STORE0_ECX_reg0(dword16);
        int edx_nef_STORE0_EDX_reg01;
        int edxValue = edx_nef_STORE0_EDX_reg01 = edx_nef_STORE0_EDX_reg0(dword24);
        int ebx_nef_STORE0_EBX_reg0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                reg1_nef_LOAD1_ID_immediate(65535)));
        int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                reg1_nef_LOAD1_ESI_esi(ptr.esi)));
        // eip is advanced past all 79 bytes before the jump helper runs, so the helper receives
        // the address following the block.
        Segment cs = ptr.cs;
        int eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(ptr.eip,
                79);
        // 34 is the jump's signed byte displacement; under the usual rel8 rule a taken jump lands
        // 79 + 34 = 113 bytes past the block start, and a jump not taken ends at 79.
        int reg0_nef_LOAD0_IB_immediate = reg0_nef_LOAD0_IB_immediate(34);
        int reg0_nef_LOAD0_EDX_edx2;
        int reg1_nef_LOAD1_ECX_ecx;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O32_FLAGS_reg0;
        // Compares edx with ecx by subtracting without storing the difference. Only ZF, SF and OF
        // are computed before the jump because the not-greater condition needs just those: it
        // jumps when ZF is set or SF differs from OF. For edx = 5 and ecx = 7 the result is -2, so
        // SF is 1, OF is 0 and the jump is taken.
        boolean zeroFlag = zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDX_edx2 = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                reg1_nef_LOAD1_ECX_ecx = reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0)));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // The overflow helper gets the difference, the subtrahend ecx and the original edx,
        // because signed overflow depends on the signs of all three.
        boolean overflowFlag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ECX_ecx,
                reg2_nef_SUB_reg0 = reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx2));
        int eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        try {
            // Returns the new eip; it throws only when the jump itself fails, which is the last
            // fault point in the block.
            eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException pe) {
            // A fault on the jump commits every register result of the block, including ecx, and
            // the comparison's complete flag set.
            int eax_nef_STORE0_EAX_reg02 = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(ptr.ecx))),
                    reg1_nef_LOAD1_EDI_edi(edi)));
            int ebx_nef_STORE0_EBX_reg01 = ebx_nef_STORE0_EBX_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(dword4Again)),
                    reg1_nef_LOAD1_ID_immediate(65535)));
            int ebp_nef_STORE0_EBP_reg01 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ptr.ebp),
                    reg1_nef_LOAD1_ESI_esi(ptr.esi)));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_ECX_ecx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ECX_ecx, reg2_nef_SUB_reg0);
            addr0_nef_MEM_RESET();
            ptr.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            ptr.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            ptr.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            ptr.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            ptr.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            ptr.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            ptr.ebp = ebp_nef_STORE0_EBP_reg01;
            ptr.ebx = ebx_nef_STORE0_EBX_reg01;
            ptr.edx = edx_nef_STORE0_EDX_reg01;
            ptr.ecx = ecx_nef_STORE0_ECX_reg0;
            ptr.eax = eax_nef_STORE0_EAX_reg02;
            // The jump starts at byte 77, after the two-byte comparison that ends there.
            ptr.eip += 77;
            ptr.handleProtectedModeException(pe);
            return 24;
        }
        // CF, PF and AF do not affect the jump condition, so they are computed only after it
        // succeeds, for the commit.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_ECX_ecx);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ECX_ecx, reg2_nef_SUB_reg0);
        addr0_nef_MEM_RESET();
        // Fast-path commit: all six flags from the comparison, then eip from the jump, then the
        // registers the block changed; esp, esi and edi are left as they were.
        ptr.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        ptr.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        ptr.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        ptr.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        ptr.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        ptr.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        ptr.eip = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        ptr.ebp = ebp_nef_STORE0_EBP_reg0;
        ptr.ebx = ebx_nef_STORE0_EBX_reg0;
        ptr.edx = edxValue;
        ptr.ecx = ecxValue;
        ptr.eax = eax_nef_STORE0_EAX_reg01;
        // 24 is the number of x86 instructions just run, equal to getX86Count.
        return 24;
    }

    /**
     * Byte length of the block; it equals the final value in getPositions and the length handed to
     * the eip update in execute.
     */
    public int getX86Length() {
        return 79;
    }

    /**
     * Number of x86 instructions in the block; getPositions has exactly this many distinct values,
     * and execute returns it on every path.
     */
    public int getX86Count() {
        return 24;
    }

    /**
     * Returns the block's microcode table as a fresh 124-entry array, which callers may change
     * without affecting later calls.
     */
    @Override
    public int[] getMicrocodes() {
        // The length must stay equal to the length of getPositions, because the two arrays are
        // paired index by index.
        int[] microcodes = new int[124];
        microcodes[0] = 255;
        microcodes[1] = 0;
        microcodes[2] = 200;
        microcodes[3] = 220;
        microcodes[4] = 217;
        microcodes[5] = 41;
        microcodes[6] = 209;
        microcodes[7] = 191;

        microcodes[8] = 255;
        microcodes[9] = 0;
        microcodes[10] = 155;
        microcodes[11] = 220;
        microcodes[12] = 5;
        microcodes[13] = 311;
        microcodes[14] = 3;
        microcodes[15] = 32;

        microcodes[16] = 161;
        microcodes[17] = 0;
        microcodes[18] = 152;
        microcodes[19] = 5;
        microcodes[20] = 311;
        microcodes[21] = 3;
        microcodes[22] = 40;

        microcodes[23] = 161;
        microcodes[24] = 0;
        microcodes[25] = 208;
        microcodes[26] = 155;
        microcodes[27] = 152;
        microcodes[28] = 26;
        microcodes[29] = 7;
        microcodes[30] = 360;

        microcodes[31] = 155;
        microcodes[32] = 646;
        microcodes[33] = 152;
        microcodes[34] = 5;
        microcodes[35] = 311;
        microcodes[36] = 3;
        microcodes[37] = 4;

        microcodes[38] = 161;
        microcodes[39] = 0;
        microcodes[40] = 199;
        microcodes[41] = 155;
        microcodes[42] = 5;
        microcodes[43] = 311;
        microcodes[44] = 3;
        microcodes[45] = 40;

        microcodes[46] = 169;
        microcodes[47] = 200;
        microcodes[48] = 0;
        microcodes[49] = 241;
        microcodes[50] = 272;
        microcodes[51] = 16;
        microcodes[52] = 257;
        microcodes[53] = 167;

        microcodes[54] = 199;
        microcodes[55] = 355;
        microcodes[56] = 152;
        microcodes[57] = 217;
        microcodes[58] = 300;
        microcodes[59] = 16;
        microcodes[60] = 374;
        microcodes[61] = 155;

        microcodes[62] = 210;
        microcodes[63] = 5;
        microcodes[64] = 311;
        microcodes[65] = 3;
        microcodes[66] = 4;
        microcodes[67] = 169;
        microcodes[68] = 209;
        microcodes[69] = 0;

        microcodes[70] = 5;
        microcodes[71] = 311;
        microcodes[72] = 3;
        microcodes[73] = 4;
        microcodes[74] = 169;
        microcodes[75] = 200;
        microcodes[76] = 0;
        microcodes[77] = 220;

        microcodes[78] = 192;
        microcodes[79] = 20;
        microcodes[80] = 209;
        microcodes[81] = 202;
        microcodes[82] = 199;
        microcodes[83] = 168;
        microcodes[84] = -1;
        microcodes[85] = 57;

        microcodes[86] = 200;
        microcodes[87] = 191;
        microcodes[88] = 220;
        microcodes[89] = 5;
        microcodes[90] = 311;
        microcodes[91] = 3;
        microcodes[92] = 44;
        microcodes[93] = 161;

        microcodes[94] = 0;
        microcodes[95] = 203;
        microcodes[96] = 155;
        microcodes[97] = 5;
        microcodes[98] = 311;
        microcodes[99] = 3;
        microcodes[100] = 24;
        microcodes[101] = 169;

        microcodes[102] = 209;
        microcodes[103] = 0;
        microcodes[104] = 5;
        microcodes[105] = 311;
        microcodes[106] = 3;
        microcodes[107] = 16;
        microcodes[108] = 169;
        microcodes[109] = 205;

        microcodes[110] = 0;
        microcodes[111] = 152;
        microcodes[112] = 223;
        microcodes[113] = 16;
        microcodes[114] = 155;
        microcodes[115] = 167;
        microcodes[116] = 220;
        microcodes[117] = 219;

        microcodes[118] = 16;
        microcodes[119] = 167;
        microcodes[120] = 2;
        microcodes[121] = 8;
        microcodes[122] = 34;
        microcodes[123] = 156;
        return microcodes;
    }

    /**
     * For each microcode index, gives the byte offset within the block where that index's x86
     * instruction ends. Runs of equal values mark the microcodes of one instruction, so this table
     * has 24 distinct values rising from 5 to 79, and the offset each fault handler adds to eip
     * equals the end offset of the instruction before the faulting one.
     */
    @Override
    public int[] getPositions() {
        // Built fresh on every call with the same 124 length as the microcode array.
        int[] x86Positions = new int[124];
        // The first instruction ends at byte 5, so indices 0 to 2 belong to it.
        x86Positions[0] = 5;
        x86Positions[1] = 5;
        x86Positions[2] = 5;
        x86Positions[3] = 7;
        x86Positions[4] = 7;
        x86Positions[5] = 7;
        x86Positions[6] = 7;
        x86Positions[7] = 7;
        // Indices 8 to 10 end at 12, the offset the first store's handler adds to eip, since the
        // store begins where this instruction ends.
        x86Positions[8] = 12;
        x86Positions[9] = 12;
        x86Positions[10] = 12;
        x86Positions[11] = 16;
        x86Positions[12] = 16;
        x86Positions[13] = 16;
        x86Positions[14] = 16;
        x86Positions[15] = 16;
        x86Positions[16] = 16;
        x86Positions[17] = 16;
        x86Positions[18] = 20;
        x86Positions[19] = 20;
        x86Positions[20] = 20;
        x86Positions[21] = 20;
        x86Positions[22] = 20;
        x86Positions[23] = 20;
        x86Positions[24] = 20;
        x86Positions[25] = 22;
        x86Positions[26] = 22;
        x86Positions[27] = 25;
        x86Positions[28] = 25;
        x86Positions[29] = 25;
        x86Positions[30] = 25;
        x86Positions[31] = 25;
        x86Positions[32] = 25;
        x86Positions[33] = 29;
        x86Positions[34] = 29;
        x86Positions[35] = 29;
        x86Positions[36] = 29;
        x86Positions[37] = 29;
        x86Positions[38] = 29;
        x86Positions[39] = 29;
        x86Positions[40] = 31;
        x86Positions[41] = 31;
        x86Positions[42] = 35;
        x86Positions[43] = 35;
        x86Positions[44] = 35;
        x86Positions[45] = 35;
        x86Positions[46] = 35;
        x86Positions[47] = 35;
        x86Positions[48] = 35;
        x86Positions[49] = 37;
        x86Positions[50] = 37;
        x86Positions[51] = 37;
        x86Positions[52] = 37;
        x86Positions[53] = 37;
        x86Positions[54] = 39;
        x86Positions[55] = 39;
        // Indices 56 to 62 end at 43, the start of the first load of esp plus 4 that its handler
        // adds to eip.
        x86Positions[56] = 43;
        x86Positions[57] = 43;
        x86Positions[58] = 43;
        x86Positions[59] = 43;
        x86Positions[60] = 43;
        x86Positions[61] = 43;
        x86Positions[62] = 43;
        x86Positions[63] = 47;
        x86Positions[64] = 47;
        x86Positions[65] = 47;
        x86Positions[66] = 47;
        x86Positions[67] = 47;
        x86Positions[68] = 47;
        x86Positions[69] = 47;
        x86Positions[70] = 51;
        x86Positions[71] = 51;
        x86Positions[72] = 51;
        x86Positions[73] = 51;
        x86Positions[74] = 51;
        x86Positions[75] = 51;
        x86Positions[76] = 51;
        x86Positions[77] = 53;
        x86Positions[78] = 53;
        x86Positions[79] = 53;
        x86Positions[80] = 53;
        x86Positions[81] = 53;
        // Indices 82 to 87 end at 59, the offset where the fourth store, to esp plus 44, begins.
        x86Positions[82] = 59;
        x86Positions[83] = 59;
        x86Positions[84] = 59;
        x86Positions[85] = 59;
        x86Positions[86] = 59;
        x86Positions[87] = 59;
        x86Positions[88] = 63;
        x86Positions[89] = 63;
        x86Positions[90] = 63;
        x86Positions[91] = 63;
        x86Positions[92] = 63;
        x86Positions[93] = 63;
        x86Positions[94] = 63;
        x86Positions[95] = 65;
        x86Positions[96] = 65;
        x86Positions[97] = 69;
        x86Positions[98] = 69;
        x86Positions[99] = 69;
        x86Positions[100] = 69;
        x86Positions[101] = 69;
        x86Positions[102] = 69;
        x86Positions[103] = 69;
        x86Positions[104] = 73;
        x86Positions[105] = 73;
        x86Positions[106] = 73;
        x86Positions[107] = 73;
        x86Positions[108] = 73;
        x86Positions[109] = 73;
        x86Positions[110] = 73;
        x86Positions[111] = 75;
        x86Positions[112] = 75;
        x86Positions[113] = 75;
        x86Positions[114] = 75;
        x86Positions[115] = 75;
        // Indices 116 to 119 end at 77, which is where the jump begins and the offset its fault
        // handler adds to eip.
        x86Positions[116] = 77;
        x86Positions[117] = 77;
        x86Positions[118] = 77;
        x86Positions[119] = 77;
        // The last four entries end at 79, the full block length returned by getX86Length.
        x86Positions[120] = 79;
        x86Positions[121] = 79;
        x86Positions[122] = 79;
        x86Positions[123] = 79;
        return x86Positions;
    }
}
