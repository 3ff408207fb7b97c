/*
 * Runs three guest instructions as one block: a dword load from DS at EBX+92 into a local copy of
 * EAX, a second dword load at that value plus 40, and a subtraction of the immediate 0 whose zero
 * flag drives a conditional jump relative to CS with an 8-bit offset of 50. Register results stay
 * in locals and reach the processor only on exit. eipcount tracks progress so each exception path
 * can move EIP before passing the ProcessorException to the processor. Every path returns 3,
 * matching getX86Count, and getMicrocodes and getPositions are parallel 21-entry arrays for the
 * same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__938632768 extends ProtectedModeTemplateBlock {

  public int execute(Processor cpu) {
    Segment seg0_return0 = null;
    Segment tmpseg;
    // Stays 0 until the first instruction finishes, so a fault in the first load leaves cpu.eip
    // unchanged.
    int eipcount = 0;
    int addr0_return0 = 0;
    int reg0_return0 = 0;
    int reg1_return0 = 0;
    int eip_return0 = cpu.eip;
    int reg2_return0 = 0;
    int eax = 0;
    boolean tmp_0;
    do {
      seg0_return0 = ((ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds)));
      // addr0_return0 is still 0 here, so the address is just EBX plus 92; with EBX = 0x1000 the
      // load reads DS:0x105C.
      addr0_return0 = ((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0_return0, cpu.ebx), 92)));
      try {
        reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_return0, addr0_return0)));
      } catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 92);
        // The processor's EAX is not written on this path because the local eax has not been
        // assigned yet.
        cpu.eip += eipcount;
        cpu.handleProtectedModeException(e);
        return 3;
      }
      // EAX is written back to the processor only when the block leaves
      eax = ((ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_return0)));
    } while (false);
    // The first instruction is complete, and 3 is the first boundary listed in getPositions.
    eipcount = 3;
    try {
      do {
        seg0_return0 = ((ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds)));
        // Uses the local eax just loaded, not cpu.eax, since the processor has not been updated
        // yet; MEM_RESET starts the address fresh instead of adding to the previous one.
        addr0_return0 = ((ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 40)));
        reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_return0, addr0_return0)));
        // Incremented only after the load succeeds, so a fault here reports eipcount 3 and a
        // success gives 7, the second boundary in getPositions.
        eipcount += 4;
      } while (false);
    } catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 40);
      // The first load finished, so its EAX result is committed before the exception is handled.
      cpu.eax = eax;
      cpu.eip += eipcount;
      cpu.handleProtectedModeException(e);
      return 3;
    }
    do {
      seg0_return0 = cpu.cs;
      tmpseg = seg0_return0;
    } while (false);
    do {
      // 9 is the whole block length, the value getX86Length returns.
      eip_return0 = ((ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9)));
      int jump_offset = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50)));
      reg1_return0 = ((ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
      do {
        // reg2 keeps reg0 as it was before the subtraction, because the carry, auxiliary-carry and
        // overflow calls need that original operand alongside the result.
        reg2_return0 = ((ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_return0)));
        do {
          reg0_return0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_return0, reg1_return0)));
        } while (false);
      } while (false);
      // Only the zero flag is computed ahead of the jump, because the jump call takes it; the
      // other flags are computed afterwards on whichever path is taken.
      tmp_0 = ((ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
      try {
        // If the jump throws a ProcessorException, the catch still commits all six flags, EAX and
        // eip plus 7 before the processor handles it.
        eip_return0 = ((ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tmpseg, eip_return0, jump_offset, tmp_0)));
      } catch (ProcessorException e) {
        boolean tmp_1 = false;
        do {
          tmp_1 = ((ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_return0, reg1_return0)));
        } while (false);
        boolean tmp_2 = false;
        do {
          tmp_2 = ((ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
        } while (false);
        boolean tmp_3 = false;
        do {
          tmp_3 = ((ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_return0, reg1_return0, reg2_return0)));
        } while (false);
        boolean tmp_4 = false;
        do {
          tmp_4 = ((ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
        } while (false);
        boolean tmp_5 = false;
        do {
          tmp_5 = ((ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_return0, reg1_return0, reg2_return0)));
        } while (false);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmp_5);
        cpu.setSignFlag(tmp_4);
        cpu.setZeroFlag(tmp_0);
        cpu.setAuxiliaryCarryFlag(tmp_3);
        cpu.setParityFlag(tmp_2);
        cpu.setCarryFlag(tmp_1);
        cpu.eax = eax;
        cpu.eip += eipcount;
        cpu.handleProtectedModeException(e);
        return 3;
      }
    } while (false);
    // The tmp_ names are reused here in a different order, with tmp_1 holding overflow and tmp_5
    // carry, so the setters below pair them to match; zero still comes from tmp_0.
    do {
      boolean tmp_5 = ((ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_return0, reg1_return0)));
      do {
        boolean tmp_4 = ((ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
        do {
          boolean tmp_3 = ((ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_return0, reg1_return0, reg2_return0)));
          do {
            boolean tmp_2 = ((ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_return0)));
            do {
              boolean tmp_1 = ((ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_return0, reg1_return0, reg2_return0)));
              ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              cpu.setOverflowFlag(tmp_1);
              cpu.setSignFlag(tmp_2);
              cpu.setZeroFlag(tmp_0);
              cpu.setAuxiliaryCarryFlag(tmp_3);
              cpu.setParityFlag(tmp_4);
              cpu.setCarryFlag(tmp_5);
            } while (false);
          } while (false);
        } while (false);
      } while (false);
    } while (false);
    // The jump result becomes EIP only on this path; the exception paths add eipcount instead.
    cpu.eip = eip_return0;
    cpu.eax = eax;
    return 3;
  }

  public int getX86Length() {
    return 9;
  }

  public int getX86Count() {
    return 3;
  }

  /**
   * Entries line up one-to-one with getPositions, and the immediates 92, 40, 0 and 50 used in
   * execute appear among them.
   */
  public int[] getMicrocodes() {
    int[] array = new int[21];
    array[0] = 14;
    array[1] = 310;
    array[2] = 3;
    array[3] = 92;
    array[4] = 169;
    array[5] = 155;
    array[6] = 0;
    array[7] = 14;
    array[8] = 307;
    array[9] = 3;
    array[10] = 40;
    array[11] = 169;
    array[12] = 168;
    array[13] = 0;
    array[14] = 16;
    array[15] = 167;
    array[16] = 0;
    array[17] = 2;
    array[18] = 8;
    array[19] = 50;
    array[20] = 45;
    return array;
  }

  /**
   * Seven entries carry 3, ten carry 7 and four carry 9, the same boundaries eipcount reaches and
   * getX86Length returns.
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
    array[7] = 7;
    array[8] = 7;
    array[9] = 7;
    array[10] = 7;
    array[11] = 7;
    array[12] = 7;
    array[13] = 7;
    array[14] = 7;
    array[15] = 7;
    array[16] = 7;
    array[17] = 9;
    array[18] = 9;
    array[19] = 9;
    array[20] = 9;
    return array;
  }
}
