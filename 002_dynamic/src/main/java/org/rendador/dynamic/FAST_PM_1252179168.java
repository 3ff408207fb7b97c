/*
 * Runs three protected-mode instructions as one compiled block. It loads a doubleword from DS at
 * ECX plus 0x4c into EBP, subtracts an immediate to produce the six arithmetic flags, and takes a
 * short conditional jump on the not-greater condition. The flags the jump needs (zero, sign,
 * overflow) are computed before it, and carry, parity and auxiliary carry after it. Register and
 * flag writes to cpu happen only at the end of each path, so a faulting load commits nothing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1252179168 extends ProtectedModeTemplateBlock {

  public FAST_PM_1252179168() {
    super();
  }

  public int execute(final Processor cpu) {
    // Returned on every path; it equals the count from getX86Count.
    int outcome = 3;
    Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 0x4c);
    int loadedValue;
    try {
      // The memory read is the only step before the jump that can throw; on a fault EIP stays at
      // the block start because no instruction completed.
      loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
    } catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 0x4c);
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return outcome;
    }
    int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedValue);
    Segment codeSegment = cpu.cs;
    // The EIP of the instruction after this 11-byte block, which is the base the short jump works
    // from.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
    // compare ebp against the immediate and derive the flags of the subtraction
    int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue);
    int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1966080);
    int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
    boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    // Keeps the value from before the subtraction, which the overflow, carry and auxiliary-carry
    // calculations need alongside the difference.
    int originalValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
    boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, originalValue);
    int targetEip;
    try {
      // Under x86 rules, the jump is taken when the zero flag is set or sign differs from
      // overflow; otherwise the result is nextEip.
      targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(codeSegment, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
    } catch (ProcessorException e) {
      // commit the state of the instructions completed before the fault
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, subtrahend);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, originalValue);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.ebp = ebpValue;
      // The load and compare finished, so EBP and all six flags are committed. EIP is moved to the
      // jump, which starts at byte 9 according to the positions array (9 then 11).
      cpu.eip += 9;
      cpu.handleProtectedModeException(e);
      return outcome;
    }
    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, subtrahend);
    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, originalValue);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    cpu.eip = targetEip;
    cpu.ebp = ebpValue;
    return outcome;
  }

  /**
   * Matches the final position 11 and the length passed to the EIP update.
   */
  public int getX86Length() { return 11; }

  public int getX86Count() { return 3; }

  public int[] getMicrocodes() {
    // Each entry pairs with the getPositions entry at the same index; both arrays have 16 entries.
    return new int[] { 14, 308, 3, 76, 169, 257, 0, 241, 168, 0, 16, 167, 2, 8, 9, 156 };
  }

  public int[] getPositions() {
    return new int[] { 3, 3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 11, 11, 11, 11 };
  }
}
