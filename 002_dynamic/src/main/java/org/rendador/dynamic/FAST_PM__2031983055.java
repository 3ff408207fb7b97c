/*
 * Runs a fixed block of six x86 instructions, 16 bytes long, in protected mode as straight-line
 * Java. It reads a dword from the stack segment at EBP+16 into ECX, adds 4 to EBX and 1 to each of
 * ESI and EDI. It then compares the new ESI against ECX and takes a signed greater-than jump.
 * Results live in locals and reach the Processor only in one commit at the end or inside a fault
 * handler. getMicrocodes and getPositions return two parallel 29-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each call to execute runs the whole block; getX86Length and getX86Count report the same 16 bytes
 * and 6 instructions that execute itself relies on.
 */
public class FAST_PM__2031983055 extends ProtectedModeTemplateBlock {

  /**
   * Returns 6, the instruction count, on every path, including both fault paths after
   * handleProtectedModeException has run.
   */
  public int execute(Processor processor) {
    int tmpint;
    int tmpint0;
    int tmpint1;
    int tmpint2;
    int tmpint3;
    int tmpint4;
    int tmpint5;
    int tmpint6;
    int tmpint7;
    int tmpint8;
    int tmpint9;
    boolean tmpboolean;
    boolean tmpboolean0;
    boolean tmpboolean1;
    boolean tmpboolean2;
    boolean tmpboolean3;
    boolean tmpboolean4;
    boolean tmpboolean5;
    boolean tmpboolean6;
    Segment tmpsegment;
    int count = 6;
    tmpsegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
    tmpint = processor.ebp;
    tmpint0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, tmpint);
    // The 16 is kept in tmpint1 because the fault handler reuses it to rebuild the same SS:EBP+16
    // address.
    tmpint1 = 16;
    tmpint2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpint0, tmpint1);
    try {
      // These two try blocks are the only places a ProcessorException is caught; everything
      // between them works on locals.
      tmpint3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpsegment, tmpint2);
    } catch (ProcessorException e) {
      // On a failed read, the handler computes ESI+1 and EDI+1 and takes the parity, auxiliary,
      // zero, sign and overflow flags from ESI+1. It commits those values, leaving ECX, EBX and
      // carry untouched.
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
      tmpint5 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpint4);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
      tmpint6 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpint4);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
      tmpboolean = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(tmpint4);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
      tmpboolean0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(tmpint4);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
      tmpboolean1 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(tmpint4);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
      tmpboolean2 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(tmpint4);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
      tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
      tmpboolean3 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(tmpint4);
      tmpint4 = processor.ebp;
      tmpint4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, tmpint4);
      tmpint4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpint4, tmpint1);
      processor.setOverflowFlag(tmpboolean3);
      processor.setSignFlag(tmpboolean2);
      processor.setZeroFlag(tmpboolean1);
      processor.setAuxiliaryCarryFlag(tmpboolean0);
      processor.setParityFlag(tmpboolean);
      processor.edi = tmpint6;
      processor.esi = tmpint5;
      // EIP moves forward only 2 bytes, not the full 16, so the exception is raised with EIP still
      // inside the block.
      processor.eip = processor.eip + 2;
      processor.handleProtectedModeException(e);
      return count;
    } /* catch */

    // The loaded dword becomes the new ECX, held in tmpint7 until commit.
    tmpint4 = tmpint3;
    tmpint7 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tmpint4);
    tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
    // EBX gets 4 added through a reg1 immediate load; the sum waits in tmpint8.
    tmpint8 = 4;
    tmpint9 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(tmpint8);
    tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tmpint4, tmpint9);
    tmpint8 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpint4);
    // ESI+1 and EDI+1 are kept in tmpint5 and tmpint6 for the later comparison and commit.
    tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
    tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
    tmpint5 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpint4);
    tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
    tmpint4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint4);
    tmpint6 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpint4);
    tmpsegment = processor.cs;
    tmpint4 = processor.eip;
    tmpint9 = 16;
    // The fall-through EIP is the block start plus its 16-byte length; 230 is the displacement
    // handed to the JG helper.
    tmpint4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tmpint4, tmpint9);
    tmpint9 = 230;
    tmpint9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(tmpint9);
    // The compare reads the incremented ESI (tmpint5) and new ECX (tmpint7), because the processor
    // fields are not written yet. For example, ESI+1 = 10 and ECX = 7 gives 3, with zero, sign and
    // overflow all clear.
    tmpint2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(tmpint5);
    tmpint0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(tmpint7);
    tmpint = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpint2, tmpint0);
    tmpboolean1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpint);
    tmpboolean2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpint);
    // tmpint3 reuses the loaded-value slot for a value built from the minuend; the overflow, carry
    // and auxiliary helpers each take it along with the result and subtrahend.
    tmpint3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpint2);
    tmpboolean3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpint, tmpint0, tmpint3);
    try {
      // Returns the next EIP; JG jumps only when zero is clear and sign equals overflow, so the 10
      // > 7 example jumps.
      tmpint2 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(tmpsegment, tmpint4, tmpint9, tmpboolean1, tmpboolean2, tmpboolean3);
    } catch (ProcessorException e) {
      // If the jump helper throws, every register change of the block is committed, with EBX
      // rebuilt from the processor's EBX plus the same 4. The remaining carry, parity and
      // auxiliary flags are derived, and EIP moves 10 bytes forward before the exception is
      // handled.
      tmpint9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
      tmpint4 = 4;
      tmpint4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(tmpint4);
      tmpint9 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tmpint9, tmpint4);
      tmpint8 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpint9);
      tmpint9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
      tmpint9 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpint9);
      tmpint6 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpint9);
      tmpboolean4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpint3, tmpint0);
      tmpboolean5 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpint);
      tmpboolean6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpint, tmpint0, tmpint3);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      processor.setOverflowFlag(tmpboolean3);
      processor.setSignFlag(tmpboolean2);
      processor.setZeroFlag(tmpboolean1);
      processor.setAuxiliaryCarryFlag(tmpboolean6);
      processor.setParityFlag(tmpboolean5);
      processor.setCarryFlag(tmpboolean4);
      processor.edi = tmpint6;
      processor.esi = tmpint5;
      processor.ebx = tmpint8;
      processor.ecx = tmpint7;
      processor.eip = processor.eip + 10;
      processor.handleProtectedModeException(e);
      return count;
    } /* catch */

    // Carry, parity and auxiliary flags are derived only after the jump, since the jump helper
    // takes just zero, sign and overflow.
    tmpboolean4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpint3, tmpint0);
    tmpboolean5 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpint);
    tmpboolean6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpint, tmpint0, tmpint3);
    // Called on both paths that reach the jump, before the flags are committed.
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(tmpboolean3);
    processor.setSignFlag(tmpboolean2);
    processor.setZeroFlag(tmpboolean1);
    processor.setAuxiliaryCarryFlag(tmpboolean6);
    processor.setParityFlag(tmpboolean5);
    processor.setCarryFlag(tmpboolean4);
    // EIP takes the helper's result, either the fall-through or the jump target.
    processor.eip = tmpint2;
    processor.edi = tmpint6;
    processor.esi = tmpint5;
    processor.ebx = tmpint8;
    processor.ecx = tmpint7;

    return count;
  } /* execute() */


  /**
   * Must agree with the 16 passed to the EIP update in execute.
   */
  public int getX86Length() {
    return 16;
  }

  /**
   * Matches count in execute.
   */
  public int getX86Count() {
    return 6;
  }

  /**
   * Holds 29 entries, and entry i pairs with entry i of getPositions; each call builds a new
   * array.
   */
  public int[] getMicrocodes() {
    int[] arrayOfInt = new int[29];
    int[] arrayOfInt0 = arrayOfInt;
    arrayOfInt[0] = 208;
    arrayOfInt0[1] = 54;
    arrayOfInt0[2] = 206;
    arrayOfInt0[3] = 170;
    arrayOfInt0[4] = 204;
    arrayOfInt0[5] = 54;
    arrayOfInt0[6] = 207;
    arrayOfInt0[7] = 170;
    arrayOfInt0[8] = 5;
    arrayOfInt0[9] = 312;
    arrayOfInt0[10] = 3;
    arrayOfInt0[11] = 16;
    arrayOfInt0[12] = 169;
    arrayOfInt0[13] = 205;
    arrayOfInt0[14] = 0;
    arrayOfInt0[15] = 199;
    arrayOfInt0[16] = 168;
    arrayOfInt0[17] = 4;
    arrayOfInt0[18] = 20;
    arrayOfInt0[19] = 200;
    arrayOfInt0[20] = 202;
    arrayOfInt0[21] = 204;
    arrayOfInt0[22] = 219;
    arrayOfInt0[23] = 16;
    arrayOfInt0[24] = 167;
    arrayOfInt0[25] = 2;
    arrayOfInt0[26] = 255;
    arrayOfInt0[27] = 230;
    arrayOfInt0[28] = 428;
    return arrayOfInt0;
  }

  /**
   * Values never decrease and run from 1 up to 16, the block's length. The 2 and 10 that appear
   * here are also the EIP offsets the two fault handlers add.
   */
  public int[] getPositions() {
    int[] arrayOfInt = new int[29];
    int[] arrayOfInt0 = arrayOfInt;
    arrayOfInt[0] = 1;
    arrayOfInt0[1] = 1;
    arrayOfInt0[2] = 1;
    arrayOfInt0[3] = 1;
    arrayOfInt0[4] = 2;
    arrayOfInt0[5] = 2;
    arrayOfInt0[6] = 2;
    arrayOfInt0[7] = 2;
    arrayOfInt0[8] = 5;
    arrayOfInt0[9] = 5;
    arrayOfInt0[10] = 5;
    arrayOfInt0[11] = 5;
    arrayOfInt0[12] = 5;
    arrayOfInt0[13] = 5;
    arrayOfInt0[14] = 5;
    arrayOfInt0[15] = 8;
    arrayOfInt0[16] = 8;
    arrayOfInt0[17] = 8;
    arrayOfInt0[18] = 8;
    arrayOfInt0[19] = 8;
    arrayOfInt0[20] = 8;
    arrayOfInt0[21] = 10;
    arrayOfInt0[22] = 10;
    arrayOfInt0[23] = 10;
    arrayOfInt0[24] = 10;
    arrayOfInt0[25] = 16;
    arrayOfInt0[26] = 16;
    arrayOfInt0[27] = 16;
    arrayOfInt0[28] = 16;
    return arrayOfInt0;
  }

}
