/*
 * Executes three protected-mode instructions as one block: subtract 10 from EBP, add 2 to SI
 * within ESI, then a conditional jump with offset 821 that depends on the subtraction's sign flag.
 * Results are held in locals and written to the Processor only at the end. Because of this, a
 * fault in the jump can commit the first two instructions and stop there. Only the sign flag is
 * computed before the jump; the other SUB flags are computed afterwards on each exit path. The
 * positions array shows the instructions ending at bytes 4, 7 and 13.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_494653097 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor p)
    {
        int cyclesTaken = 3;
        int ebp;
        int immediate;
        int difference;
        // The loaded EBP, the immediate and the difference are kept in separate variables because
        // the flag helpers further down need all three.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        int esi;
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi = p.esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        Segment cs = p.cs;
        // 13 is the length of the whole block, so nextEip is the address just past the jump, which
        // the jump helper receives along with the offset.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip,
                13);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(821);
        // The sign flag is computed before the jump because JNS decides on it. It is derived only
        // from the difference.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try 
        {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    nextEip, offset, signFlag);
        }
        catch (ProcessorException e) 
        {
            // SUB and ADD have completed; commit their results before handling the fault in JNS
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            int originalEbp;
            // Besides the difference, the carry, auxiliary-carry and overflow helpers take the
            // immediate and a value derived from the loaded EBP.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEbp = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp),
                    immediate);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, originalEbp);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            p.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, originalEbp));
            p.setSignFlag(signFlag);
            p.setZeroFlag(zeroFlag);
            p.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            p.setParityFlag(parityFlag);
            p.setCarryFlag(carryFlag);
            p.esi = faultEsi;
            p.ebp = faultEbp;
            // Seven bytes are retired, the end of the ADD in getPositions, so EIP points at the
            // faulting jump when the handler runs.
            p.eip += 7;
            p.handleProtectedModeException(e);
            return cyclesTaken;
        }

        int originalEbp;
        // This repeats the fault path's flag work, reached only when the jump did not fault.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalEbp = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp),
                immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, originalEbp);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        p.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, originalEbp));
        p.setSignFlag(signFlag);
        p.setZeroFlag(zeroFlag);
        p.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        p.setParityFlag(parityFlag);
        p.setCarryFlag(carryFlag);
        // EIP takes whatever address the JNS helper returned for the given sign flag.
        p.eip = targetEip;
        p.esi = newEsi;
        p.ebp = newEbp;
        return cyclesTaken;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{48, 27, 2, 20, 40, 35, 241, 168, 10, 16, 257, 167, 2, 255, 821, 422};
    }

    public int[] getPositions()
    {
        // Six microcodes belong to each of the first two instructions and four to the jump. The
        // last position equals getX86Length.
        return new int[]{4, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
