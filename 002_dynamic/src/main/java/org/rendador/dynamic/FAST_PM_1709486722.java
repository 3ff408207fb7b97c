/*
 * Runs four instructions as one block. It adds 16 to EDX, increments EBX, subtracts 2 from the new
 * EBX and branches on the overflow and sign flags. New register values are kept in locals and
 * written to the Processor only when the block finishes or when the branch target faults. That
 * fault path commits the three arithmetic instructions, points EIP at the branch and hands the
 * exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1709486722 extends ProtectedModeTemplateBlock
{

    public int execute(Processor proc)
    {
        // Every return path reports this count, which equals getX86Count().
        int x86Count = 4;

        //reg0_nef_LOAD0_EDX, reg1_nef_LOAD1_ID, reg0_nef_ADD, edx_nef_STORE0_EDX
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));

        //reg0_nef_LOAD0_EBX, reg0_nef_INC, ebx_nef_STORE0_EBX
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx)));

        //seg0_nef_LOAD_SEG_CS
        Segment cs = proc.cs;

        //eip_nef_EIP_UPDATE
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                9);

        //reg0_nef_LOAD0_IB
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-21);

        //reg0_nef_LOAD0_EBX
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);

        //reg1_nef_LOAD1_ID
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);

        //reg0_nef_SUB
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
        // Kept as the value from before the subtraction, because the overflow, carry and
        // auxiliary-carry helpers need it along with the difference and subtrahend.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);

        //oflag_nef_SUB_O32_FLAGS
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subtrahend, original);

        //sflag_nef_SUB_O32_FLAGS
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        //eip_nef_JL_O8
        int jumpEip;
        // Only the branch target can fault in this block. By then the two register updates and the
        // subtraction are all complete.
        try
        {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    nextEip, jumpOffset, overflowFlag, signFlag);
        }
        catch (ProcessorException e)
        {
            //edx_nef_STORE0_EDX, since instruction has been committed for x86 state edx
            int committedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));

            //cflag_nef_SUB_O32_FLAGS
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                    subtrahend);
            //pflag_nef_SUB_O32_FLAGS
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

            //aflag_nef_SUB_O32_FLAGS
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    subtrahend, original);

            //zflag_nef_SUB_O32_FLAGS
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);

            // EIP moves by 7, the position where the branch starts in getPositions(). The EBX and
            // EDX updates and all six flags are already in place before the processor handles the
            // fault.
            proc.ebx = ebx;
            proc.edx = committedEdx;
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        //cflag_nef_SUB_O32_FLAGS
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                subtrahend);
        //pflag_nef_SUB_O32_FLAGS
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

        //aflag_nef_SUB_O32_FLAGS
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                subtrahend, original);

        //zflag_nef_SUB_O32_FLAGS
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // jumpEip covers both the taken and not-taken cases, so this assignment sets the next EIP
        // either way.
        proc.eip = jumpEip;
        proc.ebx = ebx;
        proc.edx = edx;
        return x86Count;
    }

    public int getX86Length()
    {
        // Must match the 9 passed to the EIP update in execute().
        return 9;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Holds 19 entries, matched one for one by the 19 entries of getPositions().
        return new int[] { 0xc7, 0x36, 0xc8, 0xaa, 0xdc, 0xa8, 16, 20, 0xd1, 0xca, 0xc7, 0xa8, 2, 16, 0xa7, 2, 8, -21, 
            105 };
    }

    public int[] getPositions()
    {
        // The values step through 1, 4, 7 and 9. The 7 is the EIP step the fault handler uses, and
        // the last value equals the block length 9.
        return new int[] { 1, 1, 1, 1, 4, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 9, 9, 9, 9 };
    }
}
