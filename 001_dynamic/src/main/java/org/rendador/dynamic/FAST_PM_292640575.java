/*
 * Runs two instructions in protected mode. It reads one byte from the DS segment at a fixed
 * immediate offset, subtracts the immediate 0 from it only to set flags, then takes a zero-flag
 * jump with a 32-bit displacement of 11755. Locals carry all working values, and cpu is written
 * only at an exit. A fault in the load leaves eip unchanged, and a fault in the jump first commits
 * the compare's flags and moves eip by 7.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_292640575 extends ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor cpu) {
// Returned on every exit, fault exits included.
final int x86Count = 2;
org.rendador.emulator.processor.Segment segment;
int address;
int temp;
int temp2;
int temp3;
boolean temp4;

segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889979);
// No cpu state has changed before this load, so a fault here leaves eip at the block's start (eip
// += 0).
try {
  temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
} catch(org.rendador.emulator.processor.ProcessorException e) {
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889979);
  ProcessorException pe = e;
  cpu.eip += 0;
  cpu.handleProtectedModeException(pe);
  return x86Count;
}
int reg0 = temp;
segment = cpu.cs;
// Adding the block length 13 to eip gives the address just past the block, which the jump helper
// uses as its fall-through and base.
temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
address = temp;
// The 32-bit displacement is loaded through LOAD0_ID into reg1, and the jump goes through the O32
// helper, where the one-byte form would use LOAD0_IB and the O8 helper.
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11755);
int reg1 = temp;
int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
// The value from before the subtraction is kept for the auxiliary-carry and overflow helpers,
// which need it through reg2_nef_SUB_reg0.
int source = reg0;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, operand);
// The zero flag is the only flag computed before the jump, because the jump depends on it.
temp4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
boolean zflag0 = temp4;
try {
  address = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(segment, address, reg1, temp4);
} catch(org.rendador.emulator.processor.ProcessorException e) {
  temp4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
  boolean cflag0 = temp4;
  temp4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
  boolean pflag0 = temp4;
  temp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(source);
  temp4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, operand, temp2);
  boolean aflag0 = temp4;
  temp4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
  boolean sflag0 = temp4;
  temp4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, operand, temp2);
  boolean oflag0 = temp4;
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  ProcessorException pe = e;
  cpu.setOverflowFlag(oflag0);
  cpu.setSignFlag(sflag0);
  cpu.setZeroFlag(zflag0);
  cpu.setAuxiliaryCarryFlag(aflag0);
  cpu.setParityFlag(pflag0);
  cpu.setCarryFlag(cflag0);
  cpu.eip += 7;
  cpu.handleProtectedModeException(pe);
  return x86Count;
}
// The success path derives the remaining flags from the same reg0, operand and source as the fault
// path.
temp4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
boolean cflag0 = temp4;
temp4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
boolean pflag0 = temp4;
temp3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(source);
temp4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, operand, temp3);
boolean aflag0 = temp4;
temp4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
boolean sflag0 = temp4;
temp4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, operand, temp3);
boolean oflag0 = temp4;
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag0);
cpu.setSignFlag(sflag0);
cpu.setZeroFlag(zflag0);
cpu.setAuxiliaryCarryFlag(aflag0);
cpu.setParityFlag(pflag0);
cpu.setCarryFlag(cflag0);
// address now holds the jump helper's result, which replaces the eip+13 value.
cpu.eip = address;
return x86Count;
}

    public int getX86Length() {
      return 13;
    }

    public int getX86Count() {
      return 2;
    }

    public int[] getMicrocodes() {
      // The immediates used in execute (1889979, 0 and 11755) appear in this list.
      return (new int[]{14, 229, 1889979, 22, 26, 0, 16, 44, 0, 2, 255, 11755, 417});
    }

    public int[] getPositions() {
      // Each entry matches the microcode at the same index; 7 is the jump-fault eip offset and 13
      // equals getX86Length.
      return (new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13});
    }

    /**
     * Gives toString() followed by one "index: value" line for each of the 13 microcodes.
     */
    public String getDisplayString() {
      StringBuilder sb = new StringBuilder();
      sb.append(toString()).append('\n');
      int[] insts = getMicrocodes();
      for (int i = 0; i < insts.length; i++) {
        sb.append(i).append(": ").append(insts[i]).append('\n');
      }
      return sb.toString();
    }

}
