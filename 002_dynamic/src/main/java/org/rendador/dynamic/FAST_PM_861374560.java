/*
 * Runs a two-instruction block in protected mode. It reads a 32-bit value from DS at EAX plus 101,
 * subtracts zero from it to get the flags, and takes a 32-bit conditional jump with immediate 109
 * when the zero flag is set. execute works through the micro-operations in order and writes
 * processor state only at its exits, so a fault in either step leaves registers matching the
 * instruction that faulted. The getters describe the same block: 10 bytes and two instructions,
 * with each microcode paired with offset 4 or 10, the same instruction boundaries execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_861374560
extends ProtectedModeTemplateBlock {
/**
 * Returns 2, the same count getX86Count reports, on every path, including the ones that pass a
 * fault to the processor.
 */
public int execute(final Processor cpu) {
 // ceip is the block's starting EIP, and each exit rebuilds cpu.eip from it or from the jump
 // result.
 int ceip = cpu.eip;
 boolean cf;
 boolean pf;
 boolean af;
 boolean zf;
 boolean sf;
 boolean of;
 int creg0;
 int creg1;
 int creg2;
 int creg3;
 int creg5;

 ProcessorException pe1;
 ProcessorException pe2;
 int ueip;
 Segment useg;
 Segment ucs;
 int uaddr;

 useg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
 uaddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 101);
 // If the read faults, nothing has been written yet, so EIP goes back to the block start (ceip +
 // 0) and the fault is raised at the first instruction.
 try {
  creg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(useg, uaddr);
 } catch (ProcessorException e1) {
  pe1 = e1;
  uaddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 101);
  cpu.eip = ceip + 0;
  cpu.handleProtectedModeException(pe1);
  return 2;
 }
 ucs = cpu.cs;
 // ueip is ceip + 10, the address after both instructions, passed to the jump as its fall-through
 // point.
 ueip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ceip, 10);
 creg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(109);
 creg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
 // Subtracting creg1, which is 0, leaves creg3 equal to the loaded dword, so zf is true only when
 // that dword is 0; for example, a value of 5 gives zf false and execution continues at ceip + 10.
 creg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(creg0, creg1);
 zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(creg3);
 // The jump is given the code segment and can fault; by then the first instruction is complete, so
 // its flags are committed and EIP is set to ceip + 4, the start of the second instruction, before
 // the fault is handled.
 try {
  ceip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(ucs, ueip, creg5, zf);
 } catch (ProcessorException e2) {
  pe2 = e2;
  creg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(creg0);
  cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(creg2, creg1);
  pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(creg3);
  af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(creg3, creg1, creg2);
  sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(creg3);
  of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(creg3, creg1, creg2);
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  cpu.setOverflowFlag(of);
  cpu.setSignFlag(sf);
  cpu.setZeroFlag(zf);
  cpu.setAuxiliaryCarryFlag(af);
  cpu.setParityFlag(pf);
  cpu.setCarryFlag(cf);
  cpu.eip = ceip + 4;
  cpu.handleProtectedModeException(pe2);
  return 2;
 }
 // On the normal path the remaining flags are computed only after the jump, since nothing reads
 // them in between, and each is written to the processor once.
 creg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(creg0);
 cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(creg2, creg1);
 pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(creg3);
 af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(creg3, creg1, creg2);
 sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(creg3);
 of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(creg3, creg1, creg2);
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 cpu.setOverflowFlag(of);
 cpu.setSignFlag(sf);
 cpu.setZeroFlag(zf);
 cpu.setAuxiliaryCarryFlag(af);
 cpu.setParityFlag(pf);
 cpu.setCarryFlag(cf);
 // ceip now holds the jump result, which is the target when zf was true and ueip otherwise.
 cpu.eip = ceip;
 return 2;
}

public int getX86Length() {
 return 10;
}

public int[] getMicrocodes() {
 return new int[] {0x000e,0x0133,0x0003,0x0065,0x00a9,0x00a8,0x0000,0x0010,0x00a7,0x0000,0x0002,0x00ff,0x006d,0x01a1};
}

public int[] getPositions() {
 return new int[] {4,4,4,4,4,4,4,4,4,4,10,10,10,10};
}

public int getX86Count() {
 return 2;
}

}
