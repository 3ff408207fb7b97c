/*
 * Runs a fixed 19-byte, 8-instruction run of real-mode guest code as one Java method. execute
 * first reads the CPU registers and does the three memory reads that can fault. Registers, flags,
 * segments and EIP are written back to the Processor only after all three reads have succeeded.
 * Register-only work (the AL sign-extend and shift, the swap of AX with DI, the SI add and its
 * flags) is put off into locals, so each catch block recomputes just the effects of the
 * instructions that finished before the faulting one, commits them, moves EIP to the faulting
 * instruction and hands the exception to handleRealModeException. getMicrocodes and getPositions
 * are parallel 47-entry arrays that tie each microcode to the end byte offset of its instruction,
 * and getDisplayString prints the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1798587773 extends RealModeTemplateBlock
{
  /**
   * Returns 8 on every path, the three fault paths included, which is the same count getX86Count
   * reports. Until the final block of writes, every new register, segment and flag value lives
   * only in locals, so a fault leaves the Processor holding just what the matching catch block
   * writes.
   */
  public int execute(Processor cpu)
  {
      Segment ds;
      Segment dsBase;
      int bxAddr;
      int offset;
      Segment es;
      Segment cs;
      Segment csBase;
      int dsAddr;
      Segment newDs;
      int resetAddr;
      int siAddr;
      int target;
      int eax;
      int eaxExtended;
      int eaxShifted;
      int edi;
      int newEax;
      int esi;
      int si;
      int ax;
      int sum;
      int newEsi;
      int newEdi;
      int eip;
      int reg2;
      boolean cflag;
      boolean pflag;
      boolean aflag;
      boolean zflag;
      boolean sflag;
      boolean oflag;
      boolean dflag;

    // Load a word and the ES selector from DS:[BX+14]
    ds = cpu.ds;
    dsBase = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The offset is BX plus 14, masked to 16 bits, so the word pair is read within DS even when BX
    // is near the top of the segment.
    bxAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx), 14));
    try {
      offset = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsBase, bxAddr);
      // The word two bytes past the offset becomes the new ES value. It is kept in the local es
      // and reaches cpu.es only when a later commit writes it.
      es = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(dsBase, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(bxAddr, 2)), cpu.es);
    } catch (ProcessorException e) {
      // Commit the state of the instructions completed before the fault
      eax = cpu.eax;
      // A fault in these loads means the instructions ending at byte 6 have completed. So AX
      // (sign-extended AL shifted left one, then swapped with DI), DI, SI and the add flags are
      // committed, while ES and the loaded offset are dropped.
      eaxExtended = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax)));
      eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxExtended, RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxExtended), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      edi = cpu.edi;
      newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxShifted, RealModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi));
      esi = cpu.esi;
      si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
      ax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxShifted);
      sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(si, ax);
      newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, sum);
      newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted));
      // All six flags come from the 16-bit sum. The auxiliary and overflow flags also need the
      // added AX and reg2, which is derived from the SI value before the add.
      cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
      pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
      reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(si);
      aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
      zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
      sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
      oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = newEdi;
      cpu.esi = newEsi;
      cpu.eax = newEax;
      // Adding 6 leaves EIP at the start of the faulting instruction, the byte span 6..9 shown in
      // getPositions, so the handler sees that instruction as not yet run.
      cpu.eip += 6;
      cpu.handleRealModeException(e);
      return 8;
    }

    // Load DS from CS:[14]
    cs = cpu.cs;
    csBase = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
    dsAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 14));
    try {
      // The word read from CS at offset 14 becomes the new DS value, held locally. The old ds is
      // passed along, but cpu.ds is not written here.
      newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(csBase, dsAddr), ds);
    } catch (ProcessorException e) {
      // Commit the state of the instructions completed before the fault
      eax = cpu.eax;
      eaxExtended = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax)));
      eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxExtended, RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxExtended), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      edi = cpu.edi;
      newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxShifted, RealModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi));
      esi = cpu.esi;
      si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
      ax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxShifted);
      sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(si, ax);
      newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, sum);
      // DI first takes the shifted AX and is then overwritten by the loaded offset, so the
      // committed DI is the word read from DS:[BX+14].
      newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted)), offset);
      cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
      pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
      reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(si);
      aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
      zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
      sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
      oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
      RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 14));
      // This path commits ES and advances EIP by 9, because the ES/offset load finished and only
      // the DS load failed. DS itself stays unchanged.
      cpu.es = es;
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = newEdi;
      cpu.esi = newEsi;
      cpu.eax = newEax;
      cpu.eip += 9;
      cpu.handleRealModeException(e);
      return 8;
    }

    // Jump through the word at CS:[SI+1]
    csBase = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
    resetAddr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    esi = cpu.esi;
    si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
    eax = cpu.eax;
    // On the main path the AX work is done eagerly, because the new SI is needed to form the
    // jump-table address.
    eaxExtended = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax)));
    eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxExtended, RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxExtended), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    ax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxShifted);
    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(si, ax);
    newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, sum);
    // The table address is the new SI plus 1. For example, AL=0x05 gives AX=0x000A, then SI=0x0100
    // becomes 0x010A and the target word is read from CS:0x010B.
    siAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(resetAddr, newEsi), 1));
    try {
      target = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(csBase, siAddr);
    } catch (ProcessorException e) {
      // Commit the state of the instructions completed before the fault
      edi = cpu.edi;
      newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxShifted, RealModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi));
      newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted)), offset);
      cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
      pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
      reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(si);
      aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
      zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
      sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
      oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
      // The direction flag comes from the CLD helper. It is committed only on paths where every
      // instruction up to byte 15 completed.
      dflag = RealModeUCodeStaticMethods.dflag_nef_CLD();
      RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 1));
      // A fault on the final read commits the new DS as well as everything before it, and EIP
      // advances 15 to the last instruction.
      cpu.ds = newDs;
      cpu.es = es;
      cpu.eflagsDirection = dflag;
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = newEdi;
      cpu.esi = newEsi;
      cpu.eax = newEax;
      cpu.eip += 15;
      cpu.handleRealModeException(e);
      return 8;
    }

    edi = cpu.edi;
    newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxShifted, RealModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi));
    newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted)), offset);
    // The block ends in a jump, so EIP is replaced with the loaded target instead of being
    // advanced by the block length.
    eip = RealModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_reg0(target);
    cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
    pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(si);
    aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
    zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
    sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
    oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
    dflag = RealModeUCodeStaticMethods.dflag_nef_CLD();
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // These writes come after the last point that can throw, so a successful run commits all state
    // at once.
    cpu.ds = newDs;
    cpu.es = es;
    cpu.eflagsDirection = dflag;
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    cpu.eip = eip;
    cpu.edi = newEdi;
    cpu.esi = newEsi;
    cpu.eax = newEax;
    return 8;
  }

  /**
   * The 19 bytes covered by this block match the last entry of getPositions.
   */
  public int getX86Length()
  {
    return 19;
  }

  public int getX86Count()
  {
    // The 8 guest instructions match the eight distinct values in getPositions: 1, 3, 5, 6, 9, 14,
    // 15 and 19.
    return 8;
  }

  public int[] getMicrocodes()
  {
    // Index i here pairs with index i in getPositions. The array is rebuilt on every call, so
    // callers may modify the result.
    int[] ucodes = new int[47];
    ucodes[0] = 34;
    ucodes[1] = 111;
    ucodes[2] = 12;
    ucodes[3] = 6;
    ucodes[4] = 26;
    ucodes[5] = 1;
    ucodes[6] = 80;
    ucodes[7] = 12;
    ucodes[8] = 82;
    ucodes[9] = 48;
    ucodes[10] = 63;
    ucodes[11] = 20;
    ucodes[12] = 40;
    ucodes[13] = 35;
    ucodes[14] = 6;
    ucodes[15] = 87;
    ucodes[16] = 47;
    ucodes[17] = 86;
    ucodes[18] = 14;
    ucodes[19] = 18;
    ucodes[20] = 3;
    ucodes[21] = 14;
    ucodes[22] = 1;
    ucodes[23] = 9;
    ucodes[24] = 3;
    ucodes[25] = 2;
    ucodes[26] = 52;
    ucodes[27] = 47;
    ucodes[28] = 85;
    ucodes[29] = 0;
    ucodes[30] = 76;
    ucodes[31] = 49;
    ucodes[32] = 14;
    ucodes[33] = 1;
    ucodes[34] = 9;
    ucodes[35] = 37;
    ucodes[36] = 0;
    ucodes[37] = 109;
    ucodes[38] = 2;
    ucodes[39] = 76;
    ucodes[40] = 43;
    ucodes[41] = 3;
    ucodes[42] = 1;
    ucodes[43] = 1;
    ucodes[44] = 9;
    ucodes[45] = 93;
    ucodes[46] = 0;
    return ucodes;
  }

  public int[] getPositions()
  {
    // The entries do not decrease. Each entry is the end byte offset of the instruction its
    // microcode belongs to; for example, entries 18 to 29 end at byte 9, the instruction whose
    // fault path adds 6 to EIP.
    int[] inss = new int[47];
    inss[0] = 1;
    inss[1] = 1;
    inss[2] = 1;
    inss[3] = 3;
    inss[4] = 3;
    inss[5] = 3;
    inss[6] = 3;
    inss[7] = 3;
    inss[8] = 3;
    inss[9] = 5;
    inss[10] = 5;
    inss[11] = 5;
    inss[12] = 5;
    inss[13] = 5;
    inss[14] = 6;
    inss[15] = 6;
    inss[16] = 6;
    inss[17] = 6;
    inss[18] = 9;
    inss[19] = 9;
    inss[20] = 9;
    inss[21] = 9;
    inss[22] = 9;
    inss[23] = 9;
    inss[24] = 9;
    inss[25] = 9;
    inss[26] = 9;
    inss[27] = 9;
    inss[28] = 9;
    inss[29] = 9;
    inss[30] = 14;
    inss[31] = 14;
    inss[32] = 14;
    inss[33] = 14;
    inss[34] = 14;
    inss[35] = 14;
    inss[36] = 14;
    inss[37] = 15;
    inss[38] = 19;
    inss[39] = 19;
    inss[40] = 19;
    inss[41] = 19;
    inss[42] = 19;
    inss[43] = 19;
    inss[44] = 19;
    inss[45] = 19;
    inss[46] = 19;
    return inss;
  }

  public String getDisplayString()
  {
    // The output is one line from toString followed by one line per microcode in the form "index:
    // value".
    int[] uips = getMicrocodes();
    StringBuilder output = new StringBuilder();
    output.append(toString()).append('\n');
    for (int i = 0; i < uips.length; i++)
      output.append(i).append(": ").append(uips[i]).append('\n');
    return output.toString();
  }
}
