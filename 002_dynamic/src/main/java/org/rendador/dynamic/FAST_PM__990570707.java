/*
 * Runs three x86 instructions in protected mode as one block: a dword read from a fixed DS address
 * into eax, then a second dword read from a table address indexed by eax and compared with zero,
 * then a zero-flag branch. Results stay in locals and are written to the Processor together at the
 * end. Each fault handler commits only what finished before the faulting instruction. The length,
 * count, microcode and position methods describe the same 15 bytes of instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__990570707 extends ProtectedModeTemplateBlock {

  public FAST_PM__990570707() {}

  /**
   * Returns 3 on every path, the value of getX86Count, on both the normal and fault exits.
   */
  public int execute(Processor cpu) {
    Segment ds;
    Segment s0;
    int a0;
    int r0;
    int r1;
    int r2;
    int r3;
    int sub;
    int eax;
    boolean fzf;
    boolean fpf;
    boolean fsf;
    boolean fcf;
    boolean faf;
    boolean fof;

    ds = cpu.ds;
    s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036580);
    try {
      r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0);
    }
    catch (ProcessorException e) {
      // A fault on the first read means nothing has finished, so no register changes and eip stays
      // on the block's first instruction.
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036580);
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return 3;
    }

    s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792);
    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
    // eax must be known before the second address is formed, because that address adds an
    // eax-based offset to the table base.
    a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(a0, eax);
    try {
      r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0);
    }
    catch (ProcessorException e) {
      // The first instruction ended at byte 5, so eax is committed and eip moves 5 to the faulting
      // read.
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792), eax);
      cpu.eax = eax;
      cpu.eip += 5;
      cpu.handleProtectedModeException(e);
      return 3;
    }

    s0 = cpu.cs;
    // a0 starts as the address after the 15-byte block, derived from cpu.eip; if the branch is
    // taken it applies the displacement 13 from r2.
    a0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
    r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
    r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
    // Subtracting the immediate 0 keeps the loaded value but yields compare flags, and the second
    // loaded value is never stored to a register. Example: a loaded 0 gives sub 0, sets the zero
    // flag and takes the branch; a loaded 5 leaves the flag clear and eip gets the fall-through
    // address.
    sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
    fzf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub);
    try {
      a0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s0, a0, r2, fzf);
    }
    catch (ProcessorException e) {
      // Branch fault: the compare finished at byte 13, so its six flags and eax are committed and
      // eip moves 13 to the branch.
      r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
      fcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r3, r1);
      fpf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub);
      faf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, r1, r3);
      fsf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub);
      fof = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, r1, r3);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(fof);
      cpu.setSignFlag(fsf);
      cpu.setZeroFlag(fzf);
      cpu.setAuxiliaryCarryFlag(faf);
      cpu.setParityFlag(fpf);
      cpu.setCarryFlag(fcf);
      cpu.eax = eax;
      cpu.eip += 13;
      cpu.handleProtectedModeException(e);
      return 3;
    }

    // The normal exit derives the remaining compare flags from sub, the operands and r3, then
    // commits them with the branch result as eip.
    r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
    fcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r3, r1);
    fpf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub);
    faf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, r1, r3);
    fsf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub);
    fof = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, r1, r3);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(fof);
    cpu.setSignFlag(fsf);
    cpu.setZeroFlag(fzf);
    cpu.setAuxiliaryCarryFlag(faf);
    cpu.setParityFlag(fpf);
    cpu.setCarryFlag(fcf);
    cpu.eip = a0;
    cpu.eax = eax;

    return 3;

  }
  /**
   * Equals the last getPositions entry and the length used for the eip update.
   */
  public int getX86Length() {
	  return 15;
  }
  public int getX86Count() {
	  return 3;
  }
  /**
   * Entries align by index with getPositions; both arrays hold 20 entries.
   */
  public int[] getMicrocodes() {
    int[] ucodes = new int[20];
    ucodes[0] = 14;
    ucodes[1] = 229;
    ucodes[2] = 4964;
    ucodes[3] = 169;
    ucodes[4] = 155;
    ucodes[5] = 0;
    ucodes[6] = 14;
    ucodes[7] = 229;
    ucodes[8] = 2176;
    ucodes[9] = 327;
    ucodes[10] = 169;
    ucodes[11] = 168;
    ucodes[12] = 0;
    ucodes[13] = 16;
    ucodes[14] = 167;
    ucodes[15] = 0;
    ucodes[16] = 2;
    ucodes[17] = 8;
    ucodes[18] = 13;
    ucodes[19] = 45;
    return ucodes;
  }
  /**
   * Byte offsets where each microcode's instruction ends: groups end at 5, 13 and 15, and the
   * fault handlers step eip by the earlier boundaries 0, 5 and 13.
   */
  public int[] getPositions() {
    int[] poss = new int[20];
    poss[0] = 5;
    poss[1] = 5;
    poss[2] = 5;
    poss[3] = 5;
    poss[4] = 5;
    poss[5] = 5;
    poss[6] = 13;
    poss[7] = 13;
    poss[8] = 13;
    poss[9] = 13;
    poss[10] = 13;
    poss[11] = 13;
    poss[12] = 13;
    poss[13] = 13;
    poss[14] = 13;
    poss[15] = 13;
    poss[16] = 15;
    poss[17] = 15;
    poss[18] = 15;
    poss[19] = 15;
    return poss;
  }



}
