/*
 * Runs a fixed run of six x86 instructions, 14 bytes long, as one protected-mode block. It writes
 * EDX as a dword to DS:[EAX], [EAX+4], [EAX+8] and [EAX+12], decrements ECX, and takes a zero-flag
 * jump with displacement 24. The fast path keeps results in locals and commits ECX, the flags and
 * EIP only at the end. Each fault handler commits the register and flag effects of the
 * instructions that come before the faulting one. getMicrocodes and getPositions return parallel
 * arrays for the same instructions.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1848086615 extends ProtectedModeTemplateBlock {

   /**
    * Returns 6, the instruction count, on every path including faults. EAX, EDX and DS are read
    * once up front because none of the six instructions change them.
    */
   public int execute(Processor cpu) {
    Segment s0;
    Segment s1;
    int a0;
    int r0;
    int r1;
    int r2;
    int r3;
    int r4;
    Segment s6;
    boolean bf6;
    boolean bf7;
    int r13;
    int cseip;
    int eip_update0;
    boolean bf16;
    boolean bf18;
    boolean bf20;

    s1 = cpu.ds;
    s0 = seg0_nef_LOAD_SEG_DS_ds(s1);
    a0 = 0;
    r0 = cpu.eax;
    a0 = addr0_nef_ADDR_EAX_addr0_eax(a0, r0);
    r3 = cpu.edx;
    r1 = reg0_nef_LOAD0_EDX_edx(r3);
    // on a fault, the effects of the instructions already done are committed
    // and eip is moved to the faulting instruction before handing it off
    try {
        memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s0, a0, r1);
    } catch (ProcessorException e) {
        a0 = addr0_nef_ADDR_EAX_addr0_eax(0, r0);
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return 6;
    }
    s0 = seg0_nef_LOAD_SEG_DS_ds(s1);
    a0 = addr0_nef_MEM_RESET();
    a0 = addr0_nef_ADDR_EAX_addr0_eax(a0, r0);
    a0 = addr0_nef_ADDR_IB_addr0_immediate(a0, 4);
    r1 = reg0_nef_LOAD0_EDX_edx(r3);
    try {
        memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s0, a0, r1);
    } catch (ProcessorException e) {
        a0 = addr0_nef_MEM_RESET();
        a0 = addr0_nef_ADDR_EAX_addr0_eax(a0, r0);
        a0 = addr0_nef_ADDR_IB_addr0_immediate(a0, 4);
        // 2 is the offset of the [EAX+4] store, just after the 2-byte first store; the later
        // handlers add 6 and 9 the same way, so EIP names the faulting instruction when the
        // exception is handled.
        cpu.eip += 2;
        cpu.handleProtectedModeException(e);
        return 6;
    }
    s0 = seg0_nef_LOAD_SEG_DS_ds(s1);
    a0 = addr0_nef_MEM_RESET();
    a0 = addr0_nef_ADDR_EAX_addr0_eax(a0, r0);
    a0 = addr0_nef_ADDR_IB_addr0_immediate(a0, 8);
    r1 = reg0_nef_LOAD0_EDX_edx(r3);
    try {
        memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s0, a0, r1);
    } catch (ProcessorException e) {
        // The ECX decrement sits at offset 5, before this store at offset 6. Its result and the P,
        // A, Z, S and O flags must be committed here, even though the fast path runs the decrement
        // after all the stores.
        r1 = cpu.ecx;
        r1 = reg0_nef_LOAD0_ECX_ecx(r1);
        r1 = reg0_nef_DEC_reg0(r1);
        r2 = r1;
        r4 = ecx_nef_STORE0_ECX_reg0(r1);
        bf6 = pflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf7 = aflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf16 = zflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf18 = sflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf20 = oflag_nef_DEC_O32_FLAGS_reg0(r2);
        a0 = addr0_nef_MEM_RESET();
        a0 = addr0_nef_ADDR_EAX_addr0_eax(a0, r0);
        a0 = addr0_nef_ADDR_IB_addr0_immediate(a0, 8);
        cpu.setOverflowFlag(bf20);
        cpu.setSignFlag(bf18);
        cpu.setZeroFlag(bf16);
        cpu.setAuxiliaryCarryFlag(bf7);
        cpu.setParityFlag(bf6);
        cpu.ecx = r4;
        cpu.eip += 6;
        cpu.handleProtectedModeException(e);
        return 6;
    }
    s0 = seg0_nef_LOAD_SEG_DS_ds(s1);
    a0 = addr0_nef_MEM_RESET();
    a0 = addr0_nef_ADDR_EAX_addr0_eax(a0, r0);
    a0 = addr0_nef_ADDR_IB_addr0_immediate(a0, 12);
    r1 = reg0_nef_LOAD0_EDX_edx(r3);
    try {
        memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s0, a0, r1);
    } catch (ProcessorException e) {
        r1 = cpu.ecx;
        r1 = reg0_nef_LOAD0_ECX_ecx(r1);
        r1 = reg0_nef_DEC_reg0(r1);
        r2 = r1;
        r4 = ecx_nef_STORE0_ECX_reg0(r1);
        bf6 = pflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf7 = aflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf16 = zflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf18 = sflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf20 = oflag_nef_DEC_O32_FLAGS_reg0(r2);
        a0 = addr0_nef_MEM_RESET();
        a0 = addr0_nef_ADDR_EAX_addr0_eax(a0, r0);
        a0 = addr0_nef_ADDR_IB_addr0_immediate(a0, 12);
        cpu.setOverflowFlag(bf20);
        cpu.setSignFlag(bf18);
        cpu.setZeroFlag(bf16);
        cpu.setAuxiliaryCarryFlag(bf7);
        cpu.setParityFlag(bf6);
        cpu.ecx = r4;
        cpu.eip += 9;
        cpu.handleProtectedModeException(e);
        return 6;
    }
    // This is the deferred ECX decrement; r2 keeps the decremented value so the flags can be
    // derived from it below.
    r1 = cpu.ecx;
    r1 = reg0_nef_LOAD0_ECX_ecx(r1);
    r1 = reg0_nef_DEC_reg0(r1);
    r2 = r1;
    r4 = ecx_nef_STORE0_ECX_reg0(r1);
    s6 = cpu.cs;
    // The jump works from the address after the block, EIP plus 14, with the immediate 24 as its
    // displacement.
    eip_update0 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
    r13 = 24;
    r13 = reg0_nef_LOAD0_IB_immediate(r13);
    // The zero flag is computed first because the jump needs it; the other flags wait until the
    // jump has succeeded.
    bf16 = zflag_nef_DEC_O32_FLAGS_reg0(r2);
    try {
        // cseip is the next EIP, derived from CS, the fall-through address, the displacement and
        // the zero flag. The helper may throw, so nothing is written to the CPU before this call.
        cseip = eip_nef_JZ_O8_cs_eip_reg0_zflag(s6, eip_update0, r13, bf16);
    } catch (ProcessorException e) {
        // A failed jump still leaves the decrement done, so ECX and all five flags are stored, and
        // EIP moves to offset 12, where the 2-byte jump starts.
        r1 = ecx_nef_STORE0_ECX_reg0(r2);
        bf6 = pflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf7 = aflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf18 = sflag_nef_DEC_O32_FLAGS_reg0(r2);
        bf20 = oflag_nef_DEC_O32_FLAGS_reg0(r2);
        a0 = addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(bf20);
        cpu.setSignFlag(bf18);
        cpu.setZeroFlag(bf16);
        cpu.setAuxiliaryCarryFlag(bf7);
        cpu.setParityFlag(bf6);
        cpu.ecx = r1;
        cpu.eip += 12;
        cpu.handleProtectedModeException(e);
        return 6;
    }
    bf6 = pflag_nef_DEC_O32_FLAGS_reg0(r2);
    bf7 = aflag_nef_DEC_O32_FLAGS_reg0(r2);
    bf18 = sflag_nef_DEC_O32_FLAGS_reg0(r2);
    bf20 = oflag_nef_DEC_O32_FLAGS_reg0(r2);
    a0 = addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(bf20);
    cpu.setSignFlag(bf18);
    cpu.setZeroFlag(bf16);
    cpu.setAuxiliaryCarryFlag(bf7);
    cpu.setParityFlag(bf6);
    // EIP is replaced, not advanced, because cseip already holds the full next address.
    cpu.eip = cseip;
    cpu.ecx = r4;

    return 6;
}

