/*
 * Runs a cached two-instruction, 9-byte block on a Processor: ebp is combined with the immediate 4
 * by the SUB helpers, and the sign flag of the result feeds a jump helper that takes cs, the eip
 * advanced by 9 and the immediate 7888 and returns the next eip. Processor fields change only
 * after the jump helper returns or throws, and the getters give metadata matching those steps.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__205787652 extends ProtectedModeTemplateBlock
{
    /**
     * Reports 2 executed instructions whether the jump succeeds or faults, the same count
     * getX86Count gives.
     */
    public int execute(Processor processor)
    {
        int uCodeTemp0;
        int uCodeTemp1;
        int uCodeTemp2;
        Segment uCodeTemp3;
        boolean uCodeTemp4;
        boolean uCodeTemp5;
        boolean uCodeTemp6;
        boolean uCodeTemp7;
        boolean uCodeTemp8;
        boolean uCodeTemp9;
        int uCodeTemp10;
        int uCodeTemp11;
        int uCodeTemp12;
        int uCodeTemp13;
        // uCodeTemp0 keeps ebp as it was before the subtraction; the flag helpers later read it
        // beside the immediate and the result.
        uCodeTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        uCodeTemp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        uCodeTemp10 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(uCodeTemp0, uCodeTemp1);
        uCodeTemp13 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uCodeTemp10);
        uCodeTemp3 = processor.cs;
        uCodeTemp2 = processor.eip;
        // 9 is the full block length, so the jump sees eip as it stands after both instructions.
        uCodeTemp2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(uCodeTemp2, 9);
        uCodeTemp11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7888);
        // The sign flag is needed early because it is an input to the jump; the remaining flags
        // are built afterward on each path.
        uCodeTemp9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(uCodeTemp10);
        try {
            // Only this call is wrapped in a try; on success uCodeTemp11 changes from the
            // immediate 7888 into the resume address.
            uCodeTemp11 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(uCodeTemp3, uCodeTemp2, uCodeTemp11, uCodeTemp9);
        } catch (ProcessorException e) {
            // the jump faulted: commit the SUB result and its flags, leave eip after the first instruction
            uCodeTemp13 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uCodeTemp10);
            uCodeTemp12 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(uCodeTemp0);
            uCodeTemp8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(uCodeTemp12, uCodeTemp1);
            uCodeTemp7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(uCodeTemp10);
            uCodeTemp6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uCodeTemp10, uCodeTemp1, uCodeTemp12);
            uCodeTemp5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(uCodeTemp10);
            uCodeTemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uCodeTemp10, uCodeTemp1, uCodeTemp12);
            processor.setOverflowFlag(uCodeTemp4);
            processor.setSignFlag(uCodeTemp9);
            processor.setZeroFlag(uCodeTemp5);
            processor.setAuxiliaryCarryFlag(uCodeTemp6);
            processor.setParityFlag(uCodeTemp7);
            processor.setCarryFlag(uCodeTemp8);
            processor.ebp = uCodeTemp13;
            // 3 is the first instruction's length, so eip lands between the two instructions
            // before the exception handler runs.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 2;
        }
        // Both operands and the result feed the carry, auxiliary and overflow helpers; parity,
        // zero and sign use only the result.
        uCodeTemp12 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(uCodeTemp0);
        uCodeTemp8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(uCodeTemp12, uCodeTemp1);
        uCodeTemp7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(uCodeTemp10);
        uCodeTemp6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uCodeTemp10, uCodeTemp1, uCodeTemp12);
        uCodeTemp5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(uCodeTemp10);
        uCodeTemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uCodeTemp10, uCodeTemp1, uCodeTemp12);
        processor.setOverflowFlag(uCodeTemp4);
        processor.setSignFlag(uCodeTemp9);
        processor.setZeroFlag(uCodeTemp5);
        processor.setAuxiliaryCarryFlag(uCodeTemp6);
        processor.setParityFlag(uCodeTemp7);
        processor.setCarryFlag(uCodeTemp8);
        processor.ebp = uCodeTemp13;
        // The jump helper's return value becomes eip directly, with no further adjustment.
        processor.eip = uCodeTemp11;
        return 2;
    }

    public int getX86Length()
    {
        // Equals 3 + 6, the offsets in getPositions, and the value passed to the eip update.
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // One entry per step of the block; 4 and 7888 match the immediates in execute.
        return new int[] {
            241, 168, 4, 16, 257, 167, 2, 255, 7888, 422
        };
    }

    public int[] getPositions()
    {
        // Each entry is the end offset of the instruction owning the matching microcode: six at 3,
        // four at 9.
        return new int[] {
            3, 3, 3, 3, 3, 3, 9, 9, 9, 9
        };
    }

    public String getDisplayString()
    {
        StringBuilder builder;
        int[] uCodes;

        builder = new StringBuilder();
        builder.append(super.toString()).append('\n');
        uCodes = getMicrocodes();
        // Produces the superclass string, then one "index: code" line per microcode, such as "9:
        // 422".
        for (int i = 0; i < uCodes.length; i++)
            builder.append(i).append(": ").append(uCodes[i]).append('\n');
        return builder.toString();
    }
}
