/*
 * Runs seven protected-mode x86 instructions as one compiled block: three stack pops into ESI, ECX
 * and EBX, three register updates, and a 32-bit near return. Each new stack pointer is kept in a
 * local (initialEsp, espAfterEsi, and so on) and written to cpu only when a path commits. This
 * lets each fault handler commit exactly the instructions that finished before the faulting read.
 * The microcode and position arrays describe the same sequence to the block framework, and each
 * position gives the byte offset reached after its microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_124944068 extends ProtectedModeTemplateBlock {

  public FAST_PM_124944068() {
    super();
  }

  public int execute(final Processor cpu) {
    // Returned on every path, faults included; it equals the instruction count that getX86Count
    // reports.
    int outcome = 7;
    Segment stackSegment = cpu.ss;
    int initialEsp = cpu.esp;
    int poppedEsi;
    try {
      // The pop is split in two: this hef call reads the stack value and may throw, while the nef
      // call on the next line only derives the new ESP, so nothing is committed if the read
      // faults.
      poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, initialEsp);
    } catch (ProcessorException e) {
      // The first instruction faulted, so no register has changed and EIP stays at the block
      // start.
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return outcome;
    }
    int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, initialEsp));
    int poppedEcx;
    try {
      poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, espAfterEsi);
    } catch (ProcessorException e) {
      // commit the state of the instructions completed before the fault
      cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
      cpu.esp = espAfterEsi;
      // POP ESI is one byte (position 1), so the faulting POP ECX starts at offset 1; ESI and the
      // ESP from the first pop are committed before the exception is handed to the CPU.
      cpu.eip++;
      cpu.handleProtectedModeException(e);
      return outcome;
    }
    int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, espAfterEsi));
    int poppedEbx;
    try {
      poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, espAfterEcx);
    } catch (ProcessorException e) {
      int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
      cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
      cpu.esp = espAfterEcx;
      cpu.ecx = ecxValue;
      // Positions 1, 2, 3 show each pop is one byte, so the faulting POP EBX starts at offset 2;
      // the two completed pops are committed.
      cpu.eip += 2;
      cpu.handleProtectedModeException(e);
      return outcome;
    }
    int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, espAfterEcx));
    int returnEip;
    try {
      returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(stackSegment, espAfterEbx);
    } catch (ProcessorException e) {
      // RET is the last instruction, so a fault here must still commit the three pops and three
      // register updates before it; they are recomputed exactly as on the success path.
      int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 0)));
      int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
      int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edx), 0)));
      int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx)));
      int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.esi = esiValue;
      cpu.esp = espAfterEbx;
      cpu.ebx = ebxValue;
      cpu.edx = edxValue;
      cpu.ecx = ecxValue;
      cpu.eax = eaxValue;
      // The positions array reaches 14 just before the final RET microcodes, so the faulting
      // return starts 14 bytes into the block.
      cpu.eip += 14;
      cpu.handleProtectedModeException(e);
      return outcome;
    }
    int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 0)));
    int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
    int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edx), 0)));
    int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx)));
    // The ESP after the return is derived only once the return target has been read without a
    // fault.
    int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(stackSegment, espAfterEbx);
    int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // On success EIP takes the popped return address rather than advancing by the 15-byte block
    // length.
    cpu.eip = returnEip;
    cpu.esi = esiValue;
    cpu.esp = espAfterRet;
    cpu.ebx = ebxValue;
    cpu.edx = edxValue;
    cpu.ecx = ecxValue;
    cpu.eax = eaxValue;
    return outcome;
  }

  /**
   * Matches the last entry of getPositions.
   */
  public int getX86Length() { return 15; }

  public int getX86Count() { return 7; }

  public int[] getMicrocodes() {
    // Both this array and getPositions have 27 entries, paired by index.
    return new int[] { 516, 207, 10, 516, 205, 10, 516, 200, 10, 14, 307, 229, 0, 79, 155, 0, 14, 309, 3, 0, 79, 209, 0, 199, 200, 2, 475 };
  }

  public int[] getPositions() {
    return new int[] { 1, 1, 1, 2, 2, 2, 3, 3, 3, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 14, 14, 15, 15 };
  }
}
