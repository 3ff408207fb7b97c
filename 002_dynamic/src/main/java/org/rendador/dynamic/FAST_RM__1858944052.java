/*
 * Emulates one fixed run of 11 real-mode x86 instructions, 29 bytes long, as a single compiled
 * block. execute reads registers from the Processor, runs each step through the static microcode
 * helpers, and holds every register result in locals until the end. Each step that can throw (the
 * ES load, a memory read or write, the push, the call) has its own catch path. That path commits
 * exactly the results of the instructions before it, moves eip to the faulting instruction's byte
 * offset and passes the exception to the processor. getMicrocodes and getPositions return parallel
 * 61-entry tables, and getX86Length and getX86Count report the block's byte size and instruction
 * count.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A subclass of RealModeTemplateBlock with no fields, so execute keeps no state between calls and
 * each method returns values fixed for this one instruction run.
 */
public class FAST_RM__1858944052 extends RealModeTemplateBlock {

    // On a fault, the registers written by the instructions that already completed are committed,
    // eip is advanced past them and the exception is handed to the processor.
    public int execute(Processor initialCPU) {
        // DX is read first because it feeds the ES load, which may fault, so nothing has been
        // written to the CPU at this point.
        int dx = reg0_nef_LOAD0_DX_edx(initialCPU.edx);
        Segment es = initialCPU.es;
        Segment es0;
        try {
            // The new ES is kept in es0 and is written to initialCPU.es only on later paths; if
            // this load throws, ES keeps its old value.
            es0 = es_hef_STORE0_ES_reg0_es(dx, es);
        } catch (ProcessorException e) {
            // Even this first fault commits the DI store from AX, since that instruction comes
            // before the ES load; eip then moves 2 bytes to the faulting instruction.
            initialCPU.edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(initialCPU.eax));
            initialCPU.eip += 2;
            initialCPU.handleRealModeException(e);
            // Every exit of execute returns 11, the same value as getX86Count, whether or not a
            // fault occurred.
            return 11;
        }

        Segment ss = initialCPU.ss;
        Segment seg01 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = initialCPU.ebp;
        // The operand address is BP plus the signed byte displacement -22 on a zero base; with BP
        // at 0x0010 the sum is -6 before the mask step below.
        int addr01 = addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr01 = addr0_nef_ADDR_IB_addr0_immediate(addr01, -22);
        addr01 = addr0_nef_ADDR_MASK16_addr0(addr01);

