/*
 * Runs a precompiled protected-mode block of two guest instructions. It reads a 32-bit value from
 * DS at offset EAX, subtracts zero from it to produce arithmetic flags, and takes a relative
 * branch when the zero flag is clear. Results stay in locals until the branch helper returns. A
 * fault in either step leaves EIP at the start of the instruction that raised it before
 * handleProtectedModeException runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__155180410 extends ProtectedModeTemplateBlock {

public int execute(Processor proc) {
int x86Count = 2;

int temp1 = 0;

int temp2 = 0;

int temp3 = 0;

int temp4 = 0;

int temp5 = 0;
Segment addr = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
int offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
try {
// A fault here comes before any register or flag is written, so EIP is left at the block's first
// byte (the += 0) and the handler sees unchanged state.
temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(addr, offset);
}  catch (ProcessorException e) {
offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
proc.eip +=  0;
proc.handleProtectedModeException(e);
return x86Count;
}
int temp6 = temp1;

Segment cs = proc.cs;

// Base for the branch is the current EIP advanced by the block's 9-byte length.
temp2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);

temp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1126);

temp4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);

// Subtracting zero leaves the loaded value unchanged, so only the flags derived from it matter.
temp5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp6, temp4);
// Only ZF is needed before the branch, because the JNZ helper takes it as its condition. The other
// five flags are computed after the helper returns or raises.
boolean flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp5);
try {
// temp1 receives the next EIP, whether or not the branch is taken. It is committed only once no
// exception was raised.
temp1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, temp2, temp3, flag2);
}  catch (ProcessorException e) {
// On a branch fault the subtraction has already completed, so all six flags are committed and EIP
// moves 3 bytes to the end of the first instruction, matching position 3 in getPositions.
temp3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp6);
boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp3, temp4);
boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp5);
boolean flag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp5, temp4, temp3);
boolean flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp5);
boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp5, temp4, temp3);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
proc.setOverflowFlag(flag5);
proc.setSignFlag(flag0);
proc.setZeroFlag(flag2);
proc.setAuxiliaryCarryFlag(flag4);
proc.setParityFlag(flag3);
proc.setCarryFlag(flag1);
proc.eip +=  3;
proc.handleProtectedModeException(e);
return x86Count;
}
temp3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp6);
boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp3, temp4);
boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp5);
boolean flag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp5, temp4, temp3);
boolean flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp5);
boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp5, temp4, temp3);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
proc.setOverflowFlag(flag5);
proc.setSignFlag(flag0);
proc.setZeroFlag(flag2);
proc.setAuxiliaryCarryFlag(flag4);
proc.setParityFlag(flag3);
proc.setCarryFlag(flag1);
// Taken or not, the helper's result becomes EIP only on this non-faulting path.
proc.eip = temp1;
return x86Count;
}

public int getX86Length() {return 9;}
public int getX86Count() {return 2;}
/**
 * This array is parallel to getPositions, element by element. The first eight entries pair with
 * byte 3 and the last four with byte 9, and 1126 matches the branch immediate loaded in execute.
 */
public int[] getMicrocodes() {return new int[]{14, 307, 169, 168, 0, 16, 167, 0, 2, 255, 1126, 418};}
public int[] getPositions() {return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 9, 9, 9, 9};}
}
