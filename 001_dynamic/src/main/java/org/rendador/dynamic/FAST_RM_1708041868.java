/*
 * Increments the word at DS:[SI+38] in memory, then jumps back 49 bytes with no condition, as one
 * 5-byte unit. execute reads the word, adds one and writes it back within a single try block. It
 * then takes five flags from the new value, moves EIP over the block, applies the backward
 * displacement and copies the flags to the processor. A fault in either memory access ends the
 * block before any flag or EIP change.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1708041868 extends RealModeTemplateBlock {
   public int execute(Processor cpu) {
      /**INC Op16[si + 38]
      */
      boolean overflowFlag, signFlag, zeroFlag, auxiliaryCarryFlag, parityFlag;
      int addr0, reg0;
      Segment seg0;

      seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // SI-based addressing uses DS. After adding 38, the offset wraps at 64K: SI = 0xFFF0 gives
      // 0x0016.
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 38);
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
      
      try {
         reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
         reg0 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
         RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
      } catch (ProcessorException e) {
         // EIP is still the block's start address when the handler runs, so the flags stay as they
         // were.
         cpu.eip += 0;
         cpu.handleRealModeException(e);
         return getX86Count();
      }

      // Flags come from the incremented value alone. Carry is neither computed nor written, since
      // INC leaves it unchanged.
      overflowFlag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0);
      signFlag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0);
      zeroFlag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0);
      auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0);
      parityFlag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0);

      reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-49);
      cpu.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
      // The jump is unconditional: EIP 0x200 goes to 0x205 past the block, then back 49 bytes to
      // 0x1D4.
      cpu.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(cpu.eip, reg0);

      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
      cpu.setParityFlag(parityFlag);

      return getX86Count();
   }

   public int getX86Length() {
      return 5;
   }

   public int getX86Count() {
      return 2;
   }

   public int[] getMicrocodes() {
      int[] ret = new int[14];
      ret[0] = 14;
      ret[1] = 43;
      ret[2] = 3;
      ret[3] = 38;
      ret[4] = 1;
      ret[5] = 9;
      ret[6] = 0x36;
      ret[7] = 21;
      ret[8] = 0x38;
      ret[9] = 0;
      ret[10] = 2;
      ret[11] = 8;
      ret[12] = -49;
      ret[13] = 70;
      return ret;
   }

   /**
    * The first ten entries carry 3 and the last four carry 5, splitting the steps between the two
    * instructions of the 5-byte block.
    */
   public int[] getPositions() {
      int[] ret = new int[14];
      ret[0] = 3;
      ret[1] = 3;
      ret[2] = 3;
      ret[3] = 3;
      ret[4] = 3;
      ret[5] = 3;
      ret[6] = 3;
      ret[7] = 3;
      ret[8] = 3;
      ret[9] = 3;
      ret[10] = 5;
      ret[11] = 5;
      ret[12] = 5;
      ret[13] = 5;
      return ret;
   }

   /**
    * Prints the block's toString text, then each step code on its own line, prefixed by its index.
    */
   public String getDisplayString() {
      StringBuilder sb = new StringBuilder();
      sb.append(toString()).append('\n');
      int[] microcodes = getMicrocodes();
      for (int i=0; i<microcodes.length; i++) {
         sb.append(i).append(": ").append(microcodes[i]).append('\n');
      }
      return sb.toString();
   }
}
