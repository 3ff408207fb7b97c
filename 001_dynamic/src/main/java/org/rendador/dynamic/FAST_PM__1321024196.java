/*
 * Runs four x86 instructions against a Processor in protected mode: a 32-bit store of EBX and a
 * 16-bit store of EBP to fixed offsets in DS, a copy of EAX into EDI, and a near call to an
 * immediate target. Results are held in locals and written to vm only after every step succeeds.
 * Each faulting step has its own handler, which commits the finished instructions, advances eip to
 * match and passes the exception to the processor. The getters describe the same block through its
 * length, its instruction count and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1321024196 extends ProtectedModeTemplateBlock
{
  public int execute(Processor vm)
  {
    // Returned on every exit path, fault paths included; equals getX86Count.
    int executeCount = 4;
    Segment ds;
    // ds is read once and reused for the second store, so both stores address the same segment.
    Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = vm.ds);
    int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
    int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(vm.ebx);
    // If this store faults, EDI still gets EAX and eip moves 2 bytes, the first value in
    // getPositions, so the EDI copy counts as finished.
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
    } catch (ProcessorException e) {
      // commit the instructions completed so far, then raise the fault
      int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(vm.eax));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
      vm.edi = ediValue;
      vm.eip += 2;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The base here is the result of addr0_nef_MEM_RESET rather than the literal 0 used for the
    // first store.
    int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
    int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(vm.ebp);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg1, addr1, reg1);
    } catch (ProcessorException e) {
      int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(vm.eax));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
      vm.edi = ediValue;
      vm.eip += 8;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    Segment ss = vm.ss;
    int esp = vm.esp;
    // The return address comes from the entry eip and the full block length of 20, because the
    // call is the last instruction.
    int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(vm.eip, 20);
    int newEsp;
    int newEdi;
    int newEip;
    try {
      // push the return address and jump to the call target
      ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
      newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
      newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(vm.eax));
      newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(vm.cs, returnEip,
          ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10351));
    } catch (ProcessorException e) {
      int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(vm.eax));
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      vm.edi = ediValue;
      vm.eip += 15;
      vm.handleProtectedModeException(e);
      return executeCount;
    }
    // vm sees eip, edi and esp only after the push succeeded, so a faulting call leaves the stack
    // pointer unchanged.
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    vm.eip = newEip;
    vm.edi = newEdi;
    vm.esp = newEsp;
    return executeCount;
  }

  public int getX86Length()
{return 20 - 0;}
  public int getX86Count()
{return 4;}
  public int[] getMicrocodes()
  {
    int[] thisCodes = new int[]
    {
      152, 206, 199, 14, 229, 2678880, 161, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 10351, 472
    };
    return thisCodes;
  }

  /**
   * Each entry is the byte offset where the owning instruction ends; 2, 8 and 15 are the handlers'
   * eip advances and 20 is the block length.
   */
  public int[] getPositions()
  {
    int[] thisPositions = new int[]
    {
      2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20
    };
    return thisPositions;
  }

  /**
   * Yields toString() followed by one "index: code" line per microcode, e.g. "0: 152".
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
