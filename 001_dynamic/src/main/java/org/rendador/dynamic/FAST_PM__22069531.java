/*
 * Runs a fixed four-instruction run of guest code against a Processor in protected mode. It first
 * masks AH with an AND, then sets bits in AH with an OR, then ANDs CL with an immediate and does a
 * short JNZ on the result. Register and flag results stay in locals until an exit. The jump is the
 * only step that can throw ProcessorException, and its handler commits the AH result, advances eip
 * by 9 and delegates to handleProtectedModeException. The accessor methods return fixed data that
 * agrees with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__22069531
    extends ProtectedModeTemplateBlock
{
    

    public int execute(Processor proc)
    {
        // Returned from both exits and equal to getX86Count.
        int x86_count = 4;
        int eax;
        int eaxOut;
        int ecx;
        Segment seg0;
        int reg0;
        int reg1;
        int imm0;
        boolean cflag;
        boolean pflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        int eip;
        eax = proc.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-71);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // The AND result goes back into eax so the OR below starts from the masked AH.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
        // The final AH value is kept in eaxOut and reaches proc.eax only on the normal path.
        eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
        seg0 = proc.cs;
        eip = proc.eip;
        // Fall-through address: eip plus 11, the same length getX86Length reports.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 11);
        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
        ecx = proc.ecx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
        // Only the CL AND result feeds the flags; flags for the AH AND and OR are never computed,
        // so proc gets flags from this test alone.
        int reg2temp = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
        try {
            // Only step that can fault; zflag decides whether the short displacement in imm0 is
            // applied.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, imm0, zflag);
        } catch (ProcessorException pe0) {
            // eax still holds the AND result here, so repeating the OR yields the same value as
            // eaxOut, which is then committed.
            reg0 = eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eax = eax;
            // 9 is the boundary of the CL test's group in getPositions, so eip is left at the
            // jump's start.
            proc.eip += 9;
            proc.handleProtectedModeException(pe0);
            return x86_count;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // Set outright to the target or fall-through, not incremented like in the handler.
        proc.eip = eip;
        proc.eax = eaxOut;
        return x86_count;

    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        // Matches the four distinct values in getPositions (3, 6, 9, 11).
        return 4;
    }

    public int[] getMicrocodes()
    {
        // 21 entries, the same count as getPositions.
        int[] codes = new int[21];
        codes[0] = 46;
        codes[1] = 26;
        codes[2] = -71;
        codes[3] = 57;
        codes[4] = 60;
        codes[5] = 39;
        codes[6] = 46;
        codes[7] = 26;
        codes[8] = -112;
        codes[9] = 84;
        codes[10] = 60;
        codes[11] = 39;
        codes[12] = 137;
        codes[13] = 26;
        codes[14] = -128;
        codes[15] = 57;
        codes[16] = 39;
        codes[17] = 2;
        codes[18] = 8;
        codes[19] = 3;
        codes[20] = 23;

        return codes;
    }

    public int[] getPositions()
    {
        // Non-decreasing offsets grouped at 3, 6, 9 and 11; the last equals getX86Length.
        int[] pos = new int[21];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 6;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 6;
        pos[10] = 6;
        pos[11] = 6;
        pos[12] = 9;
        pos[13] = 9;
        pos[14] = 9;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 11;
        pos[18] = 11;
        pos[19] = 11;
        pos[20] = 11;

        return pos;
    }

    public String getDisplayString()
    {
        // Prints toString, then one "index: value" line per microcode entry.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()+"\n");
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i+": "+codes[i]+"\n");
        return sb.toString();
    }
}