        int reg01;
        try {
            // Byte read from SS:[BP-22]; the value later goes into AL.
            reg01 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg01, addr01);
        } catch (ProcessorException e) {
            int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(initialCPU.eax));
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -22));
            // From here on the ES load has completed, so every later fault path writes es0 along
            // with the other finished results.
            initialCPU.es = es0;
            initialCPU.edi = edi;
            initialCPU.eip += 4;
            initialCPU.handleRealModeException(e);
            return 11;
        }

        int eax = initialCPU.eax;
        int eaxAL = eax_nef_STORE0_AL_eax_reg0(eax, reg01);
        // Both XOR operands are AH read from eaxAL. ahXor is then stored into AH and is also the
        // only input to the 8-bit flag helpers on later paths.
        int ahXor = reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_AH_eax(eaxAL), reg1_nef_LOAD1_AH_eax(eaxAL));
        int eaxAH = eax_nef_STORE0_AH_eax_reg0(eaxAL, ahXor);
        // AX is taken from eaxAH, so the pushed word carries the new AL and AH.
        int ax = reg0_nef_LOAD0_AX_eax(eaxAH);
        int esp = initialCPU.esp;
        try {
            // Only the memory write happens here; the ESP adjustment is computed separately as
            // esp1, so if this write throws, ESP is left unchanged.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, esp);
        } catch (ProcessorException e) {
            // DI takes AX from eax, the value read at entry, not from eaxAH, so the deferred DI
            // store still sees AX as it was before AL and AH changed.
            int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(eax));
            // The flags are derived from ahXor only at commit time; the carry and overflow helpers
            // take no operand at all.
            boolean flagc = cflag_nef_BITWISE_FLAGS_O8();
            boolean flagp = pflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flagz = zflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flags = sflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flago = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_MEM_RESET();
            initialCPU.es = es0;
            initialCPU.setOverflowFlag(flago);
            initialCPU.setSignFlag(flags);
            initialCPU.setZeroFlag(flagz);
            initialCPU.setParityFlag(flagp);
            initialCPU.setCarryFlag(flagc);
            initialCPU.edi = edi;
            initialCPU.eax = eaxAH;
            // eip moves 9 bytes to the push, which keeps the AL, AH and flag results of the
            // instructions that finished before it.
            initialCPU.eip += 9;
            initialCPU.handleRealModeException(e);
            return 11;
        }

        Segment seg02 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Each later address takes the value returned by addr0_nef_MEM_RESET() as its base, then
        // adds BP and the displacement -18.
        int addr02 = addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp);
        addr02 = addr0_nef_ADDR_IB_addr0_immediate(addr02, -18);
        addr02 = addr0_nef_ADDR_MASK16_addr0(addr02);

        int reg02;
        try {
            // Word read from SS:[BP-18]; it becomes CX, but the CX write is deferred until a later
            // commit.
            reg02 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg02, addr02);
        } catch (ProcessorException e) {
            // The push has completed by now, so ESP commits as esp1, the value after the push
            // adjustment.
            int esp1 = esp_nef_PUSH_O16_A16_esp(esp);
            int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(eax));
            boolean flagc = cflag_nef_BITWISE_FLAGS_O8();
            boolean flagp = pflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flagz = zflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flags = sflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flago = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -18));
            initialCPU.es = es0;
            initialCPU.setOverflowFlag(flago);
            initialCPU.setSignFlag(flags);
            initialCPU.setZeroFlag(flagz);
            initialCPU.setParityFlag(flagp);
            initialCPU.setCarryFlag(flagc);
            initialCPU.edi = edi;
            initialCPU.esp = esp1;
            initialCPU.eax = eaxAH;
            initialCPU.eip += 10;
            initialCPU.handleRealModeException(e);
            return 11;
        }

        Segment seg03 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr03 = addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp);
        addr03 = addr0_nef_ADDR_IB_addr0_immediate(addr03, -2);
        addr03 = addr0_nef_ADDR_MASK16_addr0(addr03);

        // The word written to SS:[BP-2] is the immediate 0.
        int reg03 = reg0_nef_LOAD0_IW_immediate(0);
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg03, addr03, reg03);
        } catch (ProcessorException e) {
            // CX receives reg02 on this and every later path, because the BP-18 load finished
            // before this store.
            int ecx = ecx_nef_STORE0_CX_ecx_reg0(initialCPU.ecx, reg02);
            int esp1 = esp_nef_PUSH_O16_A16_esp(esp);
            int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(eax));
            boolean flagc = cflag_nef_BITWISE_FLAGS_O8();
            boolean flagp = pflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flagz = zflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flags = sflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flago = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -2));
            initialCPU.es = es0;
            initialCPU.setOverflowFlag(flago);
            initialCPU.setSignFlag(flags);
            initialCPU.setZeroFlag(flagz);
            initialCPU.setParityFlag(flagp);
            initialCPU.setCarryFlag(flagc);
            initialCPU.edi = edi;
            initialCPU.esp = esp1;
            initialCPU.ecx = ecx;
            initialCPU.eax = eaxAH;
            initialCPU.eip += 13;
            initialCPU.handleRealModeException(e);
            return 11;
        }

        Segment seg04 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr04 = addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp);
        addr04 = addr0_nef_ADDR_IB_addr0_immediate(addr04, -16);
        addr04 = addr0_nef_ADDR_MASK16_addr0(addr04);

        int reg04;
        try {
            // Word read from SS:[BP-16], held in reg04 and later written to BX.
            reg04 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg04, addr04);
        } catch (ProcessorException e) {
            int ecx = ecx_nef_STORE0_CX_ecx_reg0(initialCPU.ecx, reg02);
            int esp1 = esp_nef_PUSH_O16_A16_esp(esp);
            int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(eax));
            boolean flagc = cflag_nef_BITWISE_FLAGS_O8();
            boolean flagp = pflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flagz = zflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flags = sflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flago = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -16));
            initialCPU.es = es0;
            initialCPU.setOverflowFlag(flago);
            initialCPU.setSignFlag(flags);
            initialCPU.setZeroFlag(flagz);
            initialCPU.setParityFlag(flagp);
            initialCPU.setCarryFlag(flagc);
            initialCPU.edi = edi;
            initialCPU.esp = esp1;
            initialCPU.ecx = ecx;
            initialCPU.eax = eaxAH;
            initialCPU.eip += 18;
            initialCPU.handleRealModeException(e);
            return 11;
        }

        Segment seg05 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr05 = addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp);
        addr05 = addr0_nef_ADDR_IB_addr0_immediate(addr05, -2);
        addr05 = addr0_nef_ADDR_MASK16_addr0(addr05);

        int reg05;
        try {
            // This reads SS:[BP-2] with the same BP and displacement as the store of 0 just before
            // it, so in a normal run reg05 reads back that stored word.
            reg05 = reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg05, addr05);
        } catch (ProcessorException e) {
            int ecx = ecx_nef_STORE0_CX_ecx_reg0(initialCPU.ecx, reg02);
            // BX commits reg04 here, but the OR with reg05 is left out because reg05 comes from
            // the load that faulted.
            int ebx = ebx_nef_STORE0_BX_ebx_reg0(initialCPU.ebx, reg04);
            int esp1 = esp_nef_PUSH_O16_A16_esp(esp);
            int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(eax));
            boolean flagc = cflag_nef_BITWISE_FLAGS_O8();
            boolean flagp = pflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flagz = zflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flags = sflag_nef_BITWISE_FLAGS_O8_reg0(ahXor);
            boolean flago = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -2));
            initialCPU.es = es0;
            initialCPU.setOverflowFlag(flago);
            initialCPU.setSignFlag(flags);
            initialCPU.setZeroFlag(flagz);
            initialCPU.setParityFlag(flagp);
            initialCPU.setCarryFlag(flagc);
            initialCPU.edi = edi;
            initialCPU.esp = esp1;
            initialCPU.ebx = ebx;
            initialCPU.ecx = ecx;
            initialCPU.eax = eaxAH;
            initialCPU.eip += 21;
            initialCPU.handleRealModeException(e);
            return 11;
        }

        // esp1 is the stack pointer after the push of AX, and the call writes its return address
        // relative to it.
        int esp1 = esp_nef_PUSH_O16_A16_esp(esp);
        // The return address is eip plus 29, the full block length, so the call is the block's
        // last instruction.
        int eip = eip_nef_EIP_UPDATE_eip_x86length(initialCPU.eip, 29);
        try {
            // If the return-address write throws, all earlier work is committed, including the OR
            // into BX and its flags. ESP stays at esp1 and eip moves 26 bytes to the call.
            memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp1, eip);
        } catch (ProcessorException e) {
            int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(eax));
            // AX is written from DI's low word, which came from the entry AX, so after this store
            // AX no longer holds the loaded byte or the XOR result; those survive only in the
            // pushed word.
            int eaxAX = eax_nef_STORE0_AX_eax_reg0(eaxAH, reg0_nef_LOAD0_DI_edi(edi));
            int ecx = ecx_nef_STORE0_CX_ecx_reg0(initialCPU.ecx, reg02);
            int ebx = ebx_nef_STORE0_BX_ebx_reg0(initialCPU.ebx, reg04);
            // BX is ORed with the BP-2 word. The 16-bit flags from bxOr replace the 8-bit ones
            // from ahXor because this OR is the later flag-setting instruction.
            int bxOr = reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_BX_ebx(ebx), reg05);
            ebx = ebx_nef_STORE0_BX_ebx_reg0(ebx, bxOr);
            boolean flagc = cflag_nef_BITWISE_FLAGS_O16();
            boolean flagp = pflag_nef_BITWISE_FLAGS_O16_reg0(bxOr);
            boolean flagz = zflag_nef_BITWISE_FLAGS_O16_reg0(bxOr);
            boolean flags = sflag_nef_BITWISE_FLAGS_O16_reg0(bxOr);
            boolean flago = oflag_nef_BITWISE_FLAGS_O16();
            addr0_nef_MEM_RESET();
            initialCPU.es = es0;
            initialCPU.setOverflowFlag(flago);
            initialCPU.setSignFlag(flags);
            initialCPU.setZeroFlag(flagz);
            initialCPU.setParityFlag(flagp);
            initialCPU.setCarryFlag(flagc);
            initialCPU.edi = edi;
            initialCPU.esp = esp1;
            initialCPU.ebx = ebx;
            initialCPU.ecx = ecx;
            initialCPU.eax = eaxAX;
            initialCPU.eip += 26;
            initialCPU.handleRealModeException(e);
            return 11;
        }

        // On success, every deferred result is computed in the same order as on the call's fault
        // path, then all of them are written together.
        int edi = edi_nef_STORE0_DI_edi_reg0(initialCPU.edi, reg0_nef_LOAD0_AX_eax(eax));
        int eaxAX = eax_nef_STORE0_AX_eax_reg0(eaxAH, reg0_nef_LOAD0_DI_edi(edi));
        int ecx = ecx_nef_STORE0_CX_ecx_reg0(initialCPU.ecx, reg02);
        int ebx = ebx_nef_STORE0_BX_ebx_reg0(initialCPU.ebx, reg04);
        int bxOr = reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_BX_ebx(ebx), reg05);
        ebx = ebx_nef_STORE0_BX_ebx_reg0(ebx, bxOr);
        // ESP after the call adjustment from esp1, so the block applies two stack adjustments in
        // all, one for the push and one for the call.
        int esp2 = esp_nef_CALL_O16_A16_esp(esp1);
        // The call helper combines the return address eip with the immediate 55796 to form the
        // target. eipCall replaces initialCPU.eip outright instead of being added to it.
        int eipCall = eip_nef_CALL_O16_A16_eip_reg0(eip, reg0_nef_LOAD0_IW_immediate(55796));
        boolean flagc = cflag_nef_BITWISE_FLAGS_O16();
        boolean flagp = pflag_nef_BITWISE_FLAGS_O16_reg0(bxOr);
        boolean flagz = zflag_nef_BITWISE_FLAGS_O16_reg0(bxOr);
        boolean flags = sflag_nef_BITWISE_FLAGS_O16_reg0(bxOr);
        boolean flago = oflag_nef_BITWISE_FLAGS_O16();
        addr0_nef_MEM_RESET();
        initialCPU.es = es0;
        initialCPU.setOverflowFlag(flago);
        initialCPU.setSignFlag(flags);
        initialCPU.setZeroFlag(flagz);
        initialCPU.setParityFlag(flagp);
        initialCPU.setCarryFlag(flagc);
        initialCPU.eip = eipCall;
        initialCPU.edi = edi;
        initialCPU.esp = esp2;
        initialCPU.ebx = ebx;
        initialCPU.ecx = ecx;
        initialCPU.eax = eaxAX;
        return 11;
    }

    /**
     * Bytes of x86 code the block covers; it matches the 29 used for the return address and the
     * last entry of getPositions.
     */
    public int getX86Length() {
        return 29;
    }

    /**
     * Number of x86 instructions in the block, which is also the value execute returns on every
     * path.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * A new 61-entry array is built on each call and is index-aligned with getPositions, so a
     * caller that changes it does not affect later calls.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[61];
        codes[0] = 6;
        codes[1] = 47;
        codes[2] = 38;
        codes[3] = 55;
        codes[4] = 5;
        codes[5] = 7;
        codes[6] = 3;
        codes[7] = -22;
        codes[8] = 1;
        codes[9] = 22;
        codes[10] = 24;
        codes[11] = 0;
        codes[12] = 46;
        codes[13] = 68;
        codes[14] = 41;
        codes[15] = 60;
        codes[16] = 39;
        codes[17] = 6;
        codes[18] = 4;
        codes[19] = 5;
        codes[20] = 7;
        codes[21] = 3;
        codes[22] = -18;
        codes[23] = 1;
        codes[24] = 9;
        codes[25] = 29;
        codes[26] = 0;
        codes[27] = 13;
        codes[28] = 0;
        codes[29] = 5;
        codes[30] = 7;
        codes[31] = 3;
        codes[32] = -2;
        codes[33] = 1;
        codes[34] = 21;
        codes[35] = 0;
        codes[36] = 5;
        codes[37] = 7;
        codes[38] = 3;
        codes[39] = -16;
        codes[40] = 1;
        codes[41] = 9;
        codes[42] = 15;
        codes[43] = 0;
        codes[44] = 25;
        codes[45] = 5;
        codes[46] = 7;
        codes[47] = 3;
        codes[48] = -2;
        codes[49] = 1;
        codes[50] = 52;
        codes[51] = 84;
        codes[52] = 15;
        codes[53] = 50;
        codes[54] = 0;
        codes[55] = 53;
        codes[56] = 12;
        codes[57] = 2;
        codes[58] = 13;
        codes[59] = -9740;
        codes[60] = 28;
        return codes;
    }

    /**
     * Also built anew with one entry per microcode. Its values are byte offsets within the 29-byte
     * block and never decrease, running from 2 up to 29.
     */
    public int[] getPositions() {
        int[] positions = new int[61];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 18;
        positions[28] = 18;
        positions[29] = 18;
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
        positions[42] = 21;
        positions[43] = 21;
        positions[44] = 24;
        positions[45] = 24;
        positions[46] = 24;
        positions[47] = 24;
        positions[48] = 24;
        positions[49] = 24;
        positions[50] = 24;
        positions[51] = 24;
        positions[52] = 24;
        positions[53] = 24;
        positions[54] = 24;
        positions[55] = 26;
        positions[56] = 26;
        positions[57] = 29;
        positions[58] = 29;
        positions[59] = 29;
        positions[60] = 29;
        return positions;
    }

}
