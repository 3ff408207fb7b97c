/*
 * Runs a fixed sequence of 13 x86 instructions, 45 bytes long, against a protected-mode Processor,
 * and describes that sequence through index-aligned microcode and position tables. execute keeps
 * every intermediate register, address and flag in locals. It writes them to cpu only in the final
 * commit or inside a catch block. Each memory read and the closing conditional jump sits in its
 * own try block. On a ProcessorException the handler rebuilds the state produced by the steps
 * before the failing one, moves eip to that step's byte offset, and passes the exception to
 * handleProtectedModeException. getDisplayString lists the microcode table for inspection.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1269422609 extends ProtectedModeTemplateBlock {
  public FAST_PM_1269422609() {
    super();
  }

  /**
   * Total byte length of the sequence. It must stay equal to positions[61] (45) and to the length
   * execute passes to eip_nef_EIP_UPDATE_eip_x86length, so all three change together.
   */
  public int getX86Length() {
    return 45;
  }

  /**
   * Matches f_x86Count in execute and the 13 distinct values in getPositions (2, 5, 12, 15, 17,
   * 19, 22, 29, 32, 34, 36, 39, 45).
   */
  public int getX86Count() {
    return 13;
  }

  /**
   * Builds a new array on every call, so callers may keep or alter it. Its length of 62 must match
   * getPositions. Entries 0–24 and 25–49 are identical except at 19 (81) and 44 (58), mirroring
   * the two dword-then-byte load sequences in execute. Both halves carry 1890416, the same
   * immediate execute uses for its table address.
   */
  public int[] getMicrocodes() {
    int[] microcodes = new int[62];
    microcodes[0] = 204;
    microcodes[1] = 206;
    microcodes[2] = 208;
    microcodes[3] = 26;
    microcodes[4] = 13;
    microcodes[5] = 96;
    microcodes[6] = 206;
    microcodes[7] = 210;
    microcodes[8] = 14;
    microcodes[9] = 229;
    microcodes[10] = 1890416;
    microcodes[11] = 334;
    microcodes[12] = 169;
    microcodes[13] = 206;
    microcodes[14] = 0;
    microcodes[15] = 14;
    microcodes[16] = 314;
    microcodes[17] = 313;
    microcodes[18] = 22;
    microcodes[19] = 81;
    microcodes[20] = 0;
    microcodes[21] = 48;
    microcodes[22] = 54;
    microcodes[23] = 40;
    microcodes[24] = 56;
    microcodes[25] = 204;
    microcodes[26] = 206;
    microcodes[27] = 208;
    microcodes[28] = 26;
    microcodes[29] = 13;
    microcodes[30] = 96;
    microcodes[31] = 206;
    microcodes[32] = 210;
    microcodes[33] = 14;
    microcodes[34] = 229;
    microcodes[35] = 1890416;
    microcodes[36] = 334;
    microcodes[37] = 169;
    microcodes[38] = 206;
    microcodes[39] = 0;
    microcodes[40] = 14;
    microcodes[41] = 314;
    microcodes[42] = 313;
    microcodes[43] = 22;
    microcodes[44] = 58;
    microcodes[45] = 0;
    microcodes[46] = 48;
    microcodes[47] = 54;
    microcodes[48] = 40;
    microcodes[49] = 56;
    microcodes[50] = 199;
    microcodes[51] = 207;
    microcodes[52] = 241;
    microcodes[53] = 168;
    microcodes[54] = 10;
    microcodes[55] = 16;
    microcodes[56] = 257;
    microcodes[57] = 167;
    microcodes[58] = 2;
    microcodes[59] = 255;
    microcodes[60] = 7092;
    microcodes[61] = 422;
    return microcodes;
  }

  /**
   * Parallel to getMicrocodes: positions[i] is the byte offset paired with microcodes[i]. Values
   * never decrease and run from 2 to 45. Each run of equal values forms one group, and the eip
   * increments in execute's handlers (5, 12, 22, 29, 39) are values taken from this table.
   */
  public int[] getPositions() {
    int[] positions = new int[62];
    positions[0] = 2;
    positions[1] = 2;
    positions[2] = 5;
    positions[3] = 5;
    positions[4] = 5;
    positions[5] = 5;
    positions[6] = 5;
    positions[7] = 5;
    // Entries 8–14 share 12 and include the 1890416 immediate at index 10; the handler for the
    // first dword read adds positions[7] = 5.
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
    positions[21] = 17;
    positions[22] = 17;
    positions[23] = 17;
    positions[24] = 17;
    positions[25] = 19;
    positions[26] = 19;
    positions[27] = 22;
    positions[28] = 22;
    positions[29] = 22;
    positions[30] = 22;
    positions[31] = 22;
    positions[32] = 22;
    positions[33] = 29;
    positions[34] = 29;
    positions[35] = 29;
    positions[36] = 29;
    positions[37] = 29;
    positions[38] = 29;
    positions[39] = 29;
    positions[40] = 32;
    positions[41] = 32;
    positions[42] = 32;
    positions[43] = 32;
    positions[44] = 32;
    positions[45] = 32;
    positions[46] = 34;
    positions[47] = 34;
    positions[48] = 34;
    positions[49] = 34;
    positions[50] = 36;
    positions[51] = 36;
    positions[52] = 39;
    positions[53] = 39;
    positions[54] = 39;
    positions[55] = 39;
    positions[56] = 39;
    positions[57] = 39;
    // The final group of four entries ends at 45, the value returned by getX86Length.
    positions[58] = 45;
    positions[59] = 45;
    positions[60] = 45;
    positions[61] = 45;
    return positions;
  }

  /**
   * Always returns 13, even when a fault stops the run part way. cpu.esi, cpu.ebx, cpu.ebp, cpu.cs
   * and cpu.eip are read but not written until the end, so a fault leaves only what its handler
   * commits.
   */
  public int execute(Processor cpu) {
    int f_x86Count = 13;
    Segment ds;
    // DS is read once. Each later memory step reloads f_seg from this same ds, so every read in
    // the run uses one segment.
    Segment f_seg = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
    int esi;
    // First address: immediate 1890416 combined through addr0_nef_ADDR_4EDI_addr0_edi with EDI,
    // where EDI is ESI passed through the SHR helper with shift count 13.
    int f_addr0 = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))), reg1_nef_LOAD1_IB_immediate(13))));
    int f_tempEDX;
    try {
      // First read that can fault. No cpu field has been written yet, so the handler only has to
      // rebuild the preceding results.
      f_tempEDX = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(f_seg, f_addr0);
    }
    catch (ProcessorException e) {
      // Rebuilds the shifted EDI and the OF, SF, ZF, PF and CF values from the original esi, each
      // starting from the flag currently in cpu. AF is not touched at this point.
      int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)));
      boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13))));
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = edi;
      // 5 is positions[7], the offset just before the group holding the failing read. eip
      // therefore points at that read, not past it.
      cpu.eip += 5;
      cpu.handleProtectedModeException(e);
      return f_x86Count;
    }
    f_seg = seg0_nef_LOAD_SEG_DS_ds(ds);
    // Second address: MEM_RESET, then EDI set to the loaded dword, then ESI added to it.
    f_addr0 = addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0(f_tempEDX)), esi);
    int f_lowByte;
    try {
      f_lowByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(f_seg, f_addr0);
    }
    catch (ProcessorException e) {
      // The dword read succeeded, so EDI is now the loaded value. The flags are still those of the
      // first shift, recomputed from esi.
      int edi = edi_nef_STORE0_EDI_reg0(f_tempEDX);
      boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0(f_tempEDX)), esi);
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = edi;
      // 12 is positions[14], the end of the group that holds the first dword read.
      cpu.eip += 12;
      cpu.handleProtectedModeException(e);
      return f_x86Count;
    }
    f_seg = seg0_nef_LOAD_SEG_DS_ds(ds);
    int f_tempESI;
    // ESI is updated through the SI helpers (LOAD0_SI, INC, STORE0_SI) and kept as f_tempESI. The
    // second shift by 13 and the table lookup then start from that new value.
    f_addr0 = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI = esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)))))), reg1_nef_LOAD1_IB_immediate(13))));
    int f_tempEDI;
    try {
      f_tempEDI = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(f_seg, f_addr0);
    }
    catch (ProcessorException e) {
      // BL of cpu.ebx now holds f_lowByte. CF chains the first shift on esi into the second on
      // f_tempESI. PF, ZF, SF and OF start from the INC O16 helpers and then pass through the
      // second shift helper. AF comes only from the increment, because the shift helpers take no
      // AF input.
      int ebx = ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, f_lowByte);
      int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13)));
      boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13))), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean aflag = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
      boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13))));
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = edi;
      cpu.esi = f_tempESI;
      cpu.ebx = ebx;
      // 22 is positions[32], the last offset before the group that holds the second dword read.
      cpu.eip += 22;
      cpu.handleProtectedModeException(e);
      return f_x86Count;
    }
    f_seg = seg0_nef_LOAD_SEG_DS_ds(ds);
    int f_newEDI;
    // The loaded dword is kept in f_newEDI because both the next handler and the final commit
    // assign it to cpu.edi.
    f_addr0 = addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), f_newEDI = edi_nef_STORE0_EDI_reg0(f_tempEDI)), f_tempESI);
    int f_highByte;
    try {
      f_highByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(f_seg, f_addr0);
    }
    catch (ProcessorException e) {
      // Same flag chain as the previous handler, but EDI is now the second loaded dword, f_newEDI.
      int ebx = ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, f_lowByte);
      boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13))), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean aflag = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
      boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi))), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(f_tempESI)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
      addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), f_newEDI), f_tempESI);
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = f_newEDI;
      cpu.esi = f_tempESI;
      cpu.ebx = ebx;
      // 29 is positions[39], the last offset before the group for the second byte read.
      cpu.eip += 29;
      cpu.handleProtectedModeException(e);
      return f_x86Count;
    }
    // Built from cpu.ebx, with the BL helper storing f_lowByte and then the BH helper storing
    // f_highByte.
    int f_tempEBX = ebx_nef_STORE0_BH_ebx_reg0(ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, f_lowByte), f_highByte);
    int f_oldEBP;
    int f_immediate;
    int f_difference;
    // EBP minus immediate 10. f_oldEBP, f_immediate and f_difference are kept because the SUB flag
    // helpers need all three.
    int f_tempEBP = ebp_nef_STORE0_EBP_reg0(f_difference = reg0_nef_SUB_reg0_reg1(f_oldEBP = reg0_nef_LOAD0_EBP_ebp(cpu.ebp), f_immediate = reg1_nef_LOAD1_ID_immediate(10)));
    // ESI is overwritten from the new EBX. On this path the incremented f_tempESI is never written
    // to cpu.esi.
    int f_newESI = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EBX_ebx(f_tempEBX));
    Segment cs = cpu.cs;
    // f_nextEIP is cpu.eip advanced by the full 45 bytes. The jump helper receives it with offset
    // 7092 and f_sflag, so the sign flag of the subtraction must be computed before the call.
    int f_nextEIP = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 45);
    int f_jumpOffset = reg0_nef_LOAD0_ID_immediate(7092);
    boolean f_sflag = sflag_nef_SUB_O32_FLAGS_reg0(f_difference);
    int f_newEIP;
    try {
      // The only step after the byte reads that can throw. Every register result is already
      // computed at this point, so the handler can commit all of them.
      f_newEIP = eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, f_nextEIP, f_jumpOffset, f_sflag);
    }
    catch (ProcessorException e) {
      // Commits EBP, ESI, EBX and EDI together with flags from the subtraction alone. 39 is
      // positions[57], the offset before the final group of four entries.
      int ebp = ebp_nef_STORE0_EBP_reg0(f_difference);
      int newESI = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EBX_ebx(f_tempEBX));
      int reg2;
      boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = reg2_nef_SUB_reg0(f_oldEBP), f_immediate);
      boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(f_difference);
      boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(f_difference, f_immediate, reg2);
      boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(f_difference);
      boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(f_difference, f_immediate, reg2);
      addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(f_sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = f_newEDI;
      cpu.esi = newESI;
      cpu.ebp = ebp;
      cpu.ebx = f_tempEBX;
      // 39 is positions[57], so eip points at the jump step, not past it.
      cpu.eip += 39;
      cpu.handleProtectedModeException(e);
      return f_x86Count;
    }
    int reg2;
    // On the normal path all six flags come from the SUB helpers. Any flags from the earlier
    // shifts and increment are replaced, which is why those helpers run only inside the handlers.
    boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = reg2_nef_SUB_reg0(f_oldEBP), f_immediate);
    boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(f_difference);
    boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(f_difference, f_immediate, reg2);
    boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(f_difference);
    boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(f_difference, f_immediate, reg2);
    addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(f_sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    // eip comes from the jump helper's result rather than a fixed increment, because the jump
    // decides where execution continues.
    cpu.eip = f_newEIP;
    cpu.edi = f_newEDI;
    cpu.esi = f_newESI;
    cpu.ebp = f_tempEBP;
    cpu.ebx = f_tempEBX;
    return f_x86Count;
  }

  /**
   * Prints toString, then one line per microcode as index, colon and value, for example "0: 204"
   * and, last, "61: 422".
   */
  public String getDisplayString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    int[] ucodes = getMicrocodes();
    for(int i = 0; (i < (ucodes.length)); i++) {
      sb.append(i).append(": ").append(ucodes[i]).append('\n');
    }
    return sb.toString();
  }
}
