/*
 * Runs three guest instructions, ten bytes in all, against a Processor in one call. It loads ES
 * from the word at BP-2 in the stack segment, reads a byte at SI+5 through that new ES, ANDs the
 * byte with 2, and then takes or skips a short conditional jump on the zero result. Results are
 * held in locals and written to the cpu only at the end. On a fault, the cpu gets only the state
 * from the instructions that finished before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1778368315 extends RealModeTemplateBlock {

    /**
     * Returns 3, the number of guest instructions in the block, on the normal path and on both
     * fault paths, so the caller counts the same amount however the block exits.
     */
    public int execute(Processor cpu) {
        int x86count_ = 3;

        boolean zflagResult;
        final Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The first operand address is BP plus the signed byte -2, passed through the MASK16
        // helper.
        final int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
        Segment seg0_;
        try {
            // The loaded word goes into seg0_ and not into cpu.es, so a fault here leaves ES as it
            // was.
            seg0_ = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0), cpu.es);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
            // A fault in the first instruction leaves EIP at the block start, offset 0, when the
            // handler runs.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86count_;
        }
        final Segment seg0_1 = seg0_;
        // The second access is based on the newly loaded ES, which at this point exists only in
        // seg0_1.
        final Segment seg0_0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(seg0_1);
        final int addr0_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 5));
        int reg0;
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 5));
            // A fault in the byte load happens in the second instruction. The finished ES load is
            // committed and EIP moves 3 bytes, the first instruction's length, which matches
            // positions 0–7.
            cpu.es = seg0_1;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86count_;
        }
        final int reg0_1 = reg0;
        // ANDing with 2 keeps only bit 1 of the byte: a byte of 0x06 gives 2 and a byte of 0x05
        // gives 0.
        final int reg0_0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_1, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2));
        // The jump starts from EIP advanced by the whole block length of 10, then the JZ helper
        // applies displacement 3 depending on zflag. zflagResult is assigned inside the call, so
        // the flag writes below can use it too.
        final int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3), zflagResult = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0));
        // The carry and overflow helpers take no operand, so their results do not depend on the
        // AND value.
        final boolean cflagResult = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        final boolean pflagResult = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0);
        final boolean sflagResult = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0);
        final boolean oflagResult = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The commit runs only after every step has succeeded: ES first, then the flags, then EIP.
        cpu.es = seg0_1;
        cpu.setOverflowFlag(oflagResult);
        cpu.setSignFlag(sflagResult);
        cpu.setZeroFlag(zflagResult);
        cpu.setParityFlag(pflagResult);
        cpu.setCarryFlag(cflagResult);
        cpu.eip = eip;

        return x86count_;
    }

    /**
     * Ten bytes is the sum of the instruction lengths 3, 5 and 2 implied by getPositions.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * There is one entry per microcode, and getPositions pairs each index here with the same index
     * there.
     */
    public int[] getMicrocodes() {
        final int[] codes = new int[23];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -2;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 55;
        codes[7] = 0;
        codes[8] = 59;
        codes[9] = 43;
        codes[10] = 3;
        codes[11] = 5;
        codes[12] = 1;
        codes[13] = 22;
        codes[14] = 26;
        codes[15] = 2;
        codes[16] = 57;
        codes[17] = 39;
        codes[18] = 0;
        codes[19] = 2;
        codes[20] = 8;
        codes[21] = 3;
        codes[22] = 45;
        return codes;
    }

    /**
     * Each entry is the byte offset where the instruction owning that microcode ends: indices 0–7
     * end at 3, indices 8–18 at 8, and indices 19–22 at 10.
     */
    public int[] getPositions() {
        final int[] positions = new int[23];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        return positions;
    }

    /**
     * Lists toString() and then each microcode as "index: value" on its own line, rebuilt from
     * getMicrocodes on every call.
     */
    public String getDisplayString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        final int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
