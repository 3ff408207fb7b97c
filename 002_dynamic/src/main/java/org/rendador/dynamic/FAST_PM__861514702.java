/*
 * Runs five guest x86 instructions, 15 bytes in all, as one protected-mode block. It pushes a
 * return address, loads eax from ecx plus 16, copies edx into ebx and shifts it left by 4, adds
 * ebx into eax, and then computes a call target from the return address and -708. Each step goes
 * through ProtectedModeUCodeStaticMethods, and results stay in locals so the Processor is changed
 * only after the whole block has run. On a ProcessorException, the catch path recomputes the first
 * four instructions, commits them and hands the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__861514702 extends ProtectedModeTemplateBlock  {

  /**
   * Returns the number of guest instructions retired, which is 5 on both the normal path and the
   * fault path.
   */
  public int execute(Processor ecpu) {
    Segment ss=ecpu.ss;
    int esp=ecpu.esp;
    // The return address comes from eip and the block's 15-byte length, which matches
    // getX86Length. It is both pushed and used as the base for the call target.
    int returnEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ecpu.eip,15);
    int eaxOperand;
    int newEbx;
    int ebxOperand;
    int sum;
    int newEax;
    int newEsp;
    int newEip;
    try {
    // The return address is written to the stack before any register work. A fault raised here
    // leaves the block before any local has been committed.
    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp,returnEip);
int address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,ecpu.ecx);
address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address,16);
int loaded=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(address);
loaded=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded);
eaxOperand=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(loaded);
int shifted=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ecpu.edx);
shifted=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(shifted);
shifted=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shifted);
// Worked example: an edx of 0x12 becomes an ebx of 0x120 after the shift by 4.
shifted=ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shifted,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4));
newEbx=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(shifted);
ebxOperand=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx);
sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxOperand,ebxOperand);
newEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
// esp and eip are only computed here. They reach the Processor at the end of the method, and the
// catch path never commits them.
newEsp=ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,esp);
newEip=ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(ecpu.cs,returnEip,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-708));
  } catch (ProcessorException e) {
    // The call faulted: redo the preceding instructions, commit their results and point eip at the call
int address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,ecpu.ecx);
address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address,16);
int loaded=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(address);
loaded=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded);
eaxOperand=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(loaded);
int shifted=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ecpu.edx);
shifted=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(shifted);
shifted=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(shifted);
shifted=ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shifted,ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4));
newEbx=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(shifted);
ebxOperand=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx);
sum=ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxOperand,ebxOperand);
newEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
int addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxOperand);
boolean carry=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxOperand,addend);
boolean parity=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean auxiliaryCarry=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,ebxOperand,addend);
boolean zero=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean sign=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean overflow=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,ebxOperand,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
ecpu.setOverflowFlag(overflow);
ecpu.setSignFlag(sign);
ecpu.setZeroFlag(zero);
ecpu.setAuxiliaryCarryFlag(auxiliaryCarry);
ecpu.setParityFlag(parity);
ecpu.setCarryFlag(carry);
    ecpu.ebx=newEbx;
    ecpu.eax=newEax;
    // Byte offset 10 is where the call starts, the last boundary before 15 in getPositions. eip is
    // left on that instruction, while eax and ebx keep the results of the earlier instructions.
    ecpu.eip += 10;
    // The fault is handled only after the flags, registers and eip are set, so the handler sees
    // the state at the failing instruction.
    ecpu.handleProtectedModeException(e);
    return 5;
  }
// The flags come from the add alone: ebxOperand and the addend derived from eaxOperand are its
// inputs, and sum is its result.
int addend=ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxOperand);
boolean carry=ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxOperand,addend);
boolean parity=ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean auxiliaryCarry=ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,ebxOperand,addend);
boolean zero=ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean sign=ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean overflow=ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,ebxOperand,addend);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
ecpu.setOverflowFlag(overflow);
ecpu.setSignFlag(sign);
ecpu.setZeroFlag(zero);
ecpu.setAuxiliaryCarryFlag(auxiliaryCarry);
ecpu.setParityFlag(parity);
ecpu.setCarryFlag(carry);
    // Every committed value comes from a local computed above, so the order of these writes does
    // not change the result.
    ecpu.eip=newEip;
    ecpu.esp=newEsp;
    ecpu.ebx=newEbx;
    ecpu.eax=newEax;
  return 5;
  }
  public int getX86Length() {
    // This is the block's byte length, which is also the last value in getPositions.
    return 15;
  }
  public int getX86Count() {
    // This count is the number of distinct end offsets in getPositions.
    return 5;
  }
  public int[] getMicrocodes() {
  	// Each entry pairs with the entry at the same index of getPositions. The value -708 is the
  	// call offset that execute passes for the call target.
  	return new int[]{220, 200, 14, 308, 3, 16, 79, 155, 0, 199, 26, 4, 80, 200, 216, 152, 222, 20, 155, 202, 2, 255, -708, 472};
  }
  public int[] getPositions() {
  	// Each value is the byte offset where the owning instruction ends: 2, 5, 8, 10 and 15.
  	return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 15, 15, 15, 15};
  }

}
