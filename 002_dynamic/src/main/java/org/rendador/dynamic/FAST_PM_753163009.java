/*
 * Runs a four-byte, two-instruction protected-mode block against the processor state. It subtracts
 * ECX from ESI only to derive flags, then takes a conditional jump whose decision reads the
 * overflow and sign results, and finally commits six arithmetic flags and the new EIP. Flags are
 * computed into locals and written to cpu only after the jump target is known, so the fault path
 * must rebuild and commit them itself before moving EIP past the first instruction. The descriptor
 * methods below describe the same block and must stay consistent with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_753163009 extends ProtectedModeTemplateBlock
{
    public FAST_PM_753163009()
    {
        super();
    }

    /**
     * Returns we_count on both the normal and the fault path, so the caller sees 2 either way.
     */
    public int execute(Processor cpu)
    {
        // Matches getX86Count.
        int we_count = 2;

        Segment esseg1_cs = cpu.cs;
        // Address just past the whole block (EIP plus the block length 4), which is the base the
        // branch displacement is added to.
        int imm_EIP_a1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // Branch displacement of 20 bytes, relative to the address computed above.
        int i2i_reg0_a1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);
        int esseg1_esi_a1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esseg1_ecx_a1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        // The difference only feeds the flag helpers; ESI and ECX are never written back.
        int esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esseg1_esi_a1, esseg1_ecx_a1);
        int esseg1_sub_reg2_a1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esseg1_esi_a1);
        boolean esseg1_of_sub_a1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1, esseg1_ecx_a1, esseg1_sub_reg2_a1);
        boolean esseg1_sf_sub_a1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1);
        // Stays unassigned unless the branch helper succeeds, which is why the catch block must
        // return instead of falling through to the EIP assignment.
        int esseg1_jl_cs_a1_reg0_oflag_a1_sflag_a1;

        try
        {
            // Only this call is wrapped in a handler, so a fault here arrives with the
            // subtraction's flags already held in locals.
            esseg1_jl_cs_a1_reg0_oflag_a1_sflag_a1 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(esseg1_cs, imm_EIP_a1, i2i_reg0_a1, esseg1_of_sub_a1, esseg1_sf_sub_a1);
        }
        catch (ProcessorException e)
        {
            // the SUB has completed, so its flags are committed before the fault is raised
            boolean esseg2_cf_sub_32_reg2_reg1_ESI_ECX_a1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(esseg1_sub_reg2_a1, esseg1_ecx_a1);
            boolean esseg1_pf_sub_Z32_reg0_a1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1);
            boolean esseg1_af_sub_a1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1, esseg1_ecx_a1, esseg1_sub_reg2_a1);
            boolean esseg1_zf_sub_a1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1);

            cpu.setOverflowFlag(esseg1_of_sub_a1);
            cpu.setSignFlag(esseg1_sf_sub_a1);
            cpu.setZeroFlag(esseg1_zf_sub_a1);
            cpu.setAuxiliaryCarryFlag(esseg1_af_sub_a1);
            cpu.setParityFlag(esseg1_pf_sub_Z32_reg0_a1);
            cpu.setCarryFlag(esseg2_cf_sub_32_reg2_reg1_ESI_ECX_a1);
            // Advances EIP by 2, the end offset of the first instruction in getPositions, so the
            // fault is reported at the jump rather than at the block start.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return we_count;
        }

        boolean esseg2_cf_sub_32_reg2_reg1_ESI_ECX_a1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(esseg1_sub_reg2_a1, esseg1_ecx_a1);
        boolean esseg1_pf_sub_Z32_reg0_a1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1);
        boolean esseg1_af_sub_a1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1, esseg1_ecx_a1, esseg1_sub_reg2_a1);
        boolean esseg1_zf_sub_a1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(esseg1_sub_reg0_reg2_reg1_ESI_ECX_a1);

        // The normal path commits the same flag set as the fault path, then replaces EIP with the
        // branch helper's result, whether or not the branch is taken.
        cpu.setOverflowFlag(esseg1_of_sub_a1);
        cpu.setSignFlag(esseg1_sf_sub_a1);
        cpu.setZeroFlag(esseg1_zf_sub_a1);
        cpu.setAuxiliaryCarryFlag(esseg1_af_sub_a1);
        cpu.setParityFlag(esseg1_pf_sub_Z32_reg0_a1);
        cpu.setCarryFlag(esseg2_cf_sub_32_reg2_reg1_ESI_ECX_a1);
        cpu.eip = esseg1_jl_cs_a1_reg0_oflag_a1_sflag_a1;
        return we_count;
    }

    public int[] getMicrocodes()
    {
        // Eight entries, indexed in parallel with getPositions.
        int[] microcodes = new int[8];
        microcodes[0] = 0x000000cc;
        microcodes[1] = 0x000000db;
        microcodes[2] = 0x00000010;
        microcodes[3] = 0x000000a7;
        microcodes[4] = 0x00000002;
        microcodes[5] = 0x00000008;
        microcodes[6] = 0x00000014;
        microcodes[7] = 0x00000069;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset in the block where that microcode's instruction ends:
        // indexes 0 to 3 end at 2 and indexes 4 to 7 end at 4, which gives the two instructions
        // counted by getX86Count.
        int[] positions = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        return positions;
    }

    public int getX86Length()
    {
        // Same length that execute passes to the EIP-update helper.
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }
}
