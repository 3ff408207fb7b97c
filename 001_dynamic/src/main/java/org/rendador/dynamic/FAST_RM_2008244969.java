/*
 * Runs one precompiled real-mode block of 11 x86 instructions spanning 16 bytes: CLI, a word ADD
 * of AX into memory at DS offset 82, POP AX, POP DX, a load of SS from DX, a load of SP from AX,
 * POP DS, POP AX, POP DX, POP BX and IRET. execute keeps register and flag results in locals and
 * writes them to cpu only after the last step that can fault, while the ADD's memory store happens
 * at once. Each step that can fault has its own catch, which commits the state of the instructions
 * already finished and reports the fault at the failing instruction. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the block to its caller, and getDisplayString prints the
 * microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One fixed instruction sequence, specialised through the RealModeTemplateBlock base; it holds no
 * fields, so every call starts from whatever cpu currently holds.
 */
public class FAST_RM_2008244969 extends RealModeTemplateBlock
{
    /**
     * Executes the whole block against cpu and returns the instruction count; on a fault it
     * returns the same count after handing the exception to cpu.handleRealModeException.
     */
    public int execute(Processor cpu)
    {
  // On a fault, each handler commits the state reached so far, moves eip to the faulting instruction and raises it.
  int index = 11;
  // The old DS is kept in a local because cpu.ds is only overwritten on commit and POP DS later
  // needs the old segment as its second argument.
  Segment var_seg7 = cpu.ds;
  Segment var_seg5 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(var_seg7);
  // The address is built from the immediate offset 82 and masked to 16 bits; 82 is already below
  // 0x10000, so the mask leaves it at 82.
  int var_tempaddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 82);
  int var_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(var_tempaddr0);
  int var_reg0;
  int var_eax;
  try
  {
    // The load and the store below share one try, so if either faults no register or flag has been
    // changed yet and only the CLI is committed.
    var_reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(var_seg5, var_addr0);
    // This snapshot of eax is the base for every later AX value and for the ADD flag recomputation
    // in the handlers.
    var_eax = cpu.eax;
    int var_reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax);
    // Only the 16-bit sum is produced here; the ADD's flags are not kept, and the handlers rebuild
    // them from var_reg0 and AX when they need them.
    int var_tempreg0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, var_reg1);
    // The memory write takes effect immediately rather than being staged like the registers, so a
    // later fault in this block does not undo it.
    RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(var_seg5, var_addr0, var_tempreg0);
  }
  catch (ProcessorException e)
  {
      // Only the CLI has finished, so its interrupt-flag result is the only state committed; eip++
      // steps over that 1-byte CLI so the fault is reported at the ADD.
      cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_CLI();
      cpu.eip++;
      cpu.handleRealModeException(e);
      return index;
  }
  // SS and ESP are snapshotted because the stack pointer advances through a chain of locals, and
  // cpu.ss and cpu.esp stay untouched until a commit.
  Segment var_seg6 = cpu.ss;
  int var_esp = cpu.esp;
  int var_pop0;
  try
  {
    // The first POP AX only reads the stack here; AX itself is written later from var_pop0.
    var_pop0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(var_seg6, var_esp);
  }
  catch (ProcessorException e)
  {
      // The ADD has completed, so its carry, parity, auxiliary, zero, sign and overflow flags are
      // recomputed from the same operands, var_reg0 and the original AX, and committed together
      // with the CLI's interrupt flag.
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      // 5 = 1 byte of CLI plus 4 bytes of ADD, which points eip at the first POP AX; ESP and EAX
      // are not written because that pop did not finish.
      cpu.eip += 5;
      cpu.handleRealModeException(e);
      return index;
  }
  // Advancing ESP cannot fault, so it sits outside any try; var_esp1 is the stack position after
  // the first pop.
  int var_esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(var_esp));
  int var_pop1;
  try
  {
    // Second pop, for DX, reads from the same old SS at the advanced pointer.
    var_pop1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(var_seg6, var_esp1);
  }
  catch (ProcessorException e)
  {
      // The first POP AX finished, so AX is built from var_pop0 here, since the normal path only
      // builds it after the SS load.
      int var_faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(var_eax, var_pop0);
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      // ESP reflects exactly one completed pop; eip + 6 points at POP DX, one byte after the
      // 1-byte POP AX.
      cpu.esp = var_esp1;
      cpu.eax = var_faultEax;
      cpu.eip += 6;
      cpu.handleRealModeException(e);
      return index;
  }
  // DX gets the second popped word in a staged copy of edx; cpu.edx itself is only written on
  // commit or in a later handler.
  int var_edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, var_pop1);
  // DX is read back from the staged value rather than cpu.edx, so the SS load sees the popped
  // word.
  int var_dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(var_edx);
  Segment var_newSs;
  try
  {
    // Loading SS is the first step that can fault without touching memory; the old SS is passed
    // along with the new selector value.
    var_newSs = RealModeUCodeStaticMethods.ss_hef_STORE0_SS_reg0_ss(var_dx, var_seg6);
  }
  catch (ProcessorException e)
  {
      // Neither the new AX nor the ESP after both pops has been computed yet on this path, so the
      // handler rebuilds both from var_pop0 and var_esp1.
      int var_faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(var_eax, var_pop0);
      int var_faultEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(var_esp1));
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.esp = var_faultEsp;
      cpu.edx = var_edx;
      cpu.eax = var_faultEax;
      // 7 = 5 + 1 for POP AX + 1 for POP DX, so eip points at the SS load while SS itself keeps
      // its old value.
      cpu.eip += 7;
      cpu.handleRealModeException(e);
      return index;
  }
  // var_esp2 equals the var_faultEsp value used by the handler above: the pointer after two pops.
  int var_esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(var_esp1));
  int var_newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(var_eax, var_pop0);
  // SP is replaced by the AX just popped; from here on, pops read through the new SS and this SP
  // rather than the old stack.
  int var_sp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(var_esp2, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(var_newEax));
  Segment var_newDs;
  try
  {
    // POP DS reads from the new SS:SP and loads DS in one guarded expression, so a fault in either
    // leaves DS unchanged.
    var_newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(var_newSs, var_sp), var_seg7);
  }
  catch (ProcessorException e)
  {
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // The SS load completed, so the new SS is committed along with SP from AX, DX and AX; 11 = 7
      // + 2 + 2 because the SS load and the SP load each take 2 bytes.
      cpu.ss = var_newSs;
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.esp = var_sp;
      cpu.edx = var_edx;
      cpu.eax = var_newEax;
      cpu.eip += 11;
      cpu.handleRealModeException(e);
      return index;
  }
  // Pointer after POP DS, counted from var_sp, the value that came from AX, not from the original
  // stack.
  int var_esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(var_sp));
  int var_pop2;
  try
  {
    // Second POP AX; its value lands in var_pop2, which the normal path combines with var_newEax,
    // not with the original eax.
    var_pop2 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(var_newSs, var_esp3);
  }
  catch (ProcessorException e)
  {
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.ss = var_newSs;
      // From this handler on, both the new SS and the new DS are committed because POP DS has
      // finished.
      cpu.ds = var_newDs;
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.esp = var_esp3;
      cpu.edx = var_edx;
      // AX still holds the first popped value because this second pop failed; eip + 12 points at
      // it, one byte after POP DS.
      cpu.eax = var_newEax;
      cpu.eip += 12;
      cpu.handleRealModeException(e);
      return index;
  }
  int var_esp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(var_esp3));
  int var_pop3;
  try
  {
    var_pop3 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(var_newSs, var_esp4);
  }
  catch (ProcessorException e)
  {
      // The second POP AX has finished, so AX is rebuilt on top of var_newEax, the value from the
      // first POP AX.
      int var_faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(var_newEax, var_pop2);
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.ss = var_newSs;
      cpu.ds = var_newDs;
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.esp = var_esp4;
      cpu.edx = var_edx;
      cpu.eax = var_faultEax;
      // 13 places eip on the second POP DX; ESP is var_esp4, after two pops on the new stack.
      cpu.eip += 13;
      cpu.handleRealModeException(e);
      return index;
  }
  int var_esp5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(var_esp4));
  int var_pop4;
  try
  {
    var_pop4 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(var_newSs, var_esp5);
  }
  catch (ProcessorException e)
  {
      int var_faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(var_newEax, var_pop2);
      // DX now receives the word from the second POP DX, layered on var_edx, which already held
      // the first popped DX.
      int var_faultEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(var_edx, var_pop3);
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.ss = var_newSs;
      cpu.ds = var_newDs;
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.esp = var_esp5;
      cpu.edx = var_faultEdx;
      cpu.eax = var_faultEax;
      // 14 places eip on POP BX; EBX is not written because that pop is the one that failed.
      cpu.eip += 14;
      cpu.handleRealModeException(e);
      return index;
  }
  // Pointer after POP BX; IRET reads its three words starting here.
  int var_esp6 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(var_esp5));
  int var_eip;
  Segment var_seg8;
  int var_temp9;
  try
  {
    // The new EIP, the new CS and the FLAGS image are all read inside one try, so if any read
    // faults, EIP, CS and the flags from the IRET are all discarded.
    var_eip = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(var_newSs, var_esp6);
    var_seg8 = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(cpu.cs, var_newSs, var_esp6);
    var_temp9 = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(var_newSs, var_esp6);
  }
  catch (ProcessorException e)
  {
      int var_faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(var_newEax, var_pop2);
      int var_faultEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(var_edx, var_pop3);
      // EBX is built from the live cpu.ebx, since nothing earlier in the block changes it.
      int var_faultEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, var_pop4);
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)));
      boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
      boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(var_reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(var_eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(var_reg0));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.ss = var_newSs;
      cpu.ds = var_newDs;
      cpu.setOverflowFlag(oflag);
      cpu.eflagsInterruptEnable = iflag;
      cpu.eflagsInterruptEnableSoon = iflag;
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.esp = var_esp6;
      cpu.ebx = var_faultEbx;
      cpu.edx = var_faultEdx;
      cpu.eax = var_faultEax;
      // 15 places eip on the IRET, the last byte of the 16-byte block.
      cpu.eip += 15;
      cpu.handleRealModeException(e);
      return index;
  }
  // All general registers and ESP are finalised only after the last faulting step, so the success
  // path writes them in one place.
  int var_finalEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(var_newEax, var_pop2);
  int var_finalEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(var_edx, var_pop3);
  int var_finalEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, var_pop4);
  // Final ESP comes from the IRET's own adjustment of var_esp6, not from another single pop.
  int var_finalEsp = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(var_esp6);
  // Every flag, including trap, direction, nested task and IOPL, is taken from the popped FLAGS
  // word; the ADD flags and the CLI result are overwritten, which is why they are never computed
  // on this path.
  boolean cflag = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean pflag = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean aflag = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean zflag = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean sflag = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean tflag = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean oflag = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean dflag = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(var_temp9);
  boolean ntflag = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(var_temp9);
  int iopl = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(var_temp9);
  RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  // The commit runs only after every step that can fault has succeeded, so on the normal path all
  // staged state lands together.
  cpu.ss = var_newSs;
  cpu.ds = var_newDs;
  cpu.cs = var_seg8;
  cpu.eflagsIOPrivilegeLevel = iopl;
  cpu.eflagsNestedTask = ntflag;
  cpu.eflagsDirection = dflag;
  cpu.setOverflowFlag(oflag);
  cpu.eflagsInterruptEnable = iflag;
  cpu.eflagsInterruptEnableSoon = iflag;
  cpu.eflagsTrap = tflag;
  cpu.setSignFlag(sflag);
  cpu.setZeroFlag(zflag);
  cpu.setAuxiliaryCarryFlag(aflag);
  cpu.setParityFlag(pflag);
  cpu.setCarryFlag(cflag);
  // EIP is set to the popped value instead of being advanced by getX86Length, because IRET
  // transfers control.
  cpu.eip = var_eip;
  cpu.esp = var_finalEsp;
  cpu.ebx = var_finalEbx;
  cpu.edx = var_finalEdx;
  cpu.eax = var_finalEax;
  return index;
    }

    /**
     * Byte length of the block: the IRET sits at offset 15 and takes one byte, giving 16.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * Number of x86 instructions in the block, the same value execute returns.
     */
    public int getX86Count()
    {
        return 11;
    }

    /**
     * Builds a new 36-entry array on each call; entry i pairs with entry i of getPositions, which
     * has the same length.
     */
    public int[] getMicrocodes()
    {
        int[] myInts = new int[36];
        myInts[0] = 0x87;
        myInts[1] = 0xe;
        myInts[2] = 0x31;
        myInts[3] = 0x52;
        myInts[4] = 0x1;
        myInts[5] = 0x9;
        myInts[6] = 0x3f;
        myInts[7] = 0x14;
        myInts[8] = 0x15;
        myInts[9] = 0x23;
        myInts[10] = 0x0;
        myInts[11] = 0xb;
        myInts[12] = 0xc;
        myInts[13] = 0xa;
        myInts[14] = 0xb;
        myInts[15] = 0x2a;
        myInts[16] = 0xa;
        myInts[17] = 0x26;
        myInts[18] = 0x8d;
        myInts[19] = 0x6;
        myInts[20] = 0x21;
        myInts[21] = 0xb;
        myInts[22] = 0x25;
        myInts[23] = 0xa;
        myInts[24] = 0xb;
        myInts[25] = 0xc;
        myInts[26] = 0xa;
        myInts[27] = 0xb;
        myInts[28] = 0x2a;
        myInts[29] = 0xa;
        myInts[30] = 0xb;
        myInts[31] = 0xf;
        myInts[32] = 0xa;
        myInts[33] = 0x2;
        myInts[34] = 0x6a;
        myInts[35] = 0x76;
        return myInts;
    }

    /**
     * Parallel to getMicrocodes and also 36 entries long; the values never decrease, run from 1 to
     * 16, end at getX86Length, and include the offsets 1, 5, 6, 7, 11, 12, 13, 14 and 15 that the
     * fault handlers in execute add to eip.
     */
    public int[] getPositions()
    {
        int[] myInts = new int[36];
        myInts[0] = 0x1;
        myInts[1] = 0x5;
        myInts[2] = 0x5;
        myInts[3] = 0x5;
        myInts[4] = 0x5;
        myInts[5] = 0x5;
        myInts[6] = 0x5;
        myInts[7] = 0x5;
        myInts[8] = 0x5;
        myInts[9] = 0x5;
        myInts[10] = 0x5;
        myInts[11] = 0x6;
        myInts[12] = 0x6;
        myInts[13] = 0x6;
        myInts[14] = 0x7;
        myInts[15] = 0x7;
        myInts[16] = 0x7;
        myInts[17] = 0x9;
        myInts[18] = 0x9;
        myInts[19] = 0xb;
        myInts[20] = 0xb;
        myInts[21] = 0xc;
        myInts[22] = 0xc;
        myInts[23] = 0xc;
        myInts[24] = 0xd;
        myInts[25] = 0xd;
        myInts[26] = 0xd;
        myInts[27] = 0xe;
        myInts[28] = 0xe;
        myInts[29] = 0xe;
        myInts[30] = 0xf;
        myInts[31] = 0xf;
        myInts[32] = 0xf;
        myInts[33] = 0x10;
        myInts[34] = 0x10;
        myInts[35] = 0x10;
        return myInts;
    }

    /**
     * Prints toString() as a header, then one line per microcode as index, colon and decimal
     * value; for example, entry 0 holds 0x87 and prints as "0: 135".
     */
    public String getDisplayString()
    {
        StringBuilder myBuf = new StringBuilder();
        myBuf.append(toString()).append('\n');
        // getMicrocodes returns a fresh array, so this method always prints the fixed table and
        // cannot alter it.
        int[] myUs = getMicrocodes();
        for (int i=0; i<myUs.length; i++)
        {
            myBuf.append(i).append(": ").append(myUs[i]).append('\n');
        }
        return myBuf.toString();
    }
}
