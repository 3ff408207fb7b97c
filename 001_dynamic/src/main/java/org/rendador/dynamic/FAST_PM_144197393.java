/*
 * Runs a two-instruction, five-byte block. It subtracts the immediate 13 from EAX and derives the
 * zero flag of the result. A conditional jump helper then takes that flag, an 8-bit offset of 32
 * and the address five bytes ahead. The carry, parity, auxiliary, sign and overflow flags of the
 * subtraction are computed only after the jump helper returns or throws. All six flags are written
 * to the processor on both paths. cpu.eax is never written back.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_144197393 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int tempEIP;
        int x86Count = 2;
        final Segment CS = cpu.cs;
        tempEIP = cpu.eip;

        //Microcode: 152 168 13 16 167 2 8 32 23 
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempEIP, 5);
        int r0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        int r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(13);
        // r2 = EAX - 13. For example, EAX 13 gives 0, so flag0 is true, and EAX 20 gives 7, so
        // flag0 is false.
        int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        boolean flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r2);
        try
        {
            // The jump helper chooses its result from flag0. Keeping that result in tempEIP lets
            // the exception path leave cpu.eip unchanged until the handler adjusts it.
            tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(CS, nextEIP, r0_2, flag0);
        }
        catch (ProcessorException e)
        {
            // The subtraction finished before the jump faulted, so this path still computes and
            // commits every flag the normal path sets.
            int r2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2_2, r1);
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, r1, r2_2);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r2);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, r1, r2_2);
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag0);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            // Adding 3 moves EIP to the second instruction, which starts at position 3 in
            // getPositions, before the handler runs.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // These flags use r2_2, which is derived from r0 alone. Aux and overflow combine it with
        // the result and the subtrahend.
        int r2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2_2, r1);
        boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r2);
        boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, r1, r2_2);
        boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r2);
        boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, r1, r2_2);
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag4);
        cpu.setZeroFlag(flag0);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        // EIP is committed last, after all six flags are set.
        cpu.eip = tempEIP;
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
        return new int[] {152, 168, 13, 16, 167, 2, 8, 32, 23};
    }

    public int[] getPositions()
    {
        // The first five microcode words sit at position 3 and the last four at 5. The same split
        // appears as the exception path's EIP offset of 3.
        return new int[] {3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i++)
            builder.append(i).append(": ").append(ucode[i]).append('\n');

        return builder.toString();
    }
}
