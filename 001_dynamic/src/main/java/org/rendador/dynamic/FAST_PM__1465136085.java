/*
 * Runs a three-instruction guest block against a Processor: a DEC step on the DX part of EDX, a
 * subtraction of 6 from EBP, and a conditional jump chosen by the sign of that subtraction.
 * Register and flag values are computed into locals and copied to cpu only after the jump step or
 * in its catch block. getPositions and getMicrocodes return parallel 14-entry arrays for the same
 * 11-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1465136085 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1465136085 ()
    {
        super();
    }

    /**
     * Returns 3 on every path. Only the jump step sits in a try block, and its catch commits the
     * two earlier steps.
     */
    public int execute(Processor cpu)
    {
        int count = 3;

        int edx = cpu.edx;
        // The full edx is passed alongside the decremented DX value, so the stored result is built
        // from both.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // The immediate 6 is the second operand. difference is reused for the stored EBP and for
        // every flag helper.
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // The fall-through EIP uses the block length 11, as returned by getX86Length. The jump
        // immediate 18538 below also appears at index 12 of getMicrocodes.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18538);
        // Only the sign flag is needed before the jump. The remaining flags are derived afterwards
        // on each path.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        }
        catch (ProcessorException e) {
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // original comes from the EBP value before subtraction. It feeds the carry,
            // auxiliary-carry and overflow helpers together with the immediate and difference.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = faultEbp;
            cpu.edx = faultEdx;
            // 5 is the offset where the jump begins, the end of the second step per getPositions.
            // Only flags from the subtraction are written, none from the DEC step.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // The jump helper's result replaces eip, and EBP and EDX are written after it on the same
        // successful path.
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        cpu.edx = newEdx;
        return count;
    }

    public int[] getPositions()
    {
        // Entries end at offsets 2, 5 and 11, one per step. Indices 0 to 3 belong to the first
        // step, 4 to 9 to the subtraction, and 10 to 13 to the jump.
        int[] ret = new int[14];
        ret[0] =  2;
        ret[1] =  2;
        ret[2] =  2;
        ret[3] =  2;
        ret[4] =  5;
        ret[5] =  5;
        ret[6] =  5;
        ret[7] =  5;
        ret[8] =  5;
        ret[9] =  5;
        ret[10] =  11;
        ret[11] =  11;
        ret[12] =  11;
        ret[13] =  11;
        return ret;
    }

    public int getX86Length()
    {
        return 11;
    }

    /**
     * Parallel to getPositions by index, so both arrays must keep 14 entries.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[14];
        ret[0] =  38;
        ret[1] =  77;
        ret[2] =  42;
        ret[3] =  78;
        ret[4] =  241;
        ret[5] =  168;
        ret[6] =  6;
        ret[7] =  16;
        ret[8] =  257;
        ret[9] =  167;
        ret[10] =  2;
        ret[11] =  255;
        ret[12] =  18538;
        ret[13] =  422;
        return ret;
    }

    /**
     * Prints toString() followed by one index-and-value line per getMicrocodes entry.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()); buf.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            buf.append(i); buf.append(": "); buf.append(codes[i]); buf.append('\n');
        }
        return buf.toString();
    }

    /**
     * Matches execute's returned count and the three distinct offsets in getPositions.
     */
    public int getX86Count()
    {
        return 3;
    }
}
