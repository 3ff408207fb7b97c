/*
 * Runs the same 3-byte subtraction of 3 from EAX as a flags-only compare, then a short jump with
 * byte offset 13 that depends on the overflow and sign flags. Because the jump reads two flags,
 * reg2, overflow and sign are all worked out before the try. Carry, parity, auxiliary carry and
 * zero are derived afterwards on either path, and all six flags are committed before CPU.eip
 * changes. The getters describe 5 bytes and 2 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__140905288
   extends ProtectedModeTemplateBlock
{
   public FAST_PM__140905288()
   {}

   /**
    * Returns 2 on both paths. The only difference is whether CPU.eip becomes the jump helper's
    * value or the address just past the subtraction.
    */
   public int execute(Processor CPU)
   {
      int x86c = 2;
      Segment cs = CPU.cs;

      int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 5);
      int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
      int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax);
      int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
      // Worked example: with EAX = 1 the difference is -2, sign is true and overflow is false. The
      // flags differ, so the not-less jump is not taken. With EAX = 3 the difference is 0, the two
      // flags agree and the jump is taken.
      int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
      boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
      try {
          // Receives overflow and sign, so they must already hold the subtraction's values.
          // Nothing in CPU has been written before this point.
          eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, offset, overflow, sign);
      } catch (ProcessorException e) {
          // commit the flags of the first instruction and step past it before raising the fault
          boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
          boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
          boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
          boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
          // Reuses the overflow and sign values from before the jump instead of computing them
          // again, so both paths commit identical values.
          CPU.setOverflowFlag(overflow);
          CPU.setSignFlag(sign);
          CPU.setZeroFlag(zero);
          CPU.setAuxiliaryCarryFlag(auxCarry);
          CPU.setParityFlag(parity);
          CPU.setCarryFlag(carry);
          // Steps EIP by 3 past the subtraction only. The fault is then raised at the jump with
          // the subtraction's flags visible.
          CPU.eip = (CPU.eip+3);
          CPU.handleProtectedModeException(e);
          return x86c;
      }

      boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
      boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
      boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
      boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
      CPU.setOverflowFlag(overflow);
      CPU.setSignFlag(sign);
      CPU.setZeroFlag(zero);
      CPU.setAuxiliaryCarryFlag(auxCarry);
      CPU.setParityFlag(parity);
      CPU.setCarryFlag(carry);
      CPU.eip = eip;
      return x86c;
   }

   public int getX86Length()
   {
      return 5;
   }

   public int getX86Count()
   {
      return 2;
   }

   public int[] getMicrocodes()
   {
      // Holds nine entries, one for each index of getPositions. Entries 2 and 7 equal the
      // immediates 3 and 13 that execute uses.
      int[] microcodes = new int[9];
      microcodes[0] = 152;
      microcodes[1] = 168;
      microcodes[2] = 3;
      microcodes[3] = 16;
      microcodes[4] = 167;
      microcodes[5] = 2;
      microcodes[6] = 8;
      microcodes[7] = 13;
      microcodes[8] = 149;
      return microcodes;
   }

   public int[] getPositions()
   {
      // Index-aligned with getMicrocodes. The value 3 marks the end of the subtraction and 5 marks
      // the end of the jump.
      int[] positions = new int[9];
      positions[0] = 3;
      positions[1] = 3;
      positions[2] = 3;
      positions[3] = 3;
      positions[4] = 3;
      positions[5] = 5;
      positions[6] = 5;
      positions[7] = 5;
      positions[8] = 5;
      return positions;
   }
}
