/*
 * Runs a precompiled protected-mode block of three guest instructions in one call. The first is an
 * 8-bit add whose two operands both come from eax through the AL loaders. The second folds the
 * resulting flags back into eax, and the third is a conditional jump tested on the overflow flag.
 * Results stay in locals and reach the Processor only at the end, so the normal path and the fault
 * path commit the same flags and eax.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1069883110 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int reg0, reg1, reg2;
        boolean tempCarry, tempParity, tempAuxiliaryCarry, tempZero, tempSign;
        Segment seg0;
        int offset, result;

        // Registers are copied into locals, and cpu.eax and cpu.eip are left untouched until one
        // of the two commit blocks writes them.
        int eax = cpu.eax;
        int eip = cpu.eip;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0,reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,result);

        tempCarry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(result);
        tempParity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(result);
        // reg2 is derived from the original operand reg0, not from the sum, because the
        // auxiliary-carry and overflow helpers need both operands and the result.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        tempAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(result,reg1,reg2);
        tempZero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(result);
        tempSign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(result);

        // This must run after the five flags above are computed, since it takes them as inputs;
        // the overflow flag is not one of them.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax,tempCarry, tempParity, tempAuxiliaryCarry, tempZero, tempSign);

        seg0 = cpu.cs;
        // The jump base is derived from eip and the block length 5, the same value getX86Length
        // returns, while the displacement 8 is loaded just below.
        offset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,5);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        // Overflow is computed only here, right before the jump that tests it.
        boolean tempOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(result,reg1,reg2);
        try {
            // result is reused to hold the next eip returned by the jump helper.
            result = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(seg0,offset,reg0,tempOverflow);
        } catch (ProcessorException pe) {
            // A fault in the jump still commits the add's flags and the updated eax, because the
            // first two instructions completed before it.
            cpu.setOverflowFlag(tempOverflow);
            cpu.setSignFlag(tempSign);
            cpu.setZeroFlag(tempZero);
            cpu.setAuxiliaryCarryFlag(tempAuxiliaryCarry);
            cpu.setParityFlag(tempParity);
            cpu.setCarryFlag(tempCarry);
            cpu.eax = eax;
            // eip+3 matches the position getPositions records for the step before the jump, so
            // with eip 0x1000 the handler sees 0x1003.
            cpu.eip = eip+3;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        cpu.setOverflowFlag(tempOverflow);
        cpu.setSignFlag(tempSign);
        cpu.setZeroFlag(tempZero);
        cpu.setAuxiliaryCarryFlag(tempAuxiliaryCarry);
        cpu.setParityFlag(tempParity);
        cpu.setCarryFlag(tempCarry);
        // On success, eip is whatever the jump helper returned, whether or not the jump was taken.
        cpu.eip = result;
        cpu.eax = eax;
        // Both paths return getX86Count, the number of guest instructions in the block.
        return 3;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Each entry pairs by index with getPositions, and both arrays have 10 entries.
     */
    public int[] getMicrocodes()
    {
        int[] u = new int[10];
        u[0] = 0x000022;
        u[1] = 0x000049;
        u[2] = 0x000014;
        u[3] = 0x000018;
        u[4] = 0x00003E;
        u[5] = 0x0000AD;
        u[6] = 0x000002;
        u[7] = 0x000008;
        u[8] = 0x000008;
        u[9] = 0x00018E;
        return u;
    }

    /**
     * Values never decrease, and the last one equals getX86Length, which is 5.
     */
    public int[] getPositions()
    {
        int[] u = new int[10];
        u[0] = 0x000002;
        u[1] = 0x000002;
        u[2] = 0x000002;
        u[3] = 0x000002;
        u[4] = 0x000002;
        u[5] = 0x000003;
        u[6] = 0x000005;
        u[7] = 0x000005;
        u[8] = 0x000005;
        u[9] = 0x000005;
        return u;
    }

    /**
     * The output lists toString() and then each microcode as its index and decimal value, one per
     * line. getMicrocodes builds a fresh array on each call.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append(toString()).append('\n');

        int[] microcodes = getMicrocodes();
        for (int i=0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }


}
