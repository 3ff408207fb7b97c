/*
 * Runs four compiled x86 instructions as one block: XOR of AH with 1, AND of AH with -3 (byte
 * 0xFD, so bit 1 is cleared), subtraction of 4 from EBP, then a jump taken on the sign flag. Every
 * step is computed into locals through the static micro-op helpers. Registers, flags and eip reach
 * the Processor only after the jump succeeds, so a faulting jump leaves no half-written state.
 * getMicrocodes and getPositions describe the same sequence as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_903447534 extends ProtectedModeTemplateBlock
{
public FAST_PM_903447534(){}
/**
 * Returns the number of x86 instructions retired, 4, which matches getX86Count on both the normal
 * and the fault path.
 */
public int execute(Processor cpu)
{
 int eax;
 int ahLoaded;
 int xorImmediate;
 int xorResult;
 int eaxAfterXor;
 int ahReloaded;
 int andImmediate;
 int andResult;
 int eaxAfterAnd;
 int ebpLoaded;
 int subImmediate;
 int subResult;
 int ebpAfterSub;
 Segment cs;
 int nextEip;
 int jumpTarget;
 boolean signFlag;
 int newEip;
 int eaxRecovered;
 int ebpRecovered;
 int subOperand;
 boolean carryFlag;
 boolean parityFlag;
 boolean auxiliaryCarryFlag;
 boolean zeroFlag;
 boolean overflowFlag;
 eax = cpu.eax;
 // AH is read from the EAX snapshot and written back into a copy, so the XOR and AND chain on
 // eaxAfterXor without touching cpu.eax yet.
 ahLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
 xorImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
 xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ahLoaded, xorImmediate);
 eaxAfterXor = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, xorResult);
 ahReloaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterXor);
 andImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3);
 andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ahReloaded, andImmediate);
 eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterXor, andResult);
 ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
 // The immediate is loaded as a dword because EBP is a 32-bit operand, while the AH operands above
 // use byte immediates.
 subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
 subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, subImmediate);
 ebpAfterSub = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
 cs = cpu.cs;
 // 15 is the whole block length, so nextEip is the address after the last instruction and is the
 // fall-through when the jump is not taken.
 nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
 jumpTarget = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16496);
 // The sign flag is computed before the jump because the jump decision reads it; the other SUB
 // flags wait until the jump has succeeded.
 signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
 try
     {
 newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpTarget, signFlag);
     }
 catch (ProcessorException e)
     {
     // commit the instructions before the faulting jump, then report the fault
     ahReloaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterXor);
     // The fault path rebuilds the AND result and the flags from the saved intermediates, giving
     // the same values the normal path would have committed.
     andImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3);
     andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ahReloaded, andImmediate);
     eaxRecovered = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterXor, andResult);
     ebpRecovered = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
     subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
     carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImmediate);
     parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
     auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
     zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
     overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
     cpu.setOverflowFlag(overflowFlag);
 cpu.setSignFlag(signFlag);
 cpu.setZeroFlag(zeroFlag);
 cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
 cpu.setParityFlag(parityFlag);
 cpu.setCarryFlag(carryFlag);
 cpu.ebp = ebpRecovered;
 cpu.eax = eaxRecovered;
 // The first three instructions end at byte 9 (see getPositions), so eip is moved past them and
 // points at the faulting jump when the exception is handled.
 cpu.eip += 9;
 cpu.handleProtectedModeException(e);
 return 4;
     }
 // The flags come from the SUB on EBP, since that is the last flag-setting instruction before the
 // jump.
 subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
 carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImmediate);
 parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
 auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
 zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
 overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, subOperand);
 cpu.setOverflowFlag(overflowFlag);
 cpu.setSignFlag(signFlag);
 cpu.setZeroFlag(zeroFlag);
 cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
 cpu.setParityFlag(parityFlag);
 cpu.setCarryFlag(carryFlag);
 // eip is assigned from the jump result instead of being incremented, which covers both the taken
 // and the fall-through case.
 cpu.eip = newEip;
 cpu.ebp = ebpAfterSub;
 cpu.eax = eaxAfterAnd;
 return 4;
}
public int getX86Length(){return 15;}
public int getX86Count(){return 4;}
public int[] getMicrocodes(){return new int[]{46, 26, 1, 41, 60, 39, 46, 26, -3, 57, 60, 39, 241, 168, 4, 16, 257, 167, 2, 255, 16496, 422};}
public int[] getPositions(){return new int[]{3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15};}
/**
 * Prints toString, then one indexed line per microcode, such as "0: 46" for the first entry.
 */
public String getDisplayString()
{
    StringBuilder sb = new StringBuilder();
    sb.append(toString()).append('\n');
    int[] codes = getMicrocodes();
    for (int i = 0; i < codes.length; i++) {
        sb.append(i).append(": ").append(codes[i]).append('\n');
    }
    return sb.toString();
}
}
