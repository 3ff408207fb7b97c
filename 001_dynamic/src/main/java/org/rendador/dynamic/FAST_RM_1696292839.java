/*
 * Runs a fixed two-instruction real-mode block. It reads one byte from the data segment at offset
 * 862 and ANDs it with 2 only to derive flags. The zero flag then chooses between the fall-through
 * address and a short conditional jump. Flags and EIP are written to the processor only after the
 * load succeeds; if the load faults, the exception goes to the processor and neither is touched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1696292839 extends RealModeTemplateBlock
{	
    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Returns the x86 instruction count of 2, matching getX86Count, on both the normal path and
     * the fault path.
     */
    public int execute(Processor cpu)
    {
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 862);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address);
        int loaded;
        
        // The byte read is the only step that can fault, so it alone is guarded, and nothing on
        // the processor has been changed before it.
        try
        {
            loaded = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 862));
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 2;
        }
        
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int mask = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        // The AND result is never stored back and only feeds the flag helpers. For example, a
        // loaded byte of 5 gives 5 AND 2 = 0, which sets the zero flag and selects the jump. A
        // byte of 6 gives 2 and falls through to nextEip.
        int andResult = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loaded, mask);
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zeroFlag);
        // The carry and overflow helpers take no operands, so their values don't depend on the
        // loaded byte.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = newEip;
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {14, 49, 862, 1, 22, 26, 2, 57, 39, 0, 2, 8, 6, 45};
    }

    /**
     * Holds one entry per microcode, so both arrays must stay 14 long; the final group's value
     * equals the block length of 7.
     */
    public int[] getPositions()
    {
        return new int[] {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 7, 7, 7, 7};
    }

    public String getDisplayString()
    {
        StringBuilder dispString = new StringBuilder();
        dispString.append(toString());
        dispString.append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            dispString.append(i);
            dispString.append(": ");
            dispString.append(microcodes[i]);
            dispString.append('\n');
        }
        return dispString.toString();
    }
}
