/*
 * Runs a fixed four-instruction real-mode block as one unit. It reads a byte from ES at SI+4 into
 * AL and sign-extends AL into AX. It then subtracts the word at SS:BP-10 from AX and branches by
 * an 8-bit offset of 23 when the result is nonzero. Each step calls RealModeUCodeStaticMethods on
 * local copies of registers, and eax, eip and the six arithmetic flags reach the processor only at
 * the end; a fault on either load commits just the work already done before handing the exception
 * to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1390704853 extends RealModeTemplateBlock {

  public FAST_RM_1390704853() {
  }

  public int execute(final Processor cpu) {
    int count = 4;
    Segment seg;
    int addr;
    int r0;
    int loadedByte;
    int reg0;
    int ax;
    int r1;
    int subResult;
    int loadedWord;
    boolean oflag;
    boolean aflag;
    boolean sflag;
    boolean pflag;
    int diff;
    boolean zflag;
    boolean cflag;
    seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
    // The 16-bit mask keeps the offset inside the segment, so SI = 0xFFFE plus 4 wraps to 0x0002
    // rather than reaching 0x10002.
    addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), 4));
    try {
      // This load happens before any register is written, so a fault here leaves the processor
      // state exactly as it was on entry.
      r0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
      loadedByte = r0;
    } catch(ProcessorException e) {
      addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), 4));
      // Nothing has completed yet, so eip stays on the first instruction and the faulting
      // instruction restarts.
      cpu.eip += 0;
      cpu.handleRealModeException(e);
      return count;
    }
    r0 = loadedByte;
    seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
    // BP minus 10 is masked the same way, so BP = 5 gives offset 0xFFFB.
    addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -10));
    try {
      r1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg, addr);
      loadedWord = r1;
    } catch(ProcessorException e) {
      // Commit the already executed byte load and sign extension before handling the fault
      reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, r0);
      reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg0, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(reg0)));
      addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -10));
      cpu.eax = reg0;
      // eip moves 5 bytes, past the byte load and sign extension committed above, so only the
      // faulting load restarts.
      cpu.eip += 5;
      cpu.handleRealModeException(e);
      return count;
    }
    r1 = loadedWord;
    reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, r0);
    reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(reg0, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(reg0)));
    ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0);
    // The difference drives the flags and the branch only; it is never stored to a register.
    subResult = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax, r1);
    diff = subResult;
    // eip is advanced by the whole 10-byte block before the jump, so the offset of 23 counts from
    // the end of the block.
    cpu.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
    r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
    // The zero flag must exist before the JNZ call because the branch decision reads it; the other
    // flags are not needed for the jump.
    zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
    cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(cpu.eip, r0, zflag);
    cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
    pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
    // The auxiliary-carry and overflow flags depend on both operands as well as the result, so a
    // value derived from the original AX is kept in r0.
    r0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax);
    aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, r1, r0);
    sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
    oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, r1, r0);
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag  (zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    // reg0 still holds the sign-extended AX, not the difference, so the subtraction acts purely as
    // a comparison.
    cpu.eax  = reg0;
    return count;
  }


  /**
   * Ten bytes, matching the eip advance in execute.
   */
  public int getX86Length() {
    return 10;
  }


  /**
   * Matches the count that execute returns.
   */
  public int getX86Count() {
    return 4;
  }


  /**
   * Has 25 entries, paired index by index with getPositions.
   */
  public int[] getMicrocodes()  {
    int[] codes = new int[25];
    codes[0] = 59;
    codes[1] = 43;
    codes[2] = 3;
    codes[3] = 4;
    codes[4] = 1;
    codes[5] = 22;
    codes[6] = 24;
    codes[7] = 0;
    codes[8] = 34;
    codes[9] = 111;
    codes[10] = 12;
    codes[11] = 6;
    codes[12] = 5;
    codes[13] = 7;
    codes[14] = 3;
    codes[15] = -10;
    codes[16] = 1;
    codes[17] = 52;
    codes[18] = 16;
    codes[19] = 36;
    codes[20] = 0;
    codes[21] = 2;
    codes[22] = 8;
    codes[23] = 23;
    codes[24] = 23;
    return codes;
    }


  /**
   * Each entry is a byte offset within the block; the values never decrease, run from 4 to 10 and
   * end at getX86Length.
   */
  public int[] getPositions()  {
    int[] positions = new int[25];
    positions[0] = 4;
    positions[1] = 4;
    positions[2] = 4;
    positions[3] = 4;
    positions[4] = 4;
    positions[5] = 4;
    positions[6] = 4;
    positions[7] = 4;
    positions[8] = 5;
    positions[9] = 5;
    positions[10] = 5;
    positions[11] = 8;
    positions[12] = 8;
    positions[13] = 8;
    positions[14] = 8;
    positions[15] = 8;
    positions[16] = 8;
    positions[17] = 8;
    positions[18] = 8;
    positions[19] = 8;
    positions[20] = 8;
    positions[21] = 10;
    positions[22] = 10;
    positions[23] = 10;
    positions[24] = 10;
    return positions;
    }


  /**
   * Prints the block itself, then one "index: value" line per microcode entry.
   */
  public String getDisplayString() {
    StringBuffer buf = new StringBuffer();
    buf.append(this).append('\n');
    int[] mc = getMicrocodes();
    for (int i = 0; i < mc.length; i++)
      buf.append(i).append(": ").append(mc[i]).append('\n');
    return buf.toString();
  }
}
