/*
 * Runs lodsb, cmp al, cl and a short jz as one real-mode block. A byte is read through ds at si,
 * then si moves according to the direction flag. The loaded al is compared with cl to set six
 * arithmetic flags and to decide the branch. Only the lodsb read can throw, and nothing is written
 * to the Processor before all results exist.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2059050388 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int clocks = 3;
        int eax = cpu.eax;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int esi = cpu.esi;

        // lodsb
        int newEax;
        try
        {
            newEax = RealModeUCodeStaticMethods.eax_hef_LODSB_A16_eax_seg0_esi(eax, seg0, esi);
        }
        catch (ProcessorException e)
        {
            // A fault in lodsb comes before any instruction completes, so eip stays at the block
            // start and si and eax keep their old values.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return clocks;
        }

        // si is updated only after the read succeeded, so a fault never changes it.
        int newEsi = RealModeUCodeStaticMethods.esi_nef_LODSB_A16_esi_dflag(esi, cpu.eflagsDirection);
        // Five bytes: one for lodsb and two each for cmp and jz, as the positions 1, 3 and 5 show.
        int updatedEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        // The jz step chooses between the advanced eip and a target offset by 10, using zflag.
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        // cmp al, cl
        int al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax);
        int cl = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(cpu.ecx);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, cl);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(updatedEip, jumpOffset, zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        // reg2 keeps a value derived from the original al, so the auxiliary and overflow flags are
        // formed from difference, cl and that value together.
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, cl, reg2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, cl, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip, esi and eax are stored last, after all flags, so no partial state reaches the
        // processor.
        cpu.eip = eip;
        cpu.esi = newEsi;
        cpu.eax = newEax;
        return clocks;
    }

	public int getX86Length()
    {
        return 5;
    }

	public int getX86Count()
    {
        return 3;
    }


	public int[] getMicrocodes()
    {
        return new int[]{
14,
123,
34,
92,
16,
44,
2,
8,
10,
45,
};
    }


	public int[] getPositions()
    {
        // Byte offset after the instruction that owns each microcode at the same index. Both
        // arrays hold ten entries.
        return new int[]{
1,
1,
3,
3,
3,
3,
5,
5,
5,
5,
};
    }

	public String getDisplayString()
    {
        // Each microcode follows on its own line as index, colon, value, for example "0: 14".
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');

        return builder.toString();
    }
}
