/*
 * Runs a fixed block of four x86 instructions against a Processor in protected mode: a word read
 * and decremented at a DS address, a byte loaded from an SS address based on ebp, a one-bit AND
 * feeding the zero flag, a stack-pointer add of 6, and a conditional jump. Locals carry
 * intermediate results between steps, and the flags, esp and eip are written to the CPU only at
 * the end or inside a catch. When a memory access or the jump throws ProcessorException, the catch
 * commits the flags and esp worked out in that block, advances eip by 3, 7 or 11 bytes, and passes
 * the exception to handleProtectedModeException. Every path returns 4, the same as getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_593961622 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu_) {
Segment seg0_l;
boolean oflag0;
boolean aflag0;
boolean zflag0;
int addr0_l;;
boolean sflag0;
boolean pflag0;
boolean cflag0;
int esp_;
int eip_;
int reg0_l;
Segment seg1_l;
// dec_l keeps the decremented word, which the later catch blocks and the final flag step reuse for
// the DEC flags.
int dec_l;;int reg1;;int reg0;;int reg1_l;;int addr1_l;;int addr0;;
seg0_l=(seg0_nef_LOAD_SEG_DS_ds(cpu_.ds));
addr0_l=(addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(0x0, 0x1236)));
// on a fault, commit the state reached so far and hand the exception to the processor
try { memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_l, addr0_l, dec_l=(reg0_nef_DEC_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_l, addr0_l)))); }catch (ProcessorException e) { esp_=(esp_nef_STORE0_SP_esp_reg0(cpu_.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
cflag0=(cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
pflag0=(pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
aflag0=(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6)), reg1_nef_LOAD1_IW_immediate(0x6), reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp(cpu_.esp))));
zflag0=(zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
sflag0=(sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
oflag0=(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6)), reg1_nef_LOAD1_IW_immediate(0x6), reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp(cpu_.esp))));
cpu_.setOverflowFlag((oflag0));
cpu_.setSignFlag((sflag0));
cpu_.setZeroFlag((zflag0));
cpu_.setAuxiliaryCarryFlag((aflag0));
cpu_.setParityFlag((pflag0));
cpu_.setCarryFlag((cflag0));
cpu_.esp=(esp_);
cpu_.eip+=(3);
cpu_.handleProtectedModeException(e);
return 4;
}{
seg1_l=(seg0_nef_LOAD_SEG_SS_ss(cpu_.ss));
addr1_l=(addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), cpu_.ebp), 0xffffffde)));;
// 0xffffffde is -34 as a Java int; a fault on this byte load commits the DEC flags with eip
// advanced by 7.
try { reg1=(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1_l, addr1_l)); }catch (ProcessorException e) { esp_=(esp_nef_STORE0_SP_esp_reg0(cpu_.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
cflag0=(cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
pflag0=(pflag_nef_DEC_O16_FLAGS_reg0(dec_l));
aflag0=(aflag_nef_DEC_O16_FLAGS_reg0(dec_l));
zflag0=(zflag_nef_DEC_O16_FLAGS_reg0(dec_l));
sflag0=(sflag_nef_DEC_O16_FLAGS_reg0(dec_l));
oflag0=(oflag_nef_DEC_O16_FLAGS_reg0(dec_l));
addr0=(addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), cpu_.ebp), 0xffffffde)));
cpu_.setOverflowFlag((oflag0));
cpu_.setSignFlag((sflag0));
cpu_.setZeroFlag((zflag0));
cpu_.setAuxiliaryCarryFlag((aflag0));
cpu_.setParityFlag((pflag0));
cpu_.setCarryFlag((cflag0));
cpu_.esp=(esp_);
cpu_.eip+=(7);
cpu_.handleProtectedModeException(e);
return 4;
}reg0_l=(reg1);
}{
esp_=(esp_nef_STORE0_SP_esp_reg0(cpu_.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
seg1_l=(cpu_.cs);
reg0=(reg0_nef_LOAD0_IB_immediate(0x3));
// reg1_l keeps the AND result so that parity and sign can be computed from it after the jump, and
// zflag0 must be set before the jump because the jump reads it.
zflag0=(zflag_nef_BITWISE_FLAGS_O8_reg0(reg1_l=(reg0_nef_AND_reg0_reg1(reg0_l, reg1_nef_LOAD1_IB_immediate(0x1)))));;
// The jump gets cs, the eip plus the block length 0xd (13, matching getX86Length), the immediate 3
// and the zero flag, and it yields the next eip.
try { eip_=(eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1_l, eip_nef_EIP_UPDATE_eip_x86length(cpu_.eip, 0xd), reg0, zflag0)); }catch (ProcessorException e) { esp_=(esp_nef_STORE0_SP_esp_reg0(cpu_.esp, reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(cpu_.esp), reg1_nef_LOAD1_IW_immediate(0x6))));
cflag0=(cflag_nef_BITWISE_FLAGS_O8());
pflag0=(pflag_nef_BITWISE_FLAGS_O8_reg0(reg1_l));
aflag0=(aflag_nef_DEC_O16_FLAGS_reg0(dec_l));
sflag0=(sflag_nef_BITWISE_FLAGS_O8_reg0(reg1_l));
oflag0=(oflag_nef_BITWISE_FLAGS_O8());
addr1_l=(addr0_nef_MEM_RESET());
cpu_.setOverflowFlag((oflag0));
cpu_.setSignFlag((sflag0));
cpu_.setZeroFlag((zflag0));
cpu_.setAuxiliaryCarryFlag((aflag0));
cpu_.setParityFlag((pflag0));
cpu_.setCarryFlag((cflag0));
cpu_.esp=(esp_);
cpu_.eip+=(11);
cpu_.handleProtectedModeException(e);
return 4;
}cflag0=(cflag_nef_BITWISE_FLAGS_O8());
pflag0=(pflag_nef_BITWISE_FLAGS_O8_reg0(reg1_l));
// Auxiliary carry still comes from the DEC result, not from the AND.
aflag0=(aflag_nef_DEC_O16_FLAGS_reg0(dec_l));
sflag0=(sflag_nef_BITWISE_FLAGS_O8_reg0(reg1_l));
oflag0=(oflag_nef_BITWISE_FLAGS_O8());
addr1_l=(addr0_nef_MEM_RESET());
cpu_.setOverflowFlag((oflag0));
cpu_.setSignFlag((sflag0));
cpu_.setZeroFlag((zflag0));
cpu_.setAuxiliaryCarryFlag((aflag0));
cpu_.setParityFlag((pflag0));
cpu_.setCarryFlag((cflag0));
// eip_ already includes the 13 bytes added by the jump step, so it replaces eip rather than being
// added to it.
cpu_.eip=(eip_);
cpu_.esp=(esp_);
return 4;
}
}
public int getX86Length() {
return 13;
}
public int getX86Count() {
return 4;
}
public int [] getMicrocodes() {
// The array has 30 entries and is parallel by index to getPositions.
return new int [] { 0x13,0x1b,0x6,0x14,0x21,0x23,0xe,0x31,0x1236,0x1,0x9,0x4d,0x15,0x4e,0x0,0x5,0x7,0x3,0xffffffde,0x1,0x16,0x1a,0x1,0x39,0x27,0x0,0x2,0x8,0x3,0x17,};
}
public int [] getPositions() {
// Each value is the byte offset at the end of an instruction: 3, 7, 11 and 13. The first three are
// the amounts the catch blocks add to eip, and the last equals getX86Length.
return new int [] { 0x3,0x3,0x3,0x3,0x3,0x3,0x7,0x7,0x7,0x7,0x7,0x7,0x7,0x7,0x7,0xb,0xb,0xb,0xb,0xb,0xb,0xb,0xb,0xb,0xb,0xb,0xd,0xd,0xd,0xd,};
}
}
