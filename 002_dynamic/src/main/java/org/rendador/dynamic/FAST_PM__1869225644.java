/*
 * Runs a two-instruction block in one pass: it reads a dword from the stack segment at ESP+28,
 * subtracts it from EDI only to set the six arithmetic flags, and takes a short conditional jump
 * that tests the zero, sign and overflow results. Nothing reaches the Processor until every step
 * that can throw has passed. Each catch commits only the work of the instructions before the
 * faulting one, sets eip to that instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1869225644 extends ProtectedModeTemplateBlock
{
  public int execute(Processor cpu)
  {
    // Equals getX86Count and is returned on every path, the fault paths included.
    int executeCount = 2;
    Segment nextSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
    // The offset is ESP plus 28 inside SS, and the load below is the block's only memory read.
    int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 28);
    int register1Data;
    try {
      register1Data = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(nextSeg, addr);
    } catch (ProcessorException pe) {
      // fault on the first instruction: nothing has completed yet
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 28);
      // Adding 0 keeps eip at the block start, because the first instruction has not completed and
      // must be the one the handler restarts.
      cpu.eip += 0;
      cpu.handleProtectedModeException(pe);
      return executeCount;
    }
    Segment cs = cpu.cs;
    // Computed from the current eip and 6, the same length getX86Length reports, so the jump is
    // relative to the address just past the block.
    int nextAddr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
    int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(27);
    int register0Data = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
    // EDI minus the loaded dword feeds only the flag helpers; no register receives the difference.
    int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(register0Data, register1Data);
    boolean zeroFlag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean signFlag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    int register2Data = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(register0Data);
    boolean overflowFlag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1Data, register2Data);
    int jumpTarget;
    try {
      // Only the zero, sign and overflow results go into the jump decision, so carry, parity and
      // auxiliary carry are computed later on each path.
      jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextAddr, immediate, zeroFlag0, signFlag0, overflowFlag0);
    } catch (ProcessorException pe) {
      // fault on the jump: commit the flags and the completed first instruction
      boolean carryFlag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2Data, register1Data);
      boolean parityFlag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean auxiliaryFlag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1Data, register2Data);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // The flags are written before the handler runs, so the exception sees the completed
      // subtraction's flags.
      cpu.setOverflowFlag(overflowFlag0);
      cpu.setSignFlag(signFlag0);
      cpu.setZeroFlag(zeroFlag0);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag0);
      cpu.setParityFlag(parityFlag0);
      cpu.setCarryFlag(carryFlag0);
      // An advance of 4 points eip past the first instruction, matching offset 4 in getPositions,
      // so the jump is the instruction the handler resumes at.
      cpu.eip += 4;
      cpu.handleProtectedModeException(pe);
      return executeCount;
    }
    boolean carryFlag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2Data, register1Data);
    boolean parityFlag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean auxiliaryFlag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1Data, register2Data);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflowFlag0);
    cpu.setSignFlag(signFlag0);
    cpu.setZeroFlag(zeroFlag0);
    cpu.setAuxiliaryCarryFlag(auxiliaryFlag0);
    cpu.setParityFlag(parityFlag0);
    cpu.setCarryFlag(carryFlag0);
    // The jump target replaces eip outright rather than adding to it, so the block's length is
    // already part of nextAddr.
    cpu.eip = jumpTarget;
    return executeCount;
  }
  
  public int getX86Length()
  {
    return 6;
  }
  
  public int getX86Count()
  {
    return 2;
  }
  
  public int[] getMicrocodes()
  {
    return new int[] { 208, 5, 311, 3, 28, 215, 16, 167, 0, 2, 8, 27, 156 };
  }
  
  public int[] getPositions()
  {
    // Each entry is paired by index with getMicrocodes; both arrays have 13 entries, nine at
    // offset 4 and four at offset 6.
    return new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6 };
  }
}
