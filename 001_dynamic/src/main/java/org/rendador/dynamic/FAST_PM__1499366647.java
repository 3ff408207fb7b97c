/*
 * Runs a fixed group of six x86 instructions in protected mode as one block. It makes three
 * data-segment loads at fixed offsets, updates EAX, EBP and ESI, subtracts 11 from EBP to set the
 * arithmetic flags, and ends with a sign-flag conditional jump. Results stay in locals and reach
 * the processor only at the end. Each catch handler writes back just the registers that earlier
 * steps produced, moves EIP to the offset of the faulting instruction and passes the exception to
 * the processor. The other methods report the block's byte length, instruction count and its
 * microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1499366647 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, whether the block completes or a fault is handed off, so only the
     * processor's fields show which of the two happened.
     */
    public int execute(Processor processor)
{
Segment ds, firstSegment;
ds = processor.ds;
firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int firstAddress, firstWord;
firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd6aa);
try
{
firstWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(firstSegment, firstAddress);
}
catch (ProcessorException pe)
{
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd6aa);
// A fault on this first load leaves every register unchanged, and EIP stays at the block start, so
// the exception is raised against the first instruction.
processor.eip += 0;
processor.handleProtectedModeException(pe);
return 6;
}
Segment secondSegment;
secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int secondAddress, secondWord;
secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x28e0ba);
try
{
secondWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondSegment, secondAddress);
}
catch (ProcessorException pe)
{
// The first word has already been read, so its sign-extended value is committed to EBP before the
// fault is reported; EIP then moves 7 bytes, the first value in getPositions.
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x28e0ba);
processor.ebp = newEbp;
processor.eip += 7;
processor.handleProtectedModeException(pe);
return 6;
}
Segment thirdSegment;
thirdSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int thirdAddress, loadedByte;
thirdAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x28e0d3);
try
{
loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(thirdSegment, thirdAddress);
}
catch (ProcessorException pe)
{
// By the third load, EAX has been set from EDI, EBP from the first word and the low 16 bits of ESI
// from the second word; these are written back and EIP moves 16 bytes, equal to the 0x10 value in
// getPositions.
int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord));
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, secondWord);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x28e0d3);
processor.esi = newEsi;
processor.ebp = newEbp;
processor.eax = newEax;
processor.eip += 16;
processor.handleProtectedModeException(pe);
return 6;
}
int newEax, loadedEbp, immediate, difference, newEbp, newEsi, nextEip, jumpOffset, jumpTarget;
boolean signFlag;
Segment cs;
// EAX takes EDI's value with its low byte replaced by the loaded byte.
newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)), loadedByte);
// EBP after the sign-extending move is read back as the minuend; for example, a first word of
// 0x0010 gives 16, and 16 - 11 = 5.
loadedEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)));
immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEbp, immediate);
newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
// Only the low 16 bits of ESI are replaced by the second word; the upper half keeps the value ESI
// already held.
newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, secondWord);
cs = processor.cs;
// The jump is taken relative to the address just past the block, 0x1e bytes on, which is the same
// value getX86Length returns.
nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 0x1e);
jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x1202);
// The sign flag is needed before the jump because it decides whether the branch is taken; with the
// result 5 from the example above it is clear. The other flags are computed only afterwards.
signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
try
{
jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
}
catch (ProcessorException pe)
{
// A fault in the jump commits every register and flag the earlier steps produced, then puts EIP 24
// bytes into the block so the jump is reported as the faulting instruction.
int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi)), loadedByte);
int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, secondWord);
int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEbp);
boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(overflowFlag);
processor.setSignFlag(signFlag);
processor.setZeroFlag(zeroFlag);
processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
processor.setParityFlag(parityFlag);
processor.setCarryFlag(carryFlag);
processor.esi = faultEsi;
processor.ebp = faultEbp;
processor.eax = faultEax;
processor.eip += 24;
processor.handleProtectedModeException(pe);
return 6;
}
// reg2 holds the value from before the subtraction, so the carry, auxiliary-carry and overflow
// flags can compare it with the immediate and the result.
int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEbp);
boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(overflowFlag);
processor.setSignFlag(signFlag);
processor.setZeroFlag(zeroFlag);
processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
processor.setParityFlag(parityFlag);
processor.setCarryFlag(carryFlag);
// EIP takes the value the jump step returned, which covers both the taken and the not-taken case.
processor.eip = jumpTarget;
processor.esi = newEsi;
processor.ebp = newEbp;
processor.eax = newEax;
return 6;
}

