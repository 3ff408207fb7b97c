/*
 * Runs a compiled real-mode block of four instructions: it loads the doubleword at DS offset 0x46c
 * into EAX, increments it, compares it with 0x1800b0 through a 32-bit subtraction, and picks the
 * next eip from the resulting carry. The load is the only memory access and the only step inside a
 * try, so it is the only point where the block can fault. Everything after it works on locals, and
 * the new EAX, the six arithmetic flags and eip are written to the Processor together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1054666117 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x46c);
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset);
        int memoryValue;
        try {
            memoryValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x46c));
            // point eip at the faulting instruction
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 4;
        }
        // The loaded value passes through the store and reload helpers, so loadedEax is what the
        // first instruction leaves in EAX.
        int loadedEax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue));
        int incremented = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(loadedEax);
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(incremented);
        // nextEip is eip plus 14, the full block length; for example, eip 0x100 gives 0x10E. The
        // jump helper takes this together with offset 7 and the carry.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xe);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x7);
        int minuend = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        // The minuend is kept in savedMinuend before the subtraction, because the auxiliary-carry
        // and overflow helpers need both operands as well as the result.
        int savedMinuend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        int subtrahend = RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1800b0);
        // The carry is computed before the difference because the jump on the next line depends on
        // it.
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(savedMinuend, subtrahend);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(nextEip, jumpOffset, carry);
        // The difference feeds only the flag helpers; cpu.eax receives newEax, so the comparison
        // does not change EAX.
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, savedMinuend);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, savedMinuend);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags come from the subtraction; the increment's own flags are not computed in
        // this block.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = newEip;
        cpu.eax = newEax;
        return 4;
    }

    public int getX86Length()
    {
        // 14 equals the last entry in getPositions.
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // 20 entries, one for each entry that getPositions returns at the same index.
        return new int[]
        {
            0xe,
            0x31,
            0x46c,
            0x1,
            0xa9,
            0x9b,
            0x0,
            0x98,
            0x36,
            0x9b,
            0xaa,
            0x98,
            0xa8,
            0xb0,
            0x10,
            0xa7,
            0x2,
            0x8,
            0x7,
            0x48
        };
    }

    public int[] getPositions()
    {
        // The end offsets 4, 6, 12 and 14 mark the four instructions in the order the execute
        // steps run: the load, the increment, the comparison and the jump.
        return new int[]
        {
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            6,
            6,
            6,
            6,
            12,
            12,
            12,
            12,
            12,
            14,
            14,
            14,
            14
        };
    }
}
