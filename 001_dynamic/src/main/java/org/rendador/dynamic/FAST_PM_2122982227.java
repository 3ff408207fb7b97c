/*
 * Runs a fixed five-instruction, 15-byte guest block in protected mode: XOR AL with CL, LAHF, AND
 * AH with an immediate, subtract 4 from EBP, then a conditional jump on the sign flag. execute
 * computes every result into locals first and writes registers and flags to the Processor only
 * after the jump helper returns. If the jump helper throws, the catch block commits the first four
 * instructions, moves eip to the jump and passes the exception to the processor. The remaining
 * methods report fixed metadata (length, count, microcodes, positions) that matches what execute
 * emulates.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2122982227
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor __proc)
    {
        Segment __seg1;
        // Returned on both the normal and the exception path, and equal to getX86Count.
        int __executeCount = 5;    
        int __tempInt1;
        int __tempInt2;
        int __tempInt3;
        int __tempInt4;
        int __tempInt5;
        int __tempInt6;
        int __tempInt7;
        int __tempInt8;
        int __tempInt9;
        int __tempInt10;
        int __tempInt11;
        boolean __tempBool1;

        __tempInt1 = __proc.eax;
        // The XOR byte in __tempInt2 is never stored on its own; it only feeds the LAHF flag
        // inputs on the next line.
        __tempInt2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(__tempInt1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(__proc.ecx));
        // LAHF is built from eax with the new AL. Carry comes from the bitwise-flags rule, and
        // parity, zero and sign come from the XOR byte. The auxiliary carry is read live from the
        // processor. __tempInt6 is kept because the catch block rebuilds eax from it.
        __tempInt6 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(__tempInt1, __tempInt2), ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(__tempInt2), __proc.getAuxiliaryCarryFlag(), ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(__tempInt2), ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(__tempInt2));
        // __tempInt1 now holds the final eax, with AH masked by the byte immediate -60. It is
        // written back only at the end.
        __tempInt1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(__tempInt6, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(__tempInt6), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
        __tempInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(__proc.ebp);
        // __tempInt5 keeps the subtrahend 4, and __tempInt3 keeps the original EBP. Both are
        // needed later for the overflow, auxiliary-carry and carry formulas.
        __tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__tempInt3, __tempInt5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
        __tempInt7 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(__tempInt4);
        __seg1 = __proc.cs;
        // Next-instruction eip for the whole 15-byte block; the jump helper works from this value.
        __tempInt8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__proc.eip, 15);
        __tempInt9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8692);
        // The sign flag must be known before the jump because JNS consumes it. The same value is
        // later stored as the processor's sign flag.
        __tempBool1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__tempInt4);

        try
        {
            __tempInt11 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(__seg1, __tempInt8, __tempInt9, __tempBool1);
        }
        catch (ProcessorException e)
        {
            // Nothing was written to the processor before the jump, so here the SUB flags, EBP and
            // EAX are committed from the saved locals. This leaves the state as it was after the
            // fourth instruction.
            __proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt4, __tempInt5, __tempInt10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__tempInt3)));
            __proc.setSignFlag(__tempBool1);
            __proc.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__tempInt4));
            __proc.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt4, __tempInt5, __tempInt10));
            __proc.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__tempInt4));
            __proc.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__tempInt10, __tempInt5));
            __proc.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(__tempInt4);
            __proc.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(__tempInt6, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(__tempInt6), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
            // 9 is the byte offset of the jump, which is also the last value of the 9-run in
            // getPositions, so eip points at the faulting instruction when the handler runs.
            __proc.eip += 9;
            __proc.handleProtectedModeException(e);
            return __executeCount;
        }
        // The overflow, zero, auxiliary-carry, parity and carry flags of the SUB are only computed
        // after the branch, since JNS needs none of them.
        __proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt4, __tempInt5, __tempInt10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__tempInt3)));
        __proc.setSignFlag(__tempBool1);
        __proc.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__tempInt4));
        __proc.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__tempInt4, __tempInt5, __tempInt10));
        __proc.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__tempInt4));
        __proc.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__tempInt10, __tempInt5));
        // Registers are written last, after all flags, so a throwing helper above cannot leave a
        // partly updated register file.
        __proc.ebp = __tempInt7;
        __proc.eax = __tempInt1;
        __proc.eip = __tempInt11;
        return __executeCount;
    }

    public int getX86Length()
    {
        // Equals the final entry of getPositions.
        return 15;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Holds 22 entries, one for each entry of getPositions at the same index.
        int[] microcodes = new int[]
        {
            0x22, 92, 41, 24, 39, 173, 46, 26, 0xFFFFFFC4, 57, 60, 39, 241, 168, 0x00000004, 16, 257, 167, 2, 255, 0x000021f4, 422
        };

        return microcodes;
    }

    public int[] getPositions()
    {
        // Non-decreasing from 2 to 15, with the last value matching getX86Length.
        int[] positions = new int[]
        {
            2, 2, 2, 2, 2, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15
        };

        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        // Prints a header line from toString, then one "index: value" line per microcode in
        // decimal, so 0x22 prints as "0: 34".
        buf.append(toString()).append('\n');

        int[] microcodes = getMicrocodes();
        for (int i=0; i < microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');

        return buf.toString();
    }

}
