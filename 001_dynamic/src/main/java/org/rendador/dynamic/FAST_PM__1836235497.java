/*
 * Runs six x86 instructions as one protected-mode block. It ANDs AL with CH, copies the resulting
 * flags into AH, masks AH with one immediate and ORs in another, subtracts 4 from EBP, and then
 * jumps if the sign flag is clear. The flags from the AND are never written to the Processor; they
 * only feed AH and are later replaced by the flags of the subtraction. As in the other blocks, all
 * results are kept locally and committed after the jump, with a catch that commits the first five
 * instructions when the jump faults. The getters report the length, the count, and the microcode
 * and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1836235497 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6, the instruction count, on both the normal path and the fault path.
     */
    public int execute(Processor cpu)
    {
        Segment cs;
        int reg0;
        int reg1;
        int reg2;
        int eax;
        int eaxResult;
        int ebpOld;
        int ebp;
        int eip;
        int target;
        boolean oflag;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;
        boolean sflag;

        eax = cpu.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(cpu.ecx);
        // The AND result replaces only AL; the rest of EAX is kept in the local eax.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        // Flags of the 8-bit AND are computed only so the flag-packing step below can place them
        // in AH; auxiliary carry is not changed by it and keeps the Processor's current value.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        aflag = cpu.getAuxiliaryCarryFlag();
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // Packs the five flags just computed into AH of the local eax, without touching the
        // Processor's flags.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax, cflag, pflag, aflag, zflag, sflag);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        // The byte immediate is sign-extended to -60 and ANDed into AH; only the immediate's low
        // byte can affect an 8-bit result.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        // ORs 16 into AH after the mask, so that bit is set whatever the mask left.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
        // eaxResult holds the final EAX for commit, while eax keeps the value from before the OR;
        // the catch rebuilds eaxResult from it.
        eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
        ebpOld                         = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1                           = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // EBP minus 4; for example, EBP 2 gives -2, which sets the sign flag so the jump is not
        // taken.
        reg0                           = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpOld, reg1);
        ebp                            = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        cs                             = cpu.cs;
        // The fall-through address is the current eip plus the full 18-byte length.
        eip                            = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        target                         = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(9200);
        // sflag is overwritten here with the subtraction's sign; the AND's sign flag has already
        // been used up by the packing step above.
        sflag                          = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            eip                        = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sflag);
        } catch(ProcessorException e) {
            // commit the instructions before the jump, then raise the fault at the jump
            eaxResult                  = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ebp                        = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            // The catch has to build all the subtraction flags itself, because the normal path
            // computes them only after the try block.
            reg2                       = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld);
            cflag                      = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag                      = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag                      = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag                      = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag                      = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp;
            cpu.eax = eaxResult;
            // Offset 12 is where the jump begins in getPositions, so the fault is reported at the
            // jump with the first five instructions committed.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        // Flags other than sign come from the old EBP, the constant 4 and the result, as required
        // for a subtraction.
        reg2                           = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld);
        cflag                          = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag                          = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag                          = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag                          = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag                          = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The Processor is written only after the jump has succeeded; EAX, EBP, eip and all six
        // flags change together.
        cpu.eip = eip;
        cpu.ebp = ebp;
        cpu.eax = eaxResult;
        return 6;
    }

    /**
     * The byte length of the six instructions, equal to the last position value, 18.
     */
    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Twenty-eight entries, with the immediates -60, 16, 4 and the jump target inline after
        // their codes.
        int[] tempArray = new int[28];
        tempArray[0] = 34;
        tempArray[1] = 145;
        tempArray[2] = 57;
        tempArray[3] = 24;
        tempArray[4] = 39;
        tempArray[5] = 173;
        tempArray[6] = 46;
        tempArray[7] = 26;
        tempArray[8] = -60;
        tempArray[9] = 57;
        tempArray[10] = 60;
        tempArray[11] = 39;
        tempArray[12] = 46;
        tempArray[13] = 26;
        tempArray[14] = 16;
        tempArray[15] = 84;
        tempArray[16] = 60;
        tempArray[17] = 39;
        tempArray[18] = 241;
        tempArray[19] = 168;
        tempArray[20] = 4;
        tempArray[21] = 16;
        tempArray[22] = 257;
        tempArray[23] = 167;
        tempArray[24] = 2;
        tempArray[25] = 255;
        tempArray[26] = 9200;
        tempArray[27] = 422;
        return tempArray;
    }

    public int[] getPositions()
    {
        // Byte offsets where each microcode's instruction ends: 2 for the AND, 3 for the flag
        // packing, then 6, 9, 12 and 18.
        int[] tempArray = new int[28];
        tempArray[0] = 2;
        tempArray[1] = 2;
        tempArray[2] = 2;
        tempArray[3] = 2;
        tempArray[4] = 2;
        tempArray[5] = 3;
        tempArray[6] = 6;
        tempArray[7] = 6;
        tempArray[8] = 6;
        tempArray[9] = 6;
        tempArray[10] = 6;
        tempArray[11] = 6;
        tempArray[12] = 9;
        tempArray[13] = 9;
        tempArray[14] = 9;
        tempArray[15] = 9;
        tempArray[16] = 9;
        tempArray[17] = 9;
        tempArray[18] = 12;
        tempArray[19] = 12;
        tempArray[20] = 12;
        tempArray[21] = 12;
        tempArray[22] = 12;
        tempArray[23] = 12;
        tempArray[24] = 18;
        tempArray[25] = 18;
        tempArray[26] = 18;
        tempArray[27] = 18;
        return tempArray;
    }

    /**
     * Lists each microcode as an "index: value" line under toString; the first line is "0: 34".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] up = getMicrocodes();
        for (int i = 0; i < up.length; i++)
            sb.append(i).append(": ").append(up[i]).append('\n');
        return sb.toString();
    }
}
