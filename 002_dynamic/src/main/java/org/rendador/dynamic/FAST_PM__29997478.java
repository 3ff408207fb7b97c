/*
 * Runs three guest instructions in one call: EAX takes EDX's value, EDX is compared with EBX by a
 * subtraction that only feeds the flags, and a conditional jump picks the next EIP from those
 * flags. All values stay in locals until an exit writes them to the Processor. The jump helper is
 * the only step that can throw, and its fault path commits the first two instructions before
 * handing the exception over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__29997478 extends ProtectedModeTemplateBlock {

public int execute(Processor cpu) {
int ret = 3;
int cpu_edx = cpu.edx;
int reg0_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu_edx);
// EAX gets EDX's value, but cpu.eax is written only at an exit, so a fault in the jump can still
// be handled before any state changes.
int cpu_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_reg0);
Segment cpu_cs_seg = cpu.cs;
// The jump target is computed from the EIP after the whole run of length 6, with immediate 14 as
// its displacement operand.
int eip_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,6);
int reg0_reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
int reg0_reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu_edx);
int cpu_ebx = cpu.ebx;
int reg1_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu_ebx);
// The difference is kept only for the flags, and EDX itself is not written; for example EDX 5 and
// EBX 3 give 2, from which the zero and sign helpers take their bits.
int reg0_reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg0_2,reg1_reg1);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_3);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_3);
// reg2 is derived from the first operand, EDX; the overflow, carry and auxiliary helpers take it
// together with reg1 and the result.
int reg2_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg0_2);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_3,reg1_reg1,reg2_reg2);
int eip_eip_1;
try{
// Only zero, sign and overflow exist before the jump because its helper takes just those three;
// carry, parity and auxiliary are computed afterwards on each exit.
int reg0_reg0_4 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cpu_cs_seg,eip_eip,reg0_reg0_1,zflag,sflag,oflag);
eip_eip_1 = reg0_reg0_4;
}catch(ProcessorException e){
// On a fault the move and compare are committed in full: EAX is set again from the same EDX value,
// all six flags are written, and eip moves by 4 to the jump, matching getPositions.
cpu_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu_edx));
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_reg2,reg1_reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_3);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_3,reg1_reg1,reg2_reg2);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eax = cpu_eax;
cpu.eip += 4;
cpu.handleProtectedModeException(e);
return ret;
}
//secondSlice
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_reg2,reg1_reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_3);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_3,reg1_reg1,reg2_reg2);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// EIP takes the jump helper's result; eip_eip was only that helper's input.
cpu.eip = eip_eip_1;
cpu.eax = cpu_eax;
return ret;
}
public int getX86Length(){ return 6; }
public int getX86Count(){ return 3; }
public int[] getMicrocodes(){ return new int[]{220,155,220,222,16,167,2,8,14,138}; }
public int[] getPositions(){ return new int[]{2,2,4,4,4,4,6,6,6,6}; }
}
