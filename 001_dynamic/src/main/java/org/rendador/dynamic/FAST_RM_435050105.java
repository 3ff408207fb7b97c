/*
 * Runs one compiled block of six real-mode x86 instructions, 13 bytes long. It sets AX to AX minus
 * BP and increments CX twice. It then applies a subtract-with-borrow of -2 to CX, using the borrow
 * from comparing BP with 209, and branches on the carry of the AX minus BP subtraction. No memory
 * is touched, so there are no fault paths, and all results are written to the processor at the
 * end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_435050105 extends RealModeTemplateBlock {
public int execute(Processor pr) {
int cycleCount;
int eax;
int ebp;
int ecx;
int tempReg0;
int tempReg1;
int tempReg2;
int subResult;
int newEax;
int newEip;
boolean tempCFlag;
boolean pFlag;
boolean aFlag;
boolean zFlag;
boolean sFlag;
cycleCount = 6;
eax = pr.eax;
tempReg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
ebp = pr.ebp;
tempReg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BP_ebp(ebp);
subResult = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempReg0, tempReg1);
// The 16-bit difference is merged into AX, and the same value is later used for every flag.
newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, subResult);
ecx = pr.ecx;
// After two increments, CX=0x0005 becomes 0x0007. The subtract-with-borrow of -2 then gives 9, or
// 8 when BP is below 209.
ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
// the borrow for SBB comes from comparing BP with 209
ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-2), RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(209))) ? 1 : 0));
// The fall-through EIP is past all 13 bytes, and the jump offset of 14 is added on top of that.
newEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(pr.eip, 13);
tempReg2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
tempCFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
// The carry comes from AX minus BP, not from the SBB line. With AX=3 and BP=5 there is a borrow,
// and EIP becomes the start plus 27.
newEip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(newEip, tempReg2, tempCFlag);
pFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
tempReg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg0);
aFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, tempReg1, tempReg2);
zFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
sFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
// The overflow, sign, zero, auxiliary-carry, parity and carry flags all come from the AX minus BP
// subtraction.
pr.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, tempReg1, tempReg2));
pr.setSignFlag(sFlag);
pr.setZeroFlag(zFlag);
pr.setAuxiliaryCarryFlag(aFlag);
pr.setParityFlag(pFlag);
pr.setCarryFlag(tempCFlag);
pr.eip = newEip;
pr.ecx = ecx;
pr.eax = newEax;
return cycleCount;
}
public int getX86Length() { return 13; }
public int getX86Count() { return 6; }
public int[] getMicrocodes() { int[] ret = {
/** 0,**/ 30,
/** 1,**/ 54,
/** 2,**/ 29,
/** 3,**/ 56,
/** 4,**/ 30,
/** 5,**/ 54,
/** 6,**/ 29,
/** 7,**/ 56,
/** 8,**/ 31,
/** 9,**/ 27,
/** 10,**/ 209,
/** 11,**/ 16,
/** 12,**/ 36,
/** 13,**/ 30,
/** 14,**/ 27,
/** 15,**/ -2,
/** 16,**/ 117,
/** 17,**/ 29,
/** 18,**/ 122,
/** 19,**/ 6,
/** 20,**/ 129,
/** 21,**/ 16,
/** 22,**/ 12,
/** 23,**/ 36,
/** 24,**/ 2,
/** 25,**/ 8,
/** 26,**/ 14,
/** 27,**/ 72,
};return ret; }
/**
 * There is one entry per microcode, 28 in total, each the byte offset where its instruction ends,
 * from 1 up to 13.
 */
public int[] getPositions() { int[] ret = {
1, 1, 1, 1, 
2, 2, 2, 2, 
6, 6, 6, 6, 6, 
9, 9, 9, 9, 9, 9, 
11, 11, 11, 11, 11, 
13, 13, 13, 13, 
};return ret; }
/**
 * The output is the block's toString, then one line per microcode with its index and value.
 */
public String getDisplayString() {
  StringBuilder ret = new StringBuilder();
  ret.append(toString()).append('\n');
  int[] mc = getMicrocodes();
  for (int i = 0; i < mc.length; i++) {
    ret.append(i).append(": ").append(mc[i]).append('\n');
  }return ret.toString(); } }
