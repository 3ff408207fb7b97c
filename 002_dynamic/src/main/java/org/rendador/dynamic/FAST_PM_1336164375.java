/*
 * Runs a 9-byte, two-instruction protected-mode block in one pass. First it loads a dword from a
 * fixed DS offset. It then subtracts a zero immediate from that value and passes the zero flag,
 * with an 8-bit displacement of 101, to the conditional-jump helper. If a memory fault or a jump
 * fault occurs, the handler first commits the architectural state that precedes the faulting
 * instruction. It then hands the exception to the processor. On success, the flags and the new EIP
 * are written back together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1336164375 extends ProtectedModeTemplateBlock
{
 @Override
 public int execute(Processor cpu) {
  int x86Count = 2;
  Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
  int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093048);
  int reg0;
  try {
   reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, addr0);
  } catch (ProcessorException pe0) {
   addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093048);
   cpu.eip += 0;
   cpu.handleProtectedModeException(pe0);
   return x86Count;
  }
  int reg0_0 = reg0;
  Segment s0_0 = cpu.cs;
  // The jump displacement is relative to the end of the block, so EIP is advanced past all 9 bytes
  // before the jump is resolved.
  int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
  int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(101);
  int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
  // reg1 is 0, so reg0_2 equals the loaded value. For example, a loaded value of 0 sets the zero
  // flag, while a value of 5 clears it.
  int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0, reg1);
  // Only the zero flag is computed before the jump, because the jump needs it. The other five
  // flags are derived afterwards, from the same operands, on both the success path and the fault
  // path.
  boolean flag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
  int eip_0;
  try {
   eip_0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s0_0, eip, reg0_1, flag);
  } catch (ProcessorException pe1) {
   int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
   boolean flag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
   boolean flag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
   boolean flag_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1, reg2);
   boolean flag_3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
   boolean flag_4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1, reg2);
   ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
   cpu.setOverflowFlag(flag_4);
   cpu.setSignFlag(flag_3);
   cpu.setZeroFlag(flag);
   cpu.setAuxiliaryCarryFlag(flag_2);
   cpu.setParityFlag(flag_1);
   cpu.setCarryFlag(flag_0);
   cpu.eip += 7;
   cpu.handleProtectedModeException(pe1);
   return x86Count;
  }
  int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
  boolean flag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
  boolean flag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
  boolean flag_2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1, reg2);
  boolean flag_3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
  boolean flag_4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1, reg2);
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  cpu.setOverflowFlag(flag_4);
  cpu.setSignFlag(flag_3);
  cpu.setZeroFlag(flag);
  cpu.setAuxiliaryCarryFlag(flag_2);
  cpu.setParityFlag(flag_1);
  cpu.setCarryFlag(flag_0);
  // eip_0 already holds either the fall-through address or the branch target, so it is stored
  // directly instead of being added to the old EIP.
  cpu.eip = eip_0;
  return x86Count;
 }
 public int getX86Length() {
  return 9;
 }
 public int getX86Count() {
  return 2;
 }
 @Override
 public int[] getMicrocodes() {
  int [] ret = new int[13];
  ret[0] = 14;
  ret[1] = 229;
  ret[2] = -4104;
  ret[3] = 169;
  ret[4] = 168;
  ret[5] = 0;
  ret[6] = 16;
  ret[7] = 167;
  ret[8] = 0;
  ret[9] = 2;
  ret[10] = 8;
  ret[11] = 101;
  ret[12] = 45;
  return ret;
 }

 /**
  * Each entry gives the byte offset at which the microcode of the same index in getMicrocodes ends
  * its x86 instruction. The first nine entries end at 7, the compare, and the last four end at 9,
  * the jump.
  */
 @Override
 public int[] getPositions() {
  int [] ret = new int[13];
  ret[0] = 7;
  ret[1] = 7;
  ret[2] = 7;
  ret[3] = 7;
  ret[4] = 7;
  ret[5] = 7;
  ret[6] = 7;
  ret[7] = 7;
  ret[8] = 7;
  ret[9] = 9;
  ret[10] = 9;
  ret[11] = 9;
  ret[12] = 9;
  return ret;
 }
}
