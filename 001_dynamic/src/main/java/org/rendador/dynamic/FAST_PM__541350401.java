/*
 * Runs five x86 instructions as one block: it subtracts 11 from EBP, copies EBX into ESI, sets the
 * SI part of ESI to 40, and branches with JNS on the sign of the subtraction. Registers are
 * computed into locals and written to the processor only after the branch or in its catch. Only
 * the branch sits in a try block. The sign flag is computed before the branch, and the other
 * subtraction flags are derived afterwards from reg0, reg1 and reg2.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__541350401 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 17;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int execute(Processor processor)
    {
        Segment seg0;
        int reg0, reg1, reg2, ebp_pre, ebp_post, esi_post, eip_target, eip_post;
        boolean sflag;

        // The original EBP is kept because reg2, which feeds the carry, auxiliary and overflow
        // flags, is derived from it after the branch.
        ebp_pre = reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        reg1 = reg1_nef_LOAD1_ID_immediate(11);
        reg0 = reg0_nef_SUB_reg0_reg1(ebp_pre, reg1);
        ebp_post = ebp_nef_STORE0_EBP_reg0(reg0);
        esi_post = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EBX_ebx(processor.ebx));
        // ESI keeps the value from EBX except its SI part, which is replaced by the immediate 40.
        esi_post = esi_nef_STORE0_SI_esi_reg0(esi_post, reg0_nef_LOAD0_IW_immediate(40));
        seg0 = processor.cs;
        eip_post = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 17);
        eip_target = reg0_nef_LOAD0_ID_immediate(1832);
        // JNS needs only the sign. With EBP 5 the result is -6, the sign is set and the branch is
        // not taken. With EBP 20 the result is 9 and the branch with displacement 1832 is taken.
        sflag = sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            eip_post = eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, eip_post, eip_target, sflag);
        } catch (ProcessorException pe) {
            // Rebuilds EBP and ESI as before the branch and commits them with every subtraction
            // flag. eip moves 11 bytes, the last position below 17 in getPositions.
            ebp_post = ebp_nef_STORE0_EBP_reg0(reg0);
            esi_post = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EBX_ebx(processor.ebx));
            esi_post = esi_nef_STORE0_SI_esi_reg0(esi_post, reg0_nef_LOAD0_IW_immediate(40));
            reg2 = reg2_nef_SUB_reg0(ebp_pre);
            boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = esi_post;
            processor.ebp = ebp_post;
            processor.eip += 11;
            processor.handleProtectedModeException(pe);
            return 5;
        }     
        // The remaining flags are derived only once the branch has succeeded, from the same values
        // and in the same order as in the catch.
        reg2 = reg2_nef_SUB_reg0(ebp_pre);
        boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = eip_post;
        processor.esi = esi_post;
        processor.ebp = ebp_post;

        return 5;
    }

    /**
     * Holds 19 entries, matching getPositions one for one; the final position, 17, equals
     * getX86Length.
     */
    public int[] getMicrocodes()
    {
        return new int[]{48, 77, 40, 78, 199, 207, 13, 40, 40, 241, 168, 11, 16, 257, 167, 2, 255, 1832, 422};
    }

    public int[] getPositions()
    {
        return new int[]{2, 2, 2, 2, 4, 4, 8, 8, 8, 11, 11, 11, 11, 11, 11, 17, 17, 17, 17};
    }

    /**
     * Lists toString, then one "index: code" line per microcode; the first line is "0: 48".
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
