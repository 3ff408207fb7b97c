/*
 * Executes a two-instruction, five-byte protected-mode x86 sequence that subtracts the immediate
 * 54 from EAX as a 32-bit value. It keeps only the resulting flags, leaving EAX unmodified, and
 * branches with a byte displacement of 33 when the result is nonzero. execute works directly on
 * the Processor state, while the remaining methods report length, instruction count and microcode
 * layout to the template base class.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2122857319 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit, including the fault path, returns 2, which matches getX86Count.
        int       oo  = 2;

        Segment   cs            = cpu.cs;
        // id_nextEip is derived from the full five-byte length, so the displacement 33 is applied
        // relative to the end of the block.
        int       id_nextEip    = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int       bp_0a         = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        int       reg0_0        = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int       src_0         = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(54);
        // With EAX = 54 the difference is 0 and zflag is true; with EAX = 55 the difference is 1
        // and zflag is false.
        int       reg0_2        = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0, src_0);
        boolean   flags_a       = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        boolean   zflag         = flags_a;
        // There is no memory access here, so the branch is the only call that can raise a
        // ProcessorException.
        int       eip;
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, id_nextEip, bp_0a, flags_a);
        }
        catch (ProcessorException hex0)
        {
            int     reg0_3  = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
            // The parity, sign and zero flags come from the difference alone, but carry is
            // computed from reg0_3, which is derived from the original EAX, together with the
            // immediate.
            boolean flags_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_3, src_0);
            boolean cflag   = flags_b;
            boolean flags_c = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            boolean pflag   = flags_c;
            boolean flags_d = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
            boolean aflag   = flags_d;
            boolean flags_e = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            boolean sflag   = flags_e;
            boolean flags_f = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
            boolean oflag   = flags_f;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The compare has already taken effect, so its flags are stored first. 3 is the length
            // of the first instruction, which leaves EIP on the branch that faulted.
            cpu.eip  += 3;
            cpu.handleProtectedModeException(hex0);
            return oo;
        }
        int     reg0_3  = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
        boolean flags_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg0_3, src_0);
        boolean cflag   = flags_b;
        boolean flags_c = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        boolean pflag   = flags_c;
        boolean flags_d = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
        boolean aflag   = flags_d;
        boolean flags_e = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        boolean sflag   = flags_e;
        boolean flags_f = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, src_0, reg0_3);
        boolean oflag   = flags_f;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is overwritten with the helper's result only after the branch has succeeded.
        cpu.eip  = eip;

        return oo;
    }

    public int getX86Length()
    {
        // Three bytes for the compare plus two for the branch, which matches the 3 and 5 offsets
        // in getPositions.
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[]  uops=new int[9];
        {
            uops[0]=152;
            uops[1]=168;
            uops[2]=54;
            uops[3]=16;
            uops[4]=167;
            uops[5]=2;
            uops[6]=8;
            uops[7]=33;
            uops[8]=23;
        }
        return uops;
    }

    public int[] getPositions()
    {
        // The array runs parallel to getMicrocodes. Entries 0 to 4 hold 3, the end of the first
        // instruction, and entries 5 to 8 hold 5, the end of the branch.
        int[]  pos=new int[9];
        {
            pos[0]=3;
            pos[1]=3;
            pos[2]=3;
            pos[3]=3;
            pos[4]=3;
            pos[5]=5;
            pos[6]=5;
            pos[7]=5;
            pos[8]=5;
        }
        return pos;
    }

}
