/*
 * Runs five x86 instructions in protected mode as one block: two dword reads from fixed DS
 * addresses, one into esi and one into ebp, then esi minus ebp, a test of esi against itself, and
 * a signed less-than branch. Results stay in locals and reach the Processor only at the end. Each
 * fault handler writes back just what finished before the faulting instruction. The length, count,
 * microcode and position methods describe the same 22 bytes of instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__982992597 extends ProtectedModeTemplateBlock {

  public FAST_PM__982992597() {}

  /**
   * Returns 5 on every path, the value of getX86Count, whether the block completes or a fault goes
   * to handleProtectedModeException.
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
    int esi;
    int ebp;
    boolean fzf;
    boolean fpf;
    boolean fsf;
    boolean fcf;
    boolean faf;
    boolean fof;

    ds = cpu.ds;
    s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
    try {
      r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0);
    }
    catch (ProcessorException e) {
      // The first read faulted before any instruction finished, so no register is written and eip
      // moves by 0, staying on the block's first instruction.
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return 5;
    }

    s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
    try {
      r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0);
    }
    catch (ProcessorException e) {
      // The first instruction ended at byte 6, so its esi result is committed and eip advances 6
      // to the faulting read; ebp is still untouched.
      esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(r0);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
      cpu.esi = esi;
      cpu.eip += 6;
      cpu.handleProtectedModeException(e);
      return 5;
    }

    // The second read goes to ebp; esi is then rebuilt from the first read, since the local was
    // assigned only inside the handler.
    ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r1);

    r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(r0));
    r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);
    // Example: a first dword of 3 and a second of 10 give sub = -7, which becomes esi and is
    // tested next.
    sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);

    esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(sub);

    s0 = cpu.cs;
    // a0 starts as the address after the 22-byte block, derived from cpu.eip; the branch call
    // either keeps it or applies the displacement 326 held in r2.
    a0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
    r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(326);
    fof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    // ANDing esi with itself makes r3 equal esi, so the sign flag follows its top bit; with -7
    // from the example the sign flag is set.
    r3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi));
    fsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r3);
    // Only OF and SF feed the branch, so the other flags are computed after it.
    try {
      a0 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(s0, a0, r2, fof, fsf);
    }
    catch (ProcessorException e) {
      // Branch fault: the four instructions ending at byte 16 are done, so their flags, esi and
      // ebp are committed and eip moves 16 to the branch itself.
      fcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      fpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r3);
      faf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, r1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0));
      fzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r3);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(fof);
      cpu.setSignFlag(fsf);
      cpu.setZeroFlag(fzf);
      cpu.setAuxiliaryCarryFlag(faf);
      cpu.setParityFlag(fpf);
      cpu.setCarryFlag(fcf);
      cpu.esi = esi;
      cpu.ebp = ebp;
      cpu.eip += 16;
      cpu.handleProtectedModeException(e);
      return 5;
    }

    // The normal exit repeats the handler's flag work, then stores the branch result as eip along
    // with esi and ebp.
    fcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    fpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r3);
    faf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub, r1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0));
    fzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r3);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(fof);
    cpu.setSignFlag(fsf);
    cpu.setZeroFlag(fzf);
    cpu.setAuxiliaryCarryFlag(faf);
    cpu.setParityFlag(fpf);
    cpu.setCarryFlag(fcf);
    cpu.eip = a0;
    cpu.esi = esi;
    cpu.ebp = ebp;

    return 5;

  }
  /**
   * Matches the last getPositions entry and the length passed to the eip update.
   */
  public int getX86Length() {
	  return 22;
  }
  public int getX86Count() {
	  return 5;
  }
  /**
   * Entries pair by index with getPositions; both arrays hold 25 entries.
   */
  public int[] getMicrocodes() {
    int[] ucodes = new int[25];
    ucodes[0] = 14;
    ucodes[1] = 229;
    ucodes[2] = -32012;
    ucodes[3] = 169;
    ucodes[4] = 207;
    ucodes[5] = 0;
    ucodes[6] = 14;
    ucodes[7] = 229;
    ucodes[8] = -32008;
    ucodes[9] = 169;
    ucodes[10] = 257;
    ucodes[11] = 0;
    ucodes[12] = 204;
    ucodes[13] = 271;
    ucodes[14] = 16;
    ucodes[15] = 207;
    ucodes[16] = 167;
    ucodes[17] = 204;
    ucodes[18] = 272;
    ucodes[19] = 57;
    ucodes[20] = 191;
    ucodes[21] = 2;
    ucodes[22] = 255;
    ucodes[23] = 326;
    ucodes[24] = 425;
    return ucodes;
  }
  /**
   * Each entry is the byte offset where its microcode's instruction ends: groups end at 6, 12, 14,
   * 16 and 22, and the fault handlers step eip by the earlier boundaries 0, 6 and 16.
   */
  public int[] getPositions() {
    int[] poss = new int[25];
    poss[0] = 6;
    poss[1] = 6;
    poss[2] = 6;
    poss[3] = 6;
    poss[4] = 6;
    poss[5] = 6;
    poss[6] = 12;
    poss[7] = 12;
    poss[8] = 12;
    poss[9] = 12;
    poss[10] = 12;
    poss[11] = 12;
    poss[12] = 14;
    poss[13] = 14;
    poss[14] = 14;
    poss[15] = 14;
    poss[16] = 14;
    poss[17] = 16;
    poss[18] = 16;
    poss[19] = 16;
    poss[20] = 16;
    poss[21] = 22;
    poss[22] = 22;
    poss[23] = 22;
    poss[24] = 22;
    return poss;
  }



}
