/*
 * Runs the same comparison as its JZ counterpart, subtracting 0x0d from the AL value read from
 * eax, but the jump uses JNZ with an offset of 6. eip therefore moves 6 bytes past the four-byte
 * block only when the zero flag is clear. All six flags and eip are written to cpu together at the
 * end. The describing methods report length 4, count 2 and nine microcode entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_190900936 extends RealModeTemplateBlock {

  /**
   * Has no exception handling. It always returns 2, the count getX86Count gives.
   */
  public int execute(Processor cpu) {
    int tempInt0;
    int eip0;
    int offset0;
    int reg0;
    int reg1;
    int reg2;
    int result0;
    boolean flag0;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    tempInt0 = cpu.eip;
    // Adding 4 places eip0 at the end of the block, so offset0 is relative to the next instruction
    // after it.
    eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempInt0, 0x04);
    offset0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x0006);
    tempInt0 = cpu.eax;
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempInt0);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x000d);
    result0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
    flag0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result0);
    // The JNZ helper takes eip0, offset0 and the zero flag, and its result is the only eip value
    // committed below.
    eip0 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip0, offset0, flag0);
    flag1 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result0);
    flag2 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result0);
    reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    flag3 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result0, reg1, reg2);
    flag4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result0);
    // The overflow result goes straight to cpu instead of through a local, but it is written in
    // the same group as the other five flags.
    cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result0, reg1, reg2));
    cpu.setSignFlag(flag4);
    cpu.setZeroFlag(flag0);
    cpu.setAuxiliaryCarryFlag(flag3);
    cpu.setParityFlag(flag2);
    cpu.setCarryFlag(flag1);
    cpu.eip = eip0;
    return 2;
  }

  public int getX86Length() {
      return 0x04;
  }

  public int getX86Count() {
      return 2;
  }

  /**
   * Nine entries, in step with getPositions. Entry 7 holds 0x0006, the jump offset used in
   * execute.
   */
  public int[] getMicrocodes() {
      int[] codes = new int[9];
      codes[0] = 0x0022;
      codes[1] = 0x001a;
      codes[2] = 0x000d;
      codes[3] = 0x0010;
      codes[4] = 0x002c;
      codes[5] = 0x0002;
      codes[6] = 0x0008;
      codes[7] = 0x0006;
      codes[8] = 0x0017;
      return codes;
  }

  /**
   * Positions never decrease and end at 4, the same length getX86Length returns.
   */
  public int[] getPositions() {
      int[] positions = new int[9];
      positions[0] = 0x0002;
      positions[1] = 0x0002;
      positions[2] = 0x0002;
      positions[3] = 0x0002;
      positions[4] = 0x0002;
      positions[5] = 0x0004;
      positions[6] = 0x0004;
      positions[7] = 0x0004;
      positions[8] = 0x0004;
      return positions;
  }

  public String getDisplayString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.toString()).append('\n');
      int[] microcodes = this.getMicrocodes();
      for (int i = 0; i < microcodes.length; i++) {
          builder.append(i).append(": ").append(microcodes[i]).append('\n');
      }
      return builder.toString();
  }
}
