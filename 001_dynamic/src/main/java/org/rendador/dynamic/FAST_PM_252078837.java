/*
 * Runs three guest instructions against the processor in one call: a DEC of BX inside EBX, a SUB
 * of 20 from EBP, and a JNS on the sign of that difference. Every result is held in locals until
 * the jump target is known. A ProcessorException from the jump therefore leaves the processor
 * untouched, and the catch block alone commits the two finished instructions. The accessors
 * describe the same run as a byte length, an instruction count and parallel arrays of microcodes
 * and end positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_252078837 extends ProtectedModeTemplateBlock {
    /**
     * Returns 3 on both the normal and the fault exit, matching getX86Count, so both exits report
     * the same instruction count.
     */
    public int execute(Processor processor)  {
        
        int ebx;
         int newEbx;
         int ebp;
         int immediate;
         int difference;
         int newEbp;
         int nextEip;
         int offset;
         int jumpEip;
         int flagOperand;
         boolean overflowFlag;
         boolean signFlag;
         boolean auxiliaryCarryFlag;
         boolean carryFlag;
         boolean zeroFlag;
         boolean parityFlag;

        ebx = processor.ebx;
        // BX is loaded out of ebx, decremented, and stored back by a helper that also takes the
        // original ebx. The result waits in newEbx and is not written to the processor yet.
        newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        // The immediate 20 stays in its own local because the carry, auxiliary-carry and overflow
        // helpers need it again after the jump.
        immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, immediate);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = processor.cs;
        // The fall-through eip is the current eip plus 11, the whole run's length from
        // getX86Length. The offset 39354 loaded next is applied relative to it.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 11);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(39354);
        // The sign flag is the only flag computed before the jump, since the jump decision reads
        // it. The other flags are derived afterwards from the same difference.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // May throw ProcessorException. At this point nothing has been written to the
            // processor.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, offset, signFlag);
        } catch (ProcessorException e) {
            // commit the completed DEC and SUB, then point eip at the faulting jump
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // Same flag derivation as the normal path, with ebp again as the first operand of the
            // subtraction.
            flagOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(flagOperand, immediate);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, flagOperand);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, flagOperand);
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.ebp = newEbp;
            processor.ebx = newEbx;
            // getPositions gives end offsets 2, 5 and 11 for the three instructions, so the jump
            // starts at byte 5. Setting eip to eip + 5 leaves the two completed instructions
            // behind and makes the faulting jump current.
            processor.eip = processor.eip + 5;
            processor.handleProtectedModeException(e);
            return 3;
        }
        // The remaining flags come from ebp, 20 and their difference. For example, ebp 10 gives a
        // difference of -10, so signFlag was true when the JNS helper ran.
        flagOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(flagOperand, immediate);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, flagOperand);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, flagOperand);
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // The registers are committed together after all flags, as in the catch block, except that
        // eip takes jumpEip instead of a fixed step.
        processor.eip = jumpEip;
        processor.ebp = newEbp;
        processor.ebx = newEbx;

        return 3;
    }

    /**
     * 11 bytes in total, matching the last entry of getPositions and the length passed to the eip
     * update.
     */
    public int getX86Length() {return 11;}
    public int getX86Count() {return 3;}
    /**
     * Builds a new 14-entry array on each call. Entry 12 repeats the jump offset 39354 used by
     * execute.
     */
    public int[] getMicrocodes() {int[] ret = new int[14];ret[0] = 25;ret[1] = 77;ret[2] = 15;ret[3] = 78;ret[4] = 241;ret[5] = 168;ret[6] = 20;ret[7] = 16;ret[8] = 257;ret[9] = 167;ret[10] = 2;ret[11] = 255;ret[12] = 39354;ret[13] = 422;return ret;}
    /**
     * Parallel to getMicrocodes: each entry is the end offset of the instruction its microcode
     * belongs to. Four entries end at 2, six at 5 and four at 11.
     */
    public int[] getPositions() {int[] ret = new int[14];ret[0] = 2;
ret[1] = 2;
ret[2] = 2;
ret[3] = 2;
ret[4] = 5;
ret[5] = 5;
ret[6] = 5;
ret[7] = 5;
ret[8] = 5;
ret[9] = 5;
ret[10] = 11;
ret[11] = 11;
ret[12] = 11;
ret[13] = 11;
return ret;}
    /**
     * Produces toString() followed by one "index: microcode" line for each entry of getMicrocodes.
     */
    public String getDisplayString () {StringBuilder sb = new StringBuilder();sb.append(toString()).append('\n');int[] ucodes = getMicrocodes();for(int i = 0;i < ucodes.length;i++) { sb.append(i).append(": ").append(ucodes[i]).append('\n');}return sb.toString();}
}
