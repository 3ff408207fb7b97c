/*
 * Runs a fixed 9-byte, two-instruction block against a Processor. It subtracts 4 from EBP, works
 * out the flags of that subtraction, then passes the sign flag, the code segment and the constant
 * 21082 to a conditional-jump helper, which yields the next EIP. Results stay in locals until that
 * helper returns or throws, so the Processor is written only once. The other methods describe the
 * same block as static data: its length, instruction count, microcodes, the byte position of each
 * microcode, and a text dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__205378638 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int exitCode = 2;

        // reg0 keeps the old EBP because the carry, auxiliary and overflow helpers need the
        // operand as well as the result; for example EBP 0x1000 gives 0xFFC, and EBP 2 gives -2, a
        // negative result.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        Segment csSeg = cpu.cs;
        // The starting point lies past all 9 bytes, and cpu.eip itself is left untouched here,
        // which the fault path's relative adjustment relies on.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21082);
        // The sign flag is the only flag computed before the jump, since the jump helper consumes
        // it; the rest wait until the jump outcome is known.
        boolean flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        try
        {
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
            cpu.ebp = faultEbp;
            // only the 3-byte SUB completed before the fault
            cpu.eip += 3;
            // The subtraction's EBP, flags and EIP are already committed when the handler runs,
            // and the block returns without reaching the success-path writes.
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

        // EIP and EBP are written last, so no processor state changes unless the jump helper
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
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Entry 8 holds the same 21082 that execute passes to the jump helper.
        int[] microcodes = new int[10];
        microcodes[0] = 241;
        microcodes[1] = 168;
        microcodes[2] = 4;
        microcodes[3] = 16;
        microcodes[4] = 257;
        microcodes[5] = 167;
        microcodes[6] = 2;
        microcodes[7] = 255;
        microcodes[8] = 21082;
        microcodes[9] = 422;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes with one entry per microcode; the first six carry 3, the end
        // of the subtraction, and the last four carry 9, the end of the block.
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
        stringbuilder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            stringbuilder.append(i).append(": ").append(microcodes[i]).append('\n');

        return stringbuilder.toString();
    }
}
