/*
 * Runs one compiled block of seven real-mode x86 instructions, 20 bytes long, against a Processor.
 * It loads ES from the word at SS:[BP-22] and loads AX from ES:[SI+2]. It then stores AX to
 * SS:[BP-4], loads AX from ES:[SI+13] and decrements it. Last, it compares AX with 4085 and
 * branches on carry. Register and flag changes are kept in locals and written to the processor
 * together at the end. Each memory access has its own fault path, which first writes back whatever
 * earlier instructions had finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_421181695 extends RealModeTemplateBlock {
public int execute(Processor pr) {
int cycleCount;
Segment ssSeg;
Segment esSeg;
Segment tempSeg0;
int ebp;
int esi;
int tempAddr0;
int tempReg0;
int tempReg1;
int tempReg2;
int eax0;
int eax1;
int eax2;
int subResult;
int newEip;
boolean tempCFlag;
boolean pFlag;
boolean aFlag;
boolean zFlag;
boolean sFlag;
boolean oFlag;
cycleCount = 7;
ssSeg = pr.ss;
tempSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ssSeg);
ebp = pr.ebp;
tempAddr0 = 0;
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(tempAddr0, ebp);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempAddr0, -22);
// The offset is kept to 16 bits, so a sum such as BP=0x0010 plus -22 wraps back into the segment
// rather than going negative.
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempAddr0);
try {
tempReg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSeg0, tempAddr0);
esSeg = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(tempReg0, pr.es);
} catch (ProcessorException e) {
RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -22));
// The fault is in the first instruction, so no register has been written back and EIP stays at the
// block start.
pr.eip += 0;
pr.handleRealModeException(e);
return cycleCount;
}
tempSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esSeg);
esi = pr.esi;
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(tempAddr0, esi);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempAddr0, 2);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempAddr0);
try {
tempReg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSeg0, tempAddr0);
} catch (ProcessorException e) {
RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 2));
// ES from the finished first instruction is written back. EIP moves to byte 3, where the faulting
// instruction begins, matching the first group of getPositions.
pr.es = esSeg;
pr.eip += 3;
pr.handleRealModeException(e);
return cycleCount;
}
tempSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ssSeg);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(tempAddr0, ebp);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempAddr0, -4);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempAddr0);
// AX takes only the loaded word, and the value stored next is read back from that new AX.
eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(pr.eax, tempReg0);
tempReg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0);
try {
RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tempSeg0, tempAddr0, tempReg0);
} catch (ProcessorException e) {
RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4));
// ES and AX are both finished here, and EIP moves to byte 7, the start of the store that faulted.
pr.es = esSeg;
pr.eax = eax0;
pr.eip += 7;
pr.handleRealModeException(e);
return cycleCount;
}
tempSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esSeg);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(tempAddr0, esi);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempAddr0, 13);
tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tempAddr0);
try {
tempReg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSeg0, tempAddr0);
} catch (ProcessorException e) {
RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 13));
pr.es = esSeg;
pr.eax = eax0;
// Byte 10 is where the second load into AX begins, so the retry after the fault repeats only that
// instruction.
pr.eip += 10;
pr.handleRealModeException(e);
return cycleCount;
}
eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, tempReg0);
// AX is decremented in place, so a word of 0x0000 read at ES:[SI+13] becomes 0xFFFF here.
eax2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax1,RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax1)));
// The fall-through EIP is the end of all 20 bytes, and the branch offset of 19 below is added to
// that value.
newEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(pr.eip, 20);
tempReg2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
tempReg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax2);
tempReg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4085);
// The difference feeds the flags and the branch only. AX keeps its decremented value, as in a
// compare.
subResult = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempReg0, tempReg1);
tempCFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
// When the carry flag is clear, for example AX=5000 minus 4085 with no borrow, EIP becomes the
// block start plus 20 plus 19. When AX=4000 the subtraction borrows and EIP stays at start plus
// 20.
newEip = RealModeUCodeStaticMethods.eip_nef_JNC_O8_eip_reg0_cflag(newEip, tempReg2, tempCFlag);
pFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
// The AX operand gives a third value that is passed to the auxiliary-carry and overflow
// calculations below.
tempReg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg0);
aFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, tempReg1, tempReg2);
zFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
sFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
oFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, tempReg1, tempReg2);
RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// The processor is changed only here, after every memory access has succeeded, so a fault part-way
// leaves only the state written by its handler.
pr.es = esSeg;
pr.setOverflowFlag(oFlag);
pr.setSignFlag(sFlag);
pr.setZeroFlag(zFlag);
pr.setAuxiliaryCarryFlag(aFlag);
pr.setParityFlag(pFlag);
pr.setCarryFlag(tempCFlag);
pr.eip = newEip;
pr.eax = eax2;
return cycleCount;
}
/**
 * The block covers 20 bytes of x86 code, and this value must agree with the EIP update in execute.
 */
public int getX86Length() { return 20; }
public int getX86Count() { return 7; }
/**
 * The microcode stream is returned as data for the template block and is read index by index by
 * getDisplayString.
 */
public int[] getMicrocodes() { int[] ret = {
/** 0,**/ 5,
/** 1,**/ 7,
/** 2,**/ 3,
/** 3,**/ -22,
/** 4,**/ 1,
/** 5,**/ 9,
/** 6,**/ 55,
/** 7,**/ 0,
/** 8,**/ 59,
/** 9,**/ 43,
/** 10,**/ 3,
/** 11,**/ 2,
/** 12,**/ 1,
/** 13,**/ 9,
/** 14,**/ 12,
/** 15,**/ 0,
/** 16,**/ 6,
/** 17,**/ 5,
/** 18,**/ 7,
/** 19,**/ 3,
/** 20,**/ -4,
/** 21,**/ 1,
/** 22,**/ 21,
/** 23,**/ 0,
/** 24,**/ 59,
/** 25,**/ 43,
/** 26,**/ 3,
/** 27,**/ 13,
/** 28,**/ 1,
/** 29,**/ 9,
/** 30,**/ 12,
/** 31,**/ 0,
/** 32,**/ 6,
/** 33,**/ 77,
/** 34,**/ 12,
/** 35,**/ 78,
/** 36,**/ 6,
/** 37,**/ 27,
/** 38,**/ 4085,
/** 39,**/ 16,
/** 40,**/ 36,
/** 41,**/ 2,
/** 42,**/ 8,
/** 43,**/ 19,
/** 44,**/ 71,
};return ret; }
/**
 * There is one entry per microcode, 45 in total, giving the byte offset at which that microcode's
 * instruction ends.
 */
public int[] getPositions() { int[] ret = {
3, 3, 3, 3, 3, 3, 3, 3, 
7, 7, 7, 7, 7, 7, 7, 7, 
10, 10, 10, 10, 10, 10, 10, 10, 
14, 14, 14, 14, 14, 14, 14, 14, 
15, 15, 15, 15, 
18, 18, 18, 18, 18, 
20, 20, 20, 20, 
};return ret; }
/**
 * The output is toString followed by one line per microcode, in the form index, colon, value.
 */
public String getDisplayString() {
  StringBuilder ret = new StringBuilder();
  ret.append(toString()).append('\n');
  int[] mc = getMicrocodes();
  for (int i = 0; i < mc.length; i++) {
    ret.append(i).append(": ").append(mc[i]).append('\n');
  }return ret.toString(); } }
