/*
 * Emulates five guest instructions in protected mode: two byte loads through the DS segment at
 * fixed offsets, masking of the second byte into AL and then into all of eax, an AND of DL with
 * the first byte, and a conditional jump that uses the zero flag of the masked eax value. execute
 * holds every result in locals and has one try block for each step that can raise a
 * ProcessorException. Each catch block commits only the registers and flags of instructions that
 * completed before the exception, moves eip by the matching offset and hands the exception to the
 * processor. The accessor methods describe the same five instructions as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_98684414 extends ProtectedModeTemplateBlock
{
    public FAST_PM_98684414()
    {
    }

    /**
     * Returns 5 on every path, including all three exception returns.
     */
    public int execute(Processor cpu)
    {
        int x86_count = 5;
        Segment ds_1ca54_2, ds_0190_3, cs_0190_1;
        int addr0_e21a3_1;
        int reg1_68d91_1, reg0_59d51_2, reg0_59d51_3, reg0_5edd4_2;
        int eip_72aee_1, eip_c9bbf_d9e54_2, reg0_1aa61_1;
        int reg0_95172_1e3b7_3, edx_3feef_5_1, edx_80f3d_83029_1, eax_80f3d_83029_1;
        boolean zflag_c5ee3_2;
        boolean cflag_d594b_f447b_3, pflag_7f32b_d9e71_3, zflag_926e_2f013_3, sflag_9386_2770b_3, oflag_d0a3b_23165_3;
        boolean cflag_120c7_ec38d_4, pflag_f7de5_597c5_4, sflag_9386_2770b_4, oflag_d0a3b_23165_4;
        boolean cflag_120c7_ec38d_5, pflag_f7de5_597c5_5, sflag_9386_2770b_5, oflag_d0a3b_23165_5;
        ds_1ca54_2 = cpu.ds;
        ds_0190_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_1ca54_2);
        // The byte from this first load stays in reg1_68d91_1 until the DL AND near the end, so it
        // must remain live across the second load.
        addr0_e21a3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667507);

        try
        {
            reg1_68d91_1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(ds_0190_3, addr0_e21a3_1);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe_982925374)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667507);
            {
                // eip does not move because the exception came from the first instruction, so
                // there is no register or flag result to commit yet.
                cpu.eip += 0;
                cpu.handleProtectedModeException(pe_982925374);
                return x86_count;
            }
        }

        ds_0190_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_1ca54_2);
        addr0_e21a3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);

        try
        {
            reg0_59d51_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds_0190_3, addr0_e21a3_1);
        }
        catch (org.rendador.emulator.processor.ProcessorException pe_982925583)
        {
            // The DL AND belongs to the first instruction even though the normal path performs it
            // later. Here it is computed from the current edx and the first byte, so that
            // instruction's edx and flag effects are complete before the exception is handled. eip
            // then moves by 6, where the first run of getPositions ends.
            edx_3feef_5_1 = cpu.edx;
            edx_80f3d_83029_1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_3feef_5_1, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_3feef_5_1), reg1_68d91_1));
            cflag_d594b_f447b_3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag_7f32b_d9e71_3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_3feef_5_1), reg1_68d91_1));
            zflag_926e_2f013_3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_3feef_5_1), reg1_68d91_1));
            sflag_9386_2770b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_3feef_5_1), reg1_68d91_1));
            oflag_d0a3b_23165_3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
            cpu.setOverflowFlag(oflag_d0a3b_23165_3);
            cpu.setSignFlag(sflag_9386_2770b_3);
            cpu.setZeroFlag(zflag_926e_2f013_3);
            cpu.setParityFlag(pflag_7f32b_d9e71_3);
            cpu.setCarryFlag(cflag_d594b_f447b_3);
            {
                cpu.edx = edx_80f3d_83029_1;
                cpu.eip += 6;
                cpu.handleProtectedModeException(pe_982925583);
                return x86_count;
            }
        }

        // reg0_1aa61_1 holds the whole eax value with the loaded byte placed in AL, despite its
        // register-style name.
        reg0_1aa61_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0_59d51_2);
        reg0_59d51_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(reg0_1aa61_1);
        reg0_5edd4_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8);
        // The AND with 8 has no flag calls of its own; the AND with 255 that follows supplies the
        // flags. Example: a loaded byte of 12 gives 12 & 8 = 8, and masking all of eax with 255
        // then clears the upper bytes, so eax becomes 8 and the zero flag is false. A loaded byte
        // of 4 gives 0 and a true zero flag.
        reg0_59d51_2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_59d51_3, reg0_5edd4_2);

        reg0_1aa61_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(reg0_1aa61_1, reg0_59d51_2);
        reg0_59d51_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_1aa61_1);
        reg0_5edd4_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        reg0_95172_1e3b7_3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_59d51_3, reg0_5edd4_2);
        eax_80f3d_83029_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_95172_1e3b7_3);
        // The first instruction's DL AND is done here, after the eax work, because it depends only
        // on edx and the first loaded byte.
        edx_3feef_5_1 = cpu.edx;
        reg0_59d51_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_3feef_5_1);
        reg0_59d51_3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_59d51_3, reg1_68d91_1);
        edx_80f3d_83029_1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_3feef_5_1, reg0_59d51_3);
        cs_0190_1 = cpu.cs;
        eip_72aee_1 = cpu.eip;
        // The jump starts from eip advanced by 20, the full block length, and uses 6 as its
        // immediate.
        eip_72aee_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_72aee_1, 20);
        reg0_5edd4_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // The zero flag is computed before the jump because the jump call takes it as an argument.
        // The same value is later passed to setZeroFlag on both paths instead of being computed
        // again.
        zflag_c5ee3_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_95172_1e3b7_3);
        try
        {
            eip_c9bbf_d9e54_2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs_0190_1, eip_72aee_1, reg0_5edd4_2, zflag_c5ee3_2);

        }
        catch (org.rendador.emulator.processor.ProcessorException pe_982925353)
        {
            // An exception from the jump means the four earlier instructions have completed, so
            // eax, edx and the 32-bit flags are committed. eip moves by 18, where the fourth run
            // of getPositions ends.
            eax_80f3d_83029_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_95172_1e3b7_3);
            edx_80f3d_83029_1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_3feef_5_1, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_3feef_5_1), reg1_68d91_1));
            cflag_120c7_ec38d_4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag_f7de5_597c5_4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_95172_1e3b7_3);
            sflag_9386_2770b_4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_95172_1e3b7_3);
            oflag_d0a3b_23165_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_d0a3b_23165_4);
            cpu.setSignFlag(sflag_9386_2770b_4);
            cpu.setZeroFlag(zflag_c5ee3_2);
            cpu.setParityFlag(pflag_f7de5_597c5_4);
            cpu.setCarryFlag(cflag_120c7_ec38d_4);
            {
                cpu.edx = edx_80f3d_83029_1;
                cpu.eax = eax_80f3d_83029_1;
                cpu.eip += 18;
                cpu.handleProtectedModeException(pe_982925353);
                return x86_count;
            }
        }

        // The flags come from the 32-bit masked value, the last result that feeds flag calls, so
        // the earlier DL and AL results leave no flag effect.
        cflag_120c7_ec38d_5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag_f7de5_597c5_5 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_95172_1e3b7_3);
        sflag_9386_2770b_5 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_95172_1e3b7_3);
        oflag_d0a3b_23165_5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_d0a3b_23165_5);
        cpu.setSignFlag(sflag_9386_2770b_5);
        cpu.setZeroFlag(zflag_c5ee3_2);
        cpu.setParityFlag(pflag_f7de5_597c5_5);
        cpu.setCarryFlag(cflag_120c7_ec38d_5);
        cpu.eip = eip_c9bbf_d9e54_2;
        cpu.edx = edx_80f3d_83029_1;
        cpu.eax = eax_80f3d_83029_1;
        return x86_count;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Builds 31 entries matched by index with getPositions; 2667507 and 2678993 are the same
     * immediates that execute passes as load offsets.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[31];
        microcodes[0] = 110;
        microcodes[1] = 14;
        microcodes[2] = 229;
        microcodes[3] = 2667507;
        microcodes[4] = 88;
        microcodes[5] = 57;
        microcodes[6] = 115;
        microcodes[7] = 39;
        microcodes[8] = 0;
        microcodes[9] = 14;
        microcodes[10] = 229;
        microcodes[11] = 2678993;
        microcodes[12] = 22;
        microcodes[13] = 24;
        microcodes[14] = 0;
        microcodes[15] = 34;
        microcodes[16] = 26;
        microcodes[17] = 8;
        microcodes[18] = 57;
        microcodes[19] = 24;
        microcodes[20] = 39;
        microcodes[21] = 152;
        microcodes[22] = 168;
        microcodes[23] = 255;
        microcodes[24] = 57;
        microcodes[25] = 155;
        microcodes[26] = 191;
        microcodes[27] = 2;
        microcodes[28] = 8;
        microcodes[29] = 6;
        microcodes[30] = 23;
        return microcodes;
    }

    /**
     * Runs parallel to getMicrocodes; the values 6, 11, 13, 18 and 20 form five runs, one per
     * instruction, which matches getX86Count, and the last value equals getX86Length. The eip
     * moves of 0, 6 and 18 on the exception paths in execute fall on these run boundaries.
     */
    public int[] getPositions()
    {
        int[] positions = new int[31];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 18;
        positions[26] = 18;
        positions[27] = 20;
        positions[28] = 20;
        positions[29] = 20;
        positions[30] = 20;
        return positions;
    }

    /**
     * Uses the same format as the other blocks: toString() first, then "index: value" lines such
     * as "3: 2667507".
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
