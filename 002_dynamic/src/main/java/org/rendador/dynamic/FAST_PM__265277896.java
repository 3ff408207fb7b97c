/*
 * Runs a fixed two-instruction protected-mode sequence as one precompiled block. It reads a
 * doubleword from DS at a constant address and ANDs it with 1 only to set flags. It then takes an
 * 8-bit relative jump of 6 when the zero flag is clear. Flags and eip reach the Processor only at
 * the end or just before the exception handler. The getters describe the same block: 12 bytes, 2
 * instructions, and microcodes paired index-by-index with positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__265277896 extends ProtectedModeTemplateBlock {

  public int execute(Processor cpu) {
    int x86count = 2, iaddr1, reg0, reg1, reg2;
    boolean cf, pf, zf, sf, of;

    Segment ds = cpu.ds;
    Segment ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    iaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866368);
    try {
      // The load can fault. At that point no flag or register has been written yet, so the handler
      // sees eip still at the block start (the += 0 below), and the block still reports its count
      // of 2.
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds0, iaddr1);
    } catch (ProcessorException pe1) {
      iaddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866368);
      cpu.eip += 0;
      cpu.handleProtectedModeException(pe1);
      return x86count;
    }
    reg1 = reg0;

    reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
    // The AND result feeds only the flags below, and no register or memory is written back.
    // Example: a loaded value of 6 gives 6 & 1 = 0, so zf is true and the jump is not taken.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, reg2);
    cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    Segment eip_DYNAMIC_SEGMENT = cpu.cs;
    // The fall-through offset is eip + 12, the whole block length. The displacement of 6 loaded
    // next is applied relative to it, as an 8-bit relative jump is.
    int eip_DYNAMIC_OFFSET = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
    reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
    try {
      eip_DYNAMIC_OFFSET = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(eip_DYNAMIC_SEGMENT, eip_DYNAMIC_OFFSET, reg1, zf);
    } catch (ProcessorException pe1) {
      // jump faulted: commit the flags and leave eip at the jump instruction
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(of);
      cpu.setSignFlag(sf);
      cpu.setZeroFlag(zf);
      cpu.setParityFlag(pf);
      cpu.setCarryFlag(cf);
      cpu.eip += 10;
      cpu.handleProtectedModeException(pe1);
      return x86count;
    }
    // Flags are committed only after the jump step succeeds, and eip is set last to whichever
    // offset the jump produced.
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(of);
    cpu.setSignFlag(sf);
    cpu.setZeroFlag(zf);
    cpu.setParityFlag(pf);
    cpu.setCarryFlag(cf);
    cpu.eip = eip_DYNAMIC_OFFSET;
    return x86count;
  }

  public int getX86Length() {
    return 12;
  }

  public int getX86Count() {
    return 2;
  }

  public int[] getMicrocodes() {
    int[] out = new int[13];
    out[0] = 14;
    out[1] = 229;
    out[2] = 31360;
    out[3] = 169;
    out[4] = 168;
    out[5] = 1;
    out[6] = 57;
    out[7] = 191;
    out[8] = 0;
    out[9] = 2;
    out[10] = 8;
    out[11] = 6;
    out[12] = 0x17;

    return out;
  }

  public int[] getPositions() {
    int[] out = new int[13];
    // Each entry pairs with the same index of getMicrocodes. The nine 10s cover the first
    // instruction and the four 12s the jump, matching the eip += 10 fault offset and the 12-byte
    // length.
    out[0] = 10;
    out[1] = 10;
    out[2] = 10;
    out[3] = 10;
    out[4] = 10;
    out[5] = 10;
    out[6] = 10;
    out[7] = 10;
    out[8] = 10;
    out[9] = 12;
    out[10] = 12;
    out[11] = 12;
    out[12] = 12;

    return out;
  }
}
