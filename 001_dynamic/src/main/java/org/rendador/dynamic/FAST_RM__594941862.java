/*
 * Executes a fixed two-instruction real-mode block. A byte is read from DS:BX and compared against
 * the immediate -27 by subtraction, and a conditional branch then picks the next EIP from the
 * resulting zero flag. Only the byte read can throw, so it runs first. On success the six
 * arithmetic flags and EIP are written to the Processor at the end, while the subtraction result
 * itself is never stored in any register.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__594941862 extends RealModeTemplateBlock
{
    public FAST_RM__594941862()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 2;
        Segment tempseg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int tempreg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,cpu.ebx));
        int tempreg0;
        try
        {
            // tempreg0 is assigned only here, so every later step depends on this read having
            // succeeded.
            tempreg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tempseg2, tempreg5);
        }
        catch (ProcessorException e)
        {
            // fault on the first instruction: nothing to commit, just raise
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,cpu.ebx));
            // The offset is zero because the faulting read belongs to the block's first
            // instruction, so EIP already points at it and no other state has changed.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // This is the fall-through EIP past all 5 bytes; the branch below chooses between it and a
        // target built from the immediate 3 loaded next.
        int tempreg1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int tempreg2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int tempreg6 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-27);
        int tempreg7 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempreg0, tempreg6);
        // The zero flag is computed before the others because the branch decision needs it; the
        // rest come from the same difference afterwards.
        boolean fl5 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(tempreg7);
        int tempreg3 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(tempreg1, tempreg2, fl5);

        boolean fl0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tempreg7);
        boolean fl1 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tempreg7);
        // This value is derived from the loaded byte alone; the auxiliary-carry and overflow calls
        // take it along with the difference and the immediate -27.
        int tempreg4 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempreg0);
        boolean fl2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempreg7, tempreg6, tempreg4);
        boolean fl3 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tempreg7);
        boolean fl4 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempreg7, tempreg6, tempreg4);

        // The memory address state is reset before any commit. The flag setters then run, and EIP
        // is written last.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(fl4);
        cpu.setSignFlag(fl3);
        cpu.setZeroFlag(fl5);
        cpu.setAuxiliaryCarryFlag(fl2);
        cpu.setParityFlag(fl1);
        cpu.setCarryFlag(fl0);
        cpu.eip = tempreg3;
        return x86Count;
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
        return new int[] {14,18,1,22,26,-27,16,44,0,2,8,3,23};
    }

    public int[] getPositions()
    {
        return new int[] {3,3,3,3,3,3,3,3,3,5,5,5,5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
