/*
 * Runs a fixed run of nine x86 protected-mode instructions, 33 bytes long, as one block. execute
 * passes each value through ProtectedModeUCodeStaticMethods helpers in program order and keeps the
 * results in locals. It writes registers, flags and eip back to the Processor only at a commit
 * point. getMicrocodes and getPositions are parallel 43-entry arrays: the second gives, for each
 * microcode, the byte offset at which its instruction ends, and getDisplayString prints the first.
 * Three steps can throw ProcessorException (two memory loads and the conditional jump); each catch
 * commits the state reached before the faulting instruction, points eip at it and hands the
 * exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_255344110 extends ProtectedModeTemplateBlock {
  /**
   * Must agree with the last entry of getPositions, 33, and with the eip advance used in execute.
   */
  public int getX86Length() {
    return 33;
  }

  /**
   * Matches the nine distinct end offsets in getPositions: 2, 5, 12, 15, 19, 22, 24, 27 and 33.
   */
  public int getX86Count() {
    return 9;
  }

  public int[] getMicrocodes() {
    // Entry i here pairs with entry i of getPositions, so both arrays must stay 43 long and be
    // edited together.
    int[] codes = new int[43];
    codes[0]= 204;
    codes[1]= 206;
    codes[2]= 208;
    codes[3]= 26;
    codes[4]= 13;
    codes[5]= 96;
    codes[6]= 206;
    codes[7]= 210;
    codes[8]= 14;
    codes[9]= 229;
    codes[10]= 1890416;
    codes[11]= 334;
    codes[12]= 169;
    codes[13]= 206;
    codes[14]= 0;
    codes[15]= 14;
    codes[16]= 314;
    codes[17]= 313;
    codes[18]= 22;
    codes[19]= 81;
    codes[20]= 0;
    codes[21]= 131;
    codes[22]= 111;
    codes[23]= 15;
    codes[24]= 48;
    codes[25]= 83;
    codes[26]= 20;
    codes[27]= 40;
    codes[28]= 35;
    codes[29]= 48;
    codes[30]= 54;
    codes[31]= 40;
    codes[32]= 56;
    codes[33]= 241;
    codes[34]= 168;
    codes[35]= 12;
    codes[36]= 16;
    codes[37]= 257;
    codes[38]= 167;
    codes[39]= 2;
    codes[40]= 255;
    codes[41]= 20400;
    codes[42]= 422;
    return codes;
  }

  public int[] getPositions() {
    // Each value is the byte offset where the owning instruction ends, so the array never
    // decreases. For example, entries 8 to 14 all read 12, marking seven microcodes of the
    // instruction spanning bytes 5 to 12.
    int[] p = new int[43];
    p[0]= 2;
    p[1]= 2;
    p[2]= 5;
    p[3]= 5;
    p[4]= 5;
    p[5]= 5;
    p[6]= 5;
    p[7]= 5;
    p[8]= 12;
    p[9]= 12;
    p[10]= 12;
    p[11]= 12;
    p[12]= 12;
    p[13]= 12;
    p[14]= 12;
    p[15]= 15;
    p[16]= 15;
    p[17]= 15;
    p[18]= 15;
    p[19]= 15;
    p[20]= 15;
    p[21]= 19;
    p[22]= 19;
    p[23]= 19;
    p[24]= 22;
    p[25]= 22;
    p[26]= 22;
    p[27]= 22;
    p[28]= 22;
    p[29]= 24;
    p[30]= 24;
    p[31]= 24;
    p[32]= 24;
    p[33]= 27;
    p[34]= 27;
    p[35]= 27;
    p[36]= 27;
    p[37]= 27;
    p[38]= 27;
    p[39]= 33;
    p[40]= 33;
    p[41]= 33;
    p[42]= 33;
    return p;
  }

  public String getDisplayString() {
    // Builds one line for the block's toString, then one "index: code" line per microcode, e.g.
    // "10: 1890416".
    StringBuilder sb = new StringBuilder();
    sb.append(toString()).append('\n');
    int[] codes = getMicrocodes();
    for (int i=0; i < codes.length; i++)
      sb.append(i).append(": ").append(codes[i]).append('\n');
    return sb.toString();
  }

  public int execute(Processor cpu) {
    // Returned unchanged on every path, fault or not, and equal to the instruction count.
    int extraCycles = 9;

    Segment dataSegment = cpu.ds;
    // Both memory loads below read through DS, taken from the single cpu.ds value captured at
    // entry.
    Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
    int esi = cpu.esi;
    int esiValue =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
    // The first instruction copies ESI into EDI; this is only a local, and cpu.edi is untouched
    // until a commit point.
    int ediFromEsi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(esiValue);
    int shiftInput =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediFromEsi);
    int shiftCount =
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
    // Logical right shift by 13, e.g. 0x00012345 becomes 0x9, which then indexes a table of 4-byte
    // entries.
    int shifted =
            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftInput, shiftCount);
    int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shifted);
    int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
    // The address is the constant base plus 4 times the shifted EDI, so index 9 reads the dword at
    // base + 36.
    int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableBase, shiftedEdi);
    int tableEntry;
    try {
      tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, tableAddress);
    } catch (ProcessorException pe) {
      // Fault on the table load: the copy and the shift have completed, so EDI gets the shifted
      // value and the SHR flags are committed, recomputed from the saved shift input and count.
      cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shifted);
      cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftInput), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftInput, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftInput, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftInput, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftInput), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableBase, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shifted));
      // 5 is the end offset of the shift and so the start of the faulting load, which leaves eip
      // pointing at that instruction when the exception is handled.
      cpu.eip += 5;
      cpu.handleProtectedModeException(pe);
      return extraCycles;
    }
    Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
    int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // The table entry becomes EDI, and the byte is then read at DS:EDI+ESI using the ESI value
    // from entry, which the copy and shift did not change.
    int loadedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
    int ediAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(resetAddress, loadedEdi);
    int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ediAddress, esi);
    int loadedByte;
    try {
      loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
    } catch (ProcessorException pe) {
      // Fault on the byte load: EDI already holds the table entry, so it is committed along with
      // the SHR flags, and eip moves 12 bytes to the start of the byte load.
      cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftInput), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftInput, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftInput, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftInput, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftInput), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount)));
      int faultResetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      int faultEdiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(faultResetAddress, loadedEdi);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(faultEdiAddress, esi);
      cpu.edi = loadedEdi;
      cpu.eip += 12;
      cpu.handleProtectedModeException(pe);
      return extraCycles;
    }
    int ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, loadedByte);
    int blValue =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxWithBl);
    // Sign-extends BL into BX, e.g. 0xF0 becomes 0xFFF0 (-16), so the later add lowers SI by 16.
    int extendedBl = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(blValue);
    int ebxWithBx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxWithBl, extendedBl);
    int ebpValue =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
    int subtrahend =
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
    int difference =
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, subtrahend);
    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
    int siValue =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
    // SI plus BX, then SI is incremented. Each result goes back through the SI store helper, which
    // receives the current ESI as well as the new low word.
    int siSum =
            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(siValue, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebxWithBx));
    int esiAfterAdd = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, siSum);
    int siAfterAdd =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAfterAdd);
    int esiAfterInc = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAfterAdd, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(siAfterAdd));
    // Fall-through address: eip advanced past all 33 bytes of the block.
    int nextEip =
            ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 33); // eip, 0x0021
    int jumpTarget =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20400);
    // The flags committed at the end all come from the SUB. signFlag is computed before the jump
    // because the JNS helper needs it.
    boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    int newEip;
    try {
      // JNS: with signFlag clear the result comes from the jump target, and with it set the result
      // is nextEip. In the EBP 8 example the sign is set, so execution falls through to eip + 33.
      newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cpu.cs, nextEip, jumpTarget, signFlag);
    } catch (ProcessorException pe) {
      // Fault on the jump: the eight preceding instructions have all completed, so every register
      // and the SUB flags are committed and eip moves 27 bytes to the start of the jump.
      int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
      int faultSi =
              ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAfterAdd);
      int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAfterAdd, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(faultSi));
      int subInput =
              ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
      cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subInput, subtrahend));
      cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
      cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subInput));
      cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
      cpu.setSignFlag(signFlag);
      cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subInput));
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.edi = loadedEdi;
      cpu.ebp = faultEbp;
      cpu.esi = faultEsi;
      cpu.ebx = ebxWithBx;
      cpu.eip += 27;
      cpu.handleProtectedModeException(pe);
      return extraCycles;
    }
    // Normal exit: the same commits as the jump-fault path, except that eip takes the value chosen
    // by the jump helper.
    int subInput = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
    cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subInput, subtrahend));
    cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
    cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subInput));
    cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
    cpu.setSignFlag(signFlag);
    cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subInput));
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.edi = loadedEdi;
    cpu.esi = esiAfterInc;
    cpu.ebp = newEbp;
    cpu.ebx = ebxWithBx;
    cpu.eip = newEip;
    return extraCycles;
  }
}
