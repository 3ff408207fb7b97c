/*
 * Runs a fixed ten-instruction real-mode sequence against a Processor in one call. Register values
 * are threaded through local copies and written back to cpu only where a path explicitly stores
 * them. Each step is a call into RealModeUCodeStaticMethods. The two memory accesses sit in try
 * blocks whose handlers commit what has been reached, adjust eip and pass the ProcessorException
 * to cpu.handleRealModeException. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same sequence to RealModeTemplateBlock callers, and getDisplayString prints the
 * microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1903514482 extends RealModeTemplateBlock {

  /**
   * Returns 10 on every path, the same count getX86Count reports, whether the block completes or a
   * fault is handed off.
   */
  public int execute(Processor cpu) {
    int tempInt0;
    Segment codeSegment = cpu.cs;
    Segment dataSegment;
    Segment segment0;
    int ebx0;
    int reg0;
    int reg1;
    int address0;
    // First step: the CS-derived value is written as a word into the DS segment at ebx0 plus 0x1e,
    // masked to 16 bits. Nothing in cpu has changed yet, so the handler only keeps eip at the
    // block start (the += 0) before reporting.
    try {
      reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(codeSegment);
      dataSegment = cpu.ds;
      segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
      ebx0 = cpu.ebx;
      address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx0);
      address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 0x001e);
      address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
      RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment0, address0, reg0);
    } catch(ProcessorException e) {
      cpu.eip += 0;
      cpu.handleRealModeException(e);
      return 10;
    }
    // From here on the work is done in locals only. dataSegment is definitely assigned at this
    // point because the catch above always returns.
    segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
    address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    int eax0 = cpu.eax;
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0);
    // ebx1 is built from the value read out of eax0, and eax1 further down is built from the old
    // ebx0, so the two register values cross over.
    int ebx1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx0, reg0);
    // The byte address uses the new BX value ebx1 plus 0x10be, then the 16-bit mask.
    address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(address0, ebx1);
    address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(address0, 0x10be);
    address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
    try {
      reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0, address0);
    } catch(ProcessorException e) {
      // commit the register state reached before the faulting load
      reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx0);
      // The handler commits eax, ebx and ebp as the main path computes them, moves eip 6 bytes
      // past the block start and leaves ecx and edx as they already are in cpu.
      int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax0, reg1);
      tempInt0 = cpu.esp;
      reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(tempInt0);
      int faultEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg1);
      address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(address0, ebx1);
      address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(address0, 0x10be);
      address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
      cpu.ebp = faultEbp;
      cpu.ebx = ebx1;
      cpu.eax = faultEax;
      cpu.eip += 0x06;
      cpu.handleRealModeException(e);
      return 10;
    }
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx0);
    int eax1 = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax0, reg1);
    // AL of eax1 takes the byte just loaded. This is applied after the crossover so the crossover
    // does not overwrite that byte.
    eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1, reg0);
    int ecx0 = cpu.ecx;
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx0);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx0);
    // Both operands come from the same ecx0, so the XOR helper combines CX with itself.
    reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
    int ecx1 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx0, reg0);
    int edx0 = cpu.edx;
    address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx1);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx1);
    // BX is added to itself twice, giving four times its value; for example, BX 0x0005 becomes
    // 0x000a, then 0x0014.
    reg0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
    int ebx2 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx1, reg0);
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx2);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx2);
    reg0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
    int ebx3 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx2, reg0);
    address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(address0, ebx3);
    // The -32 immediate is added next, and the mask follows because the sum can drop below zero:
    // 0x0014 - 32 is -12.
    address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, -32);
    address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
    // This helper is passed only address0 and no segment, and its result becomes DX, which the
    // comparison below reads.
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(address0);
    int edx1 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx0, reg0);
    tempInt0 = cpu.esp;
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(tempInt0);
    // BP is set from the current SP value.
    int ebp1 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0);
    tempInt0 = cpu.eip;
    // eip0 starts as eip plus 0x19, the block length also returned by getX86Length, so the jump
    // below is measured from the end of the block.
    int eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempInt0, 0x19);
    int offset0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x000b);
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx1);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x0098);
    // DX minus 0x0098 yields the carry and zero flags that the JA helper uses to decide whether
    // offset0 (0x0b) is added to eip0. The remaining flags come from the same result0, reg1 and
    // reg2.
    int result0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
    boolean flag1 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(result0);
    boolean flag0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(result0);
    eip0 = RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(eip0, offset0, flag1, flag0);
    boolean flag2 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(result0);
    int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    boolean flag3 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result0, reg1, reg2);
    boolean flag4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(result0);
    boolean flag5 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result0, reg1, reg2);
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Flags and registers reach cpu only here, after every step has run without a
    // ProcessorException.
    cpu.setOverflowFlag(flag5);
    cpu.setSignFlag(flag4);
    cpu.setZeroFlag(flag0);
    cpu.setAuxiliaryCarryFlag(flag3);
    cpu.setParityFlag(flag2);
    cpu.setCarryFlag(flag1);
    cpu.eip = eip0;
    cpu.ebp = ebp1;
    cpu.ebx = ebx3;
    cpu.edx = edx1;
    cpu.ecx = ecx1;
    cpu.eax = eax1;
    return 10;
  }

  /**
   * Byte length of the sequence, matching the 0x19 given to the eip update in execute.
   */
  public int getX86Length() {
      return 0x19;
  }

  public int getX86Count() {
      return 10;
  }

  /**
   * Holds 54 entries, parallel by index to getPositions. Several of them, such as 0x001e, 0x10be,
   * -32, 0x0098 and 0x000b, equal the immediates execute passes to its helpers.
   */
  public int[] getMicrocodes() {
      int[] codes = new int[54];
      codes[0] = 0x00ab;
      codes[1] = 0x000e;
      codes[2] = 0x0012;
      codes[3] = 0x0003;
      codes[4] = 0x001e;
      codes[5] = 0x0001;
      codes[6] = 0x0015;
      codes[7] = 0x0000;
      codes[8] = 0x0006;
      codes[9] = 0x0053;
      codes[10] = 0x000f;
      codes[11] = 0x0056;
      codes[12] = 0x0013;
      codes[13] = 0x0011;
      codes[14] = 0x000e;
      codes[15] = 0x0012;
      codes[16] = 0x0031;
      codes[17] = 0x10be;
      codes[18] = 0x0001;
      codes[19] = 0x0016;
      codes[20] = 0x0018;
      codes[21] = 0x0000;
      codes[22] = 0x0019;
      codes[23] = 0x0053;
      codes[24] = 0x0014;
      codes[25] = 0x000f;
      codes[26] = 0x0023;
      codes[27] = 0x0019;
      codes[28] = 0x0053;
      codes[29] = 0x0014;
      codes[30] = 0x000f;
      codes[31] = 0x0023;
      codes[32] = 0x001e;
      codes[33] = 0x003d;
      codes[34] = 0x0029;
      codes[35] = 0x001d;
      codes[36] = 0x0032;
      codes[37] = 0x000e;
      codes[38] = 0x0012;
      codes[39] = 0x0003;
      codes[40] = -32;
      codes[41] = 0x0001;
      codes[42] = 0x004f;
      codes[43] = 0x002a;
      codes[44] = 0x0000;
      codes[45] = 0x0026;
      codes[46] = 0x001b;
      codes[47] = 0x0098;
      codes[48] = 0x0010;
      codes[49] = 0x0024;
      codes[50] = 0x0002;
      codes[51] = 0x0008;
      codes[52] = 0x000b;
      codes[53] = 0x0062;
      return codes;
  }

  /**
   * Values never decrease across the 54 entries and end at 0x19, the block length.
   */
  public int[] getPositions() {
      int[] positions = new int[54];
      positions[0] = 0x0003;
      positions[1] = 0x0003;
      positions[2] = 0x0003;
      positions[3] = 0x0003;
      positions[4] = 0x0003;
      positions[5] = 0x0003;
      positions[6] = 0x0003;
      positions[7] = 0x0003;
      positions[8] = 0x0004;
      positions[9] = 0x0004;
      positions[10] = 0x0004;
      positions[11] = 0x0004;
      positions[12] = 0x0006;
      positions[13] = 0x0006;
      positions[14] = 0x000a;
      positions[15] = 0x000a;
      positions[16] = 0x000a;
      positions[17] = 0x000a;
      positions[18] = 0x000a;
      positions[19] = 0x000a;
      positions[20] = 0x000a;
      positions[21] = 0x000a;
      positions[22] = 0x000c;
      positions[23] = 0x000c;
      positions[24] = 0x000c;
      positions[25] = 0x000c;
      positions[26] = 0x000c;
      positions[27] = 0x000e;
      positions[28] = 0x000e;
      positions[29] = 0x000e;
      positions[30] = 0x000e;
      positions[31] = 0x000e;
      positions[32] = 0x0010;
      positions[33] = 0x0010;
      positions[34] = 0x0010;
      positions[35] = 0x0010;
      positions[36] = 0x0010;
      positions[37] = 0x0013;
      positions[38] = 0x0013;
      positions[39] = 0x0013;
      positions[40] = 0x0013;
      positions[41] = 0x0013;
      positions[42] = 0x0013;
      positions[43] = 0x0013;
      positions[44] = 0x0013;
      positions[45] = 0x0017;
      positions[46] = 0x0017;
      positions[47] = 0x0017;
      positions[48] = 0x0017;
      positions[49] = 0x0017;
      positions[50] = 0x0019;
      positions[51] = 0x0019;
      positions[52] = 0x0019;
      positions[53] = 0x0019;
      return positions;
  }

  /**
   * Builds one line from toString, then one "index: value" line per entry of getMicrocodes.
   */
  public String getDisplayString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.toString()).append('\n');
      int[] microcodes = this.getMicrocodes();
      for (int i = 0; i < microcodes.length; i++) {
          builder.append(i).append(": ").append(microcodes[i]).append('\n');
      }
      return builder.toString();
  }
}
