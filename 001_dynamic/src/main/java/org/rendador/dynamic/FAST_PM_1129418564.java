/*
 * Runs one compiled block of seven x86 instructions in protected mode against the given Processor:
 * a word load from a fixed DS offset, register moves and increments, a memory word decrement and a
 * conditional short jump that closes a loop. The memory reads and writes run first, while register
 * and flag results are held in locals and written to the Processor only at the end. Each catch
 * commits exactly the work of the instructions that come before the faulting one in x86 order,
 * sets EIP to the start of the faulting instruction, and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same block as parallel
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1129418564 extends ProtectedModeTemplateBlock
{
  public int execute(Processor p)
  {
    // This is the number of x86 instructions in the block; it is returned on every path, faulting
    // or not, and matches getX86Count.
    int count = 7;
    Segment ds;

    //load word from DS:[1889962]
    Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p.ds);
    int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
    int loadedWord;
    try {
      loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
    }
    catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
      // The load is the block's first instruction, so nothing is committed and EIP stays at the
      // block start, offset 0.
      p.eip += 0;
      p.handleProtectedModeException(e);
      return count;
    }
    // The loaded word is kept here until EBP is computed from it further down.
    int sourceWord = loadedWord;

    //decrement word at DS:[2678976] in memory
    Segment writeSeg;
    Segment readSeg = writeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int counterAddr;
    int readAddr = counterAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678976);
    int counter;
    // The store receives the result of the load as its argument, so a fault in the read stops
    // before any write. In x86 order this decrement is the instruction at byte offset 16, even
    // though it runs ahead of the register updates.
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(writeSeg, counterAddr,
          counter = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(readSeg, readAddr)));
    }
    catch (ProcessorException e) {
      // The four register instructions before the decrement have already completed in x86 order,
      // so their results are computed and committed here. SF, ZF, PF, CF and OF come from the AH
      // OR result and AF from the DX increment, and EIP moves to offset 16, where the decrement
      // starts.
      int eaxFromEdi;
      int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxFromEdi = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(p.edi)),
          ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxFromEdi),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
      int ecx;
      int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx = p.ecx,
          ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
      int edx;
      int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx = p.edx,
          ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
      int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(sourceWord));
      boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
      boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxFromEdi),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
      boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
      boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxFromEdi),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
      boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxFromEdi),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
      p.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
      p.setSignFlag(sign);
      p.setZeroFlag(zero);
      p.setAuxiliaryCarryFlag(auxCarry);
      p.setParityFlag(parity);
      p.setCarryFlag(carry);
      p.ebp = newEbp;
      p.edx = newEdx;
      p.ecx = newEcx;
      p.eax = newEax;
      p.eip += 16;
      p.handleProtectedModeException(e);
      return count;
    }

    //EAX=EDI; AH|=4; CX++; DX++; EBP=sign-extended loaded word
    int eaxFromEdi;
    // eaxFromEdi holds the copy of EDI so that AH is read from the new value rather than from the
    // old EAX. For example, EDI = 0x00001200 gives AH = 0x12 | 0x04 = 0x16 and EAX = 0x00001600.
    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxFromEdi = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(p.edi)),
        ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxFromEdi),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
    int ecx;
    // Only the low 16 bits (CX) are incremented; the store combines the result with the original
    // ECX.
    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx = p.ecx,
        ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
    int edx;
    int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx = p.edx,
        ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
    // EBP gets the loaded word sign-extended from 16 to 32 bits, so 0x8001 would become
    // 0xFFFF8001.
    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(sourceWord));

    //JNZ back by 17 bytes if the decremented counter is non-zero
    Segment cs = p.cs;
    // The fall-through address is the block start plus its 25-byte length, and the jump offset is
    // applied relative to it.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 25);
    int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
    boolean counterZero;
    // ZF from the 16-bit decrement result decides the branch. A counter of 1 decrements to 0,
    // which sets ZF, so execution falls through to nextEip; any other value takes the jump.
    boolean zero = counterZero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(counter);
    int targetEip;
    try {
      targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zero);
    }
    catch (ProcessorException e) {
      // A fault in the jump commits every earlier instruction, including the flags from the
      // decrement, and points EIP at offset 23, where the jump begins.
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxFromEdi,
          ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxFromEdi),
          ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
      int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
          ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
      int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
          ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
      int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(sourceWord));
      boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
      boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(counter);
      boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(counter);
      boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(counter);
      boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(counter);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      p.setOverflowFlag(overflow);
      p.setSignFlag(sign);
      p.setZeroFlag(counterZero);
      p.setAuxiliaryCarryFlag(auxCarry);
      p.setParityFlag(parity);
      p.setCarryFlag(carry);
      p.ebp = faultEbp;
      p.edx = faultEdx;
      p.ecx = faultEcx;
      p.eax = faultEax;
      p.eip += 23;
      p.handleProtectedModeException(e);
      return count;
    }

    // CF is taken from the earlier OR rather than from the decrement, because x86 DEC leaves CF
    // unchanged; the other five flags come from the decremented counter.
    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(counter);
    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(counter);
    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(counter);
    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(counter);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    p.setOverflowFlag(overflow);
    p.setSignFlag(sign);
    p.setZeroFlag(counterZero);
    p.setAuxiliaryCarryFlag(auxCarry);
    p.setParityFlag(parity);
    p.setCarryFlag(carry);
    // targetEip is either the jump target or nextEip, depending on ZF.
    p.eip = targetEip;
    p.ebp = newEbp;
    p.edx = newEdx;
    p.ecx = newEcx;
    p.eax = newEax;
    return count;
  }

  /**
   * This is the byte length of the block's x86 code, equal to the last entry of getPositions.
   */
  public int getX86Length() {
    return 25;
  }

  public int getX86Count() {
    return 7;
  }

  /**
   * This is the flat microcode stream for the seven instructions, with immediates such as the two
   * DS offsets written inline.
   */
  public int[] getMicrocodes() {
    return new int[]{14, 229, 1889962, 9, 530, 257, 0, 208, 155, 30, 54, 29, 56, 38, 54, 42, 56, 46, 26, 4, 84, 60, 39, 14, 229, 2678976, 9, 77, 21, 78, 0, 2, 8, 17, 23 };
  }

  /**
   * There is one entry per microcode, and both arrays have 35 entries. Each entry is the x86 byte
   * offset at which that microcode's instruction ends. The distinct values 7, 9, 11, 13, 16, 23
   * and 25 give seven instructions, ending at the block's 25-byte length.
   */
  public int[] getPositions() {
    return new int[]{7, 7, 7, 7, 7, 7, 7, 9, 9, 11, 11, 11, 11, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 23, 23, 23, 23, 23, 23, 23, 23, 25, 25, 25, 25 };
  }

  /**
   * Builds a debug listing: toString, then each microcode on its own line, prefixed by its index.
   */
  public String getDisplayString() {
    StringBuilder sb = new StringBuilder();
    sb.append(toString()).append('\n');
    int[] codes = getMicrocodes();
    for (int i=0; i<codes.length; i++)
      sb.append(i).append(": ").append(codes[i]).append('\n');
    return sb.toString();
  }
}
