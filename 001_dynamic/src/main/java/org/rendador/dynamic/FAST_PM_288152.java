/*
 * Runs one near call in protected mode. It pushes the return address (eip plus the length 5) onto
 * the SS stack at esp, works out the new esp, and gets the target from cs, the return address and
 * the displacement -547.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM_288152 extends ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor cpu) {
final int x86Count = 1;
int address;
int temp;


org.rendador.emulator.processor.Segment value2 = cpu.ss;
int reg0 = cpu.esp;
temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
address = temp;
// cpu.esp and cpu.eip are written only after all three steps succeed, so a fault in the push, the
// esp update or the target check leaves both registers as they were.
try {
  ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(value2, reg0, address);
  reg0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(value2, reg0);
  temp = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, address, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-547));
} catch(org.rendador.emulator.processor.ProcessorException e) {
  // eip is not moved, so the exception is reported at the call itself.
  cpu.eip += 0;
  ProcessorException pe = e;
  cpu.handleProtectedModeException(pe);
  return x86Count;
}
address = temp;
cpu.eip = address;
// reg0 now holds the esp value after the push, from esp_nef_CALL_O32_A32_ss_esp.
cpu.esp = reg0;
return x86Count;
}

    public int getX86Length() {
      return 5;
    }

    public int getX86Count() {
      return 1;
    }

    public int[] getMicrocodes() {
      return (new int[]{2, 255, -547, 472});
    }

    public int[] getPositions() {
      return (new int[]{5, 5, 5, 5});
    }

    public String getDisplayString() {
      StringBuilder sb = new StringBuilder();
      sb.append(toString()).append('\n');
      int[] insts = getMicrocodes();
      for (int i = 0; i < insts.length; i++) {
        sb.append(i).append(": ").append(insts[i]).append('\n');
      }
      return sb.toString();
    }

}
