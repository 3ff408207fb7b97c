/*
 * Executes a fixed run of three x86 instructions as one block against a Processor: a dword load
 * through DS at EBX plus 92 into EAX, a second dword load through DS at that EAX plus 80, and a
 * zero test of the second value that feeds a conditional short jump. Intermediate results stay in
 * locals and reach the processor only at the end. If a step throws ProcessorException, state is
 * committed only up to the instruction that faulted, eip is advanced by that instruction's offset
 * (0, 3 or 7), and then handleProtectedModeException runs. The four getters describe the same
 * block: its 9-byte length, its 3-instruction count and two parallel 21-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_197756067 extends ProtectedModeTemplateBlock {
public int execute(Processor __processor) {
int x86Count = 3;
Segment ds;
Segment seg0;
// ds is captured once so that the second load reuses the same segment reference.
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = __processor.ds);
int addr0;
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, __processor.ebx);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 92);
int value;
try {
value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, __processor.ebx), 92);
// The first instruction faulted, so nothing is committed and eip stays at the block start.
__processor.eip += 0;
__processor.handleProtectedModeException(e);
return x86Count;
}
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The address restarts from zero so the second effective address is EAX plus 80, not an addition
// onto the first address.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
int eax;
eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 80);
try {
value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 80);
// Only the first instruction finished: its EAX is committed and eip moves 3 bytes to the start of
// the second instruction, so the fault is reported there.
__processor.eax = eax;
__processor.eip += 3;
__processor.handleProtectedModeException(e);
return x86Count;
}
Segment seg_cs;
seg_cs = __processor.cs;
int nextEip;
// The fall-through target is the end of the whole block, eip plus 9 (for eip 0x1000 that is
// 0x1009); the jump helper then takes 23 as its offset and zflag as its condition and returns the
// real next eip.
nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 9);
int imm0;
imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
int reg1;
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
int reg0;
// With reg1 = 0 the subtraction tests the loaded value against zero; only zflag is needed before
// the jump, so the other five flags are derived afterwards from value, reg0 and reg1.
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
boolean zflag;
zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
try {
nextEip  = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg_cs, nextEip, imm0, zflag);
} catch (ProcessorException e) {
// the compare's flags are committed before the fault is raised
int reg2;
reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
__processor.setOverflowFlag(oflag);
__processor.setSignFlag(sflag);
__processor.setZeroFlag(zflag);
__processor.setAuxiliaryCarryFlag(aflag);
__processor.setParityFlag(pflag);
__processor.setCarryFlag(cflag);
__processor.eax = eax;
// Both loads finished, so EAX and all six flags are committed and eip moves 7 bytes to the jump
// instruction.
__processor.eip += 7;
__processor.handleProtectedModeException(e);
return x86Count;
}
int reg2;
reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
__processor.setOverflowFlag(oflag);
__processor.setSignFlag(sflag);
__processor.setZeroFlag(zflag);
__processor.setAuxiliaryCarryFlag(aflag);
__processor.setParityFlag(pflag);
__processor.setCarryFlag(cflag);
// On success eip comes from the jump helper, which already includes the 9-byte fall-through.
__processor.eip = nextEip;
__processor.eax = eax;
return x86Count;
}

/**
 * Must agree with the 9 passed for nextEip in execute.
 */
public int getX86Length() {
return 9;
}

/**
 * Must agree with x86Count in execute.
 */
public int getX86Count() {
return 3;
}

/**
 * Each call builds a new array, so callers may change it freely; its 21 entries pair index for
 * index with getPositions.
 */
public int[] getMicrocodes() {
int[] copy = new int[21];
copy[0] = 14;
copy[1] = 310;
copy[2] = 3;
copy[3] = 92;
copy[4] = 169;
copy[5] = 155;
copy[6] = 0;
copy[7] = 14;
copy[8] = 307;
copy[9] = 3;
copy[10] = 80;
copy[11] = 169;
copy[12] = 168;
copy[13] = 0;
copy[14] = 16;
copy[15] = 167;
copy[16] = 0;
copy[17] = 2;
copy[18] = 8;
copy[19] = 23;
copy[20] = 45;
return copy;
}

/**
 * For each microcode, gives the byte offset (3, 7 or 9) at which its instruction ends, matching
 * the fault increments of 3 and 7 and the 9-byte block length.
 */
public int[] getPositions() {
int[] copy = new int[21];
copy[0] = 3;
copy[1] = 3;
copy[2] = 3;
copy[3] = 3;
copy[4] = 3;
copy[5] = 3;
copy[6] = 3;
copy[7] = 7;
copy[8] = 7;
copy[9] = 7;
copy[10] = 7;
copy[11] = 7;
copy[12] = 7;
copy[13] = 7;
copy[14] = 7;
copy[15] = 7;
copy[16] = 7;
copy[17] = 9;
copy[18] = 9;
copy[19] = 9;
copy[20] = 9;
return copy;
}
}
