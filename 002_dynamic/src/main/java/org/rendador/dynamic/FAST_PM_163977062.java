/*
 * Runs a fixed run of four translated x86 instructions against a Processor in one call. In order,
 * they add 4 to EBP, increment ESI, subtract ECX from the new ESI to get flags, and take a
 * relative jump that depends on the overflow and sign results. execute keeps every result in
 * locals and writes registers, flags and EIP back only after the jump step returns. If the jump
 * throws, it writes back the earlier results, moves EIP part way and passes the exception to the
 * processor. The other methods return the fixed length, count and microcode tables that describe
 * the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_163977062
    extends ProtectedModeTemplateBlock
{
    public FAST_PM_163977062()
    {
    }

    /**
     * Returns the number of instructions the block accounts for on both the normal and the
     * exception path. The caller gets that count whether or not the jump succeeds.
     */
    public int execute(Processor proc)
    {
        int temp_eip;
        int temp_int;

        // The value 4 matches getX86Count.
        temp_int = 4;

        // The new EBP is held in a local and stored to proc only after the jump step completes.
        int temp_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));

        int temp_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)));

        Segment temp_cs = proc.cs;
        // Next EIP is derived from the current proc.eip and the block length 8, the same value
        // getX86Length returns; the jump offset -28 is applied relative to it.
        int temp_next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 8);
        int temp_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-28);

        // The comparison reads the already incremented ESI held in temp_esi, not proc.esi, so it
        // sees the value the increment produced.
        int temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(temp_esi);
        int temp_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(proc.ecx);
        int temp_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_reg0, temp_reg1);
        int temp_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_reg0);
        // Only the overflow and sign flags are computed before the jump, because those two are the
        // only flags the jump helper receives.
        boolean temp_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_sub, temp_reg1, temp_reg2);
        boolean temp_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_sub);

        try {
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(temp_cs, temp_next_eip, temp_offset, temp_oflag, temp_sflag);
        }
        catch (ProcessorException e) {
            // the jump faulted: commit the preceding instructions before handling the exception
            int temp_fault_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // Carry, parity, auxiliary and zero flags are computed only once the jump step has
            // ended, here on the exception path.
            boolean temp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2, temp_reg1);
            boolean temp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
            boolean temp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_sub, temp_reg1, temp_reg2);
            boolean temp_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_sub);

            proc.setOverflowFlag(temp_oflag);
            proc.setSignFlag(temp_sflag);
            proc.setZeroFlag(temp_zflag);
            proc.setAuxiliaryCarryFlag(temp_aflag);
            proc.setParityFlag(temp_pflag);
            proc.setCarryFlag(temp_cflag);

            proc.esi = temp_esi;
            proc.ebp = temp_fault_ebp;

            // EIP advances by 6, the position getPositions records for the group just before the
            // jump's microcodes, rather than being set to a jump target.
            proc.eip += 6;

            // Flags, ESI and EBP are already in proc when the handler runs, so it sees the state
            // after the first three instructions.
            proc.handleProtectedModeException(e);

            return temp_int;
        }

        // On the normal path the remaining flags are derived from the same subtraction result and
        // operands used for the jump.
        boolean temp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2, temp_reg1);
        boolean temp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
        boolean temp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_sub, temp_reg1, temp_reg2);
        boolean temp_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_sub);

        proc.setOverflowFlag(temp_oflag);
        proc.setSignFlag(temp_sflag);
        proc.setZeroFlag(temp_zflag);
        proc.setAuxiliaryCarryFlag(temp_aflag);
        proc.setParityFlag(temp_pflag);
        proc.setCarryFlag(temp_cflag);

        // EIP takes the jump helper's result, which is the target when the jump is taken or the
        // next EIP otherwise.
        proc.eip = temp_eip;
        proc.esi = temp_esi;
        proc.ebp = temp_ebp;

        return temp_int;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Returns 18 microcode entries, one per index of the array returned by getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[18];

        codes[0] = 204;
        codes[1] = 54;
        codes[2] = 207;
        codes[3] = 170;
        codes[4] = 241;
        codes[5] = 168;
        codes[6] = 4;
        codes[7] = 20;
        codes[8] = 257;
        codes[9] = 202;
        codes[10] = 204;
        codes[11] = 219;
        codes[12] = 16;
        codes[13] = 167;
        codes[14] = 2;
        codes[15] = 8;
        codes[16] = -28;
        codes[17] = 105;

        return codes;
    }

    /**
     * Gives each microcode entry the EIP position it belongs to. The values never decrease, and
     * the last one, 8, equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[18];

        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 1;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;

        return positions;
    }
}
