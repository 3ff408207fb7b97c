/*
 * Runs a fixed sequence of guest instructions in protected mode as one step. It loads the dword at
 * DS offset 0x1ff524 three times, into ebx, edx and esi. It then subtracts eax from edx and adds
 * esi to itself. Finally it compares edx with esi and lets an 8-bit conditional-jump helper choose
 * the next eip from the carry and zero flags. Results are held in locals; each fault handler
 * writes back only the registers whose instructions had finished, sets eip to that instruction
 * boundary, and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_937333075 extends ProtectedModeTemplateBlock {

  public int execute(Processor cpu) {
    Segment ds = cpu.ds;
    Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1ff524);
    int firstLoad;
    try {
      firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
    } catch (ProcessorException p) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1ff524);
      // The first load faulted, so no guest state has changed and eip remains at the block start.
      cpu.eip += 0x0;
      cpu.handleProtectedModeException(p);
      return 0x7;
    }
    Segment dataSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Later addresses take the return of addr0_nef_MEM_RESET as the first argument instead of the
    // literal 0x0 used in the first address.
    int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ff524);
    int secondLoad;
    try {
      secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment1, address1);
    } catch (ProcessorException p) {
      // The second load faulted, so only the first load's ebx is committed. The 6 added to eip
      // matches the first group of positions.
      int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ff524);
      cpu.ebx = ebxOnFault;
      cpu.eip += 0x6;
      cpu.handleProtectedModeException(p);
      return 0x7;
    }
    Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ff524);
    int thirdLoad;
    try {
      thirdLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2, address2);
    } catch (ProcessorException p) {
      // The third load faulted after two loads had finished. edx gets the raw second load, because
      // the eax subtraction comes later in the block. eip moves to 0xc, the second position group.
      int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondLoad);
      int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1ff524);
      cpu.ebx = ebxOnFault;
      cpu.edx = edxOnFault;
      cpu.eip += 0xc;
      cpu.handleProtectedModeException(p);
      return 0x7;
    }
    // edx is built from secondLoad minus the current cpu.eax. The eax value is read from cpu
    // directly, because this block never changes eax.
    int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondLoad)),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
    int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad);
    int esiLoaded = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(thirdLoad);
    // The helper is given esiLoaded for both operands, so esi becomes the third load added to
    // itself. For example, a loaded value of 5 gives esi 10.
    int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiLoaded)));
    Segment codeSegment = cpu.cs;
    // The fall-through eip is the block start plus 0x1a, matching getX86Length. jumpOffset is
    // loaded through the IB helper, and the jump below is the O8 variant.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1a);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x16);
    // compare edx with esi to produce the flags for the conditional jump
    int edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue);
    // A copy of edx is kept in reg2 because the auxiliary-carry, overflow and carry helpers need
    // the original minuend alongside the difference.
    int subtrahendCopy = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand);
    int esiOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiValue);
    // Carry is computed from the copy and esi before the subtraction, so it uses the same operand
    // values as the difference.
    boolean cflagLocal = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendCopy, esiOperand);
    int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxOperand, esiOperand);
    boolean zflagLocal = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    int newEip;
    try {
      // Only carry and zero are passed to the jump; the remaining four flags are derived after it
      // in both outcomes.
      newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(codeSegment, nextEip, jumpOffset, cflagLocal, zflagLocal);
    } catch (ProcessorException p) {
      // A jump fault means every arithmetic and load instruction finished. ebx, edx, esi and all
      // six compare flags are committed, and eip moves to 0x18, the last position before the final
      // group.
      int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad);
      boolean pflagLocal = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean aflagLocal = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, subtrahendCopy);
      boolean sflagLocal = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean oflagLocal = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, subtrahendCopy);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

      cpu.setOverflowFlag(oflagLocal);
      cpu.setSignFlag(sflagLocal);
      cpu.setZeroFlag(zflagLocal);
      cpu.setAuxiliaryCarryFlag(aflagLocal);
      cpu.setParityFlag(pflagLocal);
      cpu.setCarryFlag(cflagLocal);

      cpu.esi = esiValue;
      cpu.ebx = ebxOnFault;
      cpu.edx = edxValue;
      // eip advances past the instructions already completed before the jump
      cpu.eip += 0x18;
      cpu.handleProtectedModeException(p);
      return 0x7;
    }
    // On success, parity, auxiliary carry, sign and overflow all come from the same difference and
    // operands as in the fault path, so both paths leave identical flags.
    boolean pflagLocal = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean aflagLocal = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, subtrahendCopy);
    boolean sflagLocal = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean oflagLocal = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiOperand, subtrahendCopy);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    cpu.setOverflowFlag(oflagLocal);
    cpu.setSignFlag(sflagLocal);
    cpu.setZeroFlag(zflagLocal);
    cpu.setAuxiliaryCarryFlag(aflagLocal);
    cpu.setParityFlag(pflagLocal);
    cpu.setCarryFlag(cflagLocal);

    // eip takes the helper's chosen target. ebx, edx and esi get their final computed values.
    cpu.eip = newEip;
    cpu.esi = esiValue;
    cpu.ebx = ebxValue;
    cpu.edx = edxValue;
    // Every exit returns 0x7, the same count getX86Count reports.
    return 0x7;
  }

  public int getX86Length() {
    return 0x1a;
  }

  public int getX86Count() {
    return 0x7;
  }

  public int[] getMicrocodes() {
    // Holds 36 entries, matching the 36 entries of getPositions.
    return new int[] {0xe, 0xe5, 0xfffff524, 0xa9, 0xc8, 0x0, 0xe, 0xe5, 0xfffff524, 0xa9, 0xd1, 0x0, 0xe, 0xe5, 0xfffff524, 0xa9, 0xcf, 0x0, 0xdc, 0xc0, 0x10, 0xd1, 0xa7, 0xcc, 0x110, 0x14, 0xcf, 0xca, 0xdc, 0x110, 0x10, 0xa7, 0x2, 0x8, 0x16, 0x63};
  }

  public int[] getPositions() {
    // Offsets never decrease and end at 0x1a. The 0x6, 0xc and 0x18 values match the eip advances
    // used in the fault handlers above.
    return new int[] {0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0x12, 0x12, 0x12, 0x12, 0x12, 0x12, 0x14, 0x14, 0x14, 0x14, 0x14, 0x16, 0x16, 0x16, 0x16, 0x16, 0x18, 0x18, 0x18, 0x18, 0x1a, 0x1a, 0x1a, 0x1a};
  }
}
