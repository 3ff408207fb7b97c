/*
 * Runs a 16-bit compare of the word at SS:[BP-2] with DX, then a short jump that is taken when the
 * two differ, as one 5-byte unit. execute loads the word and subtracts DX to get six flags. It
 * then moves EIP past both instructions and applies the jump displacement. Only after that does it
 * copy the flags to the processor. A memory fault ends the block at once, without touching the
 * flags or EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1706631261 extends RealModeTemplateBlock {
   public int execute(Processor cpu) {
      /**CMP Op16[bp - 2], dx
      */
      boolean overflowFlag, signFlag, zeroFlag, auxiliaryCarryFlag, parityFlag, carryFlag;
      int addr0, reg0, reg1, reg2;
      Segment seg0;

      // Addressing based on BP defaults to the stack segment, so SS is loaded rather than DS.
      seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
      // Real-mode offsets wrap at 64K: with BP = 0 the sum is -2, which must become 0xFFFE before
      // the load.
      addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
      
      try {
         reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
      } catch (ProcessorException e) {
         addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
         addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
         addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
         // EIP has not been advanced yet, so the handler sees the block's start address, and no
         // flags are written on this path.
         cpu.eip += 0;
         cpu.handleRealModeException(e);
         return getX86Count();
      }

      reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(cpu.edx);
      // reg2 is taken before reg0 is overwritten by the difference, because the overflow and
      // auxiliary-carry helpers need the operand from before the subtraction as well as the
      // result.
      reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
      zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
      auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
      carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);

      reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
      // EIP first moves past all 5 bytes, so the displacement counts from the end of the jump: EIP
      // 0x100 becomes 0x105, then 0x10A if the zero flag is clear, or stays 0x105 if the words
      // were equal.
      cpu.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
      cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(cpu.eip, reg0, zeroFlag);

      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // Flags reach the processor only after the jump target is settled, and only when the load
      // did not fault.
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);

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
      ret[0] = 5;
      ret[1] = 7;
      ret[2] = 3;
      ret[3] = -2;
      ret[4] = 1;
      ret[5] = 9;
      ret[6] = 0x6C;
      ret[7] = 16;
      ret[8] = 0x24;
      ret[9] = 0;
      ret[10] = 2;
      ret[11] = 8;
      ret[12] = 5;
      ret[13] = 23;
      return ret;
   }

   /**
    * Entries 0 to 9 carry 3 and entries 10 to 13 carry 5, the byte ends of the compare and of the
    * jump within the 5-byte block.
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
