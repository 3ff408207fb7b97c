/*
 * Runs a fixed block of three x86 instructions in protected mode and reports that block's byte
 * length, instruction count and microcode layout. execute reads a doubleword from DS at EDX plus
 * 52 into a local EBP value, ANDs that value with itself to get flags, then asks the jump helper
 * for the next EIP using the zero flag. No register, flag or EIP on the Processor changes until
 * every step that can fault has run. A fault in one step commits only the instructions that
 * finished before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1518064105 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, including both fault paths, so the caller is always told the whole
     * block was consumed.
     */
    public int execute(Processor cpu)
    {
        int count = 3;
        // The address is built in two steps: EDX first, then the immediate 52 added to it.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 52);
        int reg0;
        try
        {
            // The load is the first step that can throw; a fault here returns before any register,
            // flag or EIP is written.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 52);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The new EBP is held locally and written to cpu.ebp only after the jump step has run.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        Segment cs = cpu.cs;
        // The end of the block, EIP plus 7, is passed to the jump helper as the fall-through
        // address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        // EBP is ANDed with itself, so the result equals the loaded value and the zero flag is set
        // only when that dword is 0.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch(ProcessorException e)
        {
            // commit the completed instructions before handling the fault
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = ebp;
            // Advancing by 5 matches getPositions: microcodes 7 to 10 end at byte 5, where the
            // faulting third instruction starts.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Carry and overflow take no operand, while parity and sign come from the AND result.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // The jump result replaces EIP instead of adding to it.
        cpu.eip = newEip;
        cpu.ebp = ebp;
        return count;
    }

  public int getX86Length()
  {
    // Equals the last entry of getPositions and the value passed to the EIP update in execute.
    return 7;
  }

  public int getX86Count()
  {
    return 3;
  }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so callers may modify it freely.
        int[] f = new int[15];
        f[ 0] = 14;
        f[ 1] = 309;
        f[ 2] = 3;
        f[ 3] = 52;
        f[ 4] = 169;
        f[ 5] = 257;
        f[ 6] = 0;
        f[ 7] = 241;
        f[ 8] = 271;
        f[ 9] = 57;
        f[10] = 191;
        f[11] = 2;
        f[12] = 8;
        f[13] = 16;
        f[14] = 45;
        return f;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset at which the instruction owning the matching microcode
        // ends: 3, 5 and 7 here. Entries never decrease.
        int[] f = new int[15];
        f[ 0] = 3;
        f[ 1] = 3;
        f[ 2] = 3;
        f[ 3] = 3;
        f[ 4] = 3;
        f[ 5] = 3;
        f[ 6] = 3;
        f[ 7] = 5;
        f[ 8] = 5;
        f[ 9] = 5;
        f[10] = 5;
        f[11] = 7;
        f[12] = 7;
        f[13] = 7;
        f[14] = 7;
        return f;
    }
}
