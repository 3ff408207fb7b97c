/*
 * Runs a four-instruction protected-mode block: AH is masked and then has 2 ORed in, EBP is
 * reduced by 4, and a jump helper is called with the sign of that result, target 10436 and the
 * fall-through EIP. All results stay in locals until the jump helper returns, so a fault from the
 * jump can still commit the first three instructions before the exception goes to the Processor.
 * The length, count, microcode and position accessors describe the same 15 bytes and 22 microcodes
 * that execute implements.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687465704 extends ProtectedModeTemplateBlock {
  public int execute(Processor cpu) {
    int count = 4;
    int eax;
    int maskedEax;
    // maskedEax is the AND step's result and is kept separately because the catch block rebuilds
    // the AH value from it.
    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax,
        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
        ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
    int reg0;
    int reg1;
    int difference;
    // The old EBP is kept in reg0 and the immediate in reg1, since the flag helpers need both
    // operands besides the difference.
    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
    Segment segment = cpu.cs;
    // Fall-through address: the current EIP advanced by the block length of 15.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
        15);
    int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10436);
    boolean sign;
    // One value serves as both the jump condition and the sign flag written to the CPU.
    boolean jumpFlag = sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    int eip;
    // Nothing has been stored into cpu before this call, so an exception here finds the Processor
    // unchanged.
    try {
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segment,
            nextEip, target, jumpFlag);
    }
    catch(ProcessorException e)
    {
        // commit the first three instructions, then hand the fault over
        int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax,
            ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
        int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        int reg2;
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0),
            reg1);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean adjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
            reg1, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
            reg1, reg2));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(adjust);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.ebp = faultEbp;
        cpu.eax = faultEax;
        // Advances by 9, the end position of the third instruction, so EIP stays on the jump that
        // faulted.
        cpu.eip += 9;
        // Registers and flags are committed before this call so the handler sees the state after
        // the first three instructions.
        cpu.handleProtectedModeException(e);
        return count;
    }
    int reg2;
    // Flags are derived only from the EBP subtraction; the AH updates and the jump do not feed
    // them.
    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0),
        reg1);
    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean adjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
        reg1, reg2);
    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
        reg1, reg2));
    cpu.setSignFlag(sign);
    cpu.setZeroFlag(zero);
    cpu.setAuxiliaryCarryFlag(adjust);
    cpu.setParityFlag(parity);
    cpu.setCarryFlag(carry);
    // Whether eip is the target or nextEip is decided inside the jump helper.
    cpu.eip = eip;
    cpu.ebp = newEbp;
    cpu.eax = newEax;
    return count;
  }
  public int getX86Length()
  {
    // Matches the final position, 15, returned by getPositions.
    return 15;
  }
  public int getX86Count()
  {
    return 4;
  }
  public int[] getMicrocodes()
  {
    // Index 20 holds 10436, the same jump target loaded in execute; -7, 2 and 4 sit at indices 2,
    // 8 and 14.
    int[] codes = new int[22];
    codes[0] = 46;
    codes[1] = 26;
    codes[2] = -7;
    codes[3] = 57;
    codes[4] = 60;
    codes[5] = 39;
    codes[6] = 46;
    codes[7] = 26;
    codes[8] = 2;
    codes[9] = 84;
    codes[10] = 60;
    codes[11] = 39;
    codes[12] = 241;
    codes[13] = 168;
    codes[14] = 4;
    codes[15] = 16;
    codes[16] = 257;
    codes[17] = 167;
    codes[18] = 2;
    codes[19] = 255;
    codes[20] = 10436;
    codes[21] = 422;
    return codes;
  }
  public int[] getPositions()
  {
    // Must stay the same length as getMicrocodes, since position i belongs to microcode i.
    int[] positions = new int[22];
    positions[0] = 3;
    positions[1] = 3;
    positions[2] = 3;
    positions[3] = 3;
    positions[4] = 3;
    positions[5] = 3;
    positions[6] = 6;
    positions[7] = 6;
    positions[8] = 6;
    positions[9] = 6;
    positions[10] = 6;
    positions[11] = 6;
    positions[12] = 9;
    positions[13] = 9;
    positions[14] = 9;
    positions[15] = 9;
    positions[16] = 9;
    positions[17] = 9;
    positions[18] = 15;
    positions[19] = 15;
    positions[20] = 15;
    positions[21] = 15;
    return positions;
  }
  public String getDisplayString()
  {
    StringBuilder sb = new StringBuilder();
    // Header line from toString, then one index: value line per microcode.
    sb.append(this.toString()).append('\n');
    int[] codes = getMicrocodes();
    for(int x = 0; x<codes.length; ++x)
    {
      sb.append(x).append(": ").append(codes[x]).append('\n');
    }
    return sb.toString();
  }
}
