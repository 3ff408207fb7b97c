/*
 * Runs three x86 instructions in one call: EAX is set to 1, ESI is loaded with a 32-bit value read
 * through DS at a fixed address, and a short relative jump follows. The memory read and the jump
 * are the two calls that can throw, and each has a catch that commits only the registers completed
 * before it and moves eip to match. On every path the processor is written only at the end, and
 * the getters describe a 13-byte, three-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_388069354 extends ProtectedModeTemplateBlock {
   public int execute(Processor processor) {
      int ecount = 3;
      // The DS read is done before the EAX write is prepared, even though EAX comes first in
      // instruction order. The fault path below therefore derives EAX itself.
      Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
      int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
            2339940);
      int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
      try {
         reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
               addr0_nef_ADDR_ID_addr0_immediate);
      }
      catch (ProcessorException pe) {
         // commit the state reached before the faulting instruction, then hand off the exception
         int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
         // The address helper is called again with the same operands and its result is dropped.
         // EAX is set to 1 and eip advanced by 5, the first getPositions value, so only the
         // instruction before the load counts as done.
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
         processor.eax = eax_nef_STORE0_EAX_reg0;
         processor.eip += 5;
         processor.handleProtectedModeException(pe);
         return ecount;
      }
      int loadedValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
      int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
      int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
      Segment cs = processor.cs;
      int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
            13);
      // 13 is the same as getX86Length, and 8 is the displacement handed to the jump helper
      // together with CS.
      int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
      int eip_nef_JUMP_O8_cs_eip_reg0;
      try {
         eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
               eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
      }
      catch (ProcessorException pe) {
         int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
         int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
         // On a jump fault both register values are rebuilt from the same inputs, and the address
         // state is reset before eip moves forward by 11, the position listed after the load.
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         processor.esi = esi_nef_STORE0_ESI_reg01;
         processor.eax = eax_nef_STORE0_EAX_reg01;
         processor.eip += 11;
         processor.handleProtectedModeException(pe);
         return ecount;
      }
      // The success path also resets the address state before eip takes the jump target.
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      processor.eip = eip_nef_JUMP_O8_cs_eip_reg0;
      processor.esi = esi_nef_STORE0_ESI_reg0;
      processor.eax = eax_nef_STORE0_EAX_reg0;
      return ecount;
   }

      public int getX86Length() {return 13;}
      public int getX86Count() {return 3;}
      /**
       * Builds a new 13-entry array on each call, index-aligned with getPositions, whose values
       * step through 5, 11 and 13.
       */
      public int[] getMicrocodes() {
         int[] temp = new int[13];
         temp[0] = 255;
         temp[1] = 1;
         temp[2] = 155;
         temp[3] = 14;
         temp[4] = 229;
         temp[5] = -19356;
         temp[6] = 169;
         temp[7] = 207;
         temp[8] = 0;
         temp[9] = 2;
         temp[10] = 8;
         temp[11] = 8;
         temp[12] = 70;
         return temp;
      }
      public int[] getPositions() {
         int[] temp = new int[13];
         temp[0] = 5;
         temp[1] = 5;
         temp[2] = 5;
         temp[3] = 11;
         temp[4] = 11;
         temp[5] = 11;
         temp[6] = 11;
         temp[7] = 11;
         temp[8] = 11;
         temp[9] = 13;
         temp[10] = 13;
         temp[11] = 13;
         temp[12] = 13;
         return temp;
      }
}
