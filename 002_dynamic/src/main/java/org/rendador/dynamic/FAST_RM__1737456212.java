/*
 * Runs a fixed block of five real-mode instructions against a Processor. The instructions load an
 * immediate into CX, load ES from it, add an immediate to BX, read a word from ES at BX plus 2
 * into CX, and then pick the next EIP through the JCXZ helper. Results are held in locals and
 * written to cpu only at a commit point. The ES load and the memory read can throw
 * ProcessorException. Each catch commits the state reached so far, advances EIP by the bytes
 * already executed and passes the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1737456212 extends RealModeTemplateBlock
{
  public int execute(Processor cpu)
  {
    // The value 5 matches getX86Count, and it is returned on every path, including the two fault
    // paths.
    int count = 5;
    int reg0, reg1, reg2;
    int addr0;
    int ecx, ebx, bx, sum, mem, newEcx, eip;
    Segment es, seg0;

    // CX is set from the immediate in a local copy of ECX. cpu.ecx is not written until a commit
    // point, so each path decides for itself what becomes visible.
    ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x70a));
    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
    try {
      // First fault point: ES is loaded from the new CX value.
      es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0, cpu.es);
    }
    catch (ProcessorException e) {
    // fault while loading ES: commit the CX and BX updates before raising
    boolean flag0;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    boolean flag5;

    ebx = cpu.ebx;
    bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xf6a);
    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx, reg1);
    ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, sum);
    flag0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx);
    flag2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
    flag3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
    cpu.setOverflowFlag(flag5);
    cpu.setSignFlag(flag4);
    cpu.setZeroFlag(flag3);
    cpu.setAuxiliaryCarryFlag(flag2);
    cpu.setParityFlag(flag1);
    cpu.setCarryFlag(flag0);
    cpu.ebx = ebx;
    cpu.ecx = ecx;
    // EIP moves 7 bytes in this path, which is one of the offsets listed in getPositions.
    cpu.eip += 7;
    cpu.handleRealModeException(e);
    return count;
    }
    // On the no-fault path the BX add is redone here, starting from a fresh read of cpu.ebx.
    seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
    ebx = cpu.ebx;
    bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
    reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xf6a);
    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx, reg1);
    ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, sum);
    // ebx already holds the add result from the line above, so the address is the updated BX plus
    // displacement 2, passed through the 16-bit mask helper.
    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx), 2));
    try {
      // Second fault point: a word read from ES at addr0.
      mem = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException e) {
    // fault on the memory read: commit ES, flags and registers before raising
    boolean flag0;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    boolean flag5;

    flag0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx);
    flag2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
    flag3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx), 2));
    cpu.es = es;
    cpu.setOverflowFlag(flag5);
    cpu.setSignFlag(flag4);
    cpu.setZeroFlag(flag3);
    cpu.setAuxiliaryCarryFlag(flag2);
    cpu.setParityFlag(flag1);
    cpu.setCarryFlag(flag0);
    cpu.ebx = ebx;
    cpu.ecx = ecx;
    // EIP moves 9 bytes here instead of 7, because the ES load has also completed and cpu.es is
    // committed above.
    cpu.eip += 9;
    cpu.handleRealModeException(e);
    return count;
    }
    // CX takes the word just read. The starting CX value survives only in the fault paths, which
    // commit ecx instead.
    newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, mem);
    // cpu.eip is advanced by the block length 0xf. The JCXZ helper then gets that address, the
    // byte displacement 0xd and the new ECX, and its result becomes the final EIP.
    eip = RealModeUCodeStaticMethods.eip_nef_JCXZ_eip_reg0_ecx(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xf), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xd), newEcx);
    boolean flag0;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    boolean flag5;

    // The BX add's flags are computed only at commit points, from sum, reg1 and reg2, so each of
    // the three exits recomputes the same six values.
    flag0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx);
    flag2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
    flag3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
    flag5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Registers are written back here only after both throwing operations have succeeded.
    cpu.es = es;
    cpu.setOverflowFlag(flag5);
    cpu.setSignFlag(flag4);
    cpu.setZeroFlag(flag3);
    cpu.setAuxiliaryCarryFlag(flag2);
    cpu.setParityFlag(flag1);
    cpu.setCarryFlag(flag0);
    cpu.eip = eip;
    cpu.ebx = ebx;
    cpu.ecx = newEcx;
    return count;
  }
  /**
   * 0xf is the same length used for the EIP update in execute, and it is the last entry of
   * getPositions.
   */
  public int getX86Length () {return 0xf;}
  public int getX86Count () {return 5;}
  public int[] getMicrocodes ()
  {
    // Pairs entry by entry with getPositions; both arrays hold 23 entries.
    return new int[] { 0xd, 0x70a, 0x1d, 0x19, 0x1b, 0xf6a, 0x14, 0xf, 0x23, 0x1e, 0x37, 0x3b, 0x12, 0x3, 0x2, 0x1, 0x9, 0x1d, 0x0, 0x2, 0x8, 0xd, 0x59, };
  }
  public int[] getPositions ()
  {
    // Byte offsets within the block, never decreasing and ending at 0xf. The offsets 7 and 9 match
    // the EIP advances in the two fault paths.
    return new int[] { 0x3, 0x3, 0x3, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0x9, 0x9, 0xd, 0xd, 0xd, 0xd, 0xd, 0xd, 0xd, 0xd, 0xf, 0xf, 0xf, 0xf, };
  }
}
