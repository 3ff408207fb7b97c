/*
 * Executes five one-byte protected-mode instructions: pops into ESI, EDX, ECX and EBX in that
 * order from the SS stack, then a near return. For each pop, the value is read first, which may
 * raise a ProcessorException, and only then is the next stack pointer computed, so esp chains
 * through the locals esp1 to esp4. A fault handler writes back every register popped so far and
 * the stack pointer after those pops. It then advances eip by the number of finished instructions
 * and passes the exception to vm.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1349130628 extends ProtectedModeTemplateBlock
{
  public int execute(Processor vm)
  {
    // Returned on every exit, faulting or not; equals getX86Count.
    int executeCount = 5;
    Segment ss = vm.ss;
    int esp = vm.esp;
    int esiValue;
    try {
      // Nothing is committed before this first read, so on a fault eip stays at the block start
      // (the += 0).
      esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
    } catch (ProcessorException e) {
      vm.eip += 0;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    // The new stack pointer is derived only after the read succeeded; it reaches vm.esp only on a
    // later fault or at the end.
    int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    int edxValue;
    try {
      // Worked case: if this second pop faults, ESI receives the first popped value, vm.esp
      // becomes esp1, and eip moves 1 byte, matching position 1.
      edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
    } catch (ProcessorException e) {
      // commit the pops completed so far, then raise the fault
      vm.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
      vm.esp = esp1;
      vm.eip++;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
    int ecxValue;
    try {
      ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
    } catch (ProcessorException e) {
      int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
      vm.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
      vm.esp = esp2;
      vm.edx = edx;
      vm.eip += 2;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
    int ebxValue;
    try {
      // A fault here commits ESI, EDX and ECX, sets esp to esp3 and moves eip by 3.
      ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
    } catch (ProcessorException e) {
      int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
      int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
      vm.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
      vm.esp = esp3;
      vm.edx = edx;
      vm.ecx = ecx;
      vm.eip += 3;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));
    int returnEip;
    try {
      // The return address is read at esp4; on a fault, all four pops are committed and eip
      // advances 4 bytes to the ret's own offset.
      returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp4);
    } catch (ProcessorException e) {
      int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
      int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
      int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
      vm.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
      vm.esp = esp4;
      vm.ebx = ebx;
      vm.edx = edx;
      vm.ecx = ecx;
      vm.eip += 4;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
    int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
    int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
    // The stack pointer after the return is computed from esp4, which already accounts for the
    // four pops.
    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp4);
    int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
    // The order of these writes is free, because every value was computed into locals before any
    // vm field changed.
    vm.eip = returnEip;
    vm.esi = esi;
    vm.esp = newEsp;
    vm.ebx = ebx;
    vm.edx = edx;
    vm.ecx = ecx;
    return executeCount;
  }

  /**
   * Five one-byte instructions, so the length and the count are both 5.
   */
  public int getX86Length()
{return 5 - 0;}
  public int getX86Count()
{return 5;}
  public int[] getMicrocodes()
  {
    // Returns a new 14-entry array on each call, index-aligned with getPositions.
    int[] thisCodes = new int[]
    {
      516, 207, 10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 2, 475
    };
    return thisCodes;
  }

  public int[] getPositions()
  {
    // Value k marks the end of the k-th instruction: each pop owns three microcodes and the ret
    // owns two, giving 1,1,1 through 5,5.
    int[] thisPositions = new int[]
    {
      1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5
    };
    return thisPositions;
  }

  /**
   * Builds toString() followed by one "index: code" line per microcode, e.g. "13: 475" for the
   * last entry.
   */
  public String getDisplayString()
  {
    StringBuilder thisDisplay = new StringBuilder();
    thisDisplay.append(this.toString()).append('\n');
    int[] thisCodes = getMicrocodes();
    for (int i = 0; i < thisCodes.length; i++) {
      thisDisplay.append(i).append((": ")).append(thisCodes[i]).append('\n');
    }
    return thisDisplay.toString();
  }

}
