/*
 * Runs two protected-mode steps as one block: a dword store of EAX to SS at ESP plus 24, then a
 * short jump from EIP advanced by 6 with an immediate of 4. Each step has its own try block, so a
 * ProcessorException goes to the processor with EIP set for the step that failed, and 2 cycles are
 * returned on every path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1940747610 extends ProtectedModeTemplateBlock {
  public int execute(Processor cpu) {
    int cycles = 2;
    Segment prSeg0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss));
    int prAddr0 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 24));
    int prReg0 = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(prSeg0, prAddr0, prReg0);
    } catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 24);
      // A failed store leaves EIP where it was, so the fault is reported at the start of the
      // block.
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return cycles;
    }
    Segment prSeg1 = cpu.cs;
    // Advancing by 6, the full block length, gives the EIP that the jump offset works from.
    int prEIP0 = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6));
    int prReg01 = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4));
    int prEIP1;
    try {
      prEIP1 = (ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(prSeg1, prEIP0, prReg01));
    } catch (ProcessorException e) {
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // The store has already succeeded, so EIP moves 4 bytes, the first instruction's end in the
      // positions table, before the fault is handled.
      cpu.eip += 4;
      cpu.handleProtectedModeException(e);
      return cycles;
    }
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.eip = prEIP1;
    return cycles;
  }

  public int getX86Length() {
    return 6;
  }

  public int getX86Count() {
    return 2;
  }

  public int[] getMicrocodes() {
    return new int[] {
      152,
      5,
      311,
      3,
      24,
      161,
      0,
      2,
      8,
      4,
      70
    };
  }

  public int[] getPositions() {
    // Holds one entry per microcode, both arrays have 11 entries, and the final value 6 equals
    // getX86Length.
    return new int[] {
      4,
      4,
      4,
      4,
      4,
      4,
      4,
      6,
      6,
      6,
      6
    };
  }
}
