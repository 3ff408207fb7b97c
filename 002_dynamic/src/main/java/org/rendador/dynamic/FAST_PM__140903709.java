/*
 * Runs two protected-mode x86 instructions in one call. The first subtracts the immediate 3 from
 * EAX but never stores the result back, so only the flags change. The second is a short jump with
 * byte offset 68 that depends on the zero flag. The zero flag is computed before the jump because
 * the jump reads it, and the other five flags are computed afterwards on whichever path commits
 * them. The getters describe the same sequence: 5 bytes, 2 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__140903709
   extends ProtectedModeTemplateBlock
{
   public FAST_PM__140903709()
   {}

   /**
    * Returns 2 on both the normal path and the fault path. On the normal path CPU.eip is written
    * only after all six flags are set.
    */
   public int execute(Processor CPU)
   {
      int x86c = 2;
      Segment cs = CPU.cs;

      // The 5 matches getX86Length, so eip starts as the address after both instructions, and the
      // jump helper receives it along with offset.
      int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 5);
      int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(68);
      int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(CPU.eax);
      int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
      // Worked example: with EAX = 3 the difference is 0, zero is true and the not-zero jump falls
      // through. With EAX = 10 the difference is 7 and the jump is taken.
      int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
      try {
          // This is the only call in the method that can throw. Nothing in CPU has been written
          // before it, so on a fault the catch block is the first place that changes register
          // state.
          eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zero);
      } catch (ProcessorException e) {
          // commit the flags of the first instruction and step past it before raising the fault
          int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
          boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
          boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
          boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
          boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
          CPU.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
          CPU.setSignFlag(sign);
          CPU.setZeroFlag(zero);
          CPU.setAuxiliaryCarryFlag(auxCarry);
          CPU.setParityFlag(parity);
          CPU.setCarryFlag(carry);
          // Adds 3, the length of the subtraction alone, so the fault is handled with EIP at the
          // jump and the subtraction's flags already committed. The local eip is discarded.
          CPU.eip = (CPU.eip+3);
          CPU.handleProtectedModeException(e);
          return x86c;
      }

      // reg2 comes from the original EAX value. The carry, auxiliary-carry and overflow helpers
      // take it together with reg1 and the result.
      int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
      boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
      boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
      boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
      CPU.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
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
      // immediates 3 and 68 that execute uses.
      int[] microcodes = new int[9];
      microcodes[0] = 152;
      microcodes[1] = 168;
      microcodes[2] = 3;
      microcodes[3] = 16;
      microcodes[4] = 167;
      microcodes[5] = 2;
      microcodes[6] = 8;
      microcodes[7] = 68;
      microcodes[8] = 23;
      return microcodes;
   }

   public int[] getPositions()
   {
      // The first five entries hold 3, the end offset of the 3-byte subtraction. The last four
      // hold 5, the end of the jump and of the whole block.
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
