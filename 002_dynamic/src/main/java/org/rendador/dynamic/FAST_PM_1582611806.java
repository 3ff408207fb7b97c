/*
 * Executes a 6-byte pair of x86 instructions on a Processor: compare the dword at ds:[ecx+12] with
 * zero, then jump if zero. Flags and the new eip are held in locals and written to the Processor
 * only after the branch returns normally. A ProcessorException from the load or the branch instead
 * commits the work of instructions already completed, sets eip to the faulting one and passes the
 * exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1582611806 extends ProtectedModeTemplateBlock {

  public int execute(Processor p) {
    int x86Count = 2;

    Segment toSeg0_2;
    int toReg0_3;
    int toAddr0_4;
    final Segment sv_1 = (p.ds);
    toSeg0_2 = seg0_nef_LOAD_SEG_DS_ds(sv_1);
    toReg0_3 = addr0_nef_ADDR_ECX_addr0_ecx(0, p . ecx);
    toAddr0_4 = addr0_nef_ADDR_IB_addr0_immediate(toReg0_3, 12);
    int toReg0_5;
    try { // load mem(ds.base + ecx + i8:12)
      toReg0_5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(toSeg0_2, toAddr0_4);
    } catch (ProcessorException e) {
      // recompute the faulting address
      toReg0_3 = addr0_nef_ADDR_ECX_addr0_ecx(0, p . ecx);
      toAddr0_4 = addr0_nef_ADDR_IB_addr0_immediate(toReg0_3, 12);
      // The load belongs to the first instruction, so nothing is committed and eip stays at the
      // block start.
      p . eip += 0;
      p . handleProtectedModeException(e);
      return x86Count;
    }

    Segment toCs_4;
    int toEip_3;
    final Segment sv_5 = (p . cs);
    toCs_4 = sv_5;
    // eip' <= eip + insn-length(6)
    toEip_3 = eip_nef_EIP_UPDATE_eip_x86length(p . eip, 6);
    // cmp mem, 0

    int X3;
    int X2;
    int X1;
    X1 = toReg0_5;
    // Immediate 0 is the compare's right operand. Subtracting it leaves the loaded value
    // unchanged, so the zero flag is set exactly when that dword is 0.
    X3 = reg1_nef_LOAD1_ID_immediate(0);
    toReg0_5 = reg0_nef_SUB_reg0_reg1(X1, X3);

    // JZ needs only the zero flag, so the other five flags are computed after the branch or in its
    // fault path.
    final boolean sv_6 = zflag_nef_SUB_O32_FLAGS_reg0(toReg0_5);
    try { // jz
      // Displacement 12 is applied relative to toEip_3, the address just past the 6-byte block.
      toEip_3 = eip_nef_JZ_O8_cs_eip_reg0_zflag(toCs_4, toEip_3, reg0_nef_LOAD0_IB_immediate(12), sv_6);
    } catch (ProcessorException e) {
      X2 = reg2_nef_SUB_reg0(X1);
      final boolean sv_16 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(X2, X3);
      final boolean sv_14 = pflag_nef_SUB_O32_FLAGS_reg0(toReg0_5);
      final boolean sv_12 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(toReg0_5, X3, X2);
      final boolean sv_8 = sflag_nef_SUB_O32_FLAGS_reg0(toReg0_5);
      final boolean sv_10 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(toReg0_5, X3, X2);
      toAddr0_4 = addr0_nef_MEM_RESET();
      // eflags
      p . setOverflowFlag(sv_10);
      p . setSignFlag(sv_8);
      p . setZeroFlag(sv_6);
      p . setAuxiliaryCarryFlag(sv_12);
      p . setParityFlag(sv_14);
      p . setCarryFlag(sv_16);
      // The jz starts at offset 4, after the 4-byte compare, so all six compare flags are
      // committed and eip advances 4 to the jump.
      p . eip += 4;
      p . handleProtectedModeException(e);
      return x86Count;
    }

    X2 = reg2_nef_SUB_reg0(X1);
    final boolean sv_16 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(X2, X3);
    final boolean sv_14 = pflag_nef_SUB_O32_FLAGS_reg0(toReg0_5);
    final boolean sv_12 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(toReg0_5, X3, X2);
    final boolean sv_8 = sflag_nef_SUB_O32_FLAGS_reg0(toReg0_5);
    final boolean sv_10 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(toReg0_5, X3, X2);

    toAddr0_4 = addr0_nef_MEM_RESET();
    // eflags
    p . setOverflowFlag(sv_10);
    p . setSignFlag(sv_8);
    p . setZeroFlag(sv_6);
    p . setAuxiliaryCarryFlag(sv_12);
    p . setParityFlag(sv_14);
    p . setCarryFlag(sv_16);

    // eip
    p . eip = toEip_3;
    return x86Count;
  }

  public int getX86Length() {
    return 6;
  }

  public int getX86Count() {
    return 2;
  }

  public int[] getMicrocodes() {
    // Both this array and getPositions hold 14 entries. Their positions are 4 for the first ten
    // and 6 for the last four, ending at the block's byte length.
    return new int[]{0x00e, 0x134, 0x003, 0x00c, 0x0a9, 0x0a8, 0x000, 0x010, 0x0a7, 0x000, 0x002, 0x008, 0x00c, 0x02d};
  }

  public int[] getPositions() {
    return new int[]{0x004, 0x004, 0x004, 0x004, 0x004, 0x004, 0x004, 0x004, 0x004, 0x004, 0x006, 0x006, 0x006, 0x006};
  }
}
