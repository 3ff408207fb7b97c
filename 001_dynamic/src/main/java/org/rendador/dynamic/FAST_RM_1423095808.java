/*
 * Runs a two-instruction real-mode block that compares AX with the immediate 28 and branches by an
 * 8-bit offset of 67 when the unsigned comparison finds AX above 28, that is when neither carry
 * nor zero is set. The subtraction result only feeds the flags, eax is never written, and with no
 * memory access there is no fault path. All six arithmetic flags are committed to the processor
 * after the jump target has been chosen.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1423095808 extends RealModeTemplateBlock {

  public FAST_RM_1423095808() {
  }

  public int execute(final Processor cpu) {
    int count = 2;
    int reg0;
    int diff;
    int jumpOffset;
    int reg1;
    boolean zflag;
    boolean sflag;
    boolean oflag;
    boolean cflag;
    boolean pflag;
    boolean aflag;
    int reg2;
    // eip is advanced by the full 5 bytes first so the jump offset counts from the end of the
    // block; for example eip 0x100 becomes 0x105, and a taken jump gives 0x148.
    cpu.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(28);
    diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
    jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(67);
    // Both flags the JA call reads are computed before it. AX = 28 sets zero and does not jump, AX
    // = 29 leaves both clear and jumps, and AX = 27 borrows, setting carry and not jumping.
    zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
    cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
    cpu.eip = RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(cpu.eip, jumpOffset, cflag, zflag);
    pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
    sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
    // Auxiliary-carry and overflow need the original operand alongside the result and the
    // immediate.
    reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
    oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag  (zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    return count;
  }


  /**
   * Five bytes, matching the eip advance in execute.
   */
  public int getX86Length() {
    return 5;
  }


  public int getX86Count() {
    return 2;
  }


  /**
   * Nine entries, paired index by index with getPositions.
   */
  public int[] getMicrocodes()  {
    int[] codes = new int[9];
    codes[0] = 6;
    codes[1] = 27;
    codes[2] = 28;
    codes[3] = 16;
    codes[4] = 36;
    codes[5] = 2;
    codes[6] = 8;
    codes[7] = 67;
    codes[8] = 98;
    return codes;
    }


  /**
   * Byte offsets within the block; the last entries reach 5, equal to getX86Length.
   */
  public int[] getPositions()  {
    int[] positions = new int[9];
    positions[0] = 3;
    positions[1] = 3;
    positions[2] = 3;
    positions[3] = 3;
    positions[4] = 3;
    positions[5] = 5;
    positions[6] = 5;
    positions[7] = 5;
    positions[8] = 5;
    return positions;
    }


  public String getDisplayString() {
    StringBuffer buf = new StringBuffer();
    buf.append(this).append('\n');
    int[] mc = getMicrocodes();
    for (int i = 0; i < mc.length; i++)
      buf.append(i).append(": ").append(mc[i]).append('\n');
    return buf.toString();
  }
}
