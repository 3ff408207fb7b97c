/*
 * Runs two guest instructions together against the processor. First it reads a dword through DS at
 * a fixed displacement. It subtracts the immediate 0 from that dword only to derive flags, and a
 * short jump with displacement 9 then picks the next eip. A failed read commits nothing, while a
 * failed jump first commits all six compare flags. Zero is the only flag computed before the jump,
 * because the jump reads it, and the result is never written to a register or to memory.
 */
package org.rendador.dynamic;

/**
 * Compiled form of two guest instructions spanning 8 bytes: a 32-bit compare of EAX with a memory
 * dword, then a short conditional jump taken when sign equals overflow.
 */
public class FAST_PM_1826486340
 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

  public FAST_PM_1826486340() {
  }

  public int execute(org.rendador.emulator.processor.Processor processor) {
    org.rendador.emulator.processor.Processor cpu = processor;
    org.rendador.emulator.processor.Segment seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    int addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);
    int reg1;
    try {
      reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
      org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040080);
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return 2;
    }
    org.rendador.emulator.processor.Segment seg1 = cpu.cs;
    int eip0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
    int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(42);
    int reg01 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
    int reg02 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg01, reg1);
    int reg21 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg01);
    boolean oflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg21);
    boolean sflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg02);
    int eip1;
    try {
      eip1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg1, eip0, reg0, oflag0, sflag0);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
      // the compare has completed: commit its flags and point eip at the faulting jump
      boolean cflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg21, reg1);
      boolean pflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
      boolean aflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg21);
      boolean zflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg02);
      org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag0);
      cpu.setSignFlag(sflag0);
      cpu.setZeroFlag(zflag0);
      cpu.setAuxiliaryCarryFlag(aflag0);
      cpu.setParityFlag(pflag0);
      cpu.setCarryFlag(cflag0);
      cpu.eip += 6;
      cpu.handleProtectedModeException(e);
      return 2;
    }
    boolean cflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg21, reg1);
    boolean pflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
    boolean aflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg21);
    boolean zflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg02);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag0);
    cpu.setSignFlag(sflag0);
    cpu.setZeroFlag(zflag0);
    cpu.setAuxiliaryCarryFlag(aflag0);
    cpu.setParityFlag(pflag0);
    cpu.setCarryFlag(cflag0);
    cpu.eip = eip1;
    return 2;
  }

  public int getX86Length() { return 8; }

  public int getX86Count() { return 2; }

  public int[] getMicrocodes() { return new int[] { 152,14,229,8464,215,16,167,0,2,8,42,149 }; }

  public int[] getPositions() { return new int[] { 6,6,6,6,6,6,6,6,8,8,8,8 }; }

}
