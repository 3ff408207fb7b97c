/*
 * Runs four instructions as one 20-byte block. EDI receives EAX. ECX is stored as a doubleword and
 * BP as a word, each at a fixed DS offset. A 32-bit call then pushes the return address on SS:ESP
 * and jumps to a target derived from an immediate. The memory writes happen in order, each in its
 * own try. Register results are committed at the end, or on a fault together with EIP set to the
 * start of the faulting instruction before the processor handles it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_932404568 extends ProtectedModeTemplateBlock {
  public int execute(Processor cpu) {
    // rc is the instruction count, four, and is returned on every path.
    int rc = 4;
    Segment ds = cpu.ds;
    {
      Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      // The offset comes from the immediate, with a zero base passed in.
      int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
      int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
      try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, ecx);
      }
      catch (ProcessorException e) {
        // Every fault path commits EDI from EAX, because that instruction precedes all memory
        // writes and cannot fault; EIP += 2 then points at this doubleword store.
        int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        cpu.edi = faultEdi;
        cpu.eip += 2;
        cpu.handleProtectedModeException(e);
        return rc;
      }
    }
    Segment wordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int wordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
    int bp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSeg, wordAddr, bp);
    }
    catch (ProcessorException e) {
      int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
      cpu.edi = faultEdi;
      // EIP += 8 moves past the doubleword store, which already completed, to the start of the
      // word store.
      cpu.eip += 8;
      cpu.handleProtectedModeException(e);
      return rc;
    }
    Segment ss = cpu.ss;
    int esp = cpu.esp;
    // nextEip is the address after all 20 bytes; it is pushed as the return address and also
    // passed to the call helper.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
    int newEsp, newEdi, newEip;
    try {
      // The return address is written before the new ESP and EIP are computed, and neither is
      // committed if any step in this try throws.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
      newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
      newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
      int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(29647);
      newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, target);
    }
    catch (ProcessorException e) {
      int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.edi = faultEdi;
      // A fault in the call leaves EIP at byte 15, the start of the call, after both stores have
      // completed.
      cpu.eip += 15;
      cpu.handleProtectedModeException(e);
      return rc;
    }
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // These registers change only here, after every memory write has succeeded.
    cpu.eip = newEip;
    cpu.edi = newEdi;
    cpu.esp = newEsp;
    return rc;
  }

  public int getX86Length() {
    return 20;
  }
  public int getX86Count() {
    return 4;
  }
  public int[] getMicrocodes() {
    return new int[]{
      152, 206, 203, 14, 229, 2678880, 161, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 29647, 472,
    };
  }
  public int[] getPositions() {
    return new int[]{
      2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20,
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
