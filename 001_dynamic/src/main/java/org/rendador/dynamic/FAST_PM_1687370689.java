/*
 * Runs a fixed block of four guest instructions, 15 bytes long, through
 * ProtectedModeUCodeStaticMethods. It masks and then sets bits through the AH helpers on EAX,
 * subtracts 4 from EBP and ends in a conditional jump driven by the sign of that subtraction. Only
 * the jump sits inside the try. If it throws, the catch commits the first three instructions,
 * their flags and an eip advanced by 9, then hands the exception to the processor. getMicrocodes
 * and getPositions are parallel arrays that describe the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687370689 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1687370689()
    {
    }

    /**
     * Returns 4 on both paths, matching getX86Count; the processor is only written after the jump
     * resolves or fails.
     */
    public int execute(Processor processor)
    {
        int tempReg00, tempReg10, tempReg20, tempReg30;
        Segment tempCS;

        int PC = processor.eip;
        tempCS = processor.cs;

        tempReg20 = processor.eax;
        tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tempReg20);
        tempReg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
        // ANDs the AH value with immediate -7; the OR below then reads from andedEax, so the two
        // steps chain.
        tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tempReg00, tempReg10);
        int andedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(tempReg20, tempReg00);
        tempReg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(andedEax);
        tempReg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(tempReg20, tempReg10);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(andedEax, tempReg00);
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        tempReg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // tempReg00 keeps EBP minus 4 through to the end of the method, because the flag helpers
        // and the fault path all read it.
        tempReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, tempReg10);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempReg00);
        tempReg20 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(PC, 15);
        tempReg30 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7371);
        // Computed before the try because the jump consumes it; the other SUB flags wait until
        // after the jump.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempReg00);
        int newEip;

        try
        {
            // The only call inside the try, so any exception comes from resolving the jump target.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(tempCS, tempReg20, tempReg30, sflag);
        }
        catch (ProcessorException e)
        {
            // The jump failed: commit the preceding instructions before handling the fault
            int faultAh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(andedEax);
            // The AND result from before the try is reused here, and only the OR step is redone.
            int faultImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
            faultAh = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(faultAh, faultImmediate);
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(andedEax, faultAh);
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempReg00);

            // reg2 is derived from EBP before the subtraction, and the carry, auxiliary and
            // overflow helpers take it together with the immediate 4 in tempReg10.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, tempReg10);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempReg00);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempReg00, tempReg10, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempReg00);

            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempReg00, tempReg10, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = faultEbp;
            processor.eax = faultEax;
            // Adds 9, the getPositions value just before the final 15, so the jump counts as not
            // yet executed.
            processor.eip += 9;

            processor.handleProtectedModeException(e);
            return 4;
        }

        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, tempReg10);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempReg00);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempReg00, tempReg10, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempReg00);

        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempReg00, tempReg10, reg2));
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // The jump target becomes eip only on success, alongside the new EBP and EAX.
        processor.eip = newEip;
        processor.ebp = newEbp;
        processor.eax = newEax;
        return 4;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Twenty-two entries, matched one-to-one with getPositions.
     */
    public int[] getMicrocodes()
    {
        return (
                 new int[]
                {
                    46, 26, -7, 57, 60, 39,
                    46, 26, 2, 84, 60, 39,
                    241, 168, 4, 16, 257, 167,
                    2, 255, 7371, 422
                }
               );
    }

    /**
     * Values rise in groups of 3, 6, 9 and 15; 15 equals getX86Length and 9 is the fault-path eip
     * advance.
     */
    public int[] getPositions()
    {
        return (
                 new int[]
                {
                    3, 3, 3, 3, 3, 3,
                    6, 6, 6, 6, 6, 6,
                    9, 9, 9, 9, 9, 9,
                    15, 15, 15, 15
                }
               );
    }

    /**
     * Prints toString() and then one "index: code" line per microcode, for example "0: 46".
     */
    public String getDisplayString()
    {
        StringBuilder sb;
        int codes[];

        sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }

        return sb.toString();
    }
}