/**
 * Byte length of the x86 code this block covers, the same distance used to find the jump's base
 * address.
 */
public int getX86Length()
{
return 0x001e;
}

/**
 * Instruction count, the same value that every path of execute returns.
 */
public int getX86Count()
{
return 0x0006;
}

/**
 * Builds a new 31-entry array on each call, so a caller that changes it does not affect later
 * calls.
 */
public int[] getMicrocodes()
{
int[] ret = new int[31];
ret[0] = 0x000e;
ret[1] = 0x00e5;
ret[2] = 0x001cd6aa;
ret[3] = 0x0009;
ret[4] = 0x0212;
ret[5] = 0x0101;
ret[6] = 0x0000;
ret[7] = 0x000e;
ret[8] = 0x00e5;
ret[9] = 0x0028e0ba;
ret[10] = 0x0009;
ret[11] = 0x0028;
ret[12] = 0x0000;
ret[13] = 0x00d0;
ret[14] = 0x009b;
ret[15] = 0x000e;
ret[16] = 0x00e5;
ret[17] = 0x0028e0d3;
ret[18] = 0x0016;
ret[19] = 0x0018;
ret[20] = 0x0000;
ret[21] = 0x00f1;
ret[22] = 0x00a8;
ret[23] = 0x000b;
ret[24] = 0x0010;
ret[25] = 0x0101;
ret[26] = 0x00a7;
ret[27] = 0x0002;
ret[28] = 0x00ff;
ret[29] = 0x1202;
ret[30] = 0x01a6;
return ret;
}

/**
 * Also has 31 entries, the same count as getMicrocodes; the values never decrease and end at 0x1e,
 * the block length, and the fault handlers in execute move EIP by 7, 16 and 24, which all appear
 * here.
 */
public int[] getPositions()
{
int[] ret = new int[31];
ret[0] = 0x0007;
ret[1] = 0x0007;
ret[2] = 0x0007;
ret[3] = 0x0007;
ret[4] = 0x0007;
ret[5] = 0x0007;
ret[6] = 0x0007;
ret[7] = 0x000e;
ret[8] = 0x000e;
ret[9] = 0x000e;
ret[10] = 0x000e;
ret[11] = 0x000e;
ret[12] = 0x000e;
ret[13] = 0x0010;
ret[14] = 0x0010;
ret[15] = 0x0015;
ret[16] = 0x0015;
ret[17] = 0x0015;
ret[18] = 0x0015;
ret[19] = 0x0015;
ret[20] = 0x0015;
ret[21] = 0x0018;
ret[22] = 0x0018;
ret[23] = 0x0018;
ret[24] = 0x0018;
ret[25] = 0x0018;
ret[26] = 0x0018;
ret[27] = 0x001e;
ret[28] = 0x001e;
ret[29] = 0x001e;
ret[30] = 0x001e;
return ret;
}

/**
 * Writes the block's toString text, then each microcode index and its value in decimal, one per
 * line.
 */
public String getDisplayString()
{
StringBuilder sb = new StringBuilder();
sb.append(toString()).append('\n');
int[] code = getMicrocodes();
for (int i = 0; i < code.length; i++) {
sb.append(i).append(": ").append(code[i]).append('\n');
}
return sb.toString();
}
}
