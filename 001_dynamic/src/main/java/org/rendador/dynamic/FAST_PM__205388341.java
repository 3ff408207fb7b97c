/*
 * Emulates a 9-byte, two-instruction block: EBP is reduced by 4, the flags of that subtraction are
 * derived, and a conditional-jump helper picks the next EIP from the sign flag, the code segment
 * and the constant 20769. Nothing reaches the Processor until that helper has returned or thrown;
 * then EBP, the six flags and EIP are set together. The remaining methods expose the block's
 * length, instruction count, microcode list, the byte position of each microcode and a text dump
 * of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__205388341 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int exitCode = 2;

        // The original EBP stays in reg0 because several flag helpers need the operand next to the
        // result; for instance EBP 8 gives 4, and EBP 0 gives -4, whose sign flag is then handed
        // to the jump helper.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        Segment csSeg = cpu.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20769);
        boolean flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        try
        {
            // If this throws, the local eip is used no further, and only the catch block below
            // updates the Processor.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(csSeg, eip, jumpOffset, flagSign);
        }
        catch (ProcessorException exception)
        {
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean flagAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));

            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliary);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            // This equals the newEbp computed before the try, since both come from the same
            // difference.
            cpu.ebp = faultEbp;
            // only the 3-byte SUB completed before the fault
            cpu.eip += 3;
            // By now EIP sits just past the subtraction, so the handler sees the state after the
            // subtraction and before the jump.
            cpu.handleProtectedModeException(exception);
            return exitCode;
        }

        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean flagAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));

        cpu.setSignFlag(flagSign);
        cpu.setZeroFlag(flagZero);
        cpu.setAuxiliaryCarryFlag(flagAuxiliary);
        cpu.setParityFlag(flagParity);
        cpu.setCarryFlag(flagCarry);

        // Writing EIP and EBP at the end keeps the Processor unchanged until the jump helper has
        // returned normally.
        cpu.eip = eip;
        cpu.ebp = newEbp;

        return exitCode;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        // The subtraction and the jump, matching the two distinct values, 3 and 9, in
        // getPositions.
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] microcodes = new int[10];
        microcodes[0] = 241;
        microcodes[1] = 168;
        microcodes[2] = 4;
        microcodes[3] = 16;
        microcodes[4] = 257;
        microcodes[5] = 167;
        microcodes[6] = 2;
        microcodes[7] = 255;
        // This is the same 20769 that execute loads as the jump operand.
        microcodes[8] = 20769;
        microcodes[9] = 422;

        return microcodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[10];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;

        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        // The output is toString on the first line, then one "index: value" line per microcode,
        // such as "8: 20769".
        stringbuilder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            stringbuilder.append(i).append(": ").append(microcodes[i]).append('\n');

        return stringbuilder.toString();
    }
}
