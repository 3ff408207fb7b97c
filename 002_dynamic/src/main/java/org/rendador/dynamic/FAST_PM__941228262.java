/*
 * Runs four guest instructions as one block: a dword load from DS at ECX+12 that becomes the new
 * ESI, an add of 8 to ECX, and a subtraction of that ESI from the processor's EAX. The zero, sign
 * and overflow flags of that subtraction decide a conditional jump relative to CS with an 8-bit
 * offset of -10. ESI, ECX and six flags are written to the processor on the normal path and on the
 * jump's exception path, while a fault in the first load touches only EIP. eipcount goes 0, 6, 8
 * to match getPositions, and every path returns 4, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__941228262 extends ProtectedModeTemplateBlock {

  public int execute(Processor cpu) {
    Segment seg0_return0 = null;
    Segment tmpseg;
    int eipcount = 0;
    int tmpa;
    int addr0_return0 = 0;
    int reg0_return0 = 0;
    int reg1_return0 = 0;
    int eip_return0 = cpu.eip;
    int reg2_return0 = 0;
    int ecx = 0;
    int esi = 0;
    boolean tmp_0;
    boolean tmp_1;
    boolean tmp_2;
    do {
      seg0_return0 = ((ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds)));
      // Uses cpu.ecx before the add below, so the load address is the old ECX plus 12; with ECX =
      // 0x2000 it reads DS:0x200C and ECX then becomes 0x2008.
      addr0_return0 = ((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_return0, cpu.ecx), 12)));
      try {
        reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_return0, addr0_return0)));
      } catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 12);
        // eipcount is still 0 and the locals esi and ecx are unassigned, so only EIP is touched
        // before handing off the exception.
        cpu.eip += eipcount;
        cpu.handleProtectedModeException(e);
        return 4;
      }
      // keep the loaded dword for ESI
      tmpa = reg0_return0;
      do {
        // Reads cpu.ecx, because the local ecx has not been set yet.
        reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        reg1_return0 = ((ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        do {
          reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_return0, reg1_return0)));
        } while (false);
        do {
          ecx = ((ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_return0)));
        } while (false);
      } while (false);
    } while (false);
    do {
      esi = ((ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpa)));
    } while (false);
    // 6 is the second boundary in getPositions, reached after the load, the add and the ESI store.
    eipcount = 6;
    do {
      seg0_return0 = cpu.cs;
      tmpseg = seg0_return0;
    } while (false);
    // 8 is the third boundary, and it is the value the jump's exception path adds to EIP.
    eipcount += 2;
    do {
      // 10 is the block length that getX86Length returns, and the -10 below is its negative.
      eip_return0 = ((ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10)));
      int jump_offset = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-10)));
      // EAX is only read in this block, so it is never written back.
      reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
      // Takes the local esi just stored, not cpu.esi, which still holds the old value at this
      // point.
      reg1_return0 = ((ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
      do {
        // reg2 keeps EAX as it was before the subtraction for the carry, auxiliary-carry and
        // overflow calls.
        reg2_return0 = ((ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_return0)));
        do {
          reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_return0, reg1_return0)));
        } while (false);
      } while (false);
      // These three flags are computed before the jump because its condition call takes them;
      // carry, parity and auxiliary carry wait until after.
      tmp_0 = ((ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
      tmp_1 = ((ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
      tmp_2 = ((ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_return0, reg1_return0, reg2_return0)));
      try {
        eip_return0 = ((ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(tmpseg, eip_return0, jump_offset, tmp_0, tmp_1, tmp_2)));
      } catch (ProcessorException e) {
        // The earlier instructions completed, so ESI and ECX are committed before the flags and
        // the exception hand-off.
        do {
          cpu.esi = esi;
          cpu.ecx = ecx;
        } while (false);
        boolean tmp_3 = false;
        do {
          tmp_3 = ((ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_return0, reg1_return0)));
        } while (false);
        boolean tmp_4 = false;
        do {
          tmp_4 = ((ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
        } while (false);
        boolean tmp_5 = false;
        do {
          tmp_5 = ((ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_return0, reg1_return0, reg2_return0)));
        } while (false);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmp_2);
        cpu.setSignFlag(tmp_1);
        cpu.setZeroFlag(tmp_0);
        cpu.setAuxiliaryCarryFlag(tmp_5);
        cpu.setParityFlag(tmp_4);
        cpu.setCarryFlag(tmp_3);
        cpu.eip += eipcount;
        cpu.handleProtectedModeException(e);
        return 4;
      }
    } while (false);
    // The three remaining flags are computed here and all six committed in the same order as on
    // the exception path.
    do {
      boolean tmp_3 = ((ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_return0, reg1_return0)));
      do {
        boolean tmp_4 = ((ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
        do {
          boolean tmp_5 = ((ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_return0, reg1_return0, reg2_return0)));
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          cpu.setOverflowFlag(tmp_2);
          cpu.setSignFlag(tmp_1);
          cpu.setZeroFlag(tmp_0);
          cpu.setAuxiliaryCarryFlag(tmp_5);
          cpu.setParityFlag(tmp_4);
          cpu.setCarryFlag(tmp_3);
        } while (false);
      } while (false);
    } while (false);
    // Reached only when the jump call did not throw.
    cpu.eip = eip_return0;
    cpu.esi = esi;
    cpu.ecx = ecx;
    return 4;
  }

  public int getX86Length() {
    return 10;
  }

  public int getX86Count() {
    return 4;
  }

  /**
   * Parallel to getPositions, and the immediates 12, 8 and -10 from execute appear among the
   * entries.
   */
  public int[] getMicrocodes() {
    int[] array = new int[21];
    array[0] = 14;
    array[1] = 308;
    array[2] = 3;
    array[3] = 12;
    array[4] = 169;
    array[5] = 207;
    array[6] = 0;
    array[7] = 203;
    array[8] = 168;
    array[9] = 8;
    array[10] = 20;
    array[11] = 205;
    array[12] = 202;
    array[13] = 152;
    array[14] = 272;
    array[15] = 16;
    array[16] = 167;
    array[17] = 2;
    array[18] = 8;
    array[19] = -10;
    array[20] = 138;
    return array;
  }

  /**
   * Seven entries carry 3, six carry 6, four carry 8 and four carry 10, the values eipcount takes
   * plus the block length.
   */
  public int[] getPositions() {
    int[] array = new int[21];
    array[0] = 3;
    array[1] = 3;
    array[2] = 3;
    array[3] = 3;
    array[4] = 3;
    array[5] = 3;
    array[6] = 3;
    array[7] = 6;
    array[8] = 6;
    array[9] = 6;
    array[10] = 6;
    array[11] = 6;
    array[12] = 6;
    array[13] = 8;
    array[14] = 8;
    array[15] = 8;
    array[16] = 8;
    array[17] = 10;
    array[18] = 10;
    array[19] = 10;
    array[20] = 10;
    return array;
  }
}
