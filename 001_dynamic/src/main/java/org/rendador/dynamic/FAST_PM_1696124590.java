/*
 * Emulates, in one call, a fixed run of seven x86 protected-mode instructions: add 8 to esp, pop
 * edi, esi, edx, ecx and ebx, then ret. execute keeps every intermediate register value in locals
 * and threads each new esp into the next stack read. It writes nothing to the Processor until
 * either the whole run succeeds or a stack read throws. On a fault it writes back only the
 * instructions that finished, moves eip past their bytes and passes the exception to the
 * processor's protected-mode handler. The other methods describe the block: its byte length, its
 * instruction count, a microcode table with matching byte positions, and a debug listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The descriptive methods agree with execute: getX86Length returns 9, the largest eip offset
 * reached, and getX86Count returns 7, the value execute returns.
 */
public class FAST_PM_1696124590 extends ProtectedModeTemplateBlock {

    /**
     * Runs the block against the given processor and returns 7 on every path, including after a
     * handled fault. Processor fields are written only in the catch blocks and in the final
     * commit, so a fault leaves register state as if the block had stopped at an instruction
     * boundary.
     */
    public int execute(Processor __processor) {
        // Instruction count reported back to the caller; the same 7 that getX86Count returns.
        int __instruction = 7;
        Segment __stackSegment;
        int __esp0, __esp1, __esp2, __esp3, __esp4, __esp5, __esp6, __esp7;
        int __registerParm1_0, __add0, __eax0;
        int __edi1, __esi1, __edx1, __ecx1, __ebx1, __eip1;
        int __edi0, __esi0, __edx0, __ecx0, __ebx0;
        boolean __b0, __b1, __b2, __b3, __b4, __b5;

        // The stack segment is read once and reused by all six stack reads below, so they all
        // address the same ss.
        __stackSegment = __processor.ss;

        //
        // esp += 8
        //
        __esp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(__processor.esp);
        // The immediate 8 is kept in its own local because the flag calls at every commit point
        // need it as an ADD operand.
        __registerParm1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        // Only the sum is computed here. The carry, parity, auxiliary, zero, sign and overflow
        // flags are derived later from __add0, the immediate and __eax0, and they are written only
        // at a commit point. For example, esp 0x1000 gives __add0 0x1008, which becomes __esp1 and
        // addresses the first pop.
        __add0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(__esp0, __registerParm1_0);
        __esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(__add0);

        //
        // pop edi
        //
        try {
            // Reads the popped value without moving esp. This is the first call that can throw,
            // and the add has not yet been committed when it runs.
            __edi1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(__stackSegment, __esp1);
        } catch(ProcessorException e) {
            // commit the state of the instructions completed before the fault
            __eax0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__esp0);
            // __eax0 is derived from the original esp. Together with __add0 and the immediate, it
            // lets the flag calls recompute the add's flags after the fact.
            __b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__registerParm1_0, __eax0);
            __b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);
            __b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);

            // Only the add produces flags in this block, so each commit point writes the same six
            // flags from the same inputs.
            __processor.setOverflowFlag(__b5);
            __processor.setSignFlag(__b4);
            __processor.setZeroFlag(__b3);
            __processor.setAuxiliaryCarryFlag(__b2);
            __processor.setParityFlag(__b1);
            __processor.setCarryFlag(__b0);
            // esp is left at its value after the add, not after the pop, because the faulting pop
            // did not complete; edi is not written for the same reason.
            __processor.esp = __esp1;
            // Moves eip past the 3-byte add, so the exception is taken with eip on the pop that
            // faulted.
            __processor.eip += 3;
            // The handler is called only after all completed state has been committed, so it sees
            // the processor as of the faulting instruction.
            __processor.handleProtectedModeException(e);
            // Returns at once; the remaining pops never run and their locals stay unused.
            return __instruction;
        }
        // The esp after the pop is derived only once the read has succeeded. The result feeds the
        // next read and is the esp committed if that read faults.
        __esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(__stackSegment, __esp1));

        //
        // pop esi
        //
        try {
            // Second fault point. By now the add and pop edi have both completed.
            __esi1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(__stackSegment, __esp2);
        } catch(ProcessorException e) {
            // edi receives the value read by the first pop and is committed together with the
            // add's flags.
            __edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__edi1);
            __eax0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__esp0);
            __b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__registerParm1_0, __eax0);
            __b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);
            __b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);

            __processor.setOverflowFlag(__b5);
            __processor.setSignFlag(__b4);
            __processor.setZeroFlag(__b3);
            __processor.setAuxiliaryCarryFlag(__b2);
            __processor.setParityFlag(__b1);
            __processor.setCarryFlag(__b0);
            __processor.edi = __edi0;
            __processor.esp = __esp2;
            // 3 bytes for the add plus 1 byte for pop edi. Each later catch adds one more byte for
            // every pop that has completed.
            __processor.eip += 4;
            __processor.handleProtectedModeException(e);
            return __instruction;
        }
        // Same pattern as after the first pop: the advanced esp is derived only after the read
        // succeeded.
        __esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(__stackSegment, __esp2));

        //
        // pop edx
        //
        try {
            // Third fault point. If this read throws, edi and esi are committed and eip advances
            // by 5.
            __edx1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(__stackSegment, __esp3);
        } catch(ProcessorException e) {
            __esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__esi1);
            __edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__edi1);
            __eax0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__esp0);
            __b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__registerParm1_0, __eax0);
            __b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);
            __b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);

            __processor.setOverflowFlag(__b5);
            __processor.setSignFlag(__b4);
            __processor.setZeroFlag(__b3);
            __processor.setAuxiliaryCarryFlag(__b2);
            __processor.setParityFlag(__b1);
            __processor.setCarryFlag(__b0);
            __processor.edi = __edi0;
            __processor.esi = __esi0;
            __processor.esp = __esp3;
            // 3 for the add plus 2 completed pops gives 5.
            __processor.eip += 5;
            __processor.handleProtectedModeException(e);
            return __instruction;
        }
        __esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(__stackSegment, __esp3));

        //
        // pop ecx
        //
        try {
            // Fourth fault point. The catch adds edx to the committed registers and uses eip
            // offset 6.
            __ecx1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(__stackSegment, __esp4);
        } catch(ProcessorException e) {
            __edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__edx1);
            __esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__esi1);
            __edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__edi1);
            __eax0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__esp0);
            __b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__registerParm1_0, __eax0);
            __b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);
            __b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);

            __processor.setOverflowFlag(__b5);
            __processor.setSignFlag(__b4);
            __processor.setZeroFlag(__b3);
            __processor.setAuxiliaryCarryFlag(__b2);
            __processor.setParityFlag(__b1);
            __processor.setCarryFlag(__b0);
            __processor.edi = __edi0;
            __processor.esi = __esi0;
            __processor.esp = __esp4;
            __processor.edx = __edx0;
            __processor.eip += 6;
            __processor.handleProtectedModeException(e);
            return __instruction;
        }
        __esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(__stackSegment, __esp4));

        //
        // pop ebx
        //
        try {
            // Fifth fault point. ecx joins the committed registers and eip advances by 7.
            __ebx1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(__stackSegment, __esp5);
        } catch(ProcessorException e) {
            __ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__ecx1);
            __edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__edx1);
            __esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__esi1);
            __edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__edi1);
            __eax0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__esp0);
            __b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__registerParm1_0, __eax0);
            __b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);
            __b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);

            __processor.setOverflowFlag(__b5);
            __processor.setSignFlag(__b4);
            __processor.setZeroFlag(__b3);
            __processor.setAuxiliaryCarryFlag(__b2);
            __processor.setParityFlag(__b1);
            __processor.setCarryFlag(__b0);
            __processor.edi = __edi0;
            __processor.esi = __esi0;
            __processor.esp = __esp5;
            __processor.edx = __edx0;
            __processor.ecx = __ecx0;
            __processor.eip += 7;
            __processor.handleProtectedModeException(e);
            return __instruction;
        }
        __esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(__stackSegment, __esp5));

        //
        // ret
        //
        try {
            // The return address is read from the stack at __esp6 and held only in a local. eip
            // itself is replaced only in the final commit.
            __eip1 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(__stackSegment, __esp6);
        } catch(ProcessorException e) {
            __ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__ecx1);
            __edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__edx1);
            // ebx is committed here because pop ebx completed. esp stays at __esp6, its value
            // before the ret.
            __ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__ebx1);
            __esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__esi1);
            __edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__edi1);
            __eax0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__esp0);
            __b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__registerParm1_0, __eax0);
            __b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);
            __b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__add0);
            __b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);

            __processor.setOverflowFlag(__b5);
            __processor.setSignFlag(__b4);
            __processor.setZeroFlag(__b3);
            __processor.setAuxiliaryCarryFlag(__b2);
            __processor.setParityFlag(__b1);
            __processor.setCarryFlag(__b0);
            __processor.edi = __edi0;
            __processor.esi = __esi0;
            __processor.esp = __esp6;
            __processor.ebx = __ebx0;
            __processor.edx = __edx0;
            __processor.ecx = __ecx0;
            // 3 for the add plus 5 one-byte pops gives 8, which places eip on the ret.
            __processor.eip += 8;
            __processor.handleProtectedModeException(e);
            return __instruction;
        }

        //
        // commit the whole block
        //
        __ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__ecx1);
        // Reached only if all six stack reads succeeded. Every register touched by the block is
        // committed at once, and the add's flags are written as well.
        __edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__edx1);
        __ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__ebx1);
        // The esp after the ret is derived from __esp6, so the final esp reflects the add, the
        // five pops and the return together.
        __esp7 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(__stackSegment, __esp6);
        __esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__esi1);
        __edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__edi1);
        // The flag values equal those computed in every catch block, because their inputs __add0,
        // the immediate and the original esp are never changed after the add.
        __eax0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__esp0);
        __b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(__registerParm1_0, __eax0);
        __b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(__add0);
        __b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);
        __b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(__add0);
        __b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(__add0);
        __b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(__add0, __registerParm1_0, __eax0);

        __processor.setOverflowFlag(__b5);
        __processor.setSignFlag(__b4);
        __processor.setZeroFlag(__b3);
        __processor.setAuxiliaryCarryFlag(__b2);
        __processor.setParityFlag(__b1);
        __processor.setCarryFlag(__b0);
        // Unlike the fault paths, eip is replaced outright by the popped return address rather
        // than advanced by a byte count.
        __processor.eip = __eip1;
        __processor.edi = __edi0;
        __processor.esi = __esi0;
        __processor.esp = __esp7;
        __processor.ebx = __ebx0;
        __processor.edx = __edx0;
        __processor.ecx = __ecx0;
        return __instruction;
    }

    /**
     * Byte length of the block; it equals the last entry of getPositions and is one past the eip
     * offset 8 used when the ret faults.
     */
    public int getX86Length() {
        return 9;
    }

    /**
     * Number of x86 instructions in the block, the same 7 that execute returns.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Returns a new 23-entry microcode table on each call. Each index lines up with the same index
     * in getPositions.
     */
    public int[] getMicrocodes() {
        int[] result = new  int[23];
        result[0] = 240;
        result[1] = 168;
        result[2] = 8;
        result[3] = 20;
        result[4] = 256;
        result[5] = 202;
        result[6] = 516;
        result[7] = 206;
        result[8] = 10;
        result[9] = 516;
        result[10] = 207;
        result[11] = 10;
        result[12] = 516;
        result[13] = 209;
        result[14] = 10;
        result[15] = 516;
        result[16] = 205;
        result[17] = 10;
        result[18] = 516;
        result[19] = 200;
        result[20] = 10;
        result[21] = 2;
        result[22] = 475;
        return result;
    }

    /**
     * Returns, for each microcode index, the byte offset reached at the end of its instruction: 3
     * for the six entries of the add, then 4, 5, 6, 7 and 8 for three entries per pop, and 9 for
     * the two entries of the ret. These are the same offsets the catch blocks add to eip.
     */
    public int[] getPositions() {
        int[] result = new  int[23];
        result[0] = 3;
        result[1] = 3;
        result[2] = 3;
        result[3] = 3;
        result[4] = 3;
        result[5] = 3;
        result[6] = 4;
        result[7] = 4;
        result[8] = 4;
        result[9] = 5;
        result[10] = 5;
        result[11] = 5;
        result[12] = 6;
        result[13] = 6;
        result[14] = 6;
        result[15] = 7;
        result[16] = 7;
        result[17] = 7;
        result[18] = 8;
        result[19] = 8;
        result[20] = 8;
        result[21] = 9;
        result[22] = 9;
        return result;
    }

    /**
     * Builds a debug listing: the block's toString on the first line, then one "index: value" line
     * per microcode, such as "0: 240" for the first entry.
     */
    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] buffer = getMicrocodes();
        // Iterates over the table that getMicrocodes built freshly for this listing, so the
        // listing always shows all 23 entries in index order.
        for (int i = 0; i < buffer.length; i++)
            result.append(i).append(": ").append(buffer[i]).append('\n');
        return result.toString();
    }
}
