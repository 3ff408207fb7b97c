/*
 * Runs a fixed sequence of seven x86 instructions in protected mode as one block against a
 * Processor. It reads a 16-bit word from DS at a fixed offset and passes it through the 16-to-32
 * sign-extend helper into EBP. It copies EDI to EAX, subtracts 11 from EBP, and sets ESI from EBX
 * with the immediate 16 going to the SI helper. It then branches on the sign of the subtraction.
 * Results stay in locals and reach the Processor only after the last step that can throw, so a
 * fault leaves the state of the last finished instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every path of execute returns 7, the same count getX86Count reports, and all five describing
 * methods refer to this one 26-byte block.
 */
public class FAST_PM__315312555 extends ProtectedModeTemplateBlock
{

  /**
   * Values are computed into final locals first. The Processor's registers and flags are assigned
   * only once the conditional jump, the last call that can throw, has returned.
   */
  public int execute(final Processor cpu)
  {
    final int reg0, reg1, reg2;
    final int ebpLoaded, difference;
    final boolean cflag, oflag, aflag, zflag, sflag, pflag;
    final int address0;
    final Segment segment0, cs;
    final int data0;
    final int esi, ebp, eax;
    final int eip, target, jumpEip;
    // The offset 1889962 is an immediate that also appears as microcodes[2], so changing it here
    // means changing the table to match.
    segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
    try {
      // A fault on this read happens before any instruction has completed: EIP is advanced by 0
      // and nothing else is written before the exception goes to the Processor.
      data0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment0, address0);
    } catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return 7;
    }
    reg0 = data0;
    // EAX's new value is taken from the current EDI; it is only staged here and is written to
    // cpu.eax at the commit.
    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
    // The loaded word goes through the sign-extend and EBP store helpers, is read back as
    // ebpLoaded, and then 11 is subtracted. ebpLoaded and reg1 are kept because the carry,
    // auxiliary and overflow helpers need both operands, not just the difference.
    difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0))), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11));
    ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
    // ESI starts from EBX and is then passed, with the immediate 16, to the helper for the 16-bit
    // SI store.
    esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16));
    cs = cpu.cs;
    // The fall-through EIP is the current EIP plus the full block length of 26. The jump helper
    // chooses between that value and target 4900 using sflag.
    eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
    target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4900);
    // Only the sign flag is computed before the jump because the jump reads it; the other five
    // flags are derived afterwards on both exit paths.
    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    try {
      jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sflag);
    } catch (ProcessorException e) {
      // commit the instructions before the faulting jump, then hand the fault over
      final int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
      final int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
      final int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16));
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), reg1);
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.esi = esiOnFault;
      cpu.ebp = ebpOnFault;
      cpu.eax = eaxOnFault;
      // 20 is the byte offset where the jump starts: getPositions records 20 for the entries
      // before the last four, which are 26. EIP therefore points at the faulting jump when the
      // handler runs.
      cpu.eip += 20;
      cpu.handleProtectedModeException(e);
      return 7;
    }
    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), reg1);
    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
    // The MEM_RESET helper is called on both exit paths of this block, after the DS memory operand
    // has been used and before the results are committed.
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    // On success EIP becomes whatever the jump helper returned, either the fall-through value or
    // the target.
    cpu.eip = jumpEip;
    cpu.esi = esi;
    cpu.ebp = ebp;
    cpu.eax = eax;
    return 7;
  }

  public int getX86Length() { return 26; }
  public int getX86Count() { return 7; }

  public int[] getMicrocodes()
  {
    // The 28 entries pair one-to-one with getPositions. Entries 2 and 26 repeat the immediates
    // 1889962 and 4900 used in execute.
    final int[] microcodes = new int[28];
    microcodes[0] = 14;
    microcodes[1] = 229;
    microcodes[2] = 1889962;
    microcodes[3] = 9;
    microcodes[4] = 530;
    microcodes[5] = 257;
    microcodes[6] = 0;
    microcodes[7] = 208;
    microcodes[8] = 155;
    microcodes[9] = 48;
    microcodes[10] = 77;
    microcodes[11] = 40;
    microcodes[12] = 78;
    microcodes[13] = 199;
    microcodes[14] = 207;
    microcodes[15] = 13;
    microcodes[16] = 16;
    microcodes[17] = 40;
    microcodes[18] = 241;
    microcodes[19] = 168;
    microcodes[20] = 11;
    microcodes[21] = 16;
    microcodes[22] = 257;
    microcodes[23] = 167;
    microcodes[24] = 2;
    microcodes[25] = 255;
    microcodes[26] = 4900;
    microcodes[27] = 422;
    return microcodes;
  }

  public int[] getPositions()
  {
    // Values never decrease and end at 26, equal to getX86Length. The step from 20 to 26 marks the
    // jump, whose start offset 20 execute uses on a fault.
    final int[] positions = new int[28];
    positions[0] = 7;
    positions[1] = 7;
    positions[2] = 7;
    positions[3] = 7;
    positions[4] = 7;
    positions[5] = 7;
    positions[6] = 7;
    positions[7] = 9;
    positions[8] = 9;
    positions[9] = 11;
    positions[10] = 11;
    positions[11] = 11;
    positions[12] = 11;
    positions[13] = 13;
    positions[14] = 13;
    positions[15] = 17;
    positions[16] = 17;
    positions[17] = 17;
    positions[18] = 20;
    positions[19] = 20;
    positions[20] = 20;
    positions[21] = 20;
    positions[22] = 20;
    positions[23] = 20;
    positions[24] = 26;
    positions[25] = 26;
    positions[26] = 26;
    positions[27] = 26;
    return positions;
  }

  public String getDisplayString()
  {
    // Writes toString() followed by one "index: value" line per microcode; for example, the first
    // line is "0: 14".
    StringBuilder buffer = new StringBuilder();
    buffer.append(toString()).append('\n');
    final int[] ucodes = getMicrocodes();
    for (int i = 0; (i < ucodes.length); i++) {
      buffer.append(i).append(": ").append(ucodes[i]).append('\n');
    }
    return buffer.toString();
  }

}
