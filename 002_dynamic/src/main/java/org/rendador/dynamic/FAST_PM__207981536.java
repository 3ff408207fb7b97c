/*
 * Runs three guest x86 instructions in protected mode as one block: a 32-bit load from DS at EDX+4
 * into EDX, a subtraction of 2043764 from that value that only sets flags, and a short jump taken
 * when the result is not zero. execute does the work on a Processor and returns the instruction
 * count. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block as 11
 * bytes, 3 instructions and 16 microcode entries with their byte positions. Guest registers and
 * flags are written back only at the end of a path, so a fault leaves the Processor at an
 * instruction boundary.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__207981536 extends ProtectedModeTemplateBlock
{
    public FAST_PM__207981536()
    {
      super();

    }
    

    /**
     * Returns 3, the count of guest instructions, on the normal path and on both fault paths.
     * Values stay in locals until a path commits them, so cpu is untouched before the first
     * possible fault.
     */
    public int execute(Processor cpu)
    {
      int next_eip;
      int jump_eip;
      int offset;
      int edx;
      int result;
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
      int addr0;
      int count = 3;

      seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // The effective address is EDX plus the immediate 4, so EDX=0x1000 reads the dword at 0x1004
      // through the segment loaded from DS.
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 4);
      try
      {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);

      }

      catch (ProcessorException e)
      {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 4);
        // The load is the first instruction, so EIP stays at the block start and EDX is not yet
        // written.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return count;

      }

      edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
      seg0 = cpu.cs;
      // next_eip is EIP plus the whole block length of 11, and the jump offset of -52 is applied
      // relative to it.
      next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
      offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-52);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2043764);
      result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      // Only the zero flag is needed before the jump, so it alone is computed now. The other five
      // flags are derived after the jump returns, or in the fault path.
      flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
      try
      {
        jump_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, next_eip, offset, flag0);

      }

      catch (ProcessorException e)
      {
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag4);
        cpu.setSignFlag(flag3);
        cpu.setZeroFlag(flag0);
        cpu.setAuxiliaryCarryFlag(flag5);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        cpu.edx = edx;
        // A fault here comes from the jump, which starts at byte 9, so the load and the
        // subtraction have completed. Their flags and the new EDX are committed and EIP is moved
        // past them before the handler runs.
        cpu.eip += 9;
        cpu.handleProtectedModeException(e);
        return count;

      }

      reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
      flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
      flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
      flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
      flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(flag4);
      cpu.setSignFlag(flag3);
      cpu.setZeroFlag(flag0);
      cpu.setAuxiliaryCarryFlag(flag5);
      cpu.setParityFlag(flag2);
      cpu.setCarryFlag(flag1);
      // EIP comes from the jump helper and EDX takes the loaded value. The subtraction result
      // itself is dropped, as with a compare.
      cpu.eip = jump_eip;
      cpu.edx = edx;
      return count;

    }

    public int getX86Length()
    {
      return 11;
    }

    public int getX86Count()
    {
      return 3;
    }

    public int[] getMicrocodes()
    {
      int[]codes = new int[16];
      codes[0] = 14;
      codes[1] = 309;
      codes[2] = 3;
      codes[3] = 4;
      codes[4] = 169;
      codes[5] = 209;
      codes[6] = 0;
      codes[7] = 220;
      codes[8] = 168;
      codes[9] = 12148;
      codes[10] = 16;
      codes[11] = 167;
      codes[12] = 2;
      codes[13] = 8;
      codes[14] = -52;
      codes[15] = 23;
      return codes;

    }

    /**
     * Entries pair by index with getMicrocodes. The values 3, 9 and 11 rise to the block length of
     * 11, and 9 matches the EIP step in the jump's fault path.
     */
    public int[] getPositions()
    {
      int[]codes = new int[16];
      codes[0] = 3;
      codes[1] = 3;
      codes[2] = 3;
      codes[3] = 3;
      codes[4] = 3;
      codes[5] = 3;
      codes[6] = 3;
      codes[7] = 9;
      codes[8] = 9;
      codes[9] = 9;
      codes[10] = 9;
      codes[11] = 9;
      codes[12] = 11;
      codes[13] = 11;
      codes[14] = 11;
      codes[15] = 11;
      return codes;

    }

}
