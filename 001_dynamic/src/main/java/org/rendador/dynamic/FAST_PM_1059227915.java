/*
 * Runs two guest instructions in protected mode: a compare of eax with the immediate 256, then a
 * short jump of 55 taken when the result is not less in the signed sense. The compare is a
 * subtraction whose difference is never stored back to eax, so only the six flags and eip change.
 * The overflow and sign flags are computed before the jump because its condition reads them. The
 * other four flags follow on whichever path runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1059227915 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(55);
        //compare eax with 0x100, then jump if not less
        int eax;
        int immediate;
        int difference;
        // subtrahendSource holds a value derived from eax that the carry and auxiliary-carry
        // helpers take alongside the immediate.
        int subtrahendSource;
        // Example: eax = 0x50 gives a negative difference with sflag true and oflag false, so the
        // jump falls through to nextEip. eax = 0x100 gives difference 0 with both flags false, so
        // the jump is taken.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(256)),
                immediate,
                subtrahendSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        // If the jump faults, the compare has already finished, so all six of its flags are
        // written and eip advances 5 bytes to the jump instruction, the position recorded for the
        // compare's microcodes.
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendSource, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahendSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 5;
            cpu.handleProtectedModeException(e); return (2);
        }
        // On the normal path the four remaining flags are computed only now, after the branch
        // target, from the same difference, immediate and subtrahendSource.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendSource, immediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahendSource);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = targetEip;
        // Both paths return 2, the instruction count reported by getX86Count.
        return (2);
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[9];
        codes[0] = 152;
        codes[1] = 168;
        codes[2] = 256;
        codes[3] = 16;
        codes[4] = 167;
        codes[5] = 2;
        codes[6] = 8;
        codes[7] = 55;
        codes[8] = 149;
        return codes;
    }

    /**
     * Gives where each microcode's instruction ends: 5 for the five compare entries and 7 for the
     * four jump entries, the last matching getX86Length.
     */
    public int[] getPositions()
    {
        int[] codes = new int[9];
        codes[0] = 5;
        codes[1] = 5;
        codes[2] = 5;
        codes[3] = 5;
        codes[4] = 5;
        codes[5] = 7;
        codes[6] = 7;
        codes[7] = 7;
        codes[8] = 7;
        return codes;
    }

    /**
     * Lists toString followed by one "index: code" line for each of the 9 microcodes.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
