/*
 * A compiled protected-mode block that runs a fixed run of five x86 instructions, 19 bytes long,
 * in one call to execute. It loads a word from DS at a fixed offset and pops a value off the stack
 * into EAX. It sign-extends the word into EBP, subtracts 19 and branches with JNS on the sign of
 * the result. Register and flag results stay in locals and reach the processor only at the end, or
 * in a catch block, which writes back the state finished before the faulting step, moves eip
 * forward and passes the exception to handleProtectedModeException. getMicrocodes and getPositions
 * describe the same block as parallel 22-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1607838250 extends ProtectedModeTemplateBlock {
   public FAST_PM_1607838250() {
   }

   public int execute(Processor processor) {
      // Every return path, including each fault path, returns this same count of 5, so the caller
      // sees the full instruction count even when a fault stops the block early.
      int count = 5;
      Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
      int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);

      int loadedWord;
      try {
         loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
      } catch (ProcessorException e) {
         // A fault on the first memory load happens before any register is written, so eip is left
         // at the block start and nothing is committed before the exception is handled.
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
         processor.eip += 0;
         processor.handleProtectedModeException(e);
         return count;
      }

      int word = loadedWord;
      Segment ss;
      Segment popSegment = ss = processor.ss;
      int esp;
      int popPointer = esp = processor.esp;

      int popped;
      try {
         popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(popSegment, popPointer);
      } catch (ProcessorException e) {
         // On a pop fault, the steps before the pop are committed: EAX takes EDI and EBP takes the
         // sign-extended word. Then eip advances 9 bytes, one of the offsets listed in
         // getPositions.
         int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
         int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word));
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         processor.ebp = faultEbp;
         processor.eax = faultEax;
         processor.eip += 9;
         processor.handleProtectedModeException(e);
         return count;
      }

      int poppedValue = popped;
      int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(poppedValue);
      // ESP is derived from the ss and esp captured before the pop, not from the processor, and it
      // is only stored in the processor at the very end.
      int espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
      // Example: a loaded word of 0xFFFF sign-extends to -1, and subtracting 19 gives -20. That
      // sets the sign flag, so JNS falls through to nextEip.
      int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word);
      ebpLoaded = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpLoaded);
      ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpLoaded);
      int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(19);
      int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, immediate);
      int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
      Segment cs = processor.cs;
      // nextEip is the address just past the block's 19 bytes, which is the fall-through target.
      // The offset 13056 is applied to it only when signFlag is false.
      int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 19);
      int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13056);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

      int newEip;
      try {
         newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
      } catch (ProcessorException e) {
         // On a jump fault, everything up to the subtraction is committed, including all six
         // arithmetic flags, and eip advances 13 bytes before the exception is handled.
         int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(poppedValue);
         int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
         int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
         int faultMinuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
         boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(faultMinuend, immediate);
         boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
         boolean faultAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, faultMinuend);
         boolean faultZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
         boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, faultMinuend);
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         processor.setOverflowFlag(faultOverflow);
         processor.setSignFlag(signFlag);
         processor.setZeroFlag(faultZero);
         processor.setAuxiliaryCarryFlag(faultAuxCarry);
         processor.setParityFlag(faultParity);
         processor.setCarryFlag(faultCarry);
         processor.ebp = faultEbp;
         processor.esp = faultEsp;
         processor.eax = faultEax;
         processor.eip += 13;
         processor.handleProtectedModeException(e);
         return count;
      }

      // The flags other than sign are computed only after the branch succeeds. minuend is the EBP
      // value before the subtraction, and it feeds the carry, auxiliary-carry and overflow checks.
      int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      processor.setOverflowFlag(overflowFlag);
      processor.setSignFlag(signFlag);
      processor.setZeroFlag(zeroFlag);
      processor.setAuxiliaryCarryFlag(auxCarryFlag);
      processor.setParityFlag(parityFlag);
      processor.setCarryFlag(carryFlag);
      // eip takes the branch result directly instead of an increment, so a taken jump and a
      // fall-through both end up here.
      processor.eip = newEip;
      processor.ebp = ebpValue;
      processor.esp = espValue;
      processor.eax = eaxValue;
      return count;
   }

   /**
    * This must agree with the 19 passed to the EIP update in execute.
    */
   public int getX86Length() {
      return 19;
   }

   public int getX86Count() {
      return 5;
   }

   /**
    * Some entries are inline operands that follow the code using them, such as 1889962 at index 2,
    * 19 at index 14 and 13056 at index 20. These match the literals in execute.
    */
   public int[] getMicrocodes() {
      int[] microcodes = new int[22];
      microcodes[0] = 14;
      microcodes[1] = 229;
      microcodes[2] = 1889962;
      microcodes[3] = 9;
      microcodes[4] = 530;
      microcodes[5] = 257;
      microcodes[6] = 0;
      microcodes[7] = 208;
      microcodes[8] = 155;
      microcodes[9] = 516;
      microcodes[10] = 155;
      microcodes[11] = 10;
      microcodes[12] = 241;
      microcodes[13] = 168;
      microcodes[14] = 19;
      microcodes[15] = 16;
      microcodes[16] = 257;
      microcodes[17] = 167;
      microcodes[18] = 2;
      microcodes[19] = 255;
      microcodes[20] = 13056;
      microcodes[21] = 422;
      return microcodes;
   }

   /**
    * Each entry is the x86 byte offset for the matching microcode entry. The values never decrease
    * and end at 19, the block length. The offsets 9 and 13 are the eip advances used in the fault
    * handlers.
    */
   public int[] getPositions() {
      int[] positions = new int[22];
      positions[0] = 7;
      positions[1] = 7;
      positions[2] = 7;
      positions[3] = 7;
      positions[4] = 7;
      positions[5] = 7;
      positions[6] = 7;
      positions[7] = 9;
      positions[8] = 9;
      positions[9] = 10;
      positions[10] = 10;
      positions[11] = 10;
      positions[12] = 13;
      positions[13] = 13;
      positions[14] = 13;
      positions[15] = 13;
      positions[16] = 13;
      positions[17] = 13;
      positions[18] = 19;
      positions[19] = 19;
      positions[20] = 19;
      positions[21] = 19;
      return positions;
   }

   /**
    * The output is toString followed by one "index: value" line per microcode entry, built from a
    * fresh array on each call.
    */
   public String getDisplayString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.toString()).append('\n');
      int[] microcodes = this.getMicrocodes();

      for(int i = 0; i < microcodes.length; ++i) {
         builder.append(i).append(": ").append(microcodes[i]).append('\n');
      }

      return builder.toString();
   }
}
