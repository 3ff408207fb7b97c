/*
 * Runs a two-instruction block that ORs ECX with itself and stores the result back, keeping the
 * value but setting flags, then takes an 8-bit conditional jump with immediate 44 when the result
 * is zero. execute keeps results in locals and commits ECX, the flags and EIP at each exit; a
 * fault in the jump still commits the first instruction's effects. The getters report a 4-byte,
 * two-instruction block whose microcodes sit at offsets 2 and 4.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_868673213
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
 // ecx | ecx equals ecx, so zf is true only when ECX is 0; for example, ECX = 0 takes the jump,
 // while ECX = 3 falls through to ceip + 4.
 creg2 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(creg0, creg1);
 creg3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(creg2);
 ucs = cpu.cs;
 ueip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ceip, (int) 4);
 creg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
 zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
 // If the jump faults, ECX and the OR flags are written and EIP is set to ceip + 2, the start of
 // the jump, before the fault is handled.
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
 // Carry and overflow come from calls that take no arguments, so they do not depend on the OR
 // result, and auxiliary carry is left as it was.
 cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
 pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
 sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(creg2);
 cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
 cpu.setSignFlag(sf);
 cpu.setZeroFlag(zf);
 cpu.setParityFlag(pf);
 cpu.setCarryFlag(cf);
 // ceip holds the jump target when zf was true and ueip (ceip + 4) otherwise.
 cpu.eip = ceip;
 cpu.ecx = creg3;
 return 2;
}

public int getX86Length() {
 return (int) 4;
}

public int[] getMicrocodes() {
 return new int[] {0x00cb,0x00db,0x0054,0x00cd,0x00bf,0x0002,0x0008,0x002c,0x002d};
}

public int[] getPositions() {
 return new int[] {2,2,2,2,2,4,4,4,4};
}

public int getX86Count() {
 return 2;
}

}
