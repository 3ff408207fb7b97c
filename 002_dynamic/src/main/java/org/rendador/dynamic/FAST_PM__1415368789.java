/*
 * Runs two protected-mode instructions: an 8-bit subtraction of CH from CL that is never written
 * back to ECX, then a short jump with byte offset 12 that depends on the zero flag. ECX is read
 * once, and both byte operands come from that single value. The zero flag is computed before the
 * jump and the other flags after it. On a fault all six flags are committed and EIP is moved past
 * the 2-byte subtraction before the exception is handled. The getters describe 4 bytes and 2
 * instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1415368789
   extends ProtectedModeTemplateBlock
{
   public FAST_PM__1415368789()
   {}

   /**
    * Returns 2 on both paths. It uses the O8 flag helpers throughout, so the flags reflect an
    * 8-bit operation even though the values are held in ints.
    */
   public int execute(Processor CPU)
   {
      int x86c = 2;
      Segment cs = CPU.cs;

      // The 4 matches getX86Length, which is 2 bytes for the subtraction plus 2 for the jump.
      int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 4);
      int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
      // Both byte loaders read this one copy, so CL and CH come from the same ECX value.
      int ecx = CPU.ecx;
      int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
      int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(ecx);
      // Worked example: if CL and CH both hold 5, the difference is 0, zero is true and the jump
      // is taken. With CL = 7 and CH = 5 it falls through.
      int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
      try {
          eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zero);
      } catch (ProcessorException e) {
          // commit the flags of the first instruction and step past it before raising the fault
          boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
          boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
          int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
          boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
          boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
          CPU.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
          CPU.setSignFlag(sign);
          CPU.setZeroFlag(zero);
          CPU.setAuxiliaryCarryFlag(auxCarry);
          CPU.setParityFlag(parity);
          CPU.setCarryFlag(carry);
          // Adds 2, the length of the 8-bit subtraction, so the fault is raised at the jump.
          CPU.eip = (CPU.eip+2);
          CPU.handleProtectedModeException(e);
          return x86c;
      }

      boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
      boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
      int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
      boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
      CPU.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
      CPU.setSignFlag(sign);
      CPU.setZeroFlag(zero);
      CPU.setAuxiliaryCarryFlag(auxCarry);
      CPU.setParityFlag(parity);
      CPU.setCarryFlag(carry);
      // Set only after all six flags are committed. The jump helper's value is the fall-through or
      // the branch target.
      CPU.eip = eip;
      return x86c;
   }

   public int getX86Length()
   {
      return 4;
   }

   public int getX86Count()
   {
      return 2;
   }

   public int[] getMicrocodes()
   {
      // Holds eight entries, one fewer than the 32-bit variants, and each pairs with the same
      // index in getPositions. Entry 6 equals the offset 12.
      int[] microcodes = new int[8];
      microcodes[0] = 137;
      microcodes[1] = 145;
      microcodes[2] = 16;
      microcodes[3] = 44;
      microcodes[4] = 2;
      microcodes[5] = 8;
      microcodes[6] = 12;
      microcodes[7] = 45;
      return microcodes;
   }

   public int[] getPositions()
   {
      // The first four entries hold 2, the end of the subtraction. The last four hold 4, the end
      // of the block.
      int[] positions = new int[8];
      positions[0] = 2;
      positions[1] = 2;
      positions[2] = 2;
      positions[3] = 2;
      positions[4] = 4;
      positions[5] = 4;
      positions[6] = 4;
      positions[7] = 4;
      return positions;
   }
}
