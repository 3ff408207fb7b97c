/*
 * Runs six x86 instructions in protected mode as one block: two dword loads from DS whose sum
 * becomes EDX, byte stores of BL and AL at EDX-relative addresses, a dword load compared against
 * zero, and a short jump-if-zero. Register and flag results stay in locals and reach the Processor
 * only at the end, or when a memory access or the jump throws ProcessorException. Each catch block
 * commits just the state of the instructions finished before the faulting one, moves eip to that
 * instruction's byte offset, and hands the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_409933068 extends ProtectedModeTemplateBlock {
  /**
   * DS is read once into ds, so every data access in the block uses the same segment object even
   * though seg is reloaded before each one.
   */
  public int execute(Processor proc) {
    Segment seg, ds;
    int reg0, addr0;
    int reg2, reg1;
    int edxLoad, edx;
    int ssIndex;
    ds = proc.ds;
    // ssIndex never changes, so every path, normal or faulting, returns 6, the same value
    // getX86Count reports.
    ssIndex = 6;
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // First instruction is a dword load from a fixed DS offset; its result stays in edxLoad and is
    // not written to proc.edx until a later step commits it.
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228588);
    try {
      edxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr0);
    }
    catch (ProcessorException e) {
      addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228588);
      // A fault on the first instruction commits nothing, and eip stays at offset 0 so it still
      // points at the faulting instruction.
      proc.eip += 0;
      proc.handleProtectedModeException(e);
      return ssIndex;
    }
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The address accumulator is reset before each new effective address so a previous immediate
    // or EDX term does not carry over.
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228712);
    try {
      // The addend is loaded before EDX is touched, so a fault here only has to commit the first
      // instruction's EDX.
      reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg, addr0);
    }
    catch (ProcessorException e) {
      // commit the state of the instructions completed before the fault
      edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228712);
      proc.edx = edx;
      // Offset 6 is where the second instruction starts; flags are left alone because the add has
      // not run yet.
      proc.eip += 6;
      proc.handleProtectedModeException(e);
      return ssIndex;
    }
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // edxLoad goes through the EDX store/load pair so the add reads the value the first
    // instruction left in EDX.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad));
    reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
    // The sum becomes the new EDX and bases both store addresses, e.g. edxLoad 0x1000 plus reg1
    // 0x20 gives edx 0x1020.
    edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
    // BL is stored at DS:[EDX+21]; with edx 0x1020 that is 0x1035.
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(proc.ebx);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr0, reg0);
    }
    catch (ProcessorException e) {
      // The add's six flags are computed only on fault paths; on the normal path the later compare
      // overwrites all six. reg2 is taken from reg0 before the add so carry, auxiliary and
      // overflow can compare the operands with the sum.
      boolean cflag, oflag, pflag, aflag, sflag, zflag;
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad));
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
      reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
      sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
      addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
      proc.setOverflowFlag(oflag);
      proc.setSignFlag(sflag);
      proc.setZeroFlag(zflag);
      proc.setAuxiliaryCarryFlag(aflag);
      proc.setParityFlag(pflag);
      proc.setCarryFlag(cflag);
      proc.edx = edx;
      // Offset 12 marks the BL store as the faulting instruction while EDX and flags already
      // reflect the finished add.
      proc.eip += 12;
      proc.handleProtectedModeException(e);
      return ssIndex;
    }
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
    // AL is stored at DS:[EDX+343]; with edx 0x1020 that is 0x1177.
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 343);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(proc.eax);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr0, reg0);
    }
    catch (ProcessorException e) {
      boolean cflag, oflag, pflag, aflag, sflag, zflag;
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad));
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
      reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
      sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
      addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 343);
      proc.setOverflowFlag(oflag);
      proc.setSignFlag(sflag);
      proc.setZeroFlag(zflag);
      proc.setAuxiliaryCarryFlag(aflag);
      proc.setParityFlag(pflag);
      proc.setCarryFlag(cflag);
      proc.edx = edx;
      // Offset 15 marks the AL store; the BL store before it has already reached memory and is not
      // undone.
      proc.eip += 15;
      proc.handleProtectedModeException(e);
      return ssIndex;
    }
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // This load overwrites reg0, so the catch below rebuilds the add result from edxLoad and reg1
    // to recover the flags.
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228720);
    try {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr0);
    }
    catch (ProcessorException e) {
      boolean cflag, oflag, pflag, aflag, sflag, zflag;
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad));
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
      reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
      sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228720);
      proc.setOverflowFlag(oflag);
      proc.setSignFlag(sflag);
      proc.setZeroFlag(zflag);
      proc.setAuxiliaryCarryFlag(aflag);
      proc.setParityFlag(pflag);
      proc.setCarryFlag(cflag);
      proc.edx = edx;
      // Offset 21 marks this load as the faulting instruction.
      proc.eip += 21;
      proc.handleProtectedModeException(e);
      return ssIndex;
    }
    // The jump works against CS, not DS, and can itself throw.
    seg = proc.cs;
    // eip is first moved past all 30 bytes; the 8-bit offset 119 counts from there, as a short x86
    // JZ counts from the byte after itself.
    int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 30);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(119);
    // reg1 is reused as the compare's zero operand; the old addend is no longer needed because edx
    // already holds the sum.
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
    int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
    // _jumpT is the zero flag of reg0 minus 0, so the branch is taken exactly when the loaded
    // dword is zero; a loaded 0 gives diff 0 and _jumpT true.
    boolean _jumpT = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
    int target;
    try {
      target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg, eip, jumpOffset, _jumpT);
    }
    catch (ProcessorException e) {
      // If the jump throws, the compare's flags and EDX are committed and eip moves to 28, the
      // jump's own offset, without using target.
      boolean cflag, oflag, pflag, aflag, sflag;
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
      sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      proc.setOverflowFlag(oflag);
      proc.setSignFlag(sflag);
      proc.setZeroFlag(_jumpT);
      proc.setAuxiliaryCarryFlag(aflag);
      proc.setParityFlag(pflag);
      proc.setCarryFlag(cflag);
      proc.edx = edx;
      proc.eip += 28;
      proc.handleProtectedModeException(e);
      return ssIndex;
    }
    // The compare's flags replace the add's here, which is why the add flags were never computed
    // on this path; ZF reuses _jumpT instead of recomputing it.
    boolean cflag, oflag, pflag, aflag, sflag;
    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    proc.setOverflowFlag(oflag);
    proc.setSignFlag(sflag);
    proc.setZeroFlag(_jumpT);
    proc.setAuxiliaryCarryFlag(aflag);
    proc.setParityFlag(pflag);
    proc.setCarryFlag(cflag);
    // eip is replaced with target rather than incremented, since the eip passed to the jump
    // already held the block-end address.
    proc.eip = target;
    proc.edx = edx;
    return ssIndex;
  }

  /**
   * Total byte length of the six instructions; it must match the 30 passed to the eip update in
   * execute and the last getPositions entry.
   */
  public int getX86Length() {
    return 30;
  }

  /**
   * Six instructions, each with its own fault path in execute.
   */
  public int getX86Count() {
    return 6;
  }

  /**
   * Holds 42 entries, aligned index-for-index with getPositions; reordering or resizing one array
   * without the other breaks that pairing.
   */
  public int[] getMicrocodes() {
    int[] microcodes = new int[42];
    microcodes[0] = 14;
    microcodes[1] = 229;
    microcodes[2] = 364;
    microcodes[3] = 169;
    microcodes[4] = 209;
    microcodes[5] = 0;
    microcodes[6] = 220;
    microcodes[7] = 14;
    microcodes[8] = 229;
    microcodes[9] = 488;
    microcodes[10] = 215;
    microcodes[11] = 20;
    microcodes[12] = 209;
    microcodes[13] = 202;
    microcodes[14] = 0;
    microcodes[15] = 131;
    microcodes[16] = 14;
    microcodes[17] = 309;
    microcodes[18] = 3;
    microcodes[19] = 21;
    microcodes[20] = 66;
    microcodes[21] = 0;
    microcodes[22] = 34;
    microcodes[23] = 14;
    microcodes[24] = 309;
    microcodes[25] = 229;
    microcodes[26] = 343;
    microcodes[27] = 66;
    microcodes[28] = 0;
    microcodes[29] = 14;
    microcodes[30] = 229;
    microcodes[31] = 496;
    microcodes[32] = 169;
    microcodes[33] = 168;
    microcodes[34] = 0;
    microcodes[35] = 16;
    microcodes[36] = 167;
    microcodes[37] = 0;
    microcodes[38] = 2;
    microcodes[39] = 8;
    microcodes[40] = 119;
    microcodes[41] = 45;
    return microcodes;
  }

  /**
   * Each entry pairs with the microcodes entry at the same index. The values step through 6, 12,
   * 15, 21, 28 and 30, the offset just past each instruction, which is also where execute's next
   * fault path sets eip; the last equals getX86Length.
   */
  public int[] getPositions() {
    int[] positions = new int[42];
    positions[0] = 6;
    positions[1] = 6;
    positions[2] = 6;
    positions[3] = 6;
    positions[4] = 6;
    positions[5] = 6;
    positions[6] = 12;
    positions[7] = 12;
    positions[8] = 12;
    positions[9] = 12;
    positions[10] = 12;
    positions[11] = 12;
    positions[12] = 12;
    positions[13] = 12;
    positions[14] = 12;
    positions[15] = 15;
    positions[16] = 15;
    positions[17] = 15;
    positions[18] = 15;
    positions[19] = 15;
    positions[20] = 15;
    positions[21] = 15;
    positions[22] = 21;
    positions[23] = 21;
    positions[24] = 21;
    positions[25] = 21;
    positions[26] = 21;
    positions[27] = 21;
    positions[28] = 21;
    positions[29] = 28;
    positions[30] = 28;
    positions[31] = 28;
    positions[32] = 28;
    positions[33] = 28;
    positions[34] = 28;
    positions[35] = 28;
    positions[36] = 28;
    positions[37] = 28;
    positions[38] = 30;
    positions[39] = 30;
    positions[40] = 30;
    positions[41] = 30;
    return positions;
  }
}
