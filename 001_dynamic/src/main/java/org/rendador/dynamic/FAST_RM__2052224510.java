/*
 * Runs three real-mode instructions as one block: load ax from the word at ss:[bp+8], test ax with
 * itself, and a short jz. The memory read is the only step that can throw. All results are kept in
 * locals and written to the Processor only after every value is computed. A fault therefore leaves
 * registers and flags as they were, apart from what handleRealModeException does. eip ends either
 * just past the seven bytes or at the jz target.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2052224510 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int clocks = 3;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // ss:[bp + 8]
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), 8));

        int memValue;
        try
        {
            memValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), 8));
            // No instruction has completed when the load faults, so eip stays at the block start.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return clocks;
        }

        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, memValue);
        // eip first moves past all seven bytes. The jz step then chooses between that value and
        // one offset by 38, based on zflag.
        int updatedEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);
        // test ax, ax
        int andResult = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax));
        // zflag must be computed before the jump step, which consumes it.
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(updatedEip, jumpOffset, zflag);
        // Carry and overflow come from calls that take no operand, so they do not depend on ax.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip;
        cpu.eax = eax;
        return clocks;
    }

	public int getX86Length()
    {
        // The load takes 3 bytes, test takes 2 and jz takes 2, matching the positions 3, 5 and 7.
        return 7;
    }

	public int getX86Count()
    {
        return 3;
    }


	public int[] getMicrocodes()
    {
        return new int[]{
5,
7,
3,
8,
1,
9,
12,
0,
6,
63,
57,
50,
2,
8,
38,
45,
};
    }


	public int[] getPositions()
    {
        return new int[]{
3,
3,
3,
3,
3,
3,
3,
3,
5,
5,
5,
5,
7,
7,
7,
7,
};
    }

	public String getDisplayString()
    {
        // Each microcode follows on its own line as index, colon, value, for example "0: 5".
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');

        return builder.toString();
    }
}
