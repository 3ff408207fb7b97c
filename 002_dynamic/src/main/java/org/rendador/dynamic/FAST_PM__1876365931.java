/*
 * Runs a four-instruction block in one pass: it loads a dword from DS at ESI into EAX and one from
 * DS at EDI into EDX, subtracts EDX from EAX to set flags, and takes a short conditional jump on
 * the overflow and sign results. New register values are kept in locals and written to the
 * Processor only after every step that can throw has passed. Each catch commits the completed
 * prefix and moves eip to the faulting instruction: 0, 2 or 6 bytes in.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1876365931 extends ProtectedModeTemplateBlock
{
  public int execute(Processor cpu)
  {
    // Equals getX86Count and is returned on all four exit paths.
    int executeCount = 4;
    Segment ds = cpu.ds;
    Segment currentSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int esiAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
    int intData0;
    try {
      // This is the first step that can throw, so nothing is committed in its catch and eip stays
      // at the block start.
      intData0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(currentSeg, esiAddr);
    } catch (ProcessorException pe) {
      // fault on the first instruction: nothing has completed yet
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
      cpu.eip += 0;
      cpu.handleProtectedModeException(pe);
      return executeCount;
    }
    // Both loads use the same DS taken from cpu.ds, so DS is read only once.
    Segment nextSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The value returned by MEM_RESET is used as the base in place of the literal 0 used for the
    // ESI address.
    int ediAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edi);
    int intData1;
    try {
      intData1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(nextSeg, ediAddr);
    } catch (ProcessorException pe) {
      // fault on the second instruction: commit EAX from the first one
      int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(intData0);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edi);
      cpu.eax = eaxValue;
      cpu.eip += 2;
      cpu.handleProtectedModeException(pe);
      return executeCount;
    }
    int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(intData0);
    int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(intData1);
    Segment cs = cpu.cs;
    int nextAddr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
    int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
    // Reads come from eaxValue and edxValue, not cpu.eax and cpu.edx, because the Processor
    // registers are not yet written on this path.
    int register0Data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue);
    int register1Data = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue);
    // The difference EAX minus EDX is used only for flags; neither register receives it.
    int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(register0Data, register1Data);
    int register2Data = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(register0Data);
    boolean overflowFlag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1Data, register2Data);
    boolean signFlag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    int jumpTarget;
    try {
      // Only the overflow and sign flags go into the jump decision, so zero, carry, parity and
      // auxiliary carry are computed after this call on each path.
      jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextAddr, immediate, overflowFlag0, signFlag0);
    } catch (ProcessorException pe) {
      // fault on the jump: commit flags, registers and the first three instructions
      boolean carryFlag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2Data, register1Data);
      boolean parityFlag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean auxiliaryFlag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1Data, register2Data);
      boolean zeroFlag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(overflowFlag0);
      cpu.setSignFlag(signFlag0);
      cpu.setZeroFlag(zeroFlag0);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag0);
      cpu.setParityFlag(parityFlag0);
      cpu.setCarryFlag(carryFlag0);
      cpu.edx = edxValue;
      cpu.eax = eaxValue;
      // An advance of 6 lands on the jump, the last instruction, which starts at offset 6 in the
      // 8-byte block.
      cpu.eip += 6;
      cpu.handleProtectedModeException(pe);
      return executeCount;
    }
    boolean carryFlag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2Data, register1Data);
    boolean parityFlag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean auxiliaryFlag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1Data, register2Data);
    boolean zeroFlag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflowFlag0);
    cpu.setSignFlag(signFlag0);
    cpu.setZeroFlag(zeroFlag0);
    cpu.setAuxiliaryCarryFlag(auxiliaryFlag0);
    cpu.setParityFlag(parityFlag0);
    cpu.setCarryFlag(carryFlag0);
    // On success the whole block is committed at once; since none of these writes can throw, their
    // order does not matter.
    cpu.eip = jumpTarget;
    cpu.edx = edxValue;
    cpu.eax = eaxValue;
    return executeCount;
  }
  
  public int getX86Length()
  {
    return 8;
  }
  
  public int getX86Count()
  {
    return 4;
  }
  
  public int[] getMicrocodes()
  {
    return new int[] { 14, 313, 169, 155, 0, 14, 314, 169, 209, 0, 152, 217, 16, 167, 2, 8, 7, 149 };
  }
  
  public int[] getPositions()
  {
    // Entries pair by index with getMicrocodes, 18 each: five at 2, five at 4, four at 6 and four
    // at 8, the byte offsets the fault paths also use.
    return new int[] { 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 8, 8, 8, 8 };
  }
}
