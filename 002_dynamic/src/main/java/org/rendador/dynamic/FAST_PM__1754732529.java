/*
 * Runs a fixed run of two guest instructions, nine bytes long, in protected mode. It reads a dword
 * through DS at the absolute offset 2036640 and subtracts an immediate 0 from it only to produce
 * flags. A conditional jump with byte displacement 21 then picks the next EIP from the resulting
 * zero flag. No general register is written, so the block's only effects are six arithmetic flags
 * and EIP. Values stay in locals, and each fault path writes back only what earlier instructions
 * produced before handing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1754732529 extends ProtectedModeTemplateBlock
{
  /**
   * Returns ills, which is 2, on every path, including both fault paths.
   */
  public int execute(final Processor cpu)
  {
    // 2 instructions.
int ills = 2;
// Convert seg to x86 segment
final Segment seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
// Manage offset via immediate
final int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036640);
final int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
// The address is the immediate alone on a base of 0, so no register feeds it. A fault here leaves
// cpu unchanged before handleProtectedModeException runs.
try { // Load operand from memory
reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_ID_addr0_immediate);
 }
catch (ProcessorException pe) {
// Address is computed again before the fault is handled
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036640);
cpu.eip += 0;
cpu.handleProtectedModeException(pe);
return ills;
}

// Microcodes for segments
    final Segment cs = cpu.cs;

// Microcodes for EIP
    final int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
    final int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
    final int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
// The difference is never stored in a register; it only feeds the flag computations and the jump.
final int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0, reg1_nef_LOAD1_ID_immediate);
// Only the zero flag is computed before the jump, because the jump needs nothing else. The other
// flags wait until the jump either succeeds or faults.
final boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
final int eip_nef_JZ_O8_cs_eip_reg0_zflag;
try { 
eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
}
catch (ProcessorException pe) {
// reg2 comes from the loaded dword and, together with the subtrahend and the difference, feeds the
// carry, auxiliary carry and overflow flags. EIP advances 7, the length of the first instruction,
// so it points at the jump when the fault is handled.
final int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
final boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
final boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
final boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
// Reset memory addressing
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Flags
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
cpu.eip += 7;
cpu.handleProtectedModeException(pe);
return ills;

}
// The success path repeats the catch block's six flag computations, so a change to one set must be
// mirrored in the other.
final int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
final boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
final boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
final boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
// Reset memory addressing
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Flags
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
/* Write EIP back to the processor */
cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
    // Returns 2 whether or not the jump is taken.
    return ills;
  }

/**
 * The nine bytes are 7 for the first instruction plus 2 for the jump. This matches the catch
 * block's EIP step and the last entry of getPositions.
 */
public int getX86Length() {
return 9;}

public int getX86Count() {
return 2;}

public int[] getMicrocodes() {
// Thirteen entries, paired index by index with getPositions.
final int[] ret = {14, 229, 5024, 169, 168, 0, 16, 167, 0, 2, 8, 21, 45};
return ret;
}

public int[] getPositions() {
// Nine entries at 7 match the first instruction's end offset, and four at 9 match the jump's end
// offset.
final int[] ret = {7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};
return ret;
}

}
