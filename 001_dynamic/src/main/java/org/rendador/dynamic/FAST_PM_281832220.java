/*
 * Runs two instructions in protected mode. It reads one byte from the DS segment at a fixed
 * immediate offset, subtracts the immediate 0 from it only to set flags (the difference is never
 * stored), then takes a zero-flag jump with an 8-bit displacement of 16. Working values stay in
 * locals and reach cpu only at an exit, and each fault exit sets eip to match the faulting step
 * before calling handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_281832220 extends ProtectedModeTemplateBlock {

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
address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889544);
// Nothing in cpu has changed before this load, so its fault path leaves eip untouched (eip += 0),
// at the block's first instruction.
try {
  temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
} catch(org.rendador.emulator.processor.ProcessorException e) {
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889544);
  ProcessorException pe = e;
  cpu.eip += 0;
  cpu.handleProtectedModeException(pe);
  return x86Count;
}
int reg0 = temp;
segment = cpu.cs;
// eip plus the block length 9 gives the address just past the block; the jump helper takes it as
// the fall-through and base address.
temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
address = temp;
// reg1 carries the jump displacement 16 into the jump helper.
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
int reg1 = temp;
int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
// The value from before the subtraction is kept because the auxiliary-carry and overflow helpers
// need it, through reg2_nef_SUB_reg0, along with the result and operand.
int source = reg0;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, operand);
// Only the zero flag is computed before the jump, because the jump needs it; the other five flags
// wait until the jump has succeeded or faulted.
temp4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
boolean zflag0 = temp4;
try {
  address = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment, address, reg1, temp4);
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
// On success the same reg0, operand and source values yield the remaining flags, exactly as on the
// fault path.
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
// address is whatever the jump helper returned, replacing the eip+9 value set earlier.
cpu.eip = address;
return x86Count;
}

    public int getX86Length() {
      return 9;
    }

    public int getX86Count() {
      return 2;
    }

    /**
     * The immediates used in execute (1889544, 0 and 16) also appear in this list.
     */
    public int[] getMicrocodes() {
      return (new int[]{14, 229, 1889544, 22, 26, 0, 16, 44, 0, 2, 8, 16, 45});
    }

    /**
     * Each entry pairs with the microcode at the same index; 7 is the offset eip gets on a jump
     * fault and 9 equals getX86Length.
     */
    public int[] getPositions() {
      return (new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9});
    }

    /**
     * Gives toString() followed by one "index: value" line per microcode, so 13 microcodes give 14
     * lines.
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
