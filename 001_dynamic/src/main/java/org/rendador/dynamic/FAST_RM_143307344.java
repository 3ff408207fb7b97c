/*
 * Runs a fixed run of four guest instructions against the Processor passed in, touching nothing
 * else. It reads a byte from SS at BP with displacement -3 and a word at BP with displacement -10.
 * It rewrites AL and AH of EAX from those values, subtracts the word from AX to set the flags, and
 * picks the next EIP through a JNZ helper. Registers, flags and EIP are written only at the end,
 * or in a catch block when one of the two reads throws. getMicrocodes and getPositions return
 * parallel tables, and getX86Count and getX86Length return the constants that execute also uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Instances hold no fields, so one instance can serve any number of execute calls; every getter
 * builds a new array on each call.
 */
public class FAST_RM_143307344 extends RealModeTemplateBlock {

    public FAST_RM_143307344() {
        super();
    }

    /**
     * Works in three stages: two guarded memory reads, then pure helper calls that compute the new
     * EAX, flags and EIP into locals, then writes to cpu.
     */
    public int execute(Processor cpu) {
        // Never reassigned, so every return path gives 4, the same value getX86Count reports.
        int currentX86 = 4;
        Segment ss = cpu.ss;
        Segment byteSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The address is built by nesting helpers: base 0 combined with ebp, then displacement -3,
        // then the 16-bit mask.
        int byteAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -3));
        int byteValue;
        try
        {
            // No cpu field has been written yet, so a throw here leaves registers and flags
            // exactly as they were on entry.
            byteValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -3));
            // Adding 0 leaves EIP at the block start, so the handler sees the address of the first
            // instruction.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return currentX86;
        }
        Segment wordSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Unlike the first address, the base here is the MEM_RESET helper's result rather than a
        // literal 0, with displacement -10.
        int wordAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -10));
        int wordValue;
        try
        {
            // If this read throws, the byte from the first read is already in byteValue, and the
            // catch below uses it to commit the earlier work.
            wordValue = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        }
        catch (ProcessorException e)
        {
            // commit the instructions completed before the faulting load
            int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byteValue);
            // AH receives the XOR helper's result on two AH reads of eaxWithAl; the same
            // expression is passed again to the parity, zero and sign helpers below.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithAl,
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAl)));
            // Carry and overflow come from helpers that take no operands, while parity, zero and
            // sign take the XOR result; auxiliary carry is not set on this path.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAl)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAl)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAl)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -10));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = newEax;
            // EIP advances by 5 here but by 0 in the first catch, so the handler sees an EIP just
            // past the instructions whose effects were written above.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return currentX86;
        }
        // The same AL and AH updates as in the second catch block; the two copies must change
        // together, or a fault on the word read would commit a different EAX than a normal run.
        int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byteValue);
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithAl,
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAl)));
        // AX is read from newEax, so the subtraction sees the AL and AH values just computed
        // rather than cpu.eax.
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax, wordValue);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        // The jump helper gets cpu.eip updated with length 10 (as getX86Length returns), the
        // immediate 112 and the zero flag; cpu.eip is read here, before it is overwritten below.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(112), zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // The minuend derived from ax goes to the auxiliary-carry and overflow helpers together
        // with the difference and the subtracted word.
        int minuend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, wordValue, minuend);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, wordValue, minuend);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All writes come after both reads succeeded, so a normal run never leaves cpu partly
        // updated.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.eax = newEax;
        return currentX86;
    }
    /**
     * Returns 27 entries in a fixed order; index i here pairs with index i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[27];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -3;
        codes[4] = 1;
        codes[5] = 22;
        codes[6] = 24;
        codes[7] = 0;
        codes[8] = 46;
        codes[9] = 68;
        codes[10] = 41;
        codes[11] = 60;
        codes[12] = 39;
        codes[13] = 6;
        codes[14] = 5;
        codes[15] = 7;
        codes[16] = 3;
        codes[17] = -10;
        codes[18] = 1;
        codes[19] = 52;
        codes[20] = 16;
        codes[21] = 36;
        codes[22] = 0;
        codes[23] = 2;
        codes[24] = 8;
        codes[25] = 112;
        codes[26] = 23;
        return codes;
    }
    /**
     * Same length as getMicrocodes; the values never decrease (3, 5, 8, 10), and the last one
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] pos = new int[27];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 3;
        pos[7] = 3;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 5;
        pos[11] = 5;
        pos[12] = 5;
        pos[13] = 8;
        pos[14] = 8;
        pos[15] = 8;
        pos[16] = 8;
        pos[17] = 8;
        pos[18] = 8;
        pos[19] = 8;
        pos[20] = 8;
        pos[21] = 8;
        pos[22] = 8;
        pos[23] = 10;
        pos[24] = 10;
        pos[25] = 10;
        pos[26] = 10;
        return pos;
    }
    public int getX86Count() {
        return 4;
    }
    public int getX86Length() {
        return 10;
    }

    /**
     * Prints toString, then one "index: value" line per microcode; for example, entry 3 prints as
     * "3: -3".
     */
    public String getDisplayString() {
        int[] microcodes = getMicrocodes();
        StringBuffer builder = new StringBuffer();
        builder.append(toString());
        builder.append('\n');
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(microcodes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
