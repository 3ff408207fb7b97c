/*
 * Runs a two-instruction real-mode block. It reads a word from SS at BP minus 4, subtracts the
 * immediate 0, and then chooses the next EIP from the resulting zero flag. Only the memory read
 * can throw. Because the read is the first instruction, its fault path commits nothing and leaves
 * EIP where it was. On success, only the six flags and EIP are written to cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__174020462 extends RealModeTemplateBlock
{
  public int execute(Processor cpu)
  {
    // The value 2 matches getX86Count and is returned on both paths.
    int count = 2;
    int reg0, reg1, reg2;
    int diff, next, offset, eip;
    int addr0;
    Segment seg0;

    seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
    // The address is BP with displacement -4, passed through the 16-bit mask helper. It is read
    // relative to the SS segment taken from cpu.ss.
    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -4));
    try {
      reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException e) {
    // fault on the first instruction: nothing to commit
    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -4));
    // The faulting read is the block's first instruction, so EIP advances by 0 and no flag or
    // register is set before the handler runs.
    cpu.eip += 0;
    cpu.handleRealModeException(e);
    return count;
    }
    boolean flag0;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    boolean flag5;

    // next is cpu.eip advanced by the block length 6. The jump helper receives it together with
    // displacement 5 and the zero flag.
    next = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x6);
    offset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x5);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x0);
    // The difference feeds only the flags and the jump choice; it is never stored in a register.
    diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
    // The zero flag is computed ahead of the others because the EIP choice needs it.
    flag3 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
    eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(next, offset, flag3);
    flag0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
    flag1 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
    reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
    flag2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
    flag4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
    flag5 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // The block writes no general register; only flags and EIP change.
    cpu.setOverflowFlag(flag5);
    cpu.setSignFlag(flag4);
    cpu.setZeroFlag(flag3);
    cpu.setAuxiliaryCarryFlag(flag2);
    cpu.setParityFlag(flag1);
    cpu.setCarryFlag(flag0);
    cpu.eip = eip;
    return count;
  }
  public int getX86Length () {return 0x6;}
  public int getX86Count () {return 2;}
  public int[] getMicrocodes ()
  {
    // Holds 15 entries, one for each entry of getPositions.
    return new int[] { 0x5, 0x7, 0x3, 0xfffffffc, 0x1, 0x9, 0x1b, 0x0, 0x10, 0x24, 0x0, 0x2, 0x8, 0x5, 0x2d, };
  }
  public int[] getPositions ()
  {
    // The first 11 entries carry offset 4 and the last 4 carry offset 6, which equals
    // getX86Length.
    return new int[] { 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x6, 0x6, 0x6, 0x6, };
  }
}
