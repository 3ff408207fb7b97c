/*
 * Runs a fixed stretch of 32-bit protected-mode x86 code as one straight-line Java method, with
 * each step done by a static helper in ProtectedModeUCodeStaticMethods. Registers are read from
 * the Processor into locals, new values are chained through further locals, and memory reads and
 * writes go straight through the stack or data Segment. Registers and flags are written back only
 * at the end, or in the catch block of whichever access throws, so the Processor always sees a
 * whole number of completed instructions. The other methods report the code's byte length, its
 * instruction count and two parallel 110-entry tables of helper codes and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so nothing carries over between calls; all state is in the Processor passed
 * to execute and in execute's own locals.
 */
public class FAST_PM__1526244891 extends ProtectedModeTemplateBlock
{

  /**
   * Runs five pushes (ebx, ecx, esi, edi, ebp) and a SUB of 12 from esp, then a chain of loads
   * through eax: [eax+8], [eax+16] and [eax+24], the last of which is used as a pointer whose two
   * words become edx and ecx. It then reloads eax from the stack, replaces esi with the dword it
   * points to, stores results to the stack and through eax, sets al from the sign of esi and ends
   * with a conditional jump. Returns 22 on every path.
   */
  public int execute(
    Processor cpu
   ) {
    // Returned unchanged on the success path and from every catch block, so the caller gets 22
    // even when a fault stops execution part-way; it equals getX86Count.
    int x86Count_ = 22;
    // On a fault, each handler commits the state reached so far, advances eip to the
    // faulting instruction and hands the exception to the processor.
    Segment ss = cpu.ss;
    // The first push writes ebx using the incoming esp; cpu.esp itself is left alone until a
    // commit point.
    int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
    int esp = cpu.esp;
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp);
    } catch (ProcessorException e) {
      // A fault on the very first push means nothing has run, so eip stays at the block start
      // (offset 0) and every register keeps its entry value.
      cpu.eip = cpu.eip + 0;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
    // The stack pointer after the first push is derived only after that push's write has
    // succeeded, and each later push chains from the previous result; the write helper is always
    // handed the value from before its own push.
    int espAfterPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, espAfterPush1);
    } catch (ProcessorException e) {
      // The ebx push is complete, so its stack pointer is committed, and eip points at offset 1,
      // where the ecx push starts.
      cpu.esp = espAfterPush1;
      cpu.eip = cpu.eip + 1;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
    int espAfterPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush1);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, espAfterPush2);
    } catch (ProcessorException e) {
      // Two pushes are done; the stack pointer after them is committed and eip moves to offset 2
      // for the esi push.
      cpu.esp = espAfterPush2;
      cpu.eip = cpu.eip + 2;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
    int espAfterPush3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush2);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ediValue, espAfterPush3);
    } catch (ProcessorException e) {
      // Three pushes are done; eip moves to offset 3, where the edi push starts.
      cpu.esp = espAfterPush3;
      cpu.eip = cpu.eip + 3;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
    int espAfterPush4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush3);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebpValue, espAfterPush4);
    } catch (ProcessorException e) {
      // Four pushes are done; eip moves to offset 4, where the ebp push starts.
      cpu.esp = espAfterPush4;
      cpu.eip = cpu.eip + 4;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    // The SS segment for the store of eax to [esp+8] that follows the SUB.
    Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // Applies the push step once more to espAfterPush4, giving the stack pointer after the fifth
    // (ebp) push; this is the SUB's left operand.
    int espBeforeSub = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush4));
    int subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
    // Example: if espBeforeSub is 0x2000, subResult and newEsp are 0x1FF4, and the following store
    // of eax goes to 0x1FFC.
    int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(espBeforeSub, subImmediate);
    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(subResult);
    // newEsp plus 8, the stack slot that receives the entry value of eax.
    int eaxStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp), 8);
    // eax is read once here; this entry value is the base for the loads at +8, +16 and +24 and is
    // what the store places on the stack.
    int eax = cpu.eax;
    int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment, eaxStoreAddress, eaxValue);
    } catch (ProcessorException e) {
      // The SUB's flags are never written to cpu straight away; every handler from here on
      // rebuilds them from espBeforeSub, subImmediate and subResult, so a fault leaves the flags
      // as the SUB set them.
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp), 8);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      // All five pushes and the SUB are complete, so newEsp is committed and eip points at offset
      // 8, where the store of eax starts.
      cpu.esp = newEsp;
      cpu.eip = cpu.eip + 8;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment ds = cpu.ds;
    Segment dataSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Address eax+8 in DS, using the entry eax; the dword read there becomes ebp, but only at a
    // commit point.
    int ebpLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 8);
    int loadedEbp;
    try {
      loadedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment1, ebpLoadAddress);
    } catch (ProcessorException e) {
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 8);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esp = newEsp;
      cpu.eip = cpu.eip + 12;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Address eax+16 in DS, still based on the entry eax, for the value that becomes esi.
    int esiLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 16);
    int loadedEsi;
    try {
      loadedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2, esiLoadAddress);
    } catch (ProcessorException e) {
      // The ebp load had already succeeded, so its value is committed with the flags and esp; eip
      // points at offset 15, where the esi load starts.
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 16);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.eip = cpu.eip + 15;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment dataSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Address eax+24 in DS; the dword read here replaces eax and is then used as a pointer.
    int eaxLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 24);
    int loadedEax;
    try {
      loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment3, eaxLoadAddress);
    } catch (ProcessorException e) {
      // ebp and esi loads are done and committed; eax still holds its entry value because the load
      // that replaces it is the one that faulted.
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 24);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiStore;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.eip = cpu.eip + 18;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment dataSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The base is now the dword loaded from eax+24 rather than the entry eax, so this reads the
    // dword that value points at.
    int derefAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax));
    int derefEax;
    try {
      derefEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment4, derefAddress);
    } catch (ProcessorException e) {
      // The load from eax+24 finished, so eax is committed as that loaded pointer and eip points
      // at offset 21.
      int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax));
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiStore;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.eax = eaxStore;
      cpu.eip = cpu.eip + 21;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment dataSegment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int eaxAfterDeref;
    // eaxAfterDeref holds the dword just read through the pointer; it is kept in a local because
    // both word loads use it as a base and every later handler commits it as eax.
    int dxLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxAfterDeref = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(derefEax));
    int loadedDx;
    try {
      // Reads only 16 bits; it is sign-extended to 32 bits when it becomes edx, so 0xFFFE becomes
      // 0xFFFFFFFE and 0x7FFF stays 0x00007FFF.
      loadedDx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment5, dxLoadAddress);
    } catch (ProcessorException e) {
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      // Here eax is committed as eaxAfterDeref, but edx keeps its entry value because the word
      // load that would fill it faulted; eip is set to offset 23.
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxAfterDeref);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiStore;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.eax = eaxAfterDeref;
      cpu.eip = cpu.eip + 23;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment dataSegment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // eaxAfterDeref plus 2, the word just above the one that went into edx.
    int cxLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxAfterDeref), 2);
    int loadedCx;
    try {
      loadedCx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment6, cxLoadAddress);
    } catch (ProcessorException e) {
      // The dx load is complete, so edx is committed as its sign-extended value; ecx is still
      // untouched, and eip points at offset 26.
      int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedDx));
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxAfterDeref), 2);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiStore;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.edx = edxStore;
      cpu.eax = eaxAfterDeref;
      cpu.eip = cpu.eip + 26;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment stackSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // [newEsp+8] in SS, the slot the store after the SUB filled from the entry eax; the dword read
    // back here becomes eax.
    int stackArgAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 8);
    int stackArg;
    try {
      stackArg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment2, stackArgAddress);
    } catch (ProcessorException e) {
      // Both word loads are done, so ecx and edx are committed sign-extended; eax is still
      // eaxAfterDeref because the stack reload faulted, and eip points at offset 30.
      int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedCx));
      int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedDx));
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 8);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiStore;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.edx = edxStore;
      cpu.ecx = ecxStore;
      cpu.eax = eaxAfterDeref;
      cpu.eip = cpu.eip + 30;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment dataSegment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The esi value loaded from eax+16 is now used as a pointer, and the dword it addresses
    // replaces esi.
    int esiDerefAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi));
    int derefEsi;
    try {
      derefEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment7, esiDerefAddress);
    } catch (ProcessorException e) {
      // The stack reload had finished, so eax is committed as stackArg here, while esi keeps the
      // value loaded from eax+16; eip points at offset 34.
      int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stackArg);
      int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedCx));
      int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedDx));
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi));
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiStore;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.edx = edxStore;
      cpu.ecx = ecxStore;
      cpu.eax = eaxStore;
      cpu.eip = cpu.eip + 34;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment stackSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // [newEsp+4] in SS receives edx, the sign-extended dx value.
    int edxStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 4);
    int edxExtended = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedDx));
    int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxExtended);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment3, edxStoreAddress, edxValue);
    } catch (ProcessorException e) {
      int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stackArg);
      int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedCx));
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      // The pointer load through esi succeeded, so esi is now derefEsi; eip points at offset 36,
      // where the edx store starts.
      int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(derefEsi);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 4);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiStore;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.edx = edxExtended;
      cpu.ecx = ecxStore;
      cpu.eax = eaxStore;
      cpu.eip = cpu.eip + 36;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment dataSegment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int eaxFromStack;
    // stackArg plus 12 in DS; eaxFromStack is captured in the same expression so the handler and
    // later steps use the same eax.
    int esiStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxFromStack = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stackArg)), 12);
    // The dword read through esi becomes esi and is what gets written at eax+12.
    int esiAfterDeref = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(derefEsi);
    int esiStoreValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiAfterDeref);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dataSegment8, esiStoreAddress, esiStoreValue);
    } catch (ProcessorException e) {
      int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedCx));
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub), subImmediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxFromStack), 12);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      // Every register result up to the store through eax is committed; eip points at offset 40.
      cpu.esi = esiAfterDeref;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.edx = edxExtended;
      cpu.ecx = ecxStore;
      cpu.eax = eaxFromStack;
      cpu.eip = cpu.eip + 40;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    Segment stackSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // [newEsp] in SS, the top of the stack, which receives the masked eax.
    int topOfStackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp);
    // test esi, esi; setl al; and eax, 0xff
    int testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiAfterDeref), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiAfterDeref));
    // setl compares the sign flag with the overflow flag; the overflow helper for bitwise results
    // takes no input, so the outcome depends on the sign bit of esi alone.
    boolean lessFlag = ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testResult), ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
    // Only al is replaced, with 1 when esi is negative and 0 otherwise; the AND with 255 that
    // follows clears the upper 24 bits, so eaxMasked is always 0 or 1.
    int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxFromStack, lessFlag ? 1 : 0);
    int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
    int eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
    int eaxMaskedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxMasked);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment4, topOfStackAddress, eaxMaskedValue);
    } catch (ProcessorException e) {
      int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedCx));
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      // From here the committed flags come from the AND result, except the auxiliary flag, which
      // is still computed from the SUB values.
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp);
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiAfterDeref;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.edx = edxExtended;
      cpu.ecx = ecxStore;
      // eax is committed as the masked 0 or 1, and eip points at offset 53, where the store to
      // [esp] starts.
      cpu.eax = eaxMasked;
      cpu.eip = cpu.eip + 53;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    int ecxExtended = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedCx));
    // The last two deferred register values, ecx from the sign-extended cx word and ebp from the
    // load at eax+8, are formed here for the final commit.
    int ebpRestored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
    Segment cs = cpu.cs;
    // eip plus 58, the address just past the block; 58 matches getX86Length.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 58);
    // The jump offset 34 is passed as reg0 to the conditional jump helper.
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
    // Set only when andResult is 0, that is when esi was not negative.
    boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    int newEip;
    try {
      // Takes cs and may throw; for example, with esi = 5, andResult is 0 and the zero flag is
      // set, so the helper is given nextEip, offset 34 and true; with esi = 0xFFFFFFF0, al is 1,
      // the zero flag is clear, and it is given false.
      newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
    } catch (ProcessorException e) {
      int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedCx));
      int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      cpu.esi = esiAfterDeref;
      cpu.ebp = ebpStore;
      cpu.esp = newEsp;
      cpu.edx = edxExtended;
      cpu.ecx = ecxStore;
      cpu.eax = eaxMasked;
      // Everything before the jump is complete and committed; eip points at offset 56, where the
      // two-byte jump starts.
      cpu.eip = cpu.eip + 56;
      cpu.handleProtectedModeException(e);
      return x86Count_;
    }

    // Success path: the flags from the final AND are computed and committed before the registers.
    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espBeforeSub));
    boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    // Set to the helper's result, not incremented, because it already includes both the block
    // length and any taken branch.
    cpu.eip = newEip;
    cpu.esi = esiAfterDeref;
    cpu.ebp = ebpRestored;
    // esp stays newEsp on success: five pushes and the SUB, with no pops anywhere in the block.
    cpu.esp = newEsp;
    cpu.edx = edxExtended;
    cpu.ecx = ecxExtended;
    // All seven general registers written here come from locals; only edi is left as it was, since
    // it was pushed and never loaded.
    cpu.eax = eaxMasked;
    return x86Count_;
  }

  /**
   * The byte length the instructions cover; execute uses the same 58 to find the address after the
   * block.
   */
  public int getX86Length() {
    return 58;
  }

  /**
   * Matches the x86Count_ value that execute returns on every path.
   */
  public int getX86Count() {
    return 22;
  }

  /**
   * Builds a fresh 110-entry array on each call, parallel index for index with getPositions.
   */
  public int[] getMicrocodes() {
    int[] microcodes = new int[110];
    microcodes[0] = 199;
    microcodes[1] = 514;
    microcodes[2] = 203;
    microcodes[3] = 514;
    microcodes[4] = 204;
    microcodes[5] = 514;
    microcodes[6] = 208;
    microcodes[7] = 514;
    microcodes[8] = 241;
    microcodes[9] = 514;
    microcodes[10] = 240;
    microcodes[11] = 168;
    microcodes[12] = 12;
    microcodes[13] = 16;
    microcodes[14] = 256;
    microcodes[15] = 167;
    microcodes[16] = 152;
    microcodes[17] = 5;
    microcodes[18] = 311;
    microcodes[19] = 3;
    microcodes[20] = 8;
    microcodes[21] = 161;
    microcodes[22] = 0;
    microcodes[23] = 14;
    microcodes[24] = 307;
    microcodes[25] = 3;
    microcodes[26] = 8;
    microcodes[27] = 169;
    microcodes[28] = 257;
    microcodes[29] = 0;
    microcodes[30] = 14;
    microcodes[31] = 307;
    microcodes[32] = 3;
    microcodes[33] = 16;
    microcodes[34] = 169;
    microcodes[35] = 207;
    microcodes[36] = 0;
    microcodes[37] = 14;
    microcodes[38] = 307;
    microcodes[39] = 3;
    microcodes[40] = 24;
    microcodes[41] = 169;
    microcodes[42] = 155;
    microcodes[43] = 0;
    microcodes[44] = 14;
    microcodes[45] = 307;
    microcodes[46] = 169;
    microcodes[47] = 155;
    microcodes[48] = 0;
    microcodes[49] = 14;
    microcodes[50] = 307;
    microcodes[51] = 9;
    microcodes[52] = 530;
    microcodes[53] = 209;
    microcodes[54] = 0;
    microcodes[55] = 14;
    microcodes[56] = 307;
    microcodes[57] = 3;
    microcodes[58] = 2;
    microcodes[59] = 9;
    microcodes[60] = 530;
    microcodes[61] = 205;
    microcodes[62] = 0;
    microcodes[63] = 5;
    microcodes[64] = 311;
    microcodes[65] = 3;
    microcodes[66] = 8;
    microcodes[67] = 169;
    microcodes[68] = 155;
    microcodes[69] = 0;
    microcodes[70] = 14;
    microcodes[71] = 313;
    microcodes[72] = 169;
    microcodes[73] = 207;
    microcodes[74] = 0;
    microcodes[75] = 220;
    microcodes[76] = 5;
    microcodes[77] = 311;
    microcodes[78] = 3;
    microcodes[79] = 4;
    microcodes[80] = 161;
    microcodes[81] = 0;
    microcodes[82] = 204;
    microcodes[83] = 14;
    microcodes[84] = 307;
    microcodes[85] = 3;
    microcodes[86] = 12;
    microcodes[87] = 161;
    microcodes[88] = 0;
    microcodes[89] = 204;
    microcodes[90] = 272;
    microcodes[91] = 57;
    microcodes[92] = 191;
    microcodes[93] = 442;
    microcodes[94] = 24;
    microcodes[95] = 152;
    microcodes[96] = 168;
    microcodes[97] = 255;
    microcodes[98] = 57;
    microcodes[99] = 155;
    microcodes[100] = 191;
    microcodes[101] = 152;
    microcodes[102] = 5;
    microcodes[103] = 311;
    microcodes[104] = 161;
    microcodes[105] = 0;
    microcodes[106] = 2;
    microcodes[107] = 8;
    microcodes[108] = 34;
    microcodes[109] = 45;
    // Each call returns a new array, so a caller may change it without affecting later calls.
    return microcodes;
  }

  public int[] getPositions() {
    // Built fresh on each call and the same length as getMicrocodes, so entry i here goes with
    // entry i there.
    int[] positions = new int[110];
    // Values never decrease from one index to the next, and each offset execute adds to eip in a
    // handler (1, 2, 3, 4, 8, 12, 15, 18, 21, 23, 26, 30, 34, 36, 40, 53, 56) appears among them.
    positions[0] = 1;
    positions[1] = 1;
    positions[2] = 2;
    positions[3] = 2;
    positions[4] = 3;
    positions[5] = 3;
    positions[6] = 4;
    positions[7] = 4;
    positions[8] = 5;
    positions[9] = 5;
    positions[10] = 8;
    positions[11] = 8;
    positions[12] = 8;
    positions[13] = 8;
    positions[14] = 8;
    positions[15] = 8;
    positions[16] = 12;
    positions[17] = 12;
    positions[18] = 12;
    positions[19] = 12;
    positions[20] = 12;
    positions[21] = 12;
    positions[22] = 12;
    positions[23] = 15;
    positions[24] = 15;
    positions[25] = 15;
    positions[26] = 15;
    positions[27] = 15;
    positions[28] = 15;
    positions[29] = 15;
    positions[30] = 18;
    positions[31] = 18;
    positions[32] = 18;
    positions[33] = 18;
    positions[34] = 18;
    positions[35] = 18;
    positions[36] = 18;
    positions[37] = 21;
    positions[38] = 21;
    positions[39] = 21;
    positions[40] = 21;
    positions[41] = 21;
    positions[42] = 21;
    positions[43] = 21;
    positions[44] = 23;
    positions[45] = 23;
    positions[46] = 23;
    positions[47] = 23;
    positions[48] = 23;
    positions[49] = 26;
    positions[50] = 26;
    positions[51] = 26;
    positions[52] = 26;
    positions[53] = 26;
    positions[54] = 26;
    positions[55] = 30;
    positions[56] = 30;
    positions[57] = 30;
    positions[58] = 30;
    positions[59] = 30;
    positions[60] = 30;
    positions[61] = 30;
    positions[62] = 30;
    positions[63] = 34;
    positions[64] = 34;
    positions[65] = 34;
    positions[66] = 34;
    positions[67] = 34;
    positions[68] = 34;
    positions[69] = 34;
    positions[70] = 36;
    positions[71] = 36;
    positions[72] = 36;
    positions[73] = 36;
    positions[74] = 36;
    positions[75] = 40;
    positions[76] = 40;
    positions[77] = 40;
    positions[78] = 40;
    positions[79] = 40;
    positions[80] = 40;
    positions[81] = 40;
    positions[82] = 43;
    positions[83] = 43;
    positions[84] = 43;
    positions[85] = 43;
    positions[86] = 43;
    positions[87] = 43;
    positions[88] = 43;
    positions[89] = 45;
    positions[90] = 45;
    positions[91] = 45;
    positions[92] = 45;
    positions[93] = 48;
    positions[94] = 48;
    // The run of 53 covers six entries, followed by five entries at 56 that precede the final
    // group.
    positions[95] = 53;
    positions[96] = 53;
    positions[97] = 53;
    positions[98] = 53;
    positions[99] = 53;
    positions[100] = 53;
    positions[101] = 56;
    positions[102] = 56;
    positions[103] = 56;
    positions[104] = 56;
    positions[105] = 56;
    // The last four entries hold 58, equal to getX86Length, so the table ends at the block's final
    // byte offset.
    positions[106] = 58;
    positions[107] = 58;
    positions[108] = 58;
    positions[109] = 58;
    return positions;
  }
}
