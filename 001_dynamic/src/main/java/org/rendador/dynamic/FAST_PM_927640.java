/*
 * Runs one 5-byte instruction as a 32-bit jump. execute computes the address just past the
 * instruction, loads the immediate operand, and lets the jump helper derive the new EIP, which is
 * stored only if the helper does not throw. The getters describe the same block: its byte length,
 * one instruction, and the microcode list with a byte position for each entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_927640 extends ProtectedModeTemplateBlock {
  public int execute(Processor cpu) {
    int rc = 1;
    Segment cs = cpu.cs;
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
    int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20083);
    int ret;
    try {
      int jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, target);
      ret = jumpEip;
    }
    catch (ProcessorException e) {
      // On a fault EIP stays at the instruction's start, because nothing ran before the jump; the
      // processor then handles the exception.
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return rc;
    }
    cpu.eip = ret;
    return rc;
  }

  public int getX86Length() {
    return 5;
  }
  public int getX86Count() {
    return 1;
  }
  public int[] getMicrocodes() {
    return new int[]{
      2, 255, 20083, 430,
    };
  }
  public int[] getPositions() {
    return new int[]{
      5, 5, 5, 5,
    };
  }
  public String getDisplayString() {
    StringBuilder b = new StringBuilder();
    b.append(toString()).append('\n');
    int[] codes = getMicrocodes();
    for (int i = 0; i < codes.length; i++) b.append(i).append(": ").append(codes[i]).append('\n');
    return b.toString();
  }
}
