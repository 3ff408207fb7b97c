/*
 * Executes a block of two x86 instructions against a Processor: a dword load through DS from the
 * fixed address 2228724, then a zero test of that value that feeds a conditional short jump with
 * offset 8. The loaded value is never written to a processor register; it only drives the flags
 * and the jump. A ProcessorException from the load commits nothing. One from the jump commits all
 * six flags and advances eip by 7 before handleProtectedModeException runs. The getters report a
 * 9-byte, 2-instruction block with two parallel 13-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1982135248 extends ProtectedModeTemplateBlock {
public int execute(Processor __processor) {
int x86Count = 2;
Segment seg0;
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__processor.ds);
int addr0;
// The address is the immediate alone, starting from 0 with no base register.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228724);
int value;
try {
value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228724);
// The load faulted, so nothing is committed and eip stays at the block start, which makes the
// exception belong to the first instruction.
__processor.eip += 0;
__processor.handleProtectedModeException(e);
return x86Count;
}
Segment seg_cs;
seg_cs = __processor.cs;
int nextEip;
// The fall-through is eip plus 9, the whole block: the 7-byte load followed by the 2-byte jump.
nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 9);
int imm0;
imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
int reg1;
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
int reg0;
// reg1 is 0, so the subtraction compares value against zero; only zflag is computed before the
// jump, and the other five flags after it.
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
// eip moves past the 7-byte load so the fault is reported at the jump instruction.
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
// On success only the flags and eip are written; no general register changes.
__processor.eip = nextEip;
return x86Count;
}

/**
 * Must agree with the 9 used for nextEip in execute.
 */
public int getX86Length() {
return 9;
}

public int getX86Count() {
return 2;
}

/**
 * Each call returns a new array whose 13 entries match getPositions index for index.
 */
public int[] getMicrocodes() {
int[] copy = new int[13];
copy[0] = 14;
copy[1] = 229;
copy[2] = 500;
copy[3] = 169;
copy[4] = 168;
copy[5] = 0;
copy[6] = 16;
copy[7] = 167;
copy[8] = 0;
copy[9] = 2;
copy[10] = 8;
copy[11] = 8;
copy[12] = 45;
return copy;
}

/**
 * The first nine microcodes belong to the instruction ending at offset 7, and the last four to the
 * one ending at 9, the block length.
 */
public int[] getPositions() {
int[] copy = new int[13];
copy[0] = 7;
copy[1] = 7;
copy[2] = 7;
copy[3] = 7;
copy[4] = 7;
copy[5] = 7;
copy[6] = 7;
copy[7] = 7;
copy[8] = 7;
copy[9] = 9;
copy[10] = 9;
copy[11] = 9;
copy[12] = 9;
return copy;
}
}
