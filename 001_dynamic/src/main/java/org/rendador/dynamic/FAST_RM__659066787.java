/*
 * Emulates a fixed run of five real-mode x86 instructions spanning 15 bytes. First it takes SP
 * plus 8 with 16-bit ADD flags. Then it loads the words at DS offsets 0x0F08 and 0x0F0A into AX
 * and DX, compares the SS word at BP-4 against AX, and branches with a short JNZ. execute reads
 * all three memory words into locals before writing any CPU state, so a load fault can commit
 * exactly the instructions that finished before it. The length, count, microcode and position
 * accessors describe the same block and must stay consistent with the constants inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; every per-run value in execute is a local, and the other methods return
 * constants or freshly built arrays.
 */
public class FAST_RM__659066787 extends RealModeTemplateBlock
{
    /**
     * Returns 5 on every path, including after an exception has been delivered, so the return
     * value alone does not show whether a fault occurred.
     */
    public int execute(final Processor cpu) {
        final int x86Count = 5;
        // The DS segment is read from the processor once and reused for both DS-relative loads.
        final Segment ds = cpu.ds;
        final Segment firstSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // 3848 is 0x0F08; the second load uses 3850, the following word.
        final int firstAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 3848));
        final int firstWord;
        try {
            // A fault here means the SP addition has finished but neither load has, so the catch
            // below commits only SP and the six flags of that addition.
            firstWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(firstSegment, firstAddress);
        } catch (ProcessorException pe) {
            // On a fault, commit the stack pointer and flag state, advance eip and deliver the exception
            final int esp = cpu.esp;
            // All six ADD flags derive from the same SP plus 8 sum. Auxiliary carry and overflow
            // also receive the operand 8 and the original SP, because those two flags depend on
            // the inputs and not only on the result.
            final int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            final boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 3848));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            // 3 matches the first group in getPositions, so eip moves past the finished SP
            // addition to the start of the load that faulted.
            cpu.eip += 3;
            // Registers and flags are written before the handler is called, so it sees the state
            // as of the faulting instruction.
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        final Segment secondSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int secondAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3850));
        final int secondWord;
        try {
            // Reaching this load means firstWord is already valid, so a fault here commits AX as
            // well as SP and the flags.
            secondWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondSegment, secondAddress);
        } catch (ProcessorException pe) {
            final int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, firstWord);
            final int esp = cpu.esp;
            final int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            final boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3850));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.eax = newEax;
            // 6 is where the second group in getPositions ends, so execution would resume at the
            // DX load that faulted.
            cpu.eip += 6;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        final Segment thirdSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // This operand is SS-relative: BP plus the signed byte -4, then passed through MASK16. For
        // example, BP 0x0010 gives offset 0x000C.
        final int thirdAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -4));
        final int thirdWord;
        try {
            // This is the last of the three reads, and all of them happen before any register
            // write, which lets each catch rebuild the partial state from locals alone.
            thirdWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(thirdSegment, thirdAddress);
        } catch (ProcessorException pe) {
            final int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, firstWord);
            final int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, secondWord);
            final int esp = cpu.esp;
            final int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            final boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            final boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -4));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // 10 skips the SP addition and both register loads, leaving eip at the compare whose
            // memory read faulted; AX and DX are committed because those loads completed.
            cpu.eip += 10;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        // On success AX and DX take the two loaded words and SP its new value. The ADD flags are
        // not computed here, because the compare below sets all six flags and would overwrite them
        // anyway.
        final int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, firstWord);
        final int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, secondWord);
        final int esp = cpu.esp;
        final int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
        // Compare the stack word with AX and take the short conditional jump when they differ
        final int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        // The displacement 10 is a signed byte immediate applied relative to nextEip, not to the
        // block's start.
        final int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        final int ax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax);
        // The compare subtracts AX from the stack word (thirdWord minus ax). Only the flags
        // derived from the difference are kept; the difference itself is never written to a
        // register.
        final int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(thirdWord, ax);
        final boolean zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        // zero must be known before the branch because JNZ reads it. Equal words set zero and fall
        // through to nextEip; unequal words jump 10 bytes beyond it. With eip 0x0100 and the
        // 15-byte update, the fall-through is 0x010F and a taken jump lands at 0x0119.
        final int targetEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zero);
        final boolean carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        final boolean parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // minuend keeps the original stack word so auxiliary carry and overflow can examine both
        // operands as well as the difference.
        final int minuend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(thirdWord);
        final boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, ax, minuend);
        final boolean sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        final boolean overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, ax, minuend);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All commits happen together after every value is computed. eip is assigned the branch
        // target instead of being incremented, so the taken and not-taken cases share this single
        // write.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = targetEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return x86Count;
    }

    /**
     * Must equal the 15 passed to EIP_UPDATE in execute and the last value returned by
     * getPositions.
     */
    public int getX86Length() {
        return 15;
    }

    /**
     * Matches the x86Count constant that execute returns on every path.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new 34-entry array on each call, so a caller's changes never reach later calls.
     * Entry i pairs with entry i of getPositions, and both arrays must keep the same length.
     */
    public int[] getMicrocodes() {
        final int[] microcodes = new int[34];
        microcodes[0] = 0x13;
        microcodes[1] = 0x1b;
        microcodes[2] = 0x8;
        microcodes[3] = 0x14;
        microcodes[4] = 0x21;
        microcodes[5] = 0x23;
        microcodes[6] = 0xe;
        microcodes[7] = 0x31;
        microcodes[8] = 0xf08;
        microcodes[9] = 0x1;
        microcodes[10] = 0x9;
        microcodes[11] = 0xc;
        microcodes[12] = 0x0;
        microcodes[13] = 0xe;
        microcodes[14] = 0x31;
        microcodes[15] = 0xf0a;
        microcodes[16] = 0x1;
        microcodes[17] = 0x9;
        microcodes[18] = 0x2a;
        microcodes[19] = 0x0;
        microcodes[20] = 0x5;
        microcodes[21] = 0x7;
        microcodes[22] = 0x3;
        microcodes[23] = 0xfffffffc;
        microcodes[24] = 0x1;
        microcodes[25] = 0x9;
        microcodes[26] = 0x3f;
        microcodes[27] = 0x10;
        microcodes[28] = 0x24;
        microcodes[29] = 0x0;
        microcodes[30] = 0x2;
        microcodes[31] = 0x8;
        microcodes[32] = 0xa;
        microcodes[33] = 0x17;
        return microcodes;
    }

    /**
     * Each entry is the byte offset at which the instruction behind microcode i ends. The values
     * rise through 3, 6, 10, 13 and 15, giving instruction lengths of 3, 3, 4, 3 and 2 that sum to
     * getX86Length. The first three boundaries are the eip advances used in the fault paths of
     * execute.
     */
    public int[] getPositions() {
        final int[] positions = new int[34];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 13;
        positions[28] = 13;
        positions[29] = 13;
        // The final four entries end at 15, the block length, so the branch group closes the
        // block.
        positions[30] = 15;
        positions[31] = 15;
        positions[32] = 15;
        positions[33] = 15;
        return positions;
    }

    /**
     * Produces the toString text followed by one "index: value" line per microcode. Values print
     * in decimal, so 0xf08 appears as 3848 and 0xfffffffc as -4.
     */
    public String getDisplayString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        final int[] microcodes = this.getMicrocodes();
        // Reads a fresh array from getMicrocodes, so the listing always follows whatever that
        // method returns, including its length.
        for (int i = 0; i < microcodes.length; ++i) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
