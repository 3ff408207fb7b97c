/*
 * Runs two instructions in protected mode. It reads a 32-bit value from the stack segment at ESP
 * plus 16 and subtracts it from EAX, keeping only the flags and not the result. It then takes a
 * jump that depends on the zero flag. A fault in the memory read leaves EIP and the flags
 * unchanged, while a fault in the jump is handled only after the first instruction's flags are set
 * and EIP has moved past it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1891303531 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu) {
    int ret;
    Segment ssSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
    // Example: with ESP = 0x1000 the operand is read from SS:0x1010.
    int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 16);
    int loaded;
    try {
        // This read may throw, and at this point nothing has been written to cpu yet.
        loaded = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ssSegment, address);
    } catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 16);
      ret = 2;
      int eipDelta = 0;
      // A delta of 0 keeps EIP at the start of the block, so the exception handler sees the first
      // instruction as the one that faulted.
      cpu.eip += eipDelta;
      cpu.handleProtectedModeException(e);
      return ret;
    }
    int operand = loaded;
    Segment csSegment = cpu.cs;
    //nef_EIP_UPDATE
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(284);
    int eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
    int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax, operand);
    // The zero flag is computed ahead of the jump because the jump reads it. The other flags are
    // only needed once the jump has succeeded or failed.
    boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    int targetEip;
    try {
        // The result is nextEip plus 284 when zeroFlag is set and nextEip otherwise. The call
        // receives CS and may throw.
        targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(csSegment, nextEip, jumpOffset, zeroFlag);
    } catch (ProcessorException e) {
      int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      ret = 2;
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      // Offset 4 is where getPositions places the second instruction. The compare's flags are
      // already committed, so the exception is reported against the jump.
      int eipDelta = 4;
      cpu.eip += eipDelta;
      cpu.handleProtectedModeException(e);
      return ret;
    }
    int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
    boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Every path returns 2, which matches getX86Count.
    ret = 2;
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    // EIP is only replaced by the jump target when no exception was thrown.
    cpu.eip = targetEip;
    return ret;
}
    public int getX86Length()
    { return 10; }

    public int getX86Count()
    { return 2; }

    public int[] getMicrocodes()
    { 
      int[] microcodes_ = new int[13];
        microcodes_[0] = 152;
        microcodes_[1] = 5;
        microcodes_[2] = 311;
        microcodes_[3] = 3;
        microcodes_[4] = 16;
        microcodes_[5] = 215;
        microcodes_[6] = 16;
        microcodes_[7] = 167;
        microcodes_[8] = 0;
        microcodes_[9] = 2;
        microcodes_[10] = 255;
        microcodes_[11] = 284;
        microcodes_[12] = 417;
        return microcodes_;  }

    public int[] getPositions()
    { 
      // Each entry is the byte offset reached after the matching microcode entry. Offset 4 ends
      // the first instruction and 10 ends the block, matching getX86Length.
      int[] positions_ = new int[13];
        positions_[0] = 4;
        positions_[1] = 4;
        positions_[2] = 4;
        positions_[3] = 4;
        positions_[4] = 4;
        positions_[5] = 4;
        positions_[6] = 4;
        positions_[7] = 4;
        positions_[8] = 4;
        positions_[9] = 10;
        positions_[10] = 10;
        positions_[11] = 10;
        positions_[12] = 10;
        return positions_;  }
}
