/*
 * Runs a precompiled protected-mode block of four guest instructions. It increments EAX and EDX,
 * subtracts EBX from the new EAX to derive flags, and branches with a signed offset of -12 when
 * the helper's not-greater test holds. temp1 holds EAX, temp2 holds EDX and temp6 the next EIP,
 * and none of them is written to the Processor until the branch helper returns. If the branch
 * raises, the increments and flags are still committed and EIP is advanced 4 bytes before
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1554490837 extends ProtectedModeTemplateBlock {

public int execute(Processor proc) {
int x86Count = 4;

int temp1 = 0;

int temp2 = 0;

int temp3 = 0;

int temp4 = 0;

int temp5 = 0;
int temp6 = proc.eax;
temp6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp6);
// EAX+1 is held in temp1 rather than written back, so either exit path can commit it.
temp6 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(temp6);
temp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp6);
temp6 = proc.edx;
temp6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp6);
temp6 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(temp6);
temp2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp6);
Segment cs = proc.cs;
// Branch base is the current EIP plus the block's 6-byte length, and the -12 offset below is
// applied to it.
temp3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6);
temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12);
// The compare uses the incremented EAX from temp1, because proc.eax still holds the old value.
temp5 = temp1;
temp5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp5);
int temp0 = proc.ebx;
temp0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(temp0);
// temp7 is (EAX+1) minus EBX. For example, EAX 4 and EBX 5 give 0, which sets ZF.
int temp7 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp5, temp0);
// Only ZF, SF and OF are computed before the branch, because the helper receives exactly those
// three. CF, PF and AF wait until after it.
boolean flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp7);
boolean flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp7);
int temp8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp5);
boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp7, temp0, temp8);
try {
temp6 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, temp3, temp4, flag2, flag0, flag5);
}  catch (ProcessorException e) {
// proc.edx is still the original value here, so this yields the same EDX+1 as temp2.
temp4 = proc.edx;
temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp4);
temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(temp4);
temp4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp4);
boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp8, temp0);
boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp7);
boolean flag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp7, temp0, temp8);
proc.setOverflowFlag(flag5);
proc.setSignFlag(flag0);
proc.setZeroFlag(flag2);
proc.setAuxiliaryCarryFlag(flag4);
proc.setParityFlag(flag3);
proc.setCarryFlag(flag1);
proc.edx = temp4;
proc.eax = temp1;
// 4 is the byte offset where the branch instruction starts per getPositions, after the three
// preceding instructions' effects are committed.
proc.eip +=  4;
proc.handleProtectedModeException(e);
return x86Count;
}
boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp8, temp0);
boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp7);
boolean flag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp7, temp0, temp8);
proc.setOverflowFlag(flag5);
proc.setSignFlag(flag0);
proc.setZeroFlag(flag2);
proc.setAuxiliaryCarryFlag(flag4);
proc.setParityFlag(flag3);
proc.setCarryFlag(flag1);
// The next EIP from the helper is written first, followed by the deferred register results.
proc.eip = temp6;
proc.edx = temp2;
proc.eax = temp1;
return x86Count;
}

public int getX86Length() {return 6;}
public int getX86Count() {return 4;}
public int[] getMicrocodes() {return new int[]{152, 54, 155, 170, 220, 54, 209, 170, 152, 222, 16, 167, 2, 8, -12, 156};}
/**
 * Each entry is the byte offset after the instruction that owns the microcode at the same index in
 * getMicrocodes, giving 1, 2, 4 and 6.
 */
public int[] getPositions() {return new int[]{1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6};}
}
