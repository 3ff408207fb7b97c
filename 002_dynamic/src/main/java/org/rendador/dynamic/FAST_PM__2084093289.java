/*
 * Runs two guest x86 instructions in protected mode as one 4-byte block: a flags-only subtraction
 * of EBP from ECX, then a short jump of 114 bytes taken when the carry flag is set. execute
 * computes everything in locals, commits the six arithmetic flags and the new EIP, and returns 2.
 * No general register is written. The other methods report the block's length, instruction count,
 * microcode entries and their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2084093289 extends ProtectedModeTemplateBlock
{
    public FAST_PM__2084093289()
    {
      super();

    }
    

    public int execute(Processor cpu)
    {
      int next_eip;
      int jump_eip;
      int offset;
      int reg0;
      int reg1;
      int reg2;
      boolean flag0;
      boolean flag1;
      boolean flag2;
      boolean flag3;
      boolean flag4;
      boolean flag5;
      Segment seg0;
      int count = 2;

      seg0 = cpu.cs;
      next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
      offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(114);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp);
      // The carry flag is computed before the jump because the jump reads it; the other flags wait
      // until the jump returns without a fault. For example, ECX=1 and EBP=2 borrow and set carry,
      // so the jump is taken relative to next_eip, which is EIP+4.
      flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
      try
      {
        jump_eip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(seg0, next_eip, offset, flag0);

      }

      catch (ProcessorException e)
      {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(flag4);
        cpu.setSignFlag(flag3);
        cpu.setZeroFlag(flag2);
        cpu.setAuxiliaryCarryFlag(flag5);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag0);
        // The fault comes from the jump, which starts at byte 2, so the subtraction has completed.
        // Its flags are committed and EIP is moved past it before the handler runs.
        cpu.eip += 2;
        cpu.handleProtectedModeException(e);
        return count;

      }

      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
      flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
      flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
      flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      cpu.setOverflowFlag(flag4);
      cpu.setSignFlag(flag3);
      cpu.setZeroFlag(flag2);
      cpu.setAuxiliaryCarryFlag(flag5);
      cpu.setParityFlag(flag1);
      cpu.setCarryFlag(flag0);
      // EIP comes only from the jump helper. The flags are set first, so both paths leave the same
      // flag state.
      cpu.eip = jump_eip;
      return count;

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
      int[]codes = new int[8];
      codes[0] = 203;
      codes[1] = 271;
      codes[2] = 16;
      codes[3] = 167;
      codes[4] = 2;
      codes[5] = 8;
      codes[6] = 114;
      codes[7] = 72;
      return codes;

    }

    /**
     * Entries pair by index with getMicrocodes. The value 2 marks the end of the subtraction and 4
     * the block length; 2 is also the EIP step in the fault path.
     */
    public int[] getPositions()
    {
      int[]codes = new int[8];
      codes[0] = 2;
      codes[1] = 2;
      codes[2] = 2;
      codes[3] = 2;
      codes[4] = 4;
      codes[5] = 4;
      codes[6] = 4;
      codes[7] = 4;
      return codes;

    }

}
