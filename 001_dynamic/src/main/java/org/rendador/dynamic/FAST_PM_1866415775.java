/*
 * Runs three x86 instructions as one protected-mode block: increment DX, subtract 6 from EBP, then
 * a jump chosen by the sign flag of that subtraction. The jump is given the address after the 11
 * bytes and the immediate 19369. New register values stay in locals until the jump returns, and
 * only then are they stored together with the subtraction's flags. If the jump throws, the catch
 * block commits the increment and subtraction, moves eip to offset 5 and passes the exception to
 * cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1866415775 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu) {
int edx=cpu.edx;
// No flags are taken from the increment; the subtraction is the only flag source committed on
// either path.
int newEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
int ebp=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
int imm=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6);
// reg0 is EBP minus 6. For example, EBP 4 gives 0xFFFFFFFE with the sign bit set, while EBP 10
// gives 4 with it clear.
int reg0=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp,imm);
int newEbp=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
Segment cs=cpu.cs;
int nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,11);
int target=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19369);
// Only sflag is computed before the jump, because the jump helper needs it; the remaining flags
// wait until the jump resolves.
boolean sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
int eip;
try {
eip=ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,nextEip,target,sflag);
} catch (ProcessorException e) {
// commit the instructions completed before the faulting jump
int edxFault=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
int ebpFault=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
// Carry, auxiliary carry and overflow use reg2, taken from the EBP value before subtraction,
// together with imm and reg0.
int reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
boolean cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,imm);
boolean pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,imm,reg2);
boolean zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,imm,reg2));
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebp=ebpFault;
cpu.edx=edxFault;
// The value 5 is where the subtraction ends, per getPositions, so eip points at the jump that
// faulted.
cpu.eip+=5;
cpu.handleProtectedModeException(e);
return 3;
}
int reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
boolean cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,imm);
boolean pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,imm,reg2);
boolean zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,imm,reg2));
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eip=eip;
cpu.ebp=newEbp;
cpu.edx=newEdx;
// Returns 3, the instruction count, on both the normal and the fault path.
return 3;
}

public int getX86Length() {
// Byte length used to compute nextEip in execute.
return 11;
}

public int getX86Count() {
return 3;
}

public int[]getMicrocodes() {
// Holds 14 microcodes; getPositions gives 2 for the first four, 5 for the next six and 11 for the
// last four, marking the ends of the three instructions.
return new int[]{38,54,42,56,241,168,6,16,257,167,2,255,19369,422};
}

public int[]getPositions() {
return new int[]{2,2,2,2,5,5,5,5,5,5,11,11,11,11};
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
