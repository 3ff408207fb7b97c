/*
 * Runs a fixed two-instruction, 8-byte protected-mode block. It reads the dword at DS:2040296 and
 * subtracts it from EAX to set all six arithmetic flags. It then jumps by a 5-byte displacement
 * when the result is not less in signed terms. EAX is only read, never written, so only the flags
 * and EIP change, in one commit at the end or in the jump-fault handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2036622175 extends ProtectedModeTemplateBlock {

  /**
   * Returns 2 on every path, matching getX86Count.
   */
  public int execute(Processor processor) {
    int tmpint;
    int tmpint0;
    int tmpint1;
    int tmpint2;
    int tmpint3;
    int tmpint4;
    boolean tmpboolean;
    boolean tmpboolean0;
    boolean tmpboolean1;
    boolean tmpboolean2;
    boolean tmpboolean3;
    boolean tmpboolean4;
    Segment tmpsegment;
    int count = 2;
    tmpsegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
    tmpint = 0;
    tmpint0 = 2040296;
    // The address is an absolute displacement added to a zero base, with no register part.
    tmpint = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpint, tmpint0);
    try {
      tmpint1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tmpsegment, tmpint);
    } catch (ProcessorException e) {
      // On a failed read nothing has been computed yet, so the handler changes no registers or
      // flags and leaves EIP at the block start (offset 0) before passing on the exception.
      tmpint = 0;
      tmpint0 = 2040296;
      tmpint = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmpint, tmpint0);
      processor.eip = processor.eip + 0;
      processor.handleProtectedModeException(e);
      return count;
    } /* catch */

    tmpint = tmpint1;
    tmpsegment = processor.cs;
    tmpint0 = processor.eip;
    tmpint1 = 8;
    // The fall-through EIP is the block start plus 8; the displacement 5 is loaded as a byte
    // immediate.
    tmpint0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tmpint0, tmpint1);
    tmpint1 = 5;
    tmpint1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(tmpint1);
    tmpint2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
    // EAX minus the loaded value: for example, EAX = 3 and memory = 5 gives -2, with sign set and
    // overflow clear. JNL is taken only when sign equals overflow, so here it falls through.
    tmpint3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpint2, tmpint);
    tmpint4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpint2);
    tmpboolean1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpint3, tmpint, tmpint4);
    tmpboolean0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpint3);
    try {
      // Only overflow and sign are computed before this call, the two flags it reads.
      tmpint2 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(tmpsegment, tmpint0, tmpint1, tmpboolean1, tmpboolean0);
    } catch (ProcessorException e) {
      // If the jump helper throws, the other four flags are still derived and all six committed,
      // with EIP moved 6 bytes forward before the exception is handled.
      tmpboolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpint4, tmpint);
      tmpboolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpint3);
      tmpboolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpint3, tmpint, tmpint4);
      tmpboolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpint3);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      processor.setOverflowFlag(tmpboolean1);
      processor.setSignFlag(tmpboolean0);
      processor.setZeroFlag(tmpboolean);
      processor.setAuxiliaryCarryFlag(tmpboolean4);
      processor.setParityFlag(tmpboolean3);
      processor.setCarryFlag(tmpboolean2);
      processor.eip = processor.eip + 6;
      processor.handleProtectedModeException(e);
      return count;
    } /* catch */

    tmpboolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpint4, tmpint);
    tmpboolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpint3);
    tmpboolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpint3, tmpint, tmpint4);
    tmpboolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpint3);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(tmpboolean1);
    processor.setSignFlag(tmpboolean0);
    processor.setZeroFlag(tmpboolean);
    processor.setAuxiliaryCarryFlag(tmpboolean4);
    processor.setParityFlag(tmpboolean3);
    processor.setCarryFlag(tmpboolean2);
    // EIP takes the helper's result, either the fall-through or the jump target.
    processor.eip = tmpint2;

    return count;
  } /* execute() */


  public int getX86Length() {
    return 8;
  }

  public int getX86Count() {
    return 2;
  }

  /**
   * Holds twelve entries, index-aligned with getPositions; a fresh array is built on each call.
   */
  public int[] getMicrocodes() {
    int[] arrayOfInt = new int[12];
    int[] arrayOfInt0 = arrayOfInt;
    arrayOfInt[0] = 152;
    arrayOfInt0[1] = 14;
    arrayOfInt0[2] = 229;
    arrayOfInt0[3] = 8680;
    arrayOfInt0[4] = 215;
    arrayOfInt0[5] = 16;
    arrayOfInt0[6] = 167;
    arrayOfInt0[7] = 0;
    arrayOfInt0[8] = 2;
    arrayOfInt0[9] = 8;
    arrayOfInt0[10] = 5;
    arrayOfInt0[11] = 149;
    return arrayOfInt0;
  }

  /**
   * Values rise from 6 to 8, the block's length; 6 is also the offset the jump-fault handler adds
   * to EIP.
   */
  public int[] getPositions() {
    int[] arrayOfInt = new int[12];
    int[] arrayOfInt0 = arrayOfInt;
    arrayOfInt[0] = 6;
    arrayOfInt0[1] = 6;
    arrayOfInt0[2] = 6;
    arrayOfInt0[3] = 6;
    arrayOfInt0[4] = 6;
    arrayOfInt0[5] = 6;
    arrayOfInt0[6] = 6;
    arrayOfInt0[7] = 6;
    arrayOfInt0[8] = 8;
    arrayOfInt0[9] = 8;
    arrayOfInt0[10] = 8;
    arrayOfInt0[11] = 8;
    return arrayOfInt0;
  }

}