/**
 * Both values must agree with execute: it covers 14 bytes and returns 6.
 */
public int getX86Length() { return 14; }
public int getX86Count() { return 6; }

/**
 * Returns the microcodes for the six instructions in order; each index pairs with the same index
 * in getPositions.
 */
public int[] getMicrocodes() {
    int[] ucodes = new int[34];

    ucodes[0] = 220;
    ucodes[1] = 14;
    ucodes[2] = 307;
    ucodes[3] = 161;
    ucodes[4] = 0;
    ucodes[5] = 220;
    ucodes[6] = 14;
    ucodes[7] = 307;

    ucodes[8] = 3;
    ucodes[9] = 4;
    ucodes[10] = 161;
    ucodes[11] = 0;
    ucodes[12] = 203;
    ucodes[13] = 77;
    ucodes[14] = 205;
    ucodes[15] = 642;

    ucodes[16] = 220;
    ucodes[17] = 14;
    ucodes[18] = 307;
    ucodes[19] = 3;
    ucodes[20] = 8;
    ucodes[21] = 161;
    ucodes[22] = 0;

    ucodes[23] = 220;
    ucodes[24] = 14;
    ucodes[25] = 307;
    ucodes[26] = 3;
    ucodes[27] = 12;
    ucodes[28] = 161;
    ucodes[29] = 0;

    ucodes[30] = 2;
    ucodes[31] = 8;
    ucodes[32] = 24;
    ucodes[33] = 45;

    return ucodes;
}

