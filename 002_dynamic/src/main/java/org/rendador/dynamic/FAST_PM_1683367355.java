/*
 * Runs a fixed sequence of seven x86 instructions in protected mode against the Processor it is
 * given. They are a word add of the immediate 8 to memory addressed through ds from edx and 12, a
 * dword store of 1 addressed through ds from eax and 24, four stack pops that end up in esi, edx,
 * ecx and ebx, and a return. Every intermediate value, including the popped registers, the
 * advancing stack pointer and the add's flags, stays in locals and reaches the Processor only at
 * the end or in a catch block. Each step that can raise ProcessorException has its own catch,
 * which commits exactly the instructions already finished, sets eip to the faulting instruction's
 * byte offset and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

/**
 * The class has no fields, so each call to execute works only on the Processor passed in, and one
 * instance can be run any number of times.
 */
public class FAST_PM_1683367355 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public FAST_PM_1683367355() {
    }

    // On a fault, the state of the instructions already completed is committed and eip is moved to the faulting one.
    public int execute(final org.rendador.emulator.processor.Processor processor) {
        // ds is read once and fed to the segment helper for both memory instructions, so both use
        // the segment value the processor held on entry.
        org.rendador.emulator.processor.Segment ds = processor.ds;
        org.rendador.emulator.processor.Segment wordSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
          // The address starts from 0 rather than from an earlier result, so it depends only on
          // edx as it stood on entry and on the displacement added next.
          int edxAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, processor.edx);
          // The displacement 12 is combined with the edx-based address here, and the same address
          // is used again for the store, so the add reads and writes one location.
          int wordAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(edxAddress, 12);
          int wordValue;
          int immediate;
          int sum;
          // The load, add and store share one try block because nothing reaches the Processor
          // until the store finishes; a fault in any of the three leaves the add wholly undone.
          try {
              wordValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
              // immediate and wordValue are declared outside the try because every later flag
              // computation for the add needs them along with sum.
              immediate = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8);
              // Only the sum is formed here; the add's flags are not computed until a later
              // instruction completes or faults, since nothing earlier needs them.
              sum = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(wordValue, immediate);
              // Once this store returns, the add's memory effect is done even though its flags are
              // still pending in locals.
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSegment, wordAddress, sum);
  
          } catch (org.rendador.emulator.processor.ProcessorException pe) {
              // The add is the first instruction, at byte offset 0, so eip stays at the start of
              // the block, and no flags or registers are written because no instruction has
              // finished.
              processor.eip += 0;
              processor.handleProtectedModeException(pe);
              // Every exit from execute, faulting or not, returns 7, the same value getX86Count
              // reports.
              return 7;
          }
  
          // The second memory instruction reloads its segment from the same ds snapshot rather
          // than reusing wordSegment.
          org.rendador.emulator.processor.Segment dwordSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
          // The address base is reset here instead of chaining from the add's address, so this
          // address is formed only from eax and the displacement 24.
          int baseAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          int eaxAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(baseAddress, processor.eax);
          int dwordAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(eaxAddress, 24);
          // The value 1 is produced before the try so that only the store itself sits in the
          // guarded region.
          int dwordValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
          try {
              // If this store faults, the add has fully completed, so the catch below must commit
              // the add's flags before handing off the fault.
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dwordSegment, dwordAddress, dwordValue);
  
          } catch (org.rendador.emulator.processor.ProcessorException pe) {
              // The flags come from sum, the immediate 8 and a value derived from wordValue, the
              // same inputs the final commit uses, so a fault here leaves the flags exactly as if
              // the block had stopped after the add.
              boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
              int operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(wordValue);
              boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.eax), 24);
              // Flags are set before handleProtectedModeException so the Processor already holds
              // the completed add's effects when the fault is handled.
              processor.setOverflowFlag(overflow);
              processor.setSignFlag(sign);
              processor.setZeroFlag(zero);
              processor.setAuxiliaryCarryFlag(auxCarry);
              processor.setParityFlag(parity);
              processor.setCarryFlag(carry);
              // The add occupies bytes 0 to 4, so the faulting store begins at offset 5; a block
              // entered at eip 0x100 reports this fault at 0x105.
              processor.eip += 5;
              processor.handleProtectedModeException(pe);
              return 7;
          }
  
          // ss and esp are read once; each pop reads from a local stack pointer and the next one
          // is derived from it, so processor.esp is untouched until a commit.
          org.rendador.emulator.processor.Segment ss = processor.ss;
          int esp = processor.esp;
          int poppedEsi;
          try {
              // A fault on this first pop commits only the add's flags and leaves esi and esp as
              // they were, since the store before it changes no register and this pop never
              // finished; eip moves to 12, the add's 5 bytes plus the store's 7.
              poppedEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
  
          } catch (org.rendador.emulator.processor.ProcessorException pe) {
              boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
              int operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(wordValue);
              boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              processor.setOverflowFlag(overflow);
              processor.setSignFlag(sign);
              processor.setZeroFlag(zero);
              processor.setAuxiliaryCarryFlag(auxCarry);
              processor.setParityFlag(parity);
              processor.setCarryFlag(carry);
              processor.eip += 12;
              processor.handleProtectedModeException(pe);
              return 7;
          }
  
          // This runs only after the read above succeeded, and the next stack pointer is derived
          // from the same esp that read used, so each pop's read and its stack adjustment stay
          // paired.
          int nextEsp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp);
          int esp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nextEsp1);
          int poppedEdx;
          try {
              // The read uses esp1, the stack pointer after the first pop, so values come off the
              // stack in order for esi, edx, ecx and ebx.
              poppedEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
  
          } catch (org.rendador.emulator.processor.ProcessorException pe) {
              // The first pop finished, so its value is committed to esi along with the add's
              // flags, and esp becomes esp1 rather than the entry value.
              int newEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
              boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
              int operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(wordValue);
              boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              processor.setOverflowFlag(overflow);
              processor.setSignFlag(sign);
              processor.setZeroFlag(zero);
              processor.setAuxiliaryCarryFlag(auxCarry);
              processor.setParityFlag(parity);
              processor.setCarryFlag(carry);
              processor.esi = newEsi;
              processor.esp = esp1;
              // Each pop is one byte long, so the second pop starts at 12 + 1 = 13; the later
              // catches step to 14, 15 and 16 the same way.
              processor.eip += 13;
              processor.handleProtectedModeException(pe);
              return 7;
          }
  
          int nextEsp2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1);
          int esp2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nextEsp2);
          int poppedEcx;
          try {
              // A fault here commits the first two pops, writing esi, edx and esp2, and leaves ecx
              // as it was.
              poppedEcx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
  
          } catch (org.rendador.emulator.processor.ProcessorException pe) {
              int newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
              int newEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
              boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
              int operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(wordValue);
              boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              processor.setOverflowFlag(overflow);
              processor.setSignFlag(sign);
              processor.setZeroFlag(zero);
              processor.setAuxiliaryCarryFlag(auxCarry);
              processor.setParityFlag(parity);
              processor.setCarryFlag(carry);
              processor.esi = newEsi;
              // esp2 reflects both completed pops; the stack pointer the faulting pop would have
              // produced is never written.
              processor.esp = esp2;
              processor.edx = newEdx;
              processor.eip += 14;
              processor.handleProtectedModeException(pe);
              return 7;
          }
  
          int nextEsp3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2);
          int esp3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nextEsp3);
          int poppedEbx;
          try {
              poppedEbx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
  
          } catch (org.rendador.emulator.processor.ProcessorException pe) {
              // The committed register set grows by one in each later catch: here ecx joins esi
              // and edx because three pops completed.
              int newEcx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
              int newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
              int newEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
              boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
              int operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(wordValue);
              boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              processor.setOverflowFlag(overflow);
              processor.setSignFlag(sign);
              processor.setZeroFlag(zero);
              processor.setAuxiliaryCarryFlag(auxCarry);
              processor.setParityFlag(parity);
              processor.setCarryFlag(carry);
              processor.esi = newEsi;
              processor.esp = esp3;
              processor.edx = newEdx;
              processor.ecx = newEcx;
              processor.eip += 15;
              processor.handleProtectedModeException(pe);
              return 7;
          }
  
          // esp4 is the stack pointer after all four pops, and it is where the return reads its
          // target.
          int nextEsp4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3);
          int esp4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(nextEsp4);
          int returnEip;
          try {
              // The return target is read before any register is committed, so a fault here
              // commits the four pops and the add's flags and leaves eip pointing at the return
              // itself, at offset 16.
              returnEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp4);
  
          } catch (org.rendador.emulator.processor.ProcessorException pe) {
              int newEcx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
              int newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
              int newEbx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
              int newEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
              boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
              int operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(wordValue);
              boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
              boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
              org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              processor.setOverflowFlag(overflow);
              processor.setSignFlag(sign);
              processor.setZeroFlag(zero);
              processor.setAuxiliaryCarryFlag(auxCarry);
              processor.setParityFlag(parity);
              processor.setCarryFlag(carry);
              processor.esi = newEsi;
              // esp4 is written rather than the return's stack pointer, because the return did not
              // finish.
              processor.esp = esp4;
              processor.ebx = newEbx;
              processor.edx = newEdx;
              processor.ecx = newEcx;
              processor.eip += 16;
              processor.handleProtectedModeException(pe);
              return 7;
          }
  
          // Past the last guarded step, all deferred results are committed together.
          int newEcx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
          int newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
          int newEbx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
          // The stack pointer after the return comes from the RET helper applied to esp4 and
          // replaces esp4, so the final esp accounts for the four pops and the return.
          int newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp4);
          int newEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
          // Flags are recomputed here from the same three values the catch blocks use, so a normal
          // exit and any fault after the add leave identical flags.
          boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
          boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
          int operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(wordValue);
          boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
          boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
          boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
          boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, operand);
          org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          processor.setOverflowFlag(overflow);
          processor.setSignFlag(sign);
          processor.setZeroFlag(zero);
          processor.setAuxiliaryCarryFlag(auxCarry);
          processor.setParityFlag(parity);
          processor.setCarryFlag(carry);
          // eip is assigned the popped return target instead of being advanced, because the return
          // transfers control; the block's length of 17 plays no part on this path.
          processor.eip = returnEip;
          processor.esi = newEsi;
          processor.esp = newEsp;
          processor.ebx = newEbx;
          processor.edx = newEdx;
          processor.ecx = newEcx;
          return 7;
      }

    /**
     * 17 is the byte offset just past the return: 5 bytes for the add, 7 for the store and one
     * each for the four pops and the return, matching the offsets the catch blocks add to eip.
     */
    public int getX86Length() {
        return 17;
    }

    /**
     * Seven instructions are counted: the add, the store, four pops and the return, one per
     * guarded step in execute.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * The array has 33 entries and pairs by index with getPositions, so any change here needs a
     * matching change there.
     */
    public int[] getMicrocodes() {
        return new int[] { 14, 309, 3, 12, 9, 27, 8, 20, 21, 35, 0, 255, 1, 14, 307, 3, 24, 161, 0, 516, 207, 10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 2, 475,  };
    }

    /**
     * Each entry is the byte offset just past the instruction that the microcode at the same index
     * belongs to: 11 entries of 5 for the add, 8 of 12 for the store, three each of 13 through 16
     * for the pops, and 2 of 17 for the return.
     */
    public int[] getPositions() {
        return new int[] { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 13, 14, 14, 14, 15, 15, 15, 16, 16, 16, 17, 17,  };
    }

}
