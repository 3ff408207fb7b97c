/*
 * Executes a fixed 12-byte run of five x86 instructions on a Processor: copy eax into ebp, load
 * eax from ds:[ecx+8], load edi from ds:[esi+12], compare eax with edi, and jump if greater. Both
 * loads happen before any register is written. Results stay in locals and are written to the
 * Processor only at the end. If a load or the branch throws a ProcessorException, the code commits
 * the effects of the instructions before the faulting one, points eip at it and hands the
 * exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1581964473 extends ProtectedModeTemplateBlock {

  /**
   * Every exit path, normal or faulting, returns the same count of 5.
   */
  public int execute(Processor p) {
    int x86Count = 5;

    Segment toSeg0_2;
    int toReg0_3;
    int toAddr0_4;
    final Segment sv_1 = (p.ds);
    toSeg0_2 = seg0_nef_LOAD_SEG_DS_ds(sv_1);
    toReg0_3 = addr0_nef_ADDR_ECX_addr0_ecx(0, p . ecx);
    toAddr0_4 = addr0_nef_ADDR_IB_addr0_immediate(toReg0_3, 8);
    int toReg0_5;
    try { // eax <= mem(ds.base + ecx + i8:8)
      toReg0_5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(toSeg0_2, toAddr0_4);
    } catch (ProcessorException e) {
      // ebp <= eax
      toReg0_3 = reg0_nef_LOAD0_EAX_eax(p . eax);
      toReg0_3 = ebp_nef_STORE0_EBP_reg0(toReg0_3);
      // recompute the faulting address
      toAddr0_4 = addr0_nef_ADDR_ECX_addr0_ecx(0, p . ecx);
      toAddr0_4 = addr0_nef_ADDR_IB_addr0_immediate(toAddr0_4, 8);
      // The eax load is the second instruction, at byte offset 2 after the 2-byte ebp copy. On a
      // fault, only that copy is committed, using the still-unchanged p.eax, and eip advances 2 so
      // the handler sees the load as the faulting instruction.
      p . ebp = toReg0_3;
      p . eip += 2;
      p . handleProtectedModeException(e);
      return x86Count;
    }
    Segment toSeg0_6;
    int toReg0_7;
    int toAddr0_8;
    toSeg0_6 = seg0_nef_LOAD_SEG_DS_ds(sv_1);
    toAddr0_8 = addr0_nef_MEM_RESET();
    toAddr0_8 = addr0_nef_ADDR_ESI_addr0_esi(toAddr0_8, p . esi);
    toAddr0_8 = addr0_nef_ADDR_IB_addr0_immediate(toAddr0_8, 12);
    int toReg0_10;
    try { // edi <= mem(ds.base + esi + i8:12)
      toReg0_10 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(toSeg0_6, toAddr0_8);
    } catch (ProcessorException e) {
      // ebp <= eax
      toReg0_7 = reg0_nef_LOAD0_EAX_eax(p . eax);
      toReg0_7 = ebp_nef_STORE0_EBP_reg0(toReg0_7);
      // eax <= mem(ds.base + ecx + i8:8)
      final int sv_11 = (toReg0_5);
      toReg0_5 = eax_nef_STORE0_EAX_reg0(sv_11);
      // recompute the faulting address
      toAddr0_8 = addr0_nef_MEM_RESET();
      toAddr0_8 = addr0_nef_ADDR_ESI_addr0_esi(toAddr0_8, p . esi);
      toAddr0_8 = addr0_nef_ADDR_IB_addr0_immediate(toAddr0_8, 12);
      p . ebp = toReg0_7;
      p . eax = toReg0_5;
      // The edi load starts at offset 5, so the ebp copy and the loaded eax are committed first
      // and eip advances 5 to point at it.
      p . eip += 5;
      p . handleProtectedModeException(e);
      return x86Count;
    }
    // eax <= mem(ds.base + ecx + i8:8)
    final int sv_12 = (toReg0_5);
    toReg0_5 = eax_nef_STORE0_EAX_reg0(sv_12);
    // ebp <= eax
    toReg0_7 = reg0_nef_LOAD0_EAX_eax(p . eax);
    toReg0_7 = ebp_nef_STORE0_EBP_reg0(toReg0_7);
    // edi <= mem(ds.base + esi + i8:12)
    final int sv_13 = (toReg0_10);
    toReg0_10 = edi_nef_STORE0_EDI_reg0(sv_13);
    // eip' <= eip + insn-length(12)

    Segment toCs_4;
    int toEip_3;
    final Segment sv_18 = (p . cs);
    toCs_4 = sv_18;
    // The fall-through eip is the address just past all 12 bytes. The branch below starts from
    // this value.
    toEip_3 = eip_nef_EIP_UPDATE_eip_x86length(p . eip, 12);
    // cmp eax, edi

    int X3;
    int X2;
    int X1;
    X1 = reg0_nef_LOAD0_EAX_eax(toReg0_5);
    X2 = reg1_nef_LOAD1_EDI_edi(toReg0_10);
    // The difference only feeds the flag helpers and no register receives it, which matches a
    // compare.
    toReg0_3 = reg0_nef_SUB_reg0_reg1(X1, X2);

    // Zero, sign and overflow are computed before the jump because JG takes exactly these three.
    // Carry, parity and auxiliary carry are computed only afterwards, since only the eflags commit
    // uses them.
    final boolean sv_19 = zflag_nef_SUB_O32_FLAGS_reg0(toReg0_3);
    final boolean sv_21 = sflag_nef_SUB_O32_FLAGS_reg0(toReg0_3);
    X3 = reg2_nef_SUB_reg0(X1);
    final boolean sv_23 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(toReg0_3, X2, X3);
    try { // jg
      // The rel8 displacement 2 is passed together with the fall-through eip and cs.
      toEip_3 = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(toCs_4, toEip_3, reg0_nef_LOAD0_IB_immediate(2), sv_19, sv_21, sv_23);
    } catch (ProcessorException e) {
      // ebp <= eax
      toReg0_7 = reg0_nef_LOAD0_EAX_eax(p . eax);
      toReg0_7 = ebp_nef_STORE0_EBP_reg0(toReg0_7);
      final boolean sv_30 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(X3, X2);
      final boolean sv_28 = pflag_nef_SUB_O32_FLAGS_reg0(toReg0_3);
      final boolean sv_26 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(toReg0_3, X2, X3);
      toAddr0_4 = addr0_nef_MEM_RESET();
      // eflags
      p . setOverflowFlag(sv_23);
      p . setSignFlag(sv_21);
      p . setZeroFlag(sv_19);
      p . setAuxiliaryCarryFlag(sv_26);
      p . setParityFlag(sv_28);
      p . setCarryFlag(sv_30);
      p . edi = toReg0_10;
      p . ebp = toReg0_7;
      p . eax = toReg0_5;
      // The jg sits at offset 10, so on a fault all four earlier instructions, flags included, are
      // committed and eip moves 10 bytes to the jump.
      p . eip += 10;
      p . handleProtectedModeException(e);
      return x86Count;
    }
    final boolean sv_30 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(X3, X2);
    final boolean sv_28 = pflag_nef_SUB_O32_FLAGS_reg0(toReg0_3);
    final boolean sv_26 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(toReg0_3, X2, X3);

    toAddr0_4 = addr0_nef_MEM_RESET();
    // eflags
    p . setOverflowFlag(sv_23);
    p . setSignFlag(sv_21);
    p . setZeroFlag(sv_19);
    p . setAuxiliaryCarryFlag(sv_26);
    p . setParityFlag(sv_28);
    p . setCarryFlag(sv_30);

    // eip
    p . eip = toEip_3;
    // edi
    p . edi = toReg0_10;
    // ebp
    p . ebp = toReg0_7;
    // eax
    p . eax = toReg0_5;
    return x86Count;
  }

  /**
   * This equals the 12 bytes added to eip for the fall-through path.
   */
  public int getX86Length() {
    return 12;
  }

  public int getX86Count() {
    return 5;
  }

  /**
   * A new array is built on each call.
   */
  public int[] getMicrocodes() {
    return new int[]{0x98, 0x101, 0x00e, 0x134, 0x003, 0x008, 0x0a9, 0x09b, 0x000, 0x00e, 0x139, 0x003, 0x00c, 0x0a9, 0x0ce, 0x000, 0x098, 0x0df, 0x010, 0x0a7, 0x002, 0x008, 0x002, 0x08a};
  }

  /**
   * There is one entry per microcode entry (24 in each array). The values are non-decreasing and
   * end at 12, the block's byte length.
   */
  public int[] getPositions() {
    return new int[]{0x002, 0x002, 0x005, 0x005, 0x005, 0x005, 0x005, 0x005, 0x005, 0x008, 0x008, 0x008, 0x008, 0x008, 0x008, 0x008, 0x00a, 0x00a, 0x00a, 0x00a, 0x00c, 0x00c, 0x00c, 0x00c};
  }
}
