/*
 * Runs three x86 instructions in protected mode as one block. It pops a 32-bit value from SS:ESP
 * into ECX and subtracts 12 from EBP. It then branches on the sign of that subtraction, either to
 * 28198 or past the end of the 10-byte block. Results stay in locals until the jump has succeeded,
 * so a fault commits only the instructions before it. The length, count, microcode and position
 * methods describe this same block: 10 bytes, 3 instructions, 13 paired entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__317164289 extends ProtectedModeTemplateBlock
{

  /**
   * Returns 3 on every path, matching getX86Count.
   */
  public int execute(final Processor cpu)
  {
    final int reg0, reg1, reg2;
    final int ebpLoaded, difference;
    final boolean cflag, oflag, aflag, zflag, sflag, pflag;
    final Segment ss, cs;
    final int esp;
    final int eip, target, jumpEip;
    final int ebp, newEsp, ecx;
    ss = cpu.ss;
    esp = cpu.esp;
    try {
      // If the pop faults, nothing has been written: EIP gets +0 and the exception goes straight
      // to the Processor.
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
    } catch (ProcessorException e) {
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return 3;
    }
    ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
    // The new ESP comes from a separate pop helper given the same ss and esp snapshot; cpu.esp
    // itself stays untouched until the commit.
    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    // ebpLoaded and reg1 (12) are kept for the carry, auxiliary and overflow helpers, which need
    // both operands, not just the difference.
    difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12));
    ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
    cs = cpu.cs;
    // The fall-through EIP is the current EIP plus 10, the whole block, so a branch that is not
    // taken continues right after the block.
    eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
    target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28198);
    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    try {
      jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sflag);
    } catch (ProcessorException e) {
      // commit the instructions before the faulting jump, then hand the fault over
      final int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
      final int espOnFault = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
      final int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), reg1);
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.ebp = ebpOnFault;
      cpu.esp = espOnFault;
      cpu.ecx = ecxOnFault;
      // 4 is where the jump begins: getPositions gives 4 for the pop-and-subtract entries and 10
      // for the last four. Unlike a fault in the pop, this path commits ECX, ESP, EBP and all six
      // flags first.
      cpu.eip += 4;
      cpu.handleProtectedModeException(e);
      return 3;
    }
    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), reg1);
    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    // EIP comes from the jump helper and is written together with the staged EBP, ESP and ECX
    // values.
    cpu.eip = jumpEip;
    cpu.ebp = ebp;
    cpu.esp = newEsp;
    cpu.ecx = ecx;
    return 3;
  }

  public int getX86Length() { return 10; }
  public int getX86Count() { return 3; }

  public int[] getMicrocodes()
  {
    // Entry 11 repeats the jump target 28198 from execute, and the array has the same 13 entries
    // as getPositions.
    final int[] microcodes = new int[13];
    microcodes[0] = 516;
    microcodes[1] = 205;
    microcodes[2] = 10;
    microcodes[3] = 241;
    microcodes[4] = 168;
    microcodes[5] = 12;
    microcodes[6] = 16;
    microcodes[7] = 257;
    microcodes[8] = 167;
    microcodes[9] = 2;
    microcodes[10] = 255;
    microcodes[11] = 28198;
    microcodes[12] = 422;
    return microcodes;
  }

  public int[] getPositions()
  {
    // The offsets 1, 4 and 10 split the entries into three groups, one per instruction; the last
    // offset, 10, matches getX86Length.
    final int[] positions = new int[13];
    positions[0] = 1;
    positions[1] = 1;
    positions[2] = 1;
    positions[3] = 4;
    positions[4] = 4;
    positions[5] = 4;
    positions[6] = 4;
    positions[7] = 4;
    positions[8] = 4;
    positions[9] = 10;
    positions[10] = 10;
    positions[11] = 10;
    positions[12] = 10;
    return positions;
  }

  public String getDisplayString()
  {
    // Writes toString() followed by "index: value" lines, so the first microcode line is "0: 516".
    StringBuilder buffer = new StringBuilder();
    buffer.append(toString()).append('\n');
    final int[] ucodes = getMicrocodes();
    for (int i = 0; (i < ucodes.length); i++) {
      buffer.append(i).append(": ").append(ucodes[i]).append('\n');
    }
    return buffer.toString();
  }

}
