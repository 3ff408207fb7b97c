/*
 * Runs one fixed block of three x86 instructions (five bytes) against a Processor in protected
 * mode. It decrements ECX, then ANDs the new ECX with itself to get the zero, sign and overflow
 * flags. It then passes CS, the advanced EIP, the immediate 25 and those three flags to a
 * conditional 8-bit jump helper. Results stay in locals and are written to the processor only at
 * the end, so if the jump throws, the earlier instructions' state is committed before the
 * processor's exception handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1633808694 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1633808694()
    {
    }

    public int execute(Processor p)
    {
        // t_dec is kept separately because the auxiliary-carry flag comes from the decrement
        // result, while the other flags come from the AND.
        int t_dec = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx));
        int t_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(t_dec);
        Segment t_1 = p.cs;
        // Advancing EIP by the whole block length, 5, gives the address just past the block, which
        // the jump helper uses as its base.
        int t_2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 5);
        int t_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);
        int t_and = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(t_0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(t_0));
        boolean t_4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(t_and);
        boolean t_5 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(t_and);
        boolean t_6 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int t_7;
        try
        {
            // The jump helper is the only step in this block that can throw a ProcessorException.
            t_7 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(t_1, t_2, t_3, t_4, t_5, t_6);
        }
        catch (ProcessorException t_x)
        {
            boolean t_8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean t_9 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(t_and);
            boolean t_10 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(t_dec);
            p.setOverflowFlag(t_6);
            p.setSignFlag(t_5);
            p.setZeroFlag(t_4);
            p.setAuxiliaryCarryFlag(t_10);
            p.setParityFlag(t_9);
            p.setCarryFlag(t_8);
            p.ecx = t_0;
            // 3 matches the position value listed in getPositions for the microcodes just before
            // the jump (entries 4 to 7), so EIP stops at that point when the handler runs.
            p.eip += 3;
             p.handleProtectedModeException(t_x);
            // Both exits return 3, the same instruction count that getX86Count reports.
            return 3;
        }
        boolean t_11 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean t_12 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(t_and);
        boolean t_13 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(t_dec);
        p.setOverflowFlag(t_6);
        p.setSignFlag(t_5);
        p.setZeroFlag(t_4);
        p.setAuxiliaryCarryFlag(t_13);
        p.setParityFlag(t_12);
        p.setCarryFlag(t_11);
        // On success EIP takes the helper's result and is not incremented.
        p.eip = t_7;
        p.ecx = t_0;
        return 3;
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
        return new int[]{203,77,205,642,203,219,57,191,2,8,25,156};

    }

    public int[] getPositions()
    {
        // Entry i pairs with microcode i, so both arrays must stay at 12 entries; the values run
        // 1, 3, 5 and end at the block length.
        return new int[]{1,1,1,1,3,3,3,3,5,5,5,5};

    }

    public String getDisplayString()
    {
        // Builds toString followed by one "index: value" line per microcode; for this block the
        // first such line is "0: 203".
        StringBuilder out = new StringBuilder();
        out.append(this.toString()).append('\n');
        int[] code = this.getMicrocodes();
        for(int i = 0; i < code.length; i++)
        {
            out.append(i).append(": ").append(code[i]).append('\n');
        }
        return out.toString();
    }
}
