/*
 * Runs an 11-byte block of three instructions. It loads a dword from DS at the fixed address
 * 2033516 into EAX, reads the byte at EAX plus 3, ANDs that byte with 32 to set the flags, and
 * takes a jump-if-not-zero with offset -24 from EIP+11. The new EAX, the flags and EIP stay in
 * locals until every step that could fault has passed. Each handler commits what finished before
 * the fault and moves EIP to the start of the faulting instruction. The metadata methods report
 * the same length, count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_242350505 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu) {int reg0, reg1, reg3;
Segment seg0_nef_LOAD_SEG_DS_ds;
int seg1_hef_LOAD_MEM_BYTE_seg0_addr0;
int ret=3;
int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
seg0_nef_LOAD_SEG_DS_ds=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
int addr0_nef_ADDR_ID_addr0_immediate=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2033516);
try {reg0_hef_LOAD0_MEM_DWORD_seg0_addr0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds,addr0_nef_ADDR_ID_addr0_immediate);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2033516);
// A fault on the first load commits nothing, so EIP stays at the block start.
cpu.eip+=0;cpu.handleProtectedModeException(e);return ret;}
// DS is read again for the second load; nothing in this method writes cpu.ds between the two
// reads.
Segment seg0_nef_LOAD_SEG_DS_ds_TMP=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
int addr0_nef_MEM_RESET=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
int eax_nef_STORE0_EAX_reg0=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
// The byte address is rebuilt from a reset base plus the freshly loaded value rather than from
// cpu.eax, because cpu.eax has not been written yet.
int addr0_nef_ADDR_EAX_addr0_eax=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET,eax_nef_STORE0_EAX_reg0);
int addr0_nef_ADDR_IB_addr0_immediate=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax,3);
try {seg1_hef_LOAD_MEM_BYTE_seg0_addr0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_TMP,addr0_nef_ADDR_IB_addr0_immediate);
} catch (ProcessorException e) {
int addr0_nef_MEM_RESET_TMP=ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
int addr0_nef_ADDR_EAX_addr0_eax_TMP=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET_TMP,eax_nef_STORE0_EAX_reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax_TMP,3);
// A fault on the byte load comes after the first instruction has completed, so EAX gets the loaded
// dword and EIP moves 5 bytes to the second instruction; the flags are left untouched.
cpu.eax=eax_nef_STORE0_EAX_reg0;cpu.eip+=5;cpu.handleProtectedModeException(e);return ret;}
reg0=(seg1_hef_LOAD_MEM_BYTE_seg0_addr0);
reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32);
// reg3 holds the masked byte, and every flag helper below reads reg3, not reg0.
reg3=ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0,reg1);
Segment cs_nef_LOAD_ID_cs=cpu.cs;
int eip_nef_EIP_UPDATE_eip_x86length=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,11);
int reg0_nef_LOAD0_IB_immediate=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-24);
// Only the zero flag is needed before the jump; both paths compute the other flags afterwards.
boolean zflag_nef_BITWISE_FLAGS_O8_reg0=ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
try {eip_nef_JNZ_O8_cs_eip_reg0_zflag=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs_nef_LOAD_ID_cs,eip_nef_EIP_UPDATE_eip_x86length,reg0_nef_LOAD0_IB_immediate,zflag_nef_BITWISE_FLAGS_O8_reg0);
} catch (ProcessorException e) {
boolean cflag_nef_BITWISE_FLAGS_O8=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean pflag_nef_BITWISE_FLAGS_O8_reg0=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
boolean sflag_nef_BITWISE_FLAGS_O8_reg0=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
boolean oflag_nef_BITWISE_FLAGS_O8=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
// A fault on the jump comes after the first two instructions have completed, so EAX and all the
// AND flags are committed and EIP moves 9 bytes to the jump.
cpu.eax=eax_nef_STORE0_EAX_reg0;cpu.eip+=9;cpu.handleProtectedModeException(e);return ret;}
boolean cflag_nef_BITWISE_FLAGS_O8=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean pflag_nef_BITWISE_FLAGS_O8_reg0=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
boolean sflag_nef_BITWISE_FLAGS_O8_reg0=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg3);
boolean oflag_nef_BITWISE_FLAGS_O8=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
cpu.eip=eip_nef_JNZ_O8_cs_eip_reg0_zflag;
// On success, EAX is committed together with the jump target, and nothing between the two writes
// reads cpu.
cpu.eax=eax_nef_STORE0_EAX_reg0;
return ret;}
public int getX86Length(){return 11;}
public int getX86Count(){return 3;}
public int[] getMicrocodes(){ return new int[] {14,229,1900,169,155,0,14,307,3,3,22,26,32,57,39,0,2,8,-24,23};}
/**
 * The positions 5, 9 and 11 are the end offsets of the three instructions, matching the EIP
 * advances in the handlers and getX86Length.
 */
public int[] getPositions(){ return new int[] {5,5,5,5,5,5,9,9,9,9,9,9,9,9,9,9,11,11,11,11};}
}
