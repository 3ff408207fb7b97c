/*
 * Runs a fixed two-instruction protected-mode block. It subtracts 1 from a copy of edx only to
 * compute six arithmetic flags, and edx itself is never written. It then takes an 8-bit relative
 * jump of 44 when the zero flag is set. Flags and eip are committed together at the end, or before
 * the exception handler if the jump faults. The getters report 5 bytes, 2 instructions, and nine
 * microcodes paired index-by-index with positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__268763693 extends ProtectedModeTemplateBlock {

  public int execute(Processor cpu) {
    int x86count = 2, reg0, reg1, reg2;
    boolean cf, pf, af, zf, sf, of;

    Segment eip_DYNAMIC_SEGMENT = cpu.cs;
    // The fall-through offset is eip + 5, the block length, and the jump displacement of 44 is
    // applied relative to it.
    int eip_DYNAMIC_OFFSET = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
    int disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
    // Nothing before the jump reads memory, so the jump is the only step with a fault path.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);

    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
    // keep the original operand for the carry, auxiliary and overflow flags
    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    // Example: edx = 1 gives reg0 = 0, so zf is true and the jump is taken. edx = 0 gives
    // 0xFFFFFFFF with zf false, and the borrow shows in cf, which is derived from the saved
    // operand reg2 and reg1.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
    cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
    pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
    af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
    zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
    sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
    of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
    try {
      eip_DYNAMIC_OFFSET = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(eip_DYNAMIC_SEGMENT, eip_DYNAMIC_OFFSET, disp, zf);
    } catch (ProcessorException pe1) {
      // jump faulted: commit the flags and leave eip at the jump instruction
      cpu.setOverflowFlag(of);
      cpu.setSignFlag(sf);
      cpu.setZeroFlag(zf);
      cpu.setAuxiliaryCarryFlag(af);
      cpu.setParityFlag(pf);
      cpu.setCarryFlag(cf);
      // The offset 3 is the byte length of the subtraction, the value where getPositions switches
      // from 3 to 5.
      cpu.eip += 3;
      cpu.handleProtectedModeException(pe1);
      return x86count;
    }
    cpu.setOverflowFlag(of);
    cpu.setSignFlag(sf);
    cpu.setZeroFlag(zf);
    cpu.setAuxiliaryCarryFlag(af);
    cpu.setParityFlag(pf);
    cpu.setCarryFlag(cf);
    cpu.eip = eip_DYNAMIC_OFFSET;
    return x86count;
  }

  public int getX86Length() {
    return 5;
  }

  public int getX86Count() {
    return 2;
  }

  public int[] getMicrocodes() {
    int[] out = new int[9];
    out[0] = 220;
    out[1] = 168;
    out[2] = 1;
    out[3] = 16;
    out[4] = 167;
    out[5] = 2;
    out[6] = 8;
    out[7] = 44;
    out[8] = 45;

    return out;
  }

  public int[] getPositions() {
    int[] out = new int[9];
    // Paired with getMicrocodes by index: the first five entries belong to the 3-byte subtraction,
    // and the last four to the jump ending at byte 5.
    out[0] = 3;
    out[1] = 3;
    out[2] = 3;
    out[3] = 3;
    out[4] = 3;
    out[5] = 5;
    out[6] = 5;
    out[7] = 5;
    out[8] = 5;

    return out;
  }
}
