/*
 * Runs a protected-mode block of two instructions in one call: a byte compare of BL against AH,
 * then a short branch taken on carry clear with displacement 10. The compare only produces flags,
 * and nothing is written to the processor until the branch target is known. If the branch
 * computation throws, the flags are still committed and EIP is moved past the compare only before
 * the exception is handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1394364352 extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        // Returned on both exit paths, so a fault in the branch still reports both instructions.
        int x86Count = 2;
        Segment seg0 = processor.cs;
        // Address just past the whole 4-byte block, handed to the branch computation as its
        // starting EIP.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(processor.ebx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(processor.eax);
        // BL - AH, only the flags are kept
        int creg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Carry is derived before the try because the branch decision needs it; the other flags
        // wait until the outcome is known.
        boolean nexCflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(creg0);
        int branchEip;
        try
        {
            // Up to here the processor is untouched, so a ProcessorException leaves only flags and
            // EIP for the handler to set.
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(seg0, eip, imm, nexCflag);
        }
        catch (ProcessorException e)
        {
            boolean nexPflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(creg0);
            int reg2;
            // reg2 is derived from the original BL value and feeds both the auxiliary-carry and
            // the overflow computation.
            boolean nexAflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(creg0, reg1,
                    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
            boolean nexZflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(creg0);
            boolean nexSflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(creg0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(creg0, reg1, reg2));
            processor.setSignFlag(nexSflag);
            processor.setZeroFlag(nexZflag);
            processor.setAuxiliaryCarryFlag(nexAflag);
            processor.setParityFlag(nexPflag);
            processor.setCarryFlag(nexCflag);
            // the compare has completed, the fault belongs to the branch
            processor.eip += 2;
            // The exception is handed over only once flags and EIP show the completed compare.
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        boolean nexPflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(creg0);
        int reg2;
        boolean nexAflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(creg0, reg1,
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        boolean nexZflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(creg0);
        boolean nexSflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(creg0);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(creg0, reg1, reg2));
        processor.setSignFlag(nexSflag);
        processor.setZeroFlag(nexZflag);
        processor.setAuxiliaryCarryFlag(nexAflag);
        processor.setParityFlag(nexPflag);
        processor.setCarryFlag(nexCflag);
        // EIP comes only from the branch computation, for both the taken and the not-taken case.
        processor.eip = branchEip;
        return x86Count;
    }

    @Override
    public int getX86Length()
    {
        return 4;
    }

    @Override
    public int getX86Count()
    {
        return 2;
    }

    @Override
    public int[] getMicrocodes()
    {
        return new int[] {131, 68, 16, 44, 2, 8, 10, 71};
    }

    @Override
    public int[] getPositions()
    {
        // Holds eight entries, as many as getMicrocodes, using only 2 (the fault-path EIP offset)
        // and 4 (the block length).
        return new int[] {2, 2, 2, 2, 4, 4, 4, 4};
    }

    /**
     * Gives toString() followed by one "index: code" line per microcode, for example "0: 131".
     */
    public String getDisplayString() {
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0 ; i < codes.length; i++)
            str.append(i).append(": ").append(codes[i]).append('\n');
        return str.toString();
    }

}
