/*
 * Runs a fixed sequence of guest instructions in protected mode as one step. It reads a dword from
 * DS at offset 0x1ee82c into ecx, passes ebx through the XOR helper with itself as both operands,
 * and sets flags from ecx ANDed with itself. It then lets a conditional-jump helper pick the next
 * eip from the carry and zero flags. Register and flag results stay in locals and are copied into
 * cpu only on success or when a fault is caught.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_932727981 extends ProtectedModeTemplateBlock {

  public int execute(Processor cpu) {
    Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1ee82c);
    int loaded;
    try {
      loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
    } catch (ProcessorException p) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1ee82c);
      // The first load is the first step, so nothing has been written to cpu yet. eip stays at the
      // block start, which is why it is advanced by 0x0, and the handler sees the state from
      // before the block.
      cpu.eip += 0x0;
      cpu.handleProtectedModeException(p);
      // Every exit returns 0x4, the same count getX86Count reports.
      return 0x4;
    }
    int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded);
    // ebx is read once so that the XOR operands here and the recomputation in the jump-fault path
    // both use the same pre-block value.
    int oldEbx = cpu.ebx;
    int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(oldEbx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(oldEbx)));
    Segment codeSegment = cpu.cs;
    // The fall-through eip is the block start plus 0x10, the length reported by getX86Length. The
    // jump helper receives it together with the 0xab offset and the two flags.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x10);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xab);
    // Carry comes from the operand-free bitwise-flag helper, while zero depends on the AND result
    // below.
    boolean cflagLocal = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxValue));
    boolean zflagLocal = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    int newEip;
    try {
      // Only carry and zero feed the jump, so parity, sign and overflow are derived afterwards,
      // separately in each outcome.
      newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O32_cs_eip_reg0_cflag_zflag(codeSegment, nextEip, jumpOffset, cflagLocal, zflagLocal);
    } catch (ProcessorException p) {
      // A fault here comes after the load, XOR and AND steps have finished, so their ebx, ecx and
      // flag results are committed before the handler runs.
      int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(oldEbx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(oldEbx)));
      boolean pflagLocal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean sflagLocal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean oflagLocal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

      cpu.setOverflowFlag(oflagLocal);
      cpu.setSignFlag(sflagLocal);
      cpu.setZeroFlag(zflagLocal);
      cpu.setParityFlag(pflagLocal);
      cpu.setCarryFlag(cflagLocal);

      // The 0xa added below matches the position value of the entries just before the final group
      // of four in getPositions.
      cpu.ebx = ebxOnFault;
      cpu.ecx = ecxValue;
      // eip advances past the instructions already completed before the jump
      cpu.eip += 0xa;
      cpu.handleProtectedModeException(p);
      return 0x4;
    }
    boolean pflagLocal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean sflagLocal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean oflagLocal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    cpu.setOverflowFlag(oflagLocal);
    cpu.setSignFlag(sflagLocal);
    cpu.setZeroFlag(zflagLocal);
    cpu.setParityFlag(pflagLocal);
    cpu.setCarryFlag(cflagLocal);

    // On success eip is replaced by the helper's result rather than advanced, so the taken and
    // not-taken cases are both covered by this one assignment.
    cpu.eip = newEip;
    cpu.ebx = ebxValue;
    cpu.ecx = ecxValue;
    return 0x4;
  }

  public int getX86Length() {
    return 0x10;
  }

  public int getX86Count() {
    return 0x4;
  }

  public int[] getMicrocodes() {
    // Holds 19 entries, the same count as getPositions.
    return new int[] {0xe, 0xe5, 0xffffe82c, 0xa9, 0xcd, 0x0, 0xc7, 0xde, 0x29, 0xc8, 0xbf, 0xcb, 0xdb, 0x39, 0xbf, 0x2, 0xff, 0xab, 0x1a3};
  }

  public int[] getPositions() {
    // Offsets never decrease and end at 0x10, which equals getX86Length.
    return new int[] {0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x8, 0x8, 0x8, 0x8, 0x8, 0xa, 0xa, 0xa, 0xa, 0x10, 0x10, 0x10, 0x10};
  }
}
