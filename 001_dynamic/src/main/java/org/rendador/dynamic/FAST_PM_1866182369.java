/*
 * Runs five x86 instructions in protected mode as one block: a byte from DS ANDed into DL, a byte
 * from DS loaded into AL, AL ANDed with 4, EAX ANDed with 255, and a conditional jump decided by
 * the zero flag of that last AND. Every result is held in locals and written to cpu only at the
 * end. Each catch block therefore recomputes and commits just the instructions that finished
 * before the fault. It then moves eip to the start of the faulting instruction and hands the
 * exception to cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1866182369 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu) {
Segment ds=cpu.ds;
// Both loads use the segment read from cpu.ds at entry; nothing in this block writes ds.
Segment seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2667508);
int reg1;
try {
// Nothing has reached cpu yet, so a fault here leaves every register and flag as it was, and eip
// stays at the block start (offset 0).
reg1=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0,addr0);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2667508);
cpu.eip+=0;
cpu.handleProtectedModeException(e);
return 5;
}
seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2678993);
int reg0;
try {
reg0=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,addr0);
} catch (ProcessorException e) {
// commit the instructions completed before the faulting load
int edx=cpu.edx;
// The first instruction finished, so DL AND the first byte is committed with flags from that
// byte-wide AND.
int edxFault=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx,ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),reg1));
boolean cflag=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean pflag=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),reg1));
boolean zflag=ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),reg1));
boolean sflag=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),reg1));
boolean oflag=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2678993);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edx=edxFault;
// The value 6 is where the second instruction begins: getPositions gives 6 for the first nine
// microcodes.
cpu.eip+=6;
cpu.handleProtectedModeException(e);
return 5;
}
int eaxAl=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,reg0);
// AL becomes AL AND 4, then all of EAX is ANDed with 255. For example, a loaded byte 0x0C gives AL
// 0x04 and EAX 0x00000004, clearing bits 8 to 31 of the old EAX.
int eaxMasked=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAl,ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
int reg0And=ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxMasked),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
int newEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0And);
int edx=cpu.edx;
int newEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx,ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),reg1));
Segment cs=cpu.cs;
// nextEip is the address after all 20 bytes of the block; the jump helper gets it together with
// offset 6 and the zero flag.
int nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,20);
int jumpOffset=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
// This one zflag both steers the jump and is committed as the final zero flag on both the success
// path and the jump-fault path.
boolean zflag=ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0And);
int eip;
try {
// The jump helper takes cs and may throw. In that case the first four instructions are committed
// and eip is placed at offset 18, the start of the jump.
eip=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,nextEip,jumpOffset,zflag);
} catch (ProcessorException e) {
int eaxFault=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0And);
int edxFault=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx,ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),reg1));
boolean cflag=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0And);
boolean sflag=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0And);
boolean oflag=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edx=edxFault;
cpu.eax=eaxFault;
cpu.eip+=18;
cpu.handleProtectedModeException(e);
return 5;
}
// Committed flags come from the 32-bit AND, the last flag-setting instruction, so the first
// instruction's byte-AND flags do not survive a normal run.
boolean cflag=ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag=ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0And);
boolean sflag=ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0And);
boolean oflag=ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eip=eip;
cpu.edx=newEdx;
cpu.eax=newEax;
// Returns 5, matching getX86Count, on the normal path and on every fault path.
return 5;
}

public int getX86Length() {
// Must agree with the 20 passed to the eip update in execute.
return 20;
}

public int getX86Count() {
return 5;
}

public int[]getMicrocodes() {
// Parallel to getPositions: entry i here pairs with entry i there, so both arrays must stay 31
// long.
return new int[]{110,14,229,2667508,88,57,115,39,0,14,229,2678993,22,24,0,34,26,4,57,24,39,152,168,255,57,155,191,2,8,6,23};
}

public int[]getPositions() {
// Each value is the byte offset just past the instruction its microcode belongs to; 6, 11, 13, 18
// and 20 end the five instructions, and 6 and 18 reappear as the eip advances in execute's fault
// handlers.
return new int[]{6,6,6,6,6,6,6,6,6,11,11,11,11,11,11,13,13,13,13,13,13,18,18,18,18,18,18,20,20,20,20};
}

public String getDisplayString() {
StringBuilder builder = new StringBuilder();
builder.append(this.toString()).append('\n');
int[] mcodes = this.getMicrocodes();
// Prints one "index: value" line per microcode after the block's toString.
for(int i=0;i<mcodes.length;i++) {
builder.append(i).append(": ").append(mcodes[i]).append('\n');
}
return builder.toString();
}
}
