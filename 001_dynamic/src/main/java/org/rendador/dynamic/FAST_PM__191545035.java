/*
 * Runs one precompiled block of 13 guest x86 instructions, 29 bytes long, against a protected-mode
 * Processor. execute reads BP-relative stack slots and register values, pushes them onto the guest
 * stack, and ends with a call through memorywrite and eip helpers. Guest registers eax, esp and
 * eip are kept in locals and written back only once the whole block succeeds, or at the fault
 * point when a step throws. The length, count, microcode and position getters describe the same
 * block to ProtectedModeTemplateBlock callers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each instance holds no state of its own: all inputs come from the Processor passed to execute,
 * so one instance can run against any processor.
 */
public class FAST_PM__191545035
        extends ProtectedModeTemplateBlock {

    /**
     * Every exit path returns x86Count (13), including each fault exit, so a caller cannot tell a
     * full run from a faulted one by the return value alone.
     */
    public int execute(Processor processor) {
        int x86Count = 13;
        Segment ss;
        // Keeps SS in the local ss so every later push uses the segment read here, even if the
        // Processor field changes during a helper call.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss((ss = processor.ss));
        int ebp;
        // The byte address starts from base 0 plus ebp, adds the immediate -2, then is masked by
        // the 16-bit mask helper; ebp is captured once and reused by every later address.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                (ebp = processor.ebp)), -2));
        int loadedByte;
        try {
            // A fault on this first load happens before any register has been committed or any
            // memory written.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -2));
            // eip is left at the block start, so the exception is reported against the first
            // instruction.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int eaxAfterAl;
        // The loaded byte is merged into eax by the AL store helper, and the AX value is then read
        // back from that merged eax for the push.
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((eaxAfterAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                loadedByte)));
        // esp is read once; every later stack pointer is derived from this value through the push
        // helpers instead of from processor.esp.
        int esp = processor.esp;
        try {
            // The first push passes the raw esp, while each later push passes the value returned
            // by advancing the previous one, so the writes are chained.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, esp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Only eax is committed here; esp and eip keep their block-start values except for the
            // +3 instruction offset below.
            processor.eax = eaxAfterAl;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int espAfterSs;
        try {
            // The SS push writes at espAfterSs, which is the first esp advanced once by the push
            // helper.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(ss),
                    (espAfterSs = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp)));
        } catch (ProcessorException e) {
            // restore the state up to the faulting instruction
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAl,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -40))));
            // faultEsp repeats the same one-step advance from esp, so the committed stack pointer
            // matches the slot where the faulting write was attempted.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = faultEsp;
            processor.eax = faultEax;
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int eaxAfterAx;
        // eax receives the masked address ebp-40 through the AX store helper, and that new AX
        // value is what gets pushed next.
        int pushedLea = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((eaxAfterAx = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAl,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -40))))));
        // The stack pointer is advanced before the try, so the catch below can commit espAfterLea
        // directly without recomputing it.
        int espAfterLea = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterSs);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedLea, espAfterLea);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Unlike the earlier catches, this one commits both esp and eax, along with eip
            // advanced by 8.
            processor.esp = espAfterLea;
            processor.eax = eaxAfterAx;
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The word-push steps that follow share one shape: the address is built from a MEM_RESET
        // result plus ebp and an immediate (-24, -26, -22, 22, 20), masked to 16 bits, then read
        // as a word from SS.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -24));
        int esp1;
        try {
            // Both the memory word read and the stack write sit inside the try, so a fault in
            // either one exits through the same catch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment1, address1),
                    (esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterLea)));
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterLea);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -24));
            processor.esp = faultEsp;
            processor.eax = eaxAfterAx;
            // Each word-push catch resumes eip at a larger offset (9, 12, 15, 18, 21) and commits
            // esp advanced once from the previous push, while eax stays eaxAfterAx.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -26));
        int esp2;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment2, address2),
                    (esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp1)));
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -26));
            processor.esp = faultEsp;
            processor.eax = eaxAfterAx;
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -22));
        int esp3;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment3, address3),
                    (esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2)));
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -22));
            processor.esp = faultEsp;
            processor.eax = eaxAfterAx;
            processor.eip += 15;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 22));
        int esp4;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment4, address4),
                    (esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp3)));
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 22));
            processor.esp = faultEsp;
            processor.eax = eaxAfterAx;
            processor.eip += 18;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 20));
        int esp5;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment5, address5),
                    (esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp4)));
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 20));
            processor.esp = faultEsp;
            processor.eax = eaxAfterAx;
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // CS is captured into a local because the same Segment is passed both to the push and to
        // the call target computation.
        Segment cs = processor.cs;
        int espAfterCs;
        try {
            // The CS value is written at esp5 advanced once; the call below advances again from
            // espAfterCs.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs),
                    (espAfterCs = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp5)));
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp5);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = faultEsp;
            processor.eax = eaxAfterAx;
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // espBeforeCall is computed outside the try, so it is what the catch commits if the call's
        // stack write fails.
        int espBeforeCall = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterCs);
        // The return address is derived from the block's starting eip and the block length 29, the
        // same value getX86Length returns.
        int returnAddress = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 29);
        int espAfterCall;
        int eipAfterCall;
        try {
            // The return address is written to the stack before esp and eip are recomputed, so a
            // failed write leaves neither updated.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espBeforeCall, returnAddress);
            espAfterCall = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, espBeforeCall);
            // The new eip comes from cs, the return address and the 16-bit immediate 62509 loaded
            // by the IW helper.
            eipAfterCall = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs, returnAddress,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(62509));
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = espBeforeCall;
            processor.eax = eaxAfterAx;
            processor.eip += 26;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // On the success path eip, esp and eax are committed together after every memory write has
        // completed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = eipAfterCall;
        processor.esp = espAfterCall;
        processor.eax = eaxAfterAx;
        return x86Count;
    }

    /**
     * Must equal the length passed to the eip helper in execute and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 29;
    }

    /**
     * Must match the x86Count value that execute returns.
     */
    public int getX86Count() {
        return 13;
    }

    /**
     * Returns a new array on each call, so callers may change it without affecting later calls; it
     * has 69 entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{
            5, 7, 3, -2, 1, 22, 24, 0, 6, 4,
            5, 7, 3, -40, 1, 79, 12, 0, 134, 4,
            6, 4, 5, 7, 3, -24, 1, 9, 4, 0,
            5, 7, 3, -26, 1, 9, 4, 0, 5, 7,
            3, -22, 1, 9, 4, 0, 5, 7, 3, 22,
            1, 9, 4, 0, 5, 7, 3, 20, 1, 9,
            4, 0, 0, 171, 4, 2, 13, 62509, 28
        };
    }

    /**
     * Entries are non-decreasing and pair index by index with getMicrocodes, with the final value
     * equal to the block length 29.
     */
    public int[] getPositions() {
        return new int[]{
            3, 3, 3, 3, 3, 3, 3, 3, 4, 4,
            7, 7, 7, 7, 7, 7, 7, 7, 8, 8,
            9, 9, 12, 12, 12, 12, 12, 12, 12, 12,
            15, 15, 15, 15, 15, 15, 15, 15, 18, 18,
            18, 18, 18, 18, 18, 18, 21, 21, 21, 21,
            21, 21, 21, 21, 24, 24, 24, 24, 24, 24,
            24, 24, 25, 26, 26, 29, 29, 29, 29
        };
    }

    /**
     * Prints toString followed by one "index: value" line per microcode, for example "0: 5" for
     * the first entry.
     */
    public String getDisplayString() {
        StringBuilder sbResult = new StringBuilder();
        sbResult.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sbResult.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sbResult.toString();
    }

}
