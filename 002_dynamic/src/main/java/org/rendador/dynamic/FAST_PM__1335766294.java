/*
 * Runs three x86 instructions in one call. It adds 62 to EAX, compares EAX with EDX by a
 * subtraction whose result only feeds the flags, and decides a short conditional branch from the
 * overflow and sign flags. New register and flag values stay in locals until the branch target is
 * computed, so a fault in the branch commits only the two completed instructions. The remaining
 * methods give the block's byte length, instruction count, microcode table and position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1335766294 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int count = 3;
        // The sum goes to newEax and is written to proc.eax only at the end, together with EIP.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(62)));

        Segment cs = proc.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 7);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-46);
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        int edxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(proc.edx);
        // difference is never stored to a register, because this subtraction only derives flags.
        // For example, EAX 10 and EDX 80 give newEax 72 and a difference of -8.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, edxValue);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        // oflag and sflag are the inputs the branch needs, so they are computed before it, while
        // the other four flags wait until the branch succeeds.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxValue, subtrahend);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpEip;

        try
        {
            // The target comes from the next EIP (block start plus 7) and the signed byte offset
            // -46, so a taken branch moves backward.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        } catch (ProcessorException e)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, edxValue);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxValue, subtrahend);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eax = newEax;
            // On a fault, EAX and all flags from the compare are committed and EIP is advanced by
            // 5, the end of the second instruction in getPositions. The handler therefore sees the
            // branch as the faulting instruction.
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return count;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, edxValue);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxValue, subtrahend);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        proc.eip = jumpEip;
        proc.eax = newEax;
        // Returns 3, which matches getX86Count; the fault path returns the same value.
        return count;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {152, 168, 62, 20, 155, 202, 152, 217, 16, 167, 2, 8, -46, 105};
    }

    public int[] getPositions()
    {
        // This array has the same length as getMicrocodes, and its values rise to 7, the byte
        // length from getX86Length.
        return new int[] {3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7};
    }
}
