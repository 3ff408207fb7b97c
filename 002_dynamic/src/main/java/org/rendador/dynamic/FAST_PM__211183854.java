/*
 * Runs one precompiled stretch of x86 code against the processor's registers and segments: six
 * stack pushes, six doubleword loads through DS, register moves and arithmetic, a compare of the
 * final EBX with 182, and a conditional short jump. Register and flag results are built in locals
 * and written to the processor only when a path ends, while each push writes stack memory as soon
 * as it runs. Every load and the jump sit in their own try block, and each catch rebuilds the
 * register and flag values that the instructions before that step produced. The three descriptor
 * methods report the block's byte length and instruction count, and return two 81-entry tables
 * that agree with those figures.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected-mode block covering 19 x86 instructions (58 bytes).
 * Each fault handler commits the state reached before the faulting
 * instruction, advances eip to it and hands the exception to the processor.
 */
public class FAST_PM__211183854 extends ProtectedModeTemplateBlock {
    /**
     * Runs the block once and returns instructionCount, 19, on every path, including each fault
     * path that stops part way. Processor fields keep their entry values until a path commits, so
     * handlers read processor.eax and the local ebp as the values the block started with. A
     * handler moves eip to the faulting instruction by adding that instruction's byte offset to
     * the entry eip. It then calls handleProtectedModeException and returns without running the
     * rest of the block.
     */
    @Override
    public int execute(Processor processor) {
        int instructionCount = 19;
        // SS is read once, and every push write and every ESP step below uses this same segment
        // reference.
        Segment ss = processor.ss;
        // EBX is captured through its load helper before anything is written, so the first push
        // stores the entry value.
        int pushedEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        // The unchanged entry ESP is the input to the first push. Each later stack pointer is
        // derived by stepping the one before it, never by re-reading processor.esp.
        int espPush0 = processor.esp;

        // If the first push faults, no register has changed yet, so its handler adds 0 to eip and
        // commits nothing else. No handler undoes stack memory written by an earlier push; only
        // registers and flags are rebuilt.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedEbx, espPush0);
        } catch (ProcessorException e) {
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        int pushedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // espPush1 is ESP after one push, and in general espPushN is ESP after N pushes, which is
        // the value the handler for push N+1 commits. Example: a fault on the third push (EDX)
        // stores espPush2 and moves eip by 2, the combined length of the two one-byte pushes
        // before it.
        int espPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush0);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedEcx, espPush1);
        } catch (ProcessorException e) {
            processor.esp = espPush1;
            processor.eip++;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        int pushedEdx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        int espPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush1);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedEdx, espPush2);
        } catch (ProcessorException e) {
            processor.esp = espPush2;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        int pushedEsi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int espPush3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush2);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedEsi, espPush3);
        } catch (ProcessorException e) {
            processor.esp = espPush3;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        int pushedEdi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int espPush4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush3);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedEdi, espPush4);
        } catch (ProcessorException e) {
            processor.esp = espPush4;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        // The entry EBP is kept in this local. Every later computation of the EBP result, in the
        // handlers and on the normal path, reads it from here.
        int ebp = processor.ebp;
        int pushedEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        int espPush5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush4);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedEbp, espPush5);
        } catch (ProcessorException e) {
            processor.esp = espPush5;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        // DS is read once and passed through the segment-load helper before each of the six loads,
        // so every load uses the DS reference held on block entry.
        Segment ds = processor.ds;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first load uses a fixed displacement on base 0. The next four start from
        // addr0_nef_MEM_RESET() with displacements 4 apart (2036440, 2036444, 2036448, 2036452),
        // and the sixth uses the new ESI as its base with displacement 4.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940944);
        int load1;

        // Only the load helper is inside the try; the segment and address are prepared beforehand,
        // so a ProcessorException here always means the load itself failed.
        try {
            load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
        } catch (ProcessorException e) {
            // After six pushes, ESP is one step past espPush5. This handler and every later path
            // compute it the same way. Eip moves to offset 6, just past the six one-byte pushes.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940944);
            processor.esp = newEsp;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036440);
        int load2;

        try {
            load2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, address2);
        } catch (ProcessorException e) {
            // A fault on the second load means the first load and the two-byte instruction at
            // offset 12 have completed. ECX takes load1 and ESI takes the value derived from the
            // entry EAX. The eip step of 14 is 6 bytes of pushes, plus 6 for the first load, plus
            // 2 for that instruction.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036440);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ecx = newEcx;
            processor.eip += 14;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036444);
        int load3;

        try {
            load3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, address3);
        } catch (ProcessorException e) {
            // Each later load handler repeats the earlier commits and adds the register filled by
            // the previous load. Here EDX takes load2 and eip moves by 20, the offset of the third
            // load. With an entry eip of 0x1000 this leaves eip at 0x1014.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036444);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036448);
        int load4;

        try {
            load4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4, address4);
        } catch (ProcessorException e) {
            // At offset 26, EBX also takes load3, on top of ECX, EDX, ESI and ESP from the earlier
            // steps.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036448);
            processor.esi = newEsi;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eip += 26;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036452);
        int load5;

        try {
            load5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5, address5);
        } catch (ProcessorException e) {
            // By offset 37, two more instructions have run after the fourth load. EAX takes the
            // value the address helpers build from the new EDX (load2) and EBX (load3). EBP takes
            // the XOR of its entry value with itself, and EDI takes load4.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load4);
            // These are the first flags the block commits. Parity, zero and sign come from the
            // bitwise-flag helpers applied to the EBP XOR result, while carry and overflow come
            // from helpers that take no arguments. The auxiliary carry flag is not touched by this
            // handler.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036452);
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // 37 bytes reach the fifth load. With an entry eip of 0x1000 the handler leaves eip at
            // 0x1025.
            processor.eip += 37;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEsi;
        // newEsi is assigned inside the address expression, so the ESI value derived from EAX is
        // computed once. That one value is reused by the sixth load's handler and by the final
        // commit. The sixth load's address uses that ESI as its base plus displacement 4.
        int address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))), 4);
        int load6;

        try {
            load6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6, address6);
        } catch (ProcessorException e) {
            int newEdi;
            // At offset 45, EAX is the earlier EDX/EBX-derived value passed through an ADD with
            // the new EDI (load4). newEdi is assigned inside the argument list so the flag
            // expressions below can reuse it. EDX now takes load5, replacing load2.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load4))));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load5);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            // Each ADD flag is recomputed from the same nested expression rather than from a
            // shared local. The carry helper takes the EDI operand and the other addend. The
            // auxiliary-carry and overflow helpers take the sum, EDI and the other addend, while
            // parity, zero and sign take only the sum. Unlike the previous handler, this one sets
            // the auxiliary carry flag.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3)))))));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi)));
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3)))))));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3)))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 4);
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.ebp = newEbp;
            processor.esp = newEsp;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // 45 bytes reach the sixth load. With an entry eip of 0x1000 the handler leaves eip at
            // 0x102D.
            processor.eip += 45;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        int newEdi;
        int newEdx;
        // On the normal path, EAX goes through two ADD steps: first with the new EDI (load4), then
        // with the new EDX (load5). newEdi and newEdx are assigned inside this expression and
        // committed below. No flags are computed for either addition; every flag committed at the
        // end comes from the subtraction helpers.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load4))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load5))));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
        // EBX finally holds load6, read from the ESI-based address, and is the minuend of the
        // compare below. ECX still holds load1 from offset 6.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load6);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
        // The committed EBP is the entry EBP XORed with itself, built from the local captured
        // before the sixth push.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
        Segment cs = processor.cs;
        // nextEip is derived from the entry eip and the full 58-byte length. The jump helper
        // receives it together with the 23 immediate and the zero flag, and returns the eip the
        // block commits.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 58);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        int minuend;
        int subtrahend;
        int difference;
        // Only the zero flag is needed before the jump, so it is computed first. Minuend,
        // subtrahend and difference are captured in the same expression, so the other subtraction
        // flags can be rebuilt from them after the jump or inside its handler. The subtrahend is
        // the immediate 182 and the minuend is the new EBX.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx),
                subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(182)));
        int newEip;

        try {
            // The jump helper receives CS and is the last step placed in a try. Its handler must
            // therefore commit the full register and flag state of the 18 instructions before it.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // The handler rebuilds EAX, ECX, ESP and EBP under fault-prefixed names, using the
            // same expressions as the normal path. EDI, EDX, ESI and EBX reuse the locals already
            // set.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(load3))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx)));
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espPush5);
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            int subtractSource;
            // subtractSource is the minuend passed through reg2_nef_SUB_reg0. The carry,
            // auxiliary-carry and overflow helpers combine it with the subtrahend, and the last
            // two also take the difference.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtractSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend),
                    subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subtrahend, subtractSource);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subtrahend, subtractSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.ebp = faultEbp;
            processor.esp = faultEsp;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = faultEcx;
            processor.eax = faultEax;
            // Eip moves by 56, to the jump, the last instruction in the block. With an entry eip
            // of 0x2000 this gives 0x2038.
            processor.eip += 56;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        // On success, the remaining subtraction flags are computed after the jump because they are
        // needed only for the commit. The zero flag already given to the jump is committed
        // together with them.
        int subtractSource;
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtractSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend),
                subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subtrahend, subtractSource);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subtrahend, subtractSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // Eip is assigned the jump helper's result outright instead of being incremented, because
        // that result was already derived from the entry eip.
        processor.eip = newEip;
        processor.edi = newEdi;
        processor.esi = newEsi;
        processor.ebp = newEbp;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        processor.ecx = newEcx;
        processor.eax = newEax;
        return instructionCount;
    }

    /**
     * Returns 58, the same length execute passes to the eip update. It equals the last entry of
     * getPositions.
     */
    @Override
    public int getX86Length() {
        return 58;
    }

    /**
     * Returns 19, matching the instructionCount that execute returns and the number of distinct
     * values in getPositions.
     */
    @Override
    public int getX86Count() {
        return 19;
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect later calls. It
     * has 81 entries, the same count as the array from getPositions.
     */
    @Override
    public int[] getMicrocodes() {
        return new int[] { 199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 241, 514, 14, 229, -25136, 169, 205, 0, 152, 207, 14, 229, 4824, 169, 209, 0, 14, 229, 4828, 169, 200, 0, 14, 229, 4832, 169, 206, 0, 241, 271, 41, 257, 191, 14, 309, 310, 79, 155, 0, 14, 229, 4836, 169, 209, 0, 152, 223, 20, 155, 202, 14, 313, 3, 4, 169, 200, 0, 152, 217, 20, 155, 202, 199, 168, 182, 16, 167, 2, 8, 23, 23 };
    }

    /**
     * Returns 81 nondecreasing offsets ending at 58. Its 19 distinct values are 1 to 6, then 12,
     * 14, 20, 26, 32, 34, 37, 43, 45, 48, 50, 56 and 58. Each fault handler in execute advances
     * eip by the distinct value just before the one carried by the faulting step's entries. For
     * example, the second load uses 14, the value that precedes 20, and the jump uses 56, the
     * value that precedes 58.
     */
    @Override
    public int[] getPositions() {
        return new int[] { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 12, 12, 12, 12, 12, 12, 14, 14, 20, 20, 20, 20, 20, 20, 26, 26, 26, 26, 26, 26, 32, 32, 32, 32, 32, 32, 34, 34, 34, 34, 34, 37, 37, 37, 37, 37, 37, 43, 43, 43, 43, 43, 43, 45, 45, 45, 45, 45, 48, 48, 48, 48, 48, 48, 48, 50, 50, 50, 50, 50, 56, 56, 56, 56, 56, 58, 58, 58, 58 };
    }
}
