/*
 * Runs a fixed run of three guest instructions, ten bytes long, against a Processor in protected
 * mode. It reads a dword through the DS segment at EDX plus 224 and keeps it as the new ECX value.
 * It then ANDs that value with itself to produce flags, and a conditional jump with byte
 * displacement 9 picks the next EIP from the zero flag. Results stay in locals until the end. Each
 * fault path therefore writes back only what the instructions before the faulting one produced,
 * moves EIP to the start of the faulting instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1754310054 extends ProtectedModeTemplateBlock
{
  /**
   * Returns ills, which is 3, on every path, including both fault paths. On faults EIP is only
   * advanced by a fixed amount; on success it is replaced with the value the jump step produced.
   */
  public int execute(final Processor cpu)
  {
    // 3 instructions.
int ills = 3;
// Convert seg to x86 segment
final Segment seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
// Convert edx to linear address and add the immediate offset
final int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 224);
final int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
// Nothing has been written to cpu yet, so a fault on this load leaves registers and flags as they
// were, and EIP stays at the block start (+0).
try { // Load operand from memory
reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_ID_addr0_immediate);
 }
catch (ProcessorException pe) {
// Address is computed again before the fault is handled
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 224);
cpu.eip += 0;
cpu.handleProtectedModeException(pe);
return ills;
}
// The loaded dword is both the value later written to ECX and the input to the AND below. ECX is
// therefore updated even when the jump faults.
final int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);

// Microcodes for segments
    final Segment cs = cpu.cs;

// Microcodes for EIP
    final int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
    final int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
    // ECX AND ECX
    final int reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
    final boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
final int eip_nef_JZ_O8_cs_eip_reg0_zflag;
try { 
eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_BITWISE_FLAGS_O32_reg0);
}
catch (ProcessorException pe) {
// The remaining flags are computed only now, from the AND result, so the handler sees flags from
// this block rather than the older ones. EIP advances 8, that is 6 for the load plus 2 for the
// AND, so it points at the jump.
final boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
final boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
final boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
final boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
// Reset memory addressing
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Flags
cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
/* Write registers back to the processor */
cpu.ecx = ecx_nef_STORE0_ECX_reg0;
cpu.eip += 8;
cpu.handleProtectedModeException(pe);
return ills;

}
// Carry and overflow are computed without operands, while parity and sign come from the AND
// result, like zero above.
final boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
final boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
final boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
final boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
// Reset memory addressing
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Flags
cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
/* Write registers back to the processor */
cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
cpu.ecx = ecx_nef_STORE0_ECX_reg0;
    return ills;
  }

/**
 * Matches the length given to EIP_UPDATE and the last entry of getPositions.
 */
public int getX86Length() {
return 10;}

public int getX86Count() {
return 3;}

public int[] getMicrocodes() {
// Paired index by index with getPositions; both arrays hold 15 entries.
final int[] ret = {14, 309, 229, 224, 169, 205, 0, 203, 219, 57, 191, 2, 8, 9, 45};
return ret;
}

public int[] getPositions() {
// Seven entries at 6, four at 8 and four at 10 match the instruction end offsets implied by the
// fault paths' EIP steps of 0 and 8 and the length 10.
final int[] ret = {6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
return ret;
}

}
