/*
 * Executes four instructions: it sets AX to 0x20, loads DS from that value through the local and
 * global descriptor tables, ANDs CL with itself to set flags, and takes a short conditional jump
 * on the sign flag. New register, segment and flag values stay in locals and are committed at one
 * of three exits: a fault in the DS load, a fault in the jump, or normal completion. Each exit
 * commits only what had finished, so DS changes only once the descriptor load has returned.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_853161304
        extends ProtectedModeTemplateBlock
{
    public int execute(Processor processorVal)
    {
        boolean CFlag, OFlag, PFlag, SFlag, ZFlag;
        int tempInt0, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5;
        Segment tempSeg0, tempSeg1, tempSeg2;

        int nextYieldPoint;

        // tempSeg1 and tempSeg0 carry the descriptor-table segments into the DS load; tempSeg0 is
        // reused for CS afterwards.
        tempSeg1 = processorVal.ldtr;
        tempSeg0 = processorVal.gdtr;
        // new eax value, written back only on exit
        tempInt5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processorVal.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0020));
        // The selector comes from the newly computed eax value, not processorVal.eax, so the load
        // sees 0x20 even though nothing has been written back yet.
        tempInt0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt5);
        try
        {
            // The whole processor is passed as well, and the new DS segment is returned rather
            // than installed; the exit paths install it.
            tempSeg2 = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(processorVal, tempSeg1, tempSeg0, tempInt0);
        }
        catch (ProcessorException except)
        {
            // This is a fault during the DS load: only the AX write that came before it is
            // committed, DS and the flags are left as they were, and EIP advances 3.
            processorVal.eax = tempInt5;
            processorVal.eip += 3;
            processorVal.handleProtectedModeException(except);
            return 4;
        }

        tempSeg0 = processorVal.cs;
        tempInt0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processorVal.eip, 9);
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xffffffd6);
        // Both operands are CL, so the AND result equals CL and SF is CL's top bit; for example,
        // CL=0x80 gives SF set and CL=0x7f gives SF clear.
        tempInt2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(processorVal.ecx);
        tempInt3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(processorVal.ecx);
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tempInt2, tempInt3);
        SFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tempInt4);
        try
        {
            // The jump needs only SF, so the other flags are computed after it on whichever path
            // runs.
            nextYieldPoint = ProtectedModeUCodeStaticMethods.eip_nef_JS_O8_cs_eip_reg0_sflag(tempSeg0, tempInt0, tempInt1, SFlag);
        }
        catch (ProcessorException except)
        {
            // CF and OF take no operands, so their values do not depend on the AND result.
            CFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tempInt4);
            ZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tempInt4);
            OFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            processorVal.ds = tempSeg2;
            processorVal.setOverflowFlag(OFlag);
            processorVal.setSignFlag(SFlag);
            processorVal.setZeroFlag(ZFlag);
            processorVal.setParityFlag(PFlag);
            processorVal.setCarryFlag(CFlag);
            processorVal.eax = tempInt5;
            // EIP moves by 7, the last offset before the jump's entries in getPositions; DS, the
            // flags and AX are all committed because their instructions had finished.
            processorVal.eip += 7;
            processorVal.handleProtectedModeException(except);
            return 4;
        }

        CFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tempInt4);
        ZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tempInt4);
        OFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        processorVal.ds = tempSeg2;
        processorVal.setOverflowFlag(OFlag);
        processorVal.setSignFlag(SFlag);
        processorVal.setZeroFlag(ZFlag);
        processorVal.setParityFlag(PFlag);
        processorVal.setCarryFlag(CFlag);

        // Normal completion installs the jump's result as EIP together with the deferred AX value.
        processorVal.eip = nextYieldPoint;
        processorVal.eax = tempInt5;
        // Returns 4, matching getX86Count, and the 9 in getX86Length matches the EIP update before
        // the jump.
        return 4;
    }

    public int getX86Length()
    { return 9; }

    public int getX86Count()
    { return 4; }

    public int[] getMicrocodes()
    { return new int[]{13, 0x20, 12, 6, 37, 0x89, 92, 57, 39, 2, 8, -42, 399}; }

    public int[] getPositions()
    { return new int[]{3, 3, 3, 5, 5, 7, 7, 7, 7, 9, 9, 9, 9}; }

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
