/*
 * Runs a two-instruction block that ORs ECX with itself and writes the unchanged value back to set
 * flags, then takes an 8-bit conditional jump with immediate 103 if the result is zero. execute
 * holds every result in locals and writes ECX, the flags and EIP only when it exits, so a faulting
 * jump still leaves the OR's effects in place. The getters describe a 4-byte, two-instruction
 * block whose microcodes sit at offsets 2 and 4.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_868675042
extends ProtectedModeTemplateBlock {
public int execute(final Processor cpu) {
 int ceip = cpu.eip;
 boolean cf;
 boolean pf;
 boolean zf;
 boolean sf;
 int creg0;
 int creg1;
 int creg2;
 int creg3;
 int creg4;
 int creg5;
 int ecx;

 ProcessorException pe1;
 int ueip;
 Segment ucs;

 ecx = cpu.ecx;
 creg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
 creg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
 // ORing a value with itself returns it unchanged, so zf is true only for ECX = 0; for example,
 // ECX = 0 branches, while ECX = 7 continues at ceip + 4.
 creg2 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(creg0, creg1);
 creg3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(creg2);
 ucs = cpu.cs;
 ueip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ceip, (int) 4);
 creg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(103);
 zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
 // A faulting jump happens after the OR has completed, so ECX and its flags are committed and EIP
 // points to ceip + 2, the jump itself, before the fault is handed on.
 try {
  ceip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(ucs, ueip, creg4, zf);
 } catch (ProcessorException e1) {
  pe1 = e1;
  creg5 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(creg2);
  cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
  pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
  sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
  cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
  cpu.setSignFlag(sf);
  cpu.setZeroFlag(zf);
  cpu.setParityFlag(pf);
  cpu.setCarryFlag(cf);
  cpu.ecx = creg5;
  cpu.eip = ceip + 2;
  cpu.handleProtectedModeException(pe1);
  return 2;
 }
 // Overflow and carry come from calls without arguments, so they are independent of ECX, and the
 // auxiliary carry flag is not written.
 cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
 pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
 sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
 cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
 cpu.setSignFlag(sf);
 cpu.setZeroFlag(zf);
 cpu.setParityFlag(pf);
 cpu.setCarryFlag(cf);
 // ceip is the jump's result: the target when zf was set, otherwise ueip.
 cpu.eip = ceip;
 cpu.ecx = creg3;
 return 2;
}

public int getX86Length() {
 return (int) 4;
}

public int[] getMicrocodes() {
 return new int[] {0x00cb,0x00db,0x0054,0x00cd,0x00bf,0x0002,0x0008,0x0067,0x002d};
}

public int[] getPositions() {
 return new int[] {2,2,2,2,2,4,4,4,4};
}

public int getX86Count() {
 return 2;
}

}
