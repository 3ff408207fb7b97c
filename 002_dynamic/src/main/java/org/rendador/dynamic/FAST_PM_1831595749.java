package org.rendador.dynamic;

public class FAST_PM_1831595749
 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

  public FAST_PM_1831595749() {
  }

  /**
   * Returns 2 on each of its three exits, the same count getX86Count reports, even when a
   * ProcessorException is handed to handleProtectedModeException.
   */
  public int execute(org.rendador.emulator.processor.Processor processor) {
    org.rendador.emulator.processor.Processor cpu = processor;
    org.rendador.emulator.processor.Segment seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    // The address is built from a zero starting value and the instruction's fixed displacement
    // alone, with no base or index register involved.
    int addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036736);
    int reg0;
    try {
      reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
      org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036736);
      // The read is the compare's first step, so no flag or register has been changed yet; adding
      // 0 leaves eip on the compare so the guest re-executes it once the exception is handled.
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return 2;
    }
    org.rendador.emulator.processor.Segment seg1 = cpu.cs;
    // eip0 comes from cpu.eip and the full block length 9 (a 7-byte compare plus a 2-byte jump);
    // cpu.eip itself is not changed until one of the exits.
    int eip0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
    int reg02 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
    // The second operand is the immediate 0, so reg03 always equals the loaded dword, and zflag0
    // is set only when that dword is 0.
    int reg11 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
    int reg03 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg11);
    boolean zflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg03);
    int eip1;
    try {
      // The jump target depends on eip0, the displacement 9 and only the zero flag, so the other
      // flags are left until after this call returns or throws.
      eip1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, eip0, reg02, zflag0);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
      // the compare has completed: commit its flags and point eip at the faulting jump
      int reg23 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      boolean cflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg23, reg11);
      boolean pflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg03);
      boolean aflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg03, reg11, reg23);
      boolean sflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg03);
      boolean oflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg03, reg11, reg23);
      org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag0);
      cpu.setSignFlag(sflag0);
      cpu.setZeroFlag(zflag0);
      cpu.setAuxiliaryCarryFlag(aflag0);
      cpu.setParityFlag(pflag0);
      cpu.setCarryFlag(cflag0);
      // 7 is the compare's byte length, the first offset in getPositions, so eip now names the
      // jump instead of the compare.
      cpu.eip += 7;
      cpu.handleProtectedModeException(e);
      return 2;
    }
    // Same flag derivation as on the fault path, done only after the jump has succeeded.
    int reg23 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    boolean cflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg23, reg11);
    boolean pflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg03);
    boolean aflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg03, reg11, reg23);
    boolean sflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg03);
    boolean oflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg03, reg11, reg23);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // All six flags are written before eip, matching the order used on the fault path.
    cpu.setOverflowFlag(oflag0);
    cpu.setSignFlag(sflag0);
    cpu.setZeroFlag(zflag0);
    cpu.setAuxiliaryCarryFlag(aflag0);
    cpu.setParityFlag(pflag0);
    cpu.setCarryFlag(cflag0);
    // eip1 is the target the jump helper chose from eip0, the displacement 9 and zflag0.
    cpu.eip = eip1;
    return 2;
  }

  /**
   * Byte length of both instructions together: 7 for the compare plus 2 for the jump, the same
   * value passed when computing eip0.
   */
  public int getX86Length() { return 9; }

  public int getX86Count() { return 2; }

  /**
   * Holds thirteen values, as many as getPositions returns.
   */
  public int[] getMicrocodes() { return new int[] { 14,229,5120,169,168,0,16,167,0,2,8,9,23 }; }

  /**
   * Uses the same offsets execute relies on: 7 where the compare ends and 9 where the block ends.
   */
  public int[] getPositions() { return new int[] { 7,7,7,7,7,7,7,7,7,9,9,9,9 }; }

}
