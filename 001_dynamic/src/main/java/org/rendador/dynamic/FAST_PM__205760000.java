/*
 * Runs a cached two-instruction, 9-byte block against a Processor. The SUB helpers combine ebp
 * with the immediate 4, and the sign flag of that result goes to a jump helper that yields the
 * next eip from cs, an eip advanced by 9 and the immediate 8780. Results are kept in locals and
 * written to the processor only once the jump helper has returned or thrown. The metadata getters
 * describe the same block: its length, its instruction count, and one microcode and one byte
 * position per step.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__205760000 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on both paths, matching getX86Count, so the caller always counts both instructions
     * as run, even when the second one faulted.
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
        // The original ebp in uCodeTemp0 is kept after the subtraction because the carry,
        // auxiliary and overflow helpers need both operands as well as the result.
        uCodeTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        uCodeTemp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        uCodeTemp10 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(uCodeTemp0, uCodeTemp1);
        uCodeTemp13 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uCodeTemp10);
        uCodeTemp3 = processor.cs;
        uCodeTemp2 = processor.eip;
        // The eip handed to the jump is advanced by the whole block length 9, not by 3, because
        // the jump is the block's last instruction.
        uCodeTemp2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(uCodeTemp2, 9);
        uCodeTemp11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8780);
        // Only the sign flag is computed before the jump, since the jump helper takes it as an
        // argument; the other flags wait until the jump has succeeded.
        uCodeTemp9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(uCodeTemp10);
        try {
            // The jump helper replaces the loaded immediate in uCodeTemp11 with the eip to resume
            // at, and it is the one call here caught as a ProcessorException.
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
            // Adding 3 to the eip of the block start points just past the first instruction, which
            // matches the first six positions in getPositions.
            processor.eip += 3;
            // The fault is passed on only after ebp, the flags and eip hold the state after the
            // completed first instruction.
            processor.handleProtectedModeException(e);
            return 2;
        }
        // The flags are computed from the original ebp (uCodeTemp0), the immediate (uCodeTemp1)
        // and the result (uCodeTemp10); they are only consumed by the setters below.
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
        // On success, eip comes from the jump helper, whichever way the sign flag went.
        processor.eip = uCodeTemp11;
        return 2;
    }

    /**
     * Must equal the sum of the two instruction lengths, the 9 also used for the eip update in
     * execute.
     */
    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Ten steps make up the block; the entries 4 and 8780 equal the immediates loaded in execute.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            241, 168, 4, 16, 257, 167, 2, 255, 8780, 422
        };
    }

    /**
     * Parallel to getMicrocodes: entry i is the byte offset reached by microcode i, 3 for the
     * first six and 9 for the last four.
     */
    public int[] getPositions()
    {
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
        // Lists each microcode with its index, one per line, for example "0: 241" then "1: 168".
        for (int i = 0; i < uCodes.length; i++)
            builder.append(i).append(": ").append(uCodes[i]).append('\n');
        return builder.toString();
    }
}
