/*
 * Runs one fixed run of real-mode instructions as a single Java block: execute reads the registers
 * it needs from the Processor, works on local copies, and writes them back only at a commit point.
 * The run has three memory writes. Each one sits in its own try block, and each catch writes back
 * exactly the state reached before the faulting instruction, moves eip to that instruction and
 * hands the fault to handleRealModeException. The metadata methods describe the same run: a length
 * of 17, a count of 9, and two parallel 40-entry arrays of microcodes and end positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block for one fixed instruction run, extending RealModeTemplateBlock; it has no fields, so every
 * call starts only from the Processor passed in.
 */
public class FAST_RM__55064919 extends RealModeTemplateBlock {

    public FAST_RM__55064919() {
    }

    /**
     * Returns 9 on every path, faulting or not, which equals getX86Count. On normal completion it
     * sets eip, ebp, esp, eax and six flags from local values computed along the way.
     */
    public int execute(Processor __processor) {
        int __current_al;
        int __current_esp;
        int __current_ebp;
        Segment __current_ss;
        Segment __dummy0;
        int __pushValue;
        int __stackAddr0;
        int __stackAddr1;
        // Snapshot of ss, ebp and esp; later steps read these locals, not the processor fields,
        // until a commit writes results back.
        __current_ss = __processor.ss;
        __current_ebp = __processor.ebp;
        // The value to push is taken from the incoming ebp, before the ebp value derived below
        // replaces it.
        __pushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(__current_ebp);
        __current_esp = __processor.esp;
        try {
        // First memory write: if it throws, no register has been changed yet, so the catch leaves
        // eip where it was (adds 0).
        RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(__current_ss, __pushValue, __current_esp);
        } catch (ProcessorException e) {
        __processor.eip += 0;
        __processor.handleRealModeException(e);
        return 9;
        }
        // The segment result is kept in __dummy0 and used as the segment for the two later byte
        // stores.
        __dummy0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__current_ss);
        int __esp1;
        int __ebp1;
        // The new base __ebp1 is built from the stack pointer after the PUSH adjustment (__esp1),
        // then an immediate -2 is added and the MASK16 step is applied; the byte store below
        // writes to this address in __dummy0.
        __stackAddr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, __ebp1 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(__current_ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(__current_esp)))), -2));
        int __eax2;
        // Puts the immediate -1 into the AL part of eax and keeps the whole register as __eax2;
        // the catch below commits that value.
        __current_al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(__eax2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(__processor.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-1)));
        try {
        // Second memory write; its catch rebuilds everything that should have taken effect before
        // this store.
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(__dummy0, __stackAddr1, __current_al);
        } catch (ProcessorException e) {
        // commit the state reached before the faulting instruction
        int __esp3;
        int __esp4;
        int __dec10;
        boolean __pflag5;
        boolean __aflag6;
        boolean __zflag7;
        boolean __sflag8;
        boolean __oflag9;
        // Applies two DEC steps to the SP from __esp1; only the second result (__dec10) feeds the
        // flag helpers below, so flags show the last decrement.
        __esp4 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(__esp3 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(__esp1, RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp1))), __dec10 = RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp3)));
        __pflag5 = RealModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(__dec10);
        __aflag6 = RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(__dec10);
        __zflag7 = RealModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(__dec10);
        __sflag8 = RealModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(__dec10);
        __oflag9 = RealModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(__dec10);
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, __ebp1), -2));
        // No carry flag is set here; this commit calls only the five setters that follow.
        __processor.setOverflowFlag(__oflag9);
        __processor.setSignFlag(__sflag8);
        __processor.setZeroFlag(__zflag7);
        __processor.setAuxiliaryCarryFlag(__aflag6);
        __processor.setParityFlag(__pflag5);
        __processor.ebp = __ebp1;
        __processor.esp = __esp4;
        __processor.eax = __eax2;
        // Adding 7 matches positions entry 12 (value 7), the end of the instructions already
        // committed, so eip lands on the faulting store.
        __processor.eip += 7;
        __processor.handleRealModeException(e);
        return 9;
        }
        // The segment is reloaded from the same ss snapshot before the second byte store.
        __dummy0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__current_ss);
        // Same base __ebp1 as above but with immediate -1, so this store goes to the byte just
        // above the earlier -2 slot.
        __stackAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), __ebp1), -1));
        int __xor11;
        int __al11;
        // XORs AL with itself; __xor11 keeps the raw result for the bitwise flag helpers and
        // __al11 the updated eax.
        __current_al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(__al11 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(__eax2, __xor11 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(__eax2), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(__eax2))));
        try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(__dummy0, __stackAddr0, __current_al);
        } catch (ProcessorException e) {
        // commit the state reached before the faulting instruction
        int __esp12;
        int __esp13;
        int __dec20;
        boolean __cflag14;
        boolean __pflag15;
        boolean __aflag16;
        boolean __zflag17;
        boolean __sflag18;
        boolean __oflag19;
        // Same double decrement as the first catch, started again from __esp1, because the esp
        // decrements are never committed along the normal path before the end.
        __esp13 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(__esp12 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(__esp1, RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp1))), __dec20 = RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp12)));
        // The carry and overflow helpers take no argument; parity, zero and sign come from the XOR
        // result, while auxiliary carry still comes from the decrement.
        __cflag14 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        __pflag15 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(__xor11);
        __aflag16 = RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(__dec20);
        __zflag17 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(__xor11);
        __sflag18 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(__xor11);
        __oflag19 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), __ebp1), -1));
        __processor.setOverflowFlag(__oflag19);
        __processor.setSignFlag(__sflag18);
        __processor.setZeroFlag(__zflag17);
        __processor.setAuxiliaryCarryFlag(__aflag16);
        __processor.setParityFlag(__pflag15);
        __processor.setCarryFlag(__cflag14);
        __processor.ebp = __ebp1;
        __processor.esp = __esp13;
        __processor.eax = __al11;
        // Adding 12 matches positions entry 23 (value 12), the start of the faulting store.
        __processor.eip += 12;
        __processor.handleRealModeException(e);
        return 9;
        }
        int __esp21;
        int __esp22;
        int __dec30;
        int __eip23;
        boolean __cflag24;
        boolean __pflag25;
        boolean __aflag26;
        boolean __zflag27;
        boolean __sflag28;
        boolean __oflag29;
        // Normal completion: the deferred esp decrements are computed here once, in the same way
        // as in the catches.
        __esp22 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(__esp21 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(__esp1, RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp1))), __dec30 = RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp21)));
        // The new eip is the current eip advanced by the block length 17, then passed with the
        // immediate 35 through the O8 jump helper.
        __eip23 = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 17), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(35));
        __cflag24 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        __pflag25 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(__xor11);
        // As in the second catch, auxiliary carry comes from __dec30 while the other flags come
        // from the bitwise helpers.
        __aflag26 = RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(__dec30);
        __zflag27 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(__xor11);
        __sflag28 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(__xor11);
        __oflag29 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __processor.setOverflowFlag(__oflag29);
        __processor.setSignFlag(__sflag28);
        __processor.setZeroFlag(__zflag27);
        __processor.setAuxiliaryCarryFlag(__aflag26);
        __processor.setParityFlag(__pflag25);
        __processor.setCarryFlag(__cflag24);
        // eip is assigned outright here, unlike the catches, which add an offset.
        __processor.eip = __eip23;
        __processor.ebp = __ebp1;
        __processor.esp = __esp22;
        __processor.eax = __al11;
        return 9;
    }

    /**
     * Total byte length of the run; execute passes the same 17 to the eip update.
     */
    public int getX86Length() {
        return 17;
    }

    /**
     * Number of instructions in the run; getPositions holds exactly 9 distinct end values.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Builds a new 40-entry array on each call, so callers can change it without affecting later
     * calls.
     */
    public int[] getMicrocodes() {
        int[] program = new int[40];
        program[0] = 31;
        program[1] = 4;
        program[2] = 19;
        program[3] = 17;
        program[4] = 19;
        program[5] = 77;
        program[6] = 33;
        program[7] = 78;
        program[8] = 19;
        program[9] = 77;
        program[10] = 33;
        program[11] = 78;
        program[12] = 8;
        program[13] = -1;
        program[14] = 24;
        program[15] = 34;
        program[16] = 5;
        program[17] = 7;
        program[18] = 3;
        program[19] = -2;
        program[20] = 1;
        program[21] = 66;
        program[22] = 0;
        program[23] = 34;
        program[24] = 73;
        program[25] = 41;
        program[26] = 24;
        program[27] = 39;
        program[28] = 34;
        program[29] = 5;
        program[30] = 7;
        program[31] = 3;
        program[32] = -1;
        program[33] = 1;
        program[34] = 66;
        program[35] = 0;
        program[36] = 2;
        program[37] = 8;
        program[38] = 35;
        program[39] = 70;
        return program;
    }

    /**
     * Runs parallel to getMicrocodes, index for index; values never decrease, run from 1 to 17,
     * and end at getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[40];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 12;
        positions[28] = 15;
        positions[29] = 15;
        positions[30] = 15;
        positions[31] = 15;
        positions[32] = 15;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 17;
        positions[37] = 17;
        positions[38] = 17;
        positions[39] = 17;
        return positions;
    }

    /**
     * Prints toString, then one "index: value" line per microcode, such as "0: 31" for the first
     * entry.
     */
    public String getDisplayString() {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] uops = getMicrocodes();
        for (int i = 0; i < uops.length; i++)
            buf.append(i).append(": ").append(uops[i]).append('\n');
        return buf.toString();
    }
}
