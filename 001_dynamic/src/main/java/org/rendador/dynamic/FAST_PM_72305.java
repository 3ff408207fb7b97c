/*
 * Executes a single three-byte jump against a Processor: the fall-through EIP and the 16-bit
 * immediate 5 go to a helper that returns the new EIP, which is stored only if the helper does not
 * throw.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_72305 extends ProtectedModeTemplateBlock {
   public int execute(Processor processor) {
      // One cycle, matching getX86Count of 1.
      int cycles = 1;
      Segment segment = processor.cs;
      int eip = processor.eip;
      // 3 is the instruction length, the same value getX86Length returns.
      int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 3);
      int reg0_nef_LOAD0_IW_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(5);
      int eip_nef_JUMP_O16_cs_eip_reg0;
      try {
         eip_nef_JUMP_O16_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(segment, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IW_immediate);
      } catch (ProcessorException processorException) {
         // Adding 0 leaves EIP at the start of the jump, since no earlier instruction in the block
         // has completed, before the exception is handled.
         processor.eip += 0;
         processor.handleProtectedModeException(processorException);
         return cycles;
      }
      processor.eip = eip_nef_JUMP_O16_cs_eip_reg0;
      return cycles;
   }

   public int getX86Length() {
      return 3;
   }

   public int getX86Count() {
      return 1;
   }

   public int[] getMicrocodes() {
      // The third entry equals the immediate 5 passed in execute; the four entries pair with the
      // four positions of 3.
      return new int[] {2, 13, 5, 75};
   }

   public int[] getPositions() {
      return new int[] {3, 3, 3, 3};
   }

   public String getDisplayString() {
      // Writes toString() and then one "index: value" line per microcode, e.g. "2: 5" for the
      // third entry.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(toString()).append('\n');
      int[] microcodes = getMicrocodes();
      for (int i = 0; i < microcodes.length; i++) {
         stringBuilder.append(i).append(": ").append(microcodes[i]).append('\n');
      }
      return stringBuilder.toString();
   }
}
