/*
 * Runs a fixed block of five x86 instructions against a Processor in protected mode. Three
 * doubleword loads through DS at fixed offsets fill EBX, EDX and EAX, then EBX is decremented with
 * its flags, and a near call pushes a return address on SS:ESP and moves EIP. execute holds all
 * results in locals and writes registers, flags and EIP back to cpu only after every step
 * succeeds. When a step throws ProcessorException, its catch block commits just the instructions
 * that finished, moves EIP to the start of the faulting one and passes the exception to the
 * processor. The four getters describe the same 23-byte, five-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_651354201 extends ProtectedModeTemplateBlock {
  /**
   * Returns 5 on every path, the same count getX86Count reports, whether the block completes or a
   * step faults.
   */
  public int execute(Processor cpu ) {
    Segment ds = cpu.ds;
    Segment reg_11d14_cs_b = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( ds);
    int reg_11e29_addr_b = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2228728);
    int reg_11f24_b;
    try {
    reg_11f24_b = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_11d14_cs_b, reg_11e29_addr_b);
    }
    catch (ProcessorException e) {
    final int reg_11d14_cs_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2228728);
    // The first load faults before anything has completed, so EIP stays at the block start (offset
    // 0) and no register is written.
    cpu.eip += 0;
    cpu.handleProtectedModeException(e);
    return 5;
    }
    Segment reg_12029_cs_b = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( ds);
    int reg_1203a_addr_b = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
    int reg_12f15_b;
    try {
    reg_12f15_b = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_12029_cs_b, reg_1203a_addr_b);
    }
    catch (ProcessorException e) {
    final int reg_11d14_cs_ = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( reg_11f24_b);
    final int reg_14a9_addr_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
    // Only the first load finished, so only EBX takes a value, and EIP moves 6 bytes to the start
    // of the faulting second load.
    cpu.ebx = reg_11d14_cs_;
    cpu.eip += 6;
    cpu.handleProtectedModeException(e);
    return 5;
    }
    Segment reg_11e91_cs_b = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( ds);
    int reg_11eba_addr_b = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228584);
    int reg_12dcf_b;
    try {
    reg_12dcf_b = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg_11e91_cs_b, reg_11eba_addr_b);
    }
    catch (ProcessorException e) {
    final int reg_120ff_cs_ = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( reg_12f15_b);
    final int reg_11d14_cs_ = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( reg_11f24_b);
    final int reg_152a_addr_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228584);
    cpu.ebx = reg_11d14_cs_;
    cpu.edx = reg_120ff_cs_;
    // Offset 12 is 6 + 6 bytes for the two finished loads, so EBX and EDX are committed and EAX is
    // not.
    cpu.eip += 12;
    cpu.handleProtectedModeException(e);
    return 5;
    }
    Segment reg_11e91_cs_ = cpu.ss;
    int reg_11dd9_addr_ = cpu.esp;
    // The return address is the address just past the whole 23-byte block, because the call is its
    // last instruction.
    int reg_deebe23a_0_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 23);
    int reg_01d14_cs_b;
    int reg_12029_edx_b;
    int reg_12bb_dec_b;
    int reg_12bb_cs_b;
    int reg_11dd9_esp_b;
    int reg_11dd9_addr_b;
    try {
    // The return address is pushed before any register result is computed. If anything in this try
    // throws, the catch rebuilds the EAX, EDX and decremented EBX values from the load results
    // rather than reading them from here.
    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(reg_11e91_cs_, reg_11dd9_addr_, reg_deebe23a_0_);
    reg_01d14_cs_b = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( reg_12dcf_b);
    reg_12029_edx_b = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( reg_12f15_b);
    reg_12bb_cs_b = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_12bb_dec_b = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( reg_11f24_b))));
    reg_11dd9_esp_b = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(reg_11e91_cs_, reg_11dd9_addr_);
    // The new EIP is derived from CS, the return address and the displacement -4512, which also
    // appears in getMicrocodes. The ESP computed above is the stack pointer after the push.
    reg_11dd9_addr_b = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0( cpu.cs, reg_deebe23a_0_, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-4512));
    }
    catch (ProcessorException e) {
    final int reg_01d14_cs_ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( reg_12dcf_b);
    final int reg_12029_cs_ = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( reg_12f15_b);
    final int reg_12bb_dec_;
    final int reg_12bb_cs_ = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_12bb_dec_ = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( reg_11f24_b))));
    // Only parity, auxiliary, zero, sign and overflow are written. Carry is never set here, so it
    // keeps its prior value.
    final boolean bit__10424_d = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_);
    final boolean bit__10425_d = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_);
    final boolean bit__10426_d = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_);
    final boolean bit__10427_d = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_);
    final boolean bit__10429_d = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_);
    final int reg_017d_addr_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(bit__10429_d);
    cpu.setSignFlag(bit__10427_d);
    cpu.setZeroFlag(bit__10426_d);
    cpu.setAuxiliaryCarryFlag(bit__10425_d);
    cpu.setParityFlag(bit__10424_d);
    cpu.ebx = reg_12bb_cs_;
    cpu.edx = reg_12029_cs_;
    cpu.eax = reg_01d14_cs_;
    // Offset 18 is 6 + 6 + 5 + 1 bytes: the three loads and the decrement are complete, so their
    // registers and flags are committed and EIP points at the call.
    cpu.eip += 18;
    cpu.handleProtectedModeException(e);
    return 5;
    }
    final boolean bit__10424_b = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_b);
    final boolean bit__10425_b = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_b);
    final boolean bit__10426_b = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_b);
    final boolean bit__10427_b = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_b);
    final boolean bit__10429_b = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg_12bb_dec_b);
    final int reg_1_addr_b = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(bit__10429_b);
    cpu.setSignFlag(bit__10427_b);
    cpu.setZeroFlag(bit__10426_b);
    cpu.setAuxiliaryCarryFlag(bit__10425_b);
    cpu.setParityFlag(bit__10424_b);
    // Commit point: EIP becomes the call target and ESP the post-push stack pointer, alongside the
    // three loaded registers. The flags were already set just above.
    cpu.eip = reg_11dd9_addr_b;
    cpu.esp = reg_11dd9_esp_b;
    cpu.ebx = reg_12bb_cs_b;
    cpu.edx = reg_12029_edx_b;
    cpu.eax = reg_01d14_cs_b;
    return 5;
  }
  public int getX86Length() { return 23; }
  public int getX86Count() { return 5; }
  public int[] getMicrocodes() {
    // Holds one entry per micro-operation, and getPositions is parallel to it, so both arrays must
    // stay 26 entries long.
    return new int[] {14, 229, 504, 169, 200, 0, 14, 229, 488, 169, 209, 0, 14, 229, 360, 169, 155, 0, 199, 77, 200, 642, 2, 255, -4512, 472};
  }
  public int[] getPositions() {
    // Each entry is the byte offset just past the instruction its microcode belongs to.
    // Instructions end at 6, 12, 17, 18 and 23, which matches the EIP offsets used in the fault
    // paths and getX86Length.
    return new int[] {6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 17, 17, 17, 17, 17, 17, 18, 18, 18, 18, 23, 23, 23, 23};
  }
}
