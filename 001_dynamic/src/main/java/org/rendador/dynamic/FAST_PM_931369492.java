/*
 * Runs three instructions in one pass. It copies DL into the low byte of EAX, subtracts 4 from
 * EBP, then makes a 32-bit conditional jump that depends on the sign flag of that subtraction.
 * Results are kept in locals and written to the processor at one of two commit points. After a
 * successful jump, everything is committed. If the jump throws, the first two instructions and
 * their flags are committed before the exception is handled. The getters report 11 bytes, three
 * instructions, and the microcode list with byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_931369492 extends ProtectedModeTemplateBlock {
  public int execute(Processor cpu) {
    // rc equals the instruction count and is returned on both the success path and the fault path.
    int rc = 3;
    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx));
    int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
    int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
    // diff is the 32-bit result of EBP - 4; for example, EBP 3 gives -1. Its sign flag is passed
    // to the jump, and the other flags are derived later from diff, imm and the original EBP.
    int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, imm);
    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
    Segment cs = cpu.cs;
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
    int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11746);
    // sign is computed before the try because the jump helper needs it and both exits store it.
    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
    int newEip;
    try {
      int jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sign);
      newEip = jumpEip;
    }
    catch (ProcessorException e) {
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx));
      // The fault path recomputes the MOV and SUB results and their flags, because the jump is the
      // step that faulted and both earlier instructions must appear complete.
      int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
      int faultSub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
      boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(faultSub, imm);
      boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
      boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, faultSub);
      boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
      boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, faultSub);
      cpu.setOverflowFlag(overflow);
      cpu.setSignFlag(sign);
      cpu.setZeroFlag(zero);
      cpu.setAuxiliaryCarryFlag(aux);
      cpu.setParityFlag(parity);
      cpu.setCarryFlag(carry);
      cpu.ebp = faultEbp;
      cpu.eax = faultEax;
      // getPositions places the jump's start at byte 5, so EIP moves past the first two
      // instructions only and points at the jump.
      cpu.eip += 5;
      cpu.handleProtectedModeException(e);
      return rc;
    }
    // Carry, auxiliary carry and overflow need the operands as well as the result, while parity
    // and zero need only diff.
    int sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub, imm);
    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
    boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, sub);
    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, sub);
    cpu.setOverflowFlag(overflow);
    cpu.setSignFlag(sign);
    cpu.setZeroFlag(zero);
    cpu.setAuxiliaryCarryFlag(aux);
    cpu.setParityFlag(parity);
    cpu.setCarryFlag(carry);
    cpu.eip = newEip;
    cpu.ebp = newEbp;
    cpu.eax = newEax;
    return rc;
  }

  public int getX86Length() {
    return 11;
  }
  public int getX86Count() {
    return 3;
  }
  public int[] getMicrocodes() {
    return new int[]{
      110, 24, 241, 168, 4, 16, 257, 167, 2, 255, 11746, 422,
    };
  }
  public int[] getPositions() {
    return new int[]{
      2, 2, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11,
    };
  }
  public String getDisplayString() {
    StringBuilder b = new StringBuilder();
    b.append(toString()).append('\n');
    int[] codes = getMicrocodes();
    for (int i = 0; i < codes.length; i++) b.append(i).append(": ").append(codes[i]).append('\n');
    return b.toString();
  }
}
