/*
 * Runs a fixed block of six x86 instructions in protected mode and writes the resulting registers,
 * flags and instruction pointer straight into the Processor. execute reads a stack word at ebp+8
 * into bx and stores it at ebp+4. It uses bx as an offset to fetch a byte from cs into bl, sets bh
 * to bh minus bh, compares the byte at ds:bx+2 with 1 and takes a relative conditional jump. New
 * register values stay in locals until the block ends or an access faults. The getters describe
 * the same 20-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__613077861 extends ProtectedModeTemplateBlock 
{
 /**
  * Each memory access and the jump sits in its own try block. On a fault, only the state of
  * instructions that finished before it is committed, eip is set to the faulting instruction's
  * offset, and the exception is passed to p.
  */
 public int execute(Processor p) 
{
// Every return path, including each fault path, returns this value of 6.
int x86Count = 6;

// load word from [ss:ebp+8]
Segment ss;
// ss and ebp are read from p once here and reused by the store below, so the load and the store
// use the same base.
Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = p.ss);
int ebp;
int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp = p.ebp), 8);
int loadedWord;
try {
loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, loadAddress);
} catch (ProcessorException e) {
// The address is recomputed and the result discarded. No register has changed yet, so eip stays at
// the block start and only the exception is raised.
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), 8);
p.eip += 0;
p.handleProtectedModeException(e);
return x86Count;
}

// move it into bx and store bx to [ss:ebp+4]
Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 4);
int ebxAfterMove;
// ebxAfterMove is ebx with bx set to loadedWord. The value written to memory is read back from
// that bx.
int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxAfterMove = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(p.ebx, loadedWord));
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 4);
// The move into bx finished before the faulting store, so its ebx is committed and eip moves 4
// bytes to the store instruction.
p.ebx = ebxAfterMove;
p.eip += 4;
p.handleProtectedModeException(e);
return x86Count;
}

// load byte from [cs:bx]
Segment cs;
Segment codeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs = p.cs);
// The offset is bx masked to 16 bits, so ebx 0x1234ABCD gives offset 0xABCD within cs.
int codeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxAfterMove));
int codeByte;
try {
codeByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(codeSegment, codeAddress);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxAfterMove));
p.ebx = ebxAfterMove;
// ebx from the earlier move is committed, and eip moves 8 bytes to the byte load from cs.
p.eip += 8;
p.handleProtectedModeException(e);
return x86Count;
}

// bl = byte, bh = bh - bh, then load byte from [ds:bx+2]
Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
int ebxAfterBl;
int ebxAfterBh;
// Three writes are chained into ebx. First bl takes codeByte, then bh becomes bh minus bh, which
// is zero. The address is that bx plus 2, masked to 16 bits. For example, codeByte 0x37 gives bx
// 0x0037 and offset 0x0039.
int dataAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxAfterBh = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxAfterBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebxAfterMove, codeByte), ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl)))), 2));
int dataByte;
try {
dataByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, dataAddress);
} catch (ProcessorException e) {
// The bh subtraction has completed, so its six flags are recomputed from the same operands. They
// are committed with ebx before eip moves 13 bytes to the faulting load.
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl)));
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl)));
boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl)));
boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl)));
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl)));
boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebxAfterBl), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxAfterBl)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxAfterBh), 2));
p.setOverflowFlag(overflow);
p.setSignFlag(sign);
p.setZeroFlag(zero);
p.setAuxiliaryCarryFlag(auxiliaryCarry);
p.setParityFlag(parity);
p.setCarryFlag(carry);
p.ebx = ebxAfterBh;
p.eip += 13;
p.handleProtectedModeException(e);
return x86Count;
}

// compare byte with 1 and jump if equal
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 20);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-88);
int compareValue;
int difference;
// Only the zero flag is needed to choose the branch. The remaining compare flags are derived from
// difference afterwards, so dataByte 1 gives difference 0 and a taken jump.
boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dataByte, compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
int newEip;
try {
// If the jump throws, the compare flags are still committed, and eip is left at offset 18, where
// the jump instruction starts.
newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
} catch (ProcessorException e) {
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
int original;
boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dataByte));
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, original);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
p.setOverflowFlag(overflow);
p.setSignFlag(sign);
p.setZeroFlag(zeroFlag);
p.setAuxiliaryCarryFlag(auxiliaryCarry);
p.setParityFlag(parity);
p.setCarryFlag(carry);
p.ebx = ebxAfterBh;
p.eip += 18;
p.handleProtectedModeException(e);
return x86Count;
}
// On the normal exit, all six compare flags are written first, then eip from the jump result and
// the final ebx.
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
int original;
boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dataByte));
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, original);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
p.setOverflowFlag(overflow);
p.setSignFlag(sign);
p.setZeroFlag(zeroFlag);
p.setAuxiliaryCarryFlag(auxiliaryCarry);
p.setParityFlag(parity);
p.setCarryFlag(carry);
p.eip = newEip;
p.ebx = ebxAfterBh;
return x86Count;
}
 /**
  * Matches the final position 20 in getPositions and the length passed to EIP_UPDATE in execute.
  */
 public int getX86Length() { return 20;}
 public int getX86Count() { return 6;}
 /**
  * Builds a new 40-entry array on each call; it is read in parallel with getPositions.
  */
 public int[] getMicrocodes() { return new int[] {5,312,3,8,9,15,0,25,5,312,3,4,21,0,76,18,1,22,81,0,65,64,16,58,44,14,18,49,2,1,22,26,1,16,44,0,2,8,-88,45,};}
 /**
  * Each entry is the byte offset where the matching microcode's instruction ends. The values 4, 8,
  * 11, 13, 18 and 20 bound the six instructions. Of these, 4, 8, 13 and 18 are also the offsets
  * that the fault handlers add to eip.
  */
 public int[] getPositions() { return new int[] {4,4,4,4,4,4,4,8,8,8,8,8,8,8,11,11,11,11,11,11,13,13,13,13,13,18,18,18,18,18,18,18,18,18,18,18,20,20,20,20,};}
 /**
  * Puts toString() on the first line, then one "index: microcode" line per entry.
  */
 public String getDisplayString() { StringBuilder sb = new StringBuilder(); sb.append(toString()).append('\n'); int[] ucodes = getMicrocodes(); for(int i = 0; i<ucodes.length; i++) sb.append(i).append(": ").append(ucodes[i]).append('\n'); return sb.toString();}
}
