/*
 * Runs a fixed three-instruction, 11-byte guest block in protected mode: add 16 to EDX, compare
 * EDX against 1048575, then jump by -55 when unsigned-above. The sum is stored to EDX, while the
 * compare result is kept only for its flags. The carry and zero flags are computed before the jump
 * helper because the branch reads them. Afterward, or in the catch path before the processor
 * handles the exception, the compare flags and EDX are committed. No flags from the ADD ever reach
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2132058432
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor __proc)
    {
        Segment __seg1;
        // Matches getX86Count and is returned whether or not the jump throws.
        int __executeCount = 3;    
        int __tempInt1;
        int __tempInt2;
        int __tempInt3;
        int __tempInt4;
        int __tempInt5;
        int __tempInt6;
        int __tempInt7;
        int __tempInt8;
        boolean __tempBool1;
        boolean __tempBool2;

        __tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__proc.edx);
        // __tempInt3 is the new EDX (old EDX + 16), and it is the value written back on both
        // paths.
        __tempInt3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(__tempInt1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
        __seg1 = __proc.cs;
        __tempInt7 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__proc.eip, 11);
        // __tempInt1 is reused here: it no longer holds EDX but the 8-bit jump displacement -55.
        __tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-55);
        __tempInt8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__tempInt3);
        // The compare is a SUB whose result stays in __tempInt2. __tempInt6 keeps the minuend for
        // the overflow and auxiliary-carry formulas, and __tempInt5 keeps 1048575. For example,
        // with old EDX 1048560 the new EDX is 1048576 and 1048576 - 1048575 = 1: no borrow, so
        // carry is false.
        __tempBool1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__tempInt6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__tempInt8), __tempInt5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1048575));
        // Zero is false for the example difference of 1. With carry also false, JA's condition
        // holds and the branch is taken.
        __tempBool2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__tempInt2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__tempInt8, __tempInt5));

        try
        {
            __tempInt4 = ProtectedModeUCodeStaticMethods.eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(__seg1, __tempInt7, __tempInt1, __tempBool1, __tempBool2);
        }
        catch (ProcessorException e)
        {
            // The jump faulted, but the compare already executed, so all six of its flags and the
            // updated EDX are committed before the handler runs.
            __proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt2, __tempInt5, __tempInt6));
            __proc.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__tempInt2));
            __proc.setZeroFlag(__tempBool2);
            __proc.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt2, __tempInt5, __tempInt6));
            __proc.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__tempInt2));
            __proc.setCarryFlag(__tempBool1);
            __proc.edx = __tempInt3;
            // 9 is the offset where the jump begins, per the 9-run in getPositions, so eip is left
            // at the faulting jump.
            __proc.eip += 9;
            __proc.handleProtectedModeException(e);
            return __executeCount;
        }
        // These are the same flag commits as in the catch block; only the final eip differs.
        __proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt2, __tempInt5, __tempInt6));
        __proc.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__tempInt2));
        __proc.setZeroFlag(__tempBool2);
        __proc.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt2, __tempInt5, __tempInt6));
        __proc.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__tempInt2));
        __proc.setCarryFlag(__tempBool1);
        __proc.edx = __tempInt3;
        // __tempInt4 is the eip returned by the jump helper, either the branch target or the next
        // instruction.
        __proc.eip = __tempInt4;
        return __executeCount;
    }

    public int getX86Length()
    {
        // Matches the final entry of getPositions.
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Holds 15 entries, paired index by index with getPositions.
        int[] microcodes = new int[]
        {
            0xDC, 168, 0x00000010, 20, 209, 202, 220, 168, 0x000fffff, 16, 167, 2, 8, 0xFFFFFFC9, 0x00000062
        };

        return microcodes;
    }

    public int[] getPositions()
    {
        // Non-decreasing from 3 to 11; 11 equals getX86Length.
        int[] positions = new int[]
        {
            3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 11, 11, 11, 11
        };

        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        // Outputs a toString header line, then "index: value" lines with each microcode in
        // decimal.
        buf.append(toString()).append('\n');

        int[] microcodes = getMicrocodes();
        for (int i=0; i < microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');

        return buf.toString();
    }

}
