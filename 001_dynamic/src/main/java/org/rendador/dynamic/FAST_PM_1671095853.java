/*
 * Runs one precompiled protected-mode block of five x86 instructions spanning 13 bytes: push EDX,
 * clear EAX with XOR, load a byte from DS at a fixed address into AL, subtract 2 from EAX for
 * flags only, and a conditional jump on the zero flag. execute computes each result into locals
 * and writes registers and flags to cpu only after the steps that can throw have passed. If a step
 * throws, its catch commits the instructions before it, moves EIP past their bytes and hands the
 * exception to the processor. The length, count, microcode and position methods describe the same
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so each call to execute depends only on the cpu state passed in.
 */
public class FAST_PM_1671095853 extends ProtectedModeTemplateBlock {
    /**
     * Returns 5 on every path, matching getX86Count, whether the block completes or a fault is
     * handed to the processor.
     */
    public int execute(Processor cpu) {
    int count = 5;
    Segment ss = cpu.ss;
    int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
    int esp = cpu.esp;
    try {
        // The stack write happens first, but cpu.esp is not changed until a commit point, so a
        // fault here leaves ESP and every other register as they were.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
    } catch (ProcessorException e) {
        // No instruction before the push completed, so EIP stays on the first instruction.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return count;
    }
    Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889521);
    int memoryByte;
    try {
        memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds, address);
    } catch (ProcessorException e) {
        // commit the instructions completed before the faulting load
        int eax = cpu.eax;
        // EAX XOR EAX gives zero; the push's stack pointer and the XOR's flags are committed, and
        // EIP advances 3 bytes, one for the push and two for the XOR.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889521);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.esp = newEsp;
        cpu.eax = newEax;
        cpu.eip += 3;
        cpu.handleProtectedModeException(e);
        return count;
    }
    int eax = cpu.eax;
    // The loaded byte goes into AL of the cleared EAX, so a byte of 0x2A yields EAX 0x0000002A.
    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))),
            memoryByte);
    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
    Segment cs = cpu.cs;
    // Adds the block's 13 bytes to EIP, giving the address after the whole block, which is passed
    // to the jump together with offset 54.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54);
    int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
    int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
    // Only the flags use this difference, while EAX keeps newEax, so the subtraction acts as a
    // compare. A loaded byte of 2 gives difference 0 and sets zero, while a byte of 7 gives 5 and
    // clears it.
    int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    int targetEip;
    try {
        // Gets the current CS, the next EIP, the offset and the zero flag, and returns the EIP to
        // continue at.
        targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
    } catch (ProcessorException e) {
        int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, subtrahend);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.esp = faultEsp;
        cpu.eax = newEax;
        // The first four instructions completed, so their registers and flags are committed and
        // EIP moves 11 bytes forward to the jump.
        cpu.eip += 11;
        cpu.handleProtectedModeException(e);
        return count;
    }
    // The same flag derivation as in the catch above, so both exits leave identical flags for the
    // subtraction.
    int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, subtrahend);
    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflow);
    cpu.setSignFlag(sign);
    cpu.setZeroFlag(zero);
    cpu.setAuxiliaryCarryFlag(auxCarry);
    cpu.setParityFlag(parity);
    cpu.setCarryFlag(carry);
    // All register writes come last, after every step that can throw, so the processor sees either
    // the whole block applied or the state at an instruction boundary.
    cpu.eip = targetEip;
    cpu.esp = newEsp;
    cpu.eax = newEax;
    return count;
    }

    /**
     * Byte length of the five instructions, the same 13 used for the next EIP and the last
     * position entry.
     */
    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new 22-entry array on each call; entries line up index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[22];
        codes[0] = 220;
        codes[1] = 514;
        codes[2] = 152;
        codes[3] = 192;
        codes[4] = 41;
        codes[5] = 155;
        codes[6] = 191;
        codes[7] = 14;
        codes[8] = 229;
        codes[9] = 1889521;
        codes[10] = 22;
        codes[11] = 24;
        codes[12] = 0;
        codes[13] = 152;
        codes[14] = 168;
        codes[15] = 2;
        codes[16] = 16;
        codes[17] = 167;
        codes[18] = 2;
        codes[19] = 8;
        codes[20] = 54;
        codes[21] = 23;
        return codes;
    }

    /**
     * For each microcode, the byte offset inside the block at which its instruction ends: 1 for
     * the push, then 3, 8, 11 and 13, the same offsets the fault paths add to EIP.
     */
    public int[] getPositions() {
        int[] positions = new int[22];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 13;
        return positions;
    }

    /**
     * Writes toString, then one line per microcode as index, colon and value, from a new array
     * from getMicrocodes.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