/**
 * Each entry is the byte offset just past the instruction its microcode belongs to, with 2, 5, 6,
 * 9, 12 and 14 marking the ends. For example, entries 12 to 15 hold 6, so they come from the
 * one-byte instruction at offset 5.
 */
public int[] getPositions() {
    int[] pos = new int[34];

    pos[0] = 2;
    pos[1] = 2;
    pos[2] = 2;
    pos[3] = 2;
    pos[4] = 2;
    pos[5] = 5;
    pos[6] = 5;
    pos[7] = 5;

    pos[8] = 5;
    pos[9] = 5;
    pos[10] = 5;
    pos[11] = 5;
    pos[12] = 6;
    pos[13] = 6;
    pos[14] = 6;
    pos[15] = 6;

    pos[16] = 9;
    pos[17] = 9;
    pos[18] = 9;
    pos[19] = 9;
    pos[20] = 9;
    pos[21] = 9;
    pos[22] = 9;

    pos[23] = 12;
    pos[24] = 12;
    pos[25] = 12;
    pos[26] = 12;
    pos[27] = 12;
    pos[28] = 12;
    pos[29] = 12;

    pos[30] = 14;
    pos[31] = 14;
    pos[32] = 14;
    pos[33] = 14;

    return pos;
}

/**
 * Builds the text from toString, then adds one "index: value" line per microcode, starting with
 * "0: 220".
 */
public String getDisplayString() {
    StringBuilder builder = new StringBuilder();
    builder.append(toString()).append('\n');
    int[] source = getMicrocodes();
    for (int i = 0; i < source.length; i++)
        builder.append(i).append(": ").append(source[i]).append('\n');
    return builder.toString();
}
}
