/*
 * Runs four guest instructions in protected mode as one precompiled block. It stores the low words
 * of eax and edx into two adjacent stack-segment slots below ebp, and loads one byte from a fixed
 * data-segment offset. It then subtracts zero from that byte to set the flags and branches on the
 * zero flag. execute works directly on the Processor's registers, segments and flags and returns
 * the instruction count; the other methods only report the block's length, count and microcode
 * tables. A ProcessorException in any step ends the block early: eip is moved to the failing
 * instruction and the exception goes to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_115741064 extends ProtectedModeTemplateBlock {
    

    /**
     * Steps run in guest order, and each one rebuilds its own segment and address through the
     * static helpers. A fault in a later step leaves the earlier memory writes in place.
     */
    public int execute(Processor cpu) {
        int count = 4;
        int target = 0;
        Segment ss = null;
        Segment seg = null;
        Segment cs = null;
        boolean carry = false;
        boolean parity = false;
        boolean auxCarry = false;
        boolean sign = false;
        boolean zero = false;
        boolean overflow = false;
        int ebp = 0;
        int addr = 0;
        int value = 0;
        int loaded = 0;
        int nextEip = 0;
        int offset = 0;
        int operand = 0;
        int difference = 0;
        int subtrahend = 0;
        // ss is read from the processor once and serves both stores; the second store reloads seg
        // from this same ss.
        ss = cpu.ss;
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ebp = cpu.ebp;
        // Effective address: ebp plus an 8-bit displacement of -96, passed through the MASK16
        // helper. The second store uses -94, two bytes higher, so the two word writes sit next to
        // each other.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -96));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -96));
            // A fault in the first store leaves eip at the block start, so the exception is
            // charged to the first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(ex);
            return count;
        }
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -94));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -94));
            // eip advances 3, the first offset in getPositions, so this fault is charged to the
            // second instruction.
            cpu.eip += 3;
            cpu.handleProtectedModeException(ex);
            return count;
        }
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 7274));
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 7274));
            // After the two stores eip advances 6, which points the fault at the byte load.
            cpu.eip += 6;
            cpu.handleProtectedModeException(ex);
            return count;
        }
        cs = cpu.cs;
        // The fall-through address comes from eip and the full block length of 13, so the jump
        // offset of 3 is applied from the end of the block.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // Subtracting the immediate 0 is done only for its flags; the zero flag is computed before
        // the jump because the JNZ helper takes it as input.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded, operand);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zero);
        } catch (ProcessorException ex) {
            // The remaining flags are committed even when the jump faults, so the handler sees the
            // comparison's flags. eip advances 11, to the jump instruction.
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
            auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eip += 11;
            cpu.handleProtectedModeException(ex);
            return count;
        }
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        // subtrahend is derived from loaded and feeds only the auxiliary-carry and overflow
        // helpers.
        subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
        auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // target is already the full next eip from the jump helper, so eip is replaced rather than
        // incremented.
        cpu.eip = target;
        // Every path, faulting or not, returns 4, the same value as getX86Count.
        return count;
    }
    /**
     * Must equal the 13 passed to EIP_UPDATE in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * A new array is built on each call, so a caller that changes the result cannot alter later
     * calls.
     */
    public int[] getMicrocodes() {
        return new int[]{
            6, 5, 7, 3, -96, 1, 21, 0, 38, 5, 7, 3, -94, 1, 21, 0, 14, 49, 7274,
            1, 22, 26, 0, 16, 44, 0, 2, 8, 3, 23
        };
    }

    /**
     * Runs parallel to getMicrocodes, 30 entries each. Its distinct values are 3, 6, 11 and 13:
     * the first three are the eip advances used in the fault handlers, and 13 is the block length.
     */
    public int[] getPositions() {
        return new int[]{
            3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 13, 13, 13, 13
        };
    }

    /**
     * The text starts with toString() on its own line, then one "index: code" line per microcode,
     * for example "0: 6" then "1: 5".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
