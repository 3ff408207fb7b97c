/*
 * Runs two instructions, 4 bytes in all, against a Processor. It subtracts EDX from EAX into a
 * local, derives the flags from that difference, and takes a short conditional branch with
 * displacement 12 decided by the zero, sign and overflow flags. The difference is never stored in
 * a register; only the six flags and EIP go back to cpu. Flags are committed on both the normal
 * path and the branch-fault path, so the processor state matches a finished subtract either way.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1453668772 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int eip0, eip1_k0;
        int p_2l0, p_3l0;
        int eax_5e1_2, eax_5e1_3;
        boolean CF3, PF4, AF5, ZF0, SF1, OF2;
        Segment seg0;
        int x86count = 2;
        int return_eip;
        // CS is passed to the branch helper together with the target.
        seg0 = cpu.cs;

        // 0x0
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        eip1_k0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        eax_5e1_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        eax_5e1_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
        p_3l0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax_5e1_2, eax_5e1_3);
        ZF0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(p_3l0);
        SF1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(p_3l0);
        // p_2l0 is a second value derived from the original EAX; only the overflow, carry and
        // auxiliary-carry helpers use it, each together with EDX.
        p_2l0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax_5e1_2);
        OF2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(p_3l0, eax_5e1_3, p_2l0);
        try
        {
            // The branch helper takes only ZF, SF and OF, which is why CF, PF and AF are computed
            // after it on each path.
            return_eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, eip0, eip1_k0, ZF0, SF1, OF2);
        }
        catch (ProcessorException pe0)
        {
            // A branch fault comes after the subtract has finished, so all six flags are committed
            // and EIP advances 2 bytes, where getPositions changes from 2 to 4, before the handler
            // runs.
            CF3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(p_2l0, eax_5e1_3);
            PF4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(p_3l0);
            AF5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(p_3l0, eax_5e1_3, p_2l0);
            cpu.setOverflowFlag(OF2);
            cpu.setSignFlag(SF1);
            cpu.setZeroFlag(ZF0);
            cpu.setAuxiliaryCarryFlag(AF5);
            cpu.setParityFlag(PF4);
            cpu.setCarryFlag(CF3);
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe0);
            return x86count;
        }
        CF3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(p_2l0, eax_5e1_3);
        PF4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(p_3l0);
        AF5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(p_3l0, eax_5e1_3, p_2l0);
        cpu.setOverflowFlag(OF2);
        cpu.setSignFlag(SF1);
        cpu.setZeroFlag(ZF0);
        cpu.setAuxiliaryCarryFlag(AF5);
        cpu.setParityFlag(PF4);
        cpu.setCarryFlag(CF3);
        // EAX and EDX keep their values; only EIP changes, to the helper's result.
        cpu.eip = return_eip;
        return x86count;
    }

    public int getX86Length()
    {
        return 0x4;
    }

    public int getX86Count()
    {
        return 0x2;
    }

    public int[] getMicrocodes()
    {
        int[] tmp = new int[0x8];

        tmp[0x0] = 0x98;
        tmp[0x1] = 0xd9;
        tmp[0x2] = 0x10;
        tmp[0x3] = 0xa7;
        tmp[0x4] = 0x2;
        tmp[0x5] = 0x8;
        tmp[0x6] = 0xc;
        tmp[0x7] = 0x8a;

        return tmp;
    }

    /**
     * Eight entries parallel to getMicrocodes: four at 2 and four at 4, the last equal to
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] tmp = new int[0x8];

        tmp[0x0] = 0x2;
        tmp[0x1] = 0x2;
        tmp[0x2] = 0x2;
        tmp[0x3] = 0x2;
        tmp[0x4] = 0x4;
        tmp[0x5] = 0x4;
        tmp[0x6] = 0x4;
        tmp[0x7] = 0x4;

        return tmp;
    }

}
