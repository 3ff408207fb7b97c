/*
 * Runs a fixed block of six 16-bit instructions, 12 code bytes long, against a protected-mode
 * Processor in one call. In order, it reads a word from DS offset 10, sets CX and SI, pushes DI,
 * adds CX to DI, pops DI, and makes a conditional jump on the add's carry. Results are held in
 * locals and written to cpu only at the end, so a ProcessorException thrown partway leaves cpu as
 * it stood after the last completed instruction. The getters describe the same block: its byte
 * length, its instruction count and the byte position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1156764845 extends ProtectedModeTemplateBlock {
  public int execute(Processor cpu) {
    int memaddr;
    int m1;
    int work;
    int work1;
    int work2;
    int work3;
    int work4;
    int oldEdi;
    int di;
    int cx;
    int sum;
    int reg2;
    int imm;
    int target;
    boolean flag;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    boolean flag5;
    Segment seg;
    Segment seg1;
    Segment seg2;
    // on a fault, each handler commits the results of the instructions completed before it
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    // The immediate offset 10 is masked to 16 bits, so the word is read from DS:10.
    memaddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 10));
    try {
      work = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, memaddr);
    } catch(ProcessorException pe) {
      // The first instruction faulted, so eip moves by 0 and no register is written before the
      // exception is handed to cpu.
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 10));    cpu.eip += 0;
      cpu.handleProtectedModeException(pe);
      return 6;
    }
    m1 = work;
    seg1 = cpu.ss;
    // The value DI had before the block is kept because both the push and the add read it, and
    // later handlers rebuild the add from it.
    oldEdi = cpu.edi;
    work1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(oldEdi);
    // work2 is the stack pointer before the push. It is reused at the jump for a different value.
    work2 = cpu.esp;
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg1, work1, work2);
    } catch(ProcessorException pe) {
      // The push faulted after the first two instructions (6 bytes) completed, so only CX and SI
      // are committed, and esp is left unchanged.
      int temp2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
      int temp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, m1);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.esi = temp;
      cpu.ecx = temp2;
      cpu.eip += 6;
      cpu.handleProtectedModeException(pe);
      return 6;
    }
    // work3 is esp after the push. The pop reads from it, and the pop's handler commits it as the
    // stack pointer.
    work3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg1, work2);
    try {
      work1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg1, work3);
    } catch(ProcessorException pe) {
      int temp4 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
      int temp3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, m1);
      di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(oldEdi);
      cx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(temp4);
      sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(di, cx);
      int temp1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(oldEdi, sum);
      flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
      flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(di);
      flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, cx, reg2);
      flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
      flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
      flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, cx, reg2);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(flag5);
      cpu.setSignFlag(flag4);
      cpu.setZeroFlag(flag3);
      cpu.setAuxiliaryCarryFlag(flag2);
      cpu.setParityFlag(flag1);
      cpu.setCarryFlag(flag);
      cpu.edi = temp1;
      cpu.esi = temp3;
      cpu.esp = work3;
      cpu.ecx = temp4;
      // The pop faulted after the push and the add (9 bytes), so edi holds the sum, all six add
      // flags are set and esp keeps the post-push value.
      cpu.eip += 9;
      cpu.handleProtectedModeException(pe);
      return 6;
    }
    int temp5 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
    // work4 is esp after the pop, derived from the post-push work3.
    work4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(seg1, work3));
    int temp6 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, m1);
    di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(oldEdi);
    cx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(temp5);
    sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(di, cx);
    // edi first takes the sum and is then overwritten by the popped word work1. DI therefore ends
    // as the popped value, while the flags still describe the sum.
    int temp7 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(oldEdi, sum), work1);
    seg2 = cpu.cs;
    // work2 now holds eip advanced past all 12 bytes, which is the base for the jump. The 8-bit
    // displacement is 19.
    work2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
    imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
    // Only the carry flag is computed before the jump, because the jump needs it. The other flags
    // are deferred until the jump succeeds.
    flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
    try {
      target = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(seg2, work2, imm, flag);
    } catch(ProcessorException pe) {
      int temp10 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(seg1, work3));
      int temp8 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, m1);
      int temp9 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(oldEdi, sum), work1);
      flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(di);
      flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, cx, reg2);
      flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
      flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
      flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, cx, reg2);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(flag5);
      cpu.setSignFlag(flag4);
      cpu.setZeroFlag(flag3);
      cpu.setAuxiliaryCarryFlag(flag2);
      cpu.setParityFlag(flag1);
      cpu.setCarryFlag(flag);
      cpu.edi = temp9;
      cpu.esi = temp8;
      cpu.esp = temp10;
      cpu.ecx = temp5;
      // The jump faulted after 10 bytes, which includes the pop, so esp is the post-pop value and
      // edi is the popped word.
      cpu.eip += 10;
      cpu.handleProtectedModeException(pe);
      return 6;
    }
    flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(di);
    flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, cx, reg2);
    flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, cx, reg2);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(flag5);
    cpu.setSignFlag(flag4);
    cpu.setZeroFlag(flag3);
    cpu.setAuxiliaryCarryFlag(flag2);
    cpu.setParityFlag(flag1);
    cpu.setCarryFlag(flag);
    // eip is assigned the computed target rather than incremented, which covers both the taken and
    // the not-taken case.
    cpu.eip = target;
    cpu.edi = temp7;
    cpu.esi = temp6;
    cpu.esp = work4;
    cpu.ecx = temp5;
    // Every exit path, including each fault handler, returns 6, the same count getX86Count
    // reports.
    return 6;
  }
  public int getX86Length() {
    return 12;
  }
  public int getX86Count() {
    return 6;
  }
  public int[] getMicrocodes() {
    // There are 23 entries, paired index by index with getPositions.
    return new int[] {14, 49, 10, 1, 9, 40, 0, 6, 29, 53, 4, 53, 61, 20, 47, 35, 11, 47, 10, 2, 8, 19, 71};
  }
  public int[] getPositions() {
    // The distinct values 4, 6, 7, 9, 10 and 12 match the byte counts the fault handlers add to
    // eip, and they end at getX86Length's 12.
    return new int[] {4, 4, 4, 4, 4, 4, 4, 6, 6, 7, 7, 9, 9, 9, 9, 9, 10, 10, 10, 12, 12, 12, 12};
  }
}
