/*
 * Emulates a fixed run of three guest instructions in protected mode: two byte operations on the
 * AH part of eax, then a relative jump. execute keeps every intermediate value in locals and
 * writes eax, the flags and eip back to the processor only after the jump target has been
 * computed. If the jump raises a ProcessorException, the catch block commits the results of the
 * first two instructions before handing the exception on. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same three instructions as constants, and getDisplayString lists
 * the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_982912930 extends ProtectedModeTemplateBlock
{
    public FAST_PM_982912930()
    {
    }

    /**
     * Returns 3, the value getX86Count reports, on both the normal path and the exception path.
     */
    public int execute(Processor cpu)
    {
        int x86_count = 3;
        int eax, eax_3feef_7_2, eax_80f3d_83029_1;
        int reg0_83039_72ade_1, reg1_b381c_83009_1;
        Segment cs_0190_1;
        int eip_72aee_4, reg0_288d3_d53fa_2, eip_c9bbf_d9e54_2;
        int reg0_539f7_982ed_2, reg0_aa905_daffd_1;
        boolean cflag_120c7_ec38d_2, pflag_f7de5_597c5_2;
        boolean zflag_642c7_a67e7_2, sflag_4d22f_b96b7_1, oflag_414e5_ec44d_1;
        // This is the only read of cpu.eax; later steps work on local copies, so nothing reaches
        // the processor before the jump is computed.
        eax = cpu.eax;
        reg0_83039_72ade_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1_b381c_83009_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
        // The AND result goes back into AH but feeds no flag call; only the later OR result sets
        // the flags.
        reg0_288d3_d53fa_2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_83039_72ade_1, reg1_b381c_83009_1);

        eax_3feef_7_2 = eax;
        eax_3feef_7_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_3feef_7_2, reg0_288d3_d53fa_2);
        reg0_aa905_daffd_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_3feef_7_2);
        reg1_b381c_83009_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(6);
        reg0_539f7_982ed_2 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0_aa905_daffd_1, reg1_b381c_83009_1);

        eax_80f3d_83029_1 = eax_3feef_7_2;
        eax_80f3d_83029_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_80f3d_83029_1, reg0_539f7_982ed_2);
        cs_0190_1 = cpu.cs;
        eip_72aee_4 = cpu.eip;
        // The jump starts from eip advanced by 8, the full block length returned by getX86Length,
        // and uses 6 as its immediate operand.
        eip_72aee_4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_72aee_4, 8);
        reg0_288d3_d53fa_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        try
        {
            eip_c9bbf_d9e54_2 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs_0190_1, eip_72aee_4, reg0_288d3_d53fa_2);

        }
        catch (org.rendador.emulator.processor.ProcessorException pe_982925374)
        {
            // Before the exception is handed on, eax and the flags from the OR result are
            // committed, the same values the normal path writes, so only eip differs.
            eax_80f3d_83029_1 = eax_3feef_7_2;
            eax_80f3d_83029_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_80f3d_83029_1, reg0_539f7_982ed_2);
            cflag_120c7_ec38d_2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag_f7de5_597c5_2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_539f7_982ed_2);
            zflag_642c7_a67e7_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_539f7_982ed_2);
            sflag_4d22f_b96b7_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_539f7_982ed_2);
            oflag_414e5_ec44d_1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.setOverflowFlag(oflag_414e5_ec44d_1);
            cpu.setSignFlag(sflag_4d22f_b96b7_1);
            cpu.setZeroFlag(zflag_642c7_a67e7_2);
            cpu.setParityFlag(pflag_f7de5_597c5_2);
            cpu.setCarryFlag(cflag_120c7_ec38d_2);
            {
                cpu.eax = eax_80f3d_83029_1;
                // Adding 6 leaves eip at the start of the jump, which is where the second run of
                // getPositions ends.
                cpu.eip += 6;
                cpu.handleProtectedModeException(pe_982925374);
                return x86_count;
            }
        }

        cflag_120c7_ec38d_2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag_f7de5_597c5_2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_539f7_982ed_2);
        zflag_642c7_a67e7_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_539f7_982ed_2);
        sflag_4d22f_b96b7_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_539f7_982ed_2);
        oflag_414e5_ec44d_1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.setOverflowFlag(oflag_414e5_ec44d_1);
        cpu.setSignFlag(sflag_4d22f_b96b7_1);
        cpu.setZeroFlag(zflag_642c7_a67e7_2);
        cpu.setParityFlag(pflag_f7de5_597c5_2);
        cpu.setCarryFlag(cflag_120c7_ec38d_2);
        // eip takes the computed jump target rather than a plain advance by the block length.
        cpu.eip = eip_c9bbf_d9e54_2;
        cpu.eax = eax_80f3d_83029_1;
        return x86_count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Builds a new 16-entry array on each call; getPositions holds one matching entry per index.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[16];
        microcodes[0] = 46;
        microcodes[1] = 26;
        microcodes[2] = -7;
        microcodes[3] = 57;
        microcodes[4] = 60;
        microcodes[5] = 39;
        microcodes[6] = 46;
        microcodes[7] = 26;
        microcodes[8] = 6;
        microcodes[9] = 84;
        microcodes[10] = 60;
        microcodes[11] = 39;
        microcodes[12] = 2;
        microcodes[13] = 8;
        microcodes[14] = 6;
        microcodes[15] = 70;
        return microcodes;
    }

    /**
     * Runs parallel to getMicrocodes with 16 entries, each giving the running offset after the
     * instruction that owns that index. The values 3, 6 and 8 form three runs, which matches
     * getX86Count, and the last value equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[16];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        return positions;
    }

    /**
     * Writes toString() on the first line, then one "index: value" line per microcode, such as "0:
     * 46" followed by "1: 26".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodeCache = getMicrocodes();
        for (int i = 0; i < microcodeCache.length; i++)
            builder.append(i).append(": ").append(microcodeCache[i]).append('\n');
        return builder.toString();
    }
}
