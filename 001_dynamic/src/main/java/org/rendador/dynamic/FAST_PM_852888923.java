/*
 * Executes a two-instruction block: a 16-bit subtraction of 8 from AX whose result feeds only the
 * flags, then a conditional short jump that is decided by the carry and zero flags of that
 * subtraction. CF and ZF are computed before the jump because the jump method takes them as
 * arguments. The other four flags are computed after the jump, in the same way on both the success
 * and the fault path. AX itself is never written back.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_852888923
        extends ProtectedModeTemplateBlock
{
    public int execute(Processor processorVal)
    {
        boolean CFlag, OFlag, AFlag, PFlag, SFlag, ZFlag;
        int tempInt0, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5;
        Segment tempSeg0;

        int nextYieldPoint;

        tempSeg0 = processorVal.cs;
        // EIP plus the block's 5-byte length is the fall-through address handed to the jump.
        tempInt0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processorVal.eip, 5);
        // This is the sign-extended byte displacement for the jump, the same -12 that
        // getMicrocodes lists.
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xfffffff4);
        tempInt2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(processorVal.eax);
        tempInt3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x0008);
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt2, tempInt3);
        CFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(tempInt4);
        ZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(tempInt4);
        // Nothing has been written to the processor before this call, so a fault here needs the
        // catch to rebuild every flag from the subtraction and move EIP by 3, the offset
        // getPositions gives for the subtraction's microcodes.
        try
        {
            nextYieldPoint = ProtectedModeUCodeStaticMethods.eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(tempSeg0, tempInt0, tempInt1, CFlag, ZFlag);
        }
        catch (ProcessorException except)
        {
            PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(tempInt4);
            // reg2 is derived from the original AX value and, together with the result and the
            // subtrahend, feeds the auxiliary-carry and overflow calculations.
            tempInt5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt2);
            AFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt5);
            SFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(tempInt4);
            OFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt5);
            processorVal.setOverflowFlag(OFlag);
            processorVal.setSignFlag(SFlag);
            processorVal.setZeroFlag(ZFlag);
            processorVal.setAuxiliaryCarryFlag(AFlag);
            processorVal.setParityFlag(PFlag);
            processorVal.setCarryFlag(CFlag);
            processorVal.eip += 3;
            processorVal.handleProtectedModeException(except);
            return 2;
        }

        PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(tempInt4);
        tempInt5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt2);
        AFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt5);
        SFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(tempInt4);
        OFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempInt4, tempInt3, tempInt5);
        // On this path the flags are written only after the jump has returned, so they land
        // together with the new EIP.
        processorVal.setOverflowFlag(OFlag);
        processorVal.setSignFlag(SFlag);
        processorVal.setZeroFlag(ZFlag);
        processorVal.setAuxiliaryCarryFlag(AFlag);
        processorVal.setParityFlag(PFlag);
        processorVal.setCarryFlag(CFlag);

        processorVal.eip = nextYieldPoint;
        // Returns 2, the same count getX86Count gives.
        return 2;
    }

    public int getX86Length()
    { return 5; }

    public int getX86Count()
    { return 2; }

    public int[] getMicrocodes()
    { return new int[]{6, 27, 8, 16, 36, 2, 8, -12, 98}; }

    public int[] getPositions()
    { return new int[]{3, 3, 3, 3, 3, 5, 5, 5, 5}; }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append(toString() + '\n');

        int[] microcodes = getMicrocodes();

        for (int i = 0; i < microcodes.length; i++)
            builder.append(i + ": " + microcodes[i] + "\n");

        return builder.toString();
    }
}
