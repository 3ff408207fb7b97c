/*
 * Runs a two-instruction real-mode block with no memory access: it subtracts the immediate 98 from
 * AH, derives six arithmetic flags from the result, and picks the next eip from the zero flag.
 * Nothing here throws ProcessorException, so there is no fault path, and all results are written
 * to cpu at the end. AH itself is never written back; only the flags and eip change.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1895314397 extends RealModeTemplateBlock
{
    public FAST_RM__1895314397()
    {
    }

    @Override
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        int t0, t1, t2;

        int ah;
        ah = cpu.eax;

        // eip_1
        int eip_1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);

        t0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(ah);

        // Saves the original AH before the subtraction overwrites t0, because the auxiliary-carry
        // and overflow checks need it together with the result and the subtrahend.
        t2 = t0;
        t1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(98);
        t0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0,t1);

        boolean SUB_0;
        SUB_0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(t0);

        int JNZ_0;
        // Uses the fall-through address, the target operand and the zero flag from above; the
        // result is held and written to eip only after all flags are set.
        JNZ_0 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_1,target,SUB_0);

        boolean SUB_1 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(t0);
        boolean SUB_2 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(t0);
        t2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(t2);
        boolean SUB_3 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(t0,t1,t2);
        boolean SUB_4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(t0);
        boolean SUB_5 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(t0,t1,t2);

	cpu.setOverflowFlag(SUB_5);
        cpu.setSignFlag(SUB_4);
        cpu.setZeroFlag(SUB_0);
	cpu.setAuxiliaryCarryFlag(SUB_3);
	cpu.setParityFlag(SUB_2);
        cpu.setCarryFlag(SUB_1);

        cpu.eip = JNZ_0;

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
	return new int[]
	{
        46,
        26,
        98,
        16,
        44,
        2,
        8,
        12,
        23,
	};
    }

    /**
     * Nine entries, one per getMicrocodes entry: the first five map to 3 and the last four to 5,
     * which equals getX86Length.
     */
    public int[] getPositions()
    {
	return new int[]
	{
	3,3,3,3,3,5,5,5,5
	};
    }

    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            b.append(i).append(": ").append(ucodes[i]).append('\n');
        return b.toString();
    }
}
