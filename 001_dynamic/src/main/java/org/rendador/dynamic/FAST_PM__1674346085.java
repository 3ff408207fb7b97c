/*
 * Runs four x86 instructions (15 bytes) as one call: AND AH with 0xF9, OR AH with 2, SUB EBP with
 * 7, then a JNS with a 32-bit displacement of 494. execute first computes every new register and
 * flag value into locals and writes them to the Processor only at the end. If the jump faults,
 * state is left exactly as after the first three instructions. getMicrocodes and getPositions are
 * parallel arrays of equal length, and getX86Length and getX86Count describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1674346085 extends ProtectedModeTemplateBlock
{
public int execute(Processor cpu)
{
int eax;
int eaxAfterAnd;
// AH is ANDed with -7 (0xF9, which clears bits 1 and 2) and then ORed with 2; for AH = 0xFF the
// steps give 0xF9, then 0xFB. Neither op gets its flags computed, because the SUB below overwrites
// all of them.
int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate( -7))), ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAnd),  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate( 2)));
int ebpValue;
int subtrahend;
int difference;
// ebpValue, subtrahend and difference are all kept because the SUB flag helpers below need the
// three of them. Example: EBP = 5 gives a difference of -2.
int ebpResult = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),  subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate( 7)));
Segment cs = cpu.cs;
// Address just past the 15-byte block, which is the base for the relative jump.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate( 494);
// Only the sign flag is needed before the jump, since JNS branches when it is clear; a difference
// of -2 makes sign true, so the jump falls through to nextEip.
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int targetEip;
try {targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sign);
} catch (ProcessorException e) {
// Commit the instructions completed before the faulting jump
int eaxPartial = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAnd, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAnd),  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate( 2)));
int ebpPartial = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
int minuend;
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), subtrahend);
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.ebp = ebpPartial;
cpu.eax = eaxPartial;
// 9 is the end offset of the SUB in getPositions, so EIP points at the faulting jump when the
// exception is handled.
cpu.eip += 9;
cpu.handleProtectedModeException(e);
return 4;
}
// The remaining SUB flags are computed only once the jump has not thrown, from the same minuend,
// subtrahend and difference as the fault path.
int minuend;
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), subtrahend);
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
// State is written only here, after nothing can throw, so either the whole block takes effect or
// only its first three instructions do.
cpu.eip = targetEip;
cpu.ebp = ebpResult;
cpu.eax = eaxResult;
// Both paths return 4, the same value as getX86Count.
return 4;
}

public int getX86Length()
    {
    return 15;
    }

public int getX86Count()
    {
    return 4;
    }

/**
 * Microcode stream for the block; -7, 2, 7 and 494 appear inline as the immediates that execute
 * uses.
 */
public int[] getMicrocodes()
    {
    return new int[] {
    46,
    26,
    -7,
    57,
    60,
    39,
    46,
    26,
    2,
    84,
    60,
    39,
    241,
    168,
    7,
    16,
    257,
    167,
    2,
    255,
    494,
    422
    }
;
    }

/**
 * One entry per microcode giving the byte offset where its x86 instruction ends: 3, 6, 9 and 15.
 * The last equals getX86Length.
 */
public int[] getPositions()
    {
    return new int[] {
    3,
    3,
    3,
    3,
    3,
    3,
    6,
    6,
    6,
    6,
    6,
    6,
    9,
    9,
    9,
    9,
    9,
    9,
    15,
    15,
    15,
    15
    }
;
    }

/**
 * Builds this block's toString followed by one "index: value" line per microcode.
 */
public String getDisplayString()
    {
    int[] p = getMicrocodes();
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    for (int i = 0; i < p.length; i++)
        sb.append(i).append(": ").append(p[i]).append('\n');
    return sb.toString();
    }
}
