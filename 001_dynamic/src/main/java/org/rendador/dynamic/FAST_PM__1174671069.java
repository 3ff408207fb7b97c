/*
 * Runs one fixed sequence of ProtectedModeUCodeStaticMethods helper calls against a Processor.
 * execute derives new ecx and ebp values from the current eax and ebp and the immediate 4,
 * computes six flags from the ebp result, and gets the next eip from a helper fed the sign-flag
 * result. Results stay in locals until one of two commit points, so proc changes only after the
 * eip helper returns or throws. The other methods return constant metadata: an 11-byte length, a
 * count of 3, and parallel 12-entry microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1174671069 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on both the normal and the exception path. Nothing is written to proc before the
     * eip helper runs, so if that helper throws, the catch block commits the earlier results.
     */
    public int execute(Processor proc)
    {
        int neweip, newebp, newecx;
        int returnValue = 3;

        // Only the returned value is kept here; proc.ecx is not assigned until a commit point, so
        // the catch block can recompute it from the same unchanged inputs.
        newecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(proc.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(proc.eax));;
        int uOp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        int uOp2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // uOp3 is the ebp result. It also feeds the sign, parity, auxiliary, zero and overflow
        // helpers, so it must exist before any of them run.
        int uOp3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(uOp1, uOp2);
        newebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uOp3);
        Segment seg = proc.cs;

        int uOp11 = 11;
        // The base for the next eip is the current eip plus 11, the same value getX86Length
        // returns.
        int uOp9 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, uOp11);
        int uOp4 = 15287;
        int uOp5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(uOp4);
        // Only the sign result is needed before the eip helper; the other five flags are computed
        // afterwards on each path.
        boolean uOp10 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(uOp3);

        try
        {
            neweip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg, uOp9, uOp5, uOp10);
        }
        catch (ProcessorException pe)
        {
            // Recomputes ecx and ebp from the same proc fields and uOp3 as before the try, so this
            // path commits the same values the normal path would, apart from eip.
            newecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(proc.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(proc.eax));
            newebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(uOp3);

            int uOp19 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(uOp1);
            boolean uOp20 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(uOp19, uOp2);
            boolean uOp21 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(uOp3);
            boolean uOp22 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uOp3, uOp2, uOp19);
            boolean uOp23 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(uOp3);
            boolean uOp24 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uOp3, uOp2, uOp19);

            // Flags are committed before the exception is handed off, so the handler sees the
            // flags produced from the ebp result.
            proc.setOverflowFlag(uOp24);
            proc.setSignFlag(uOp10);
            proc.setZeroFlag(uOp23);
            proc.setAuxiliaryCarryFlag(uOp22);
            proc.setParityFlag(uOp21);
            proc.setCarryFlag(uOp20);

            proc.ebp = newebp;
            proc.ecx = newecx;
            // eip of the faulting instruction
            proc.eip += 5;
            // neweip is never assigned on this path, so eip was advanced by 5 instead. The early
            // return keeps the normal-path commit below from running.
            proc.handleProtectedModeException(pe);
            return returnValue;
        }

        // These are the same flag calls as in the catch block; a change to one set must be
        // mirrored in the other.
        int uOp19 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(uOp1);
        boolean uOp20 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(uOp19, uOp2);
        boolean uOp21 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(uOp3);
        boolean uOp22 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uOp3, uOp2, uOp19);
        boolean uOp23 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(uOp3);
        boolean uOp24 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(uOp3, uOp2, uOp19);

        proc.setOverflowFlag(uOp24);
        proc.setSignFlag(uOp10);
        proc.setZeroFlag(uOp23);
        proc.setAuxiliaryCarryFlag(uOp22);
        proc.setParityFlag(uOp21);
        proc.setCarryFlag(uOp20);

        // Only here does eip take the helper's result directly instead of being advanced by a
        // fixed amount.
        proc.eip = neweip;
        proc.ebp = newebp;
        proc.ecx = newecx;
        return returnValue;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Each entry pairs with the entry at the same index in getPositions; getDisplayString
        // prints them in this order.
        int[] code = new int[12];
        int index = 0;

        code[index++] = 34;
        code[index++] = 144;
        code[index++] = 241;
        code[index++] = 168;
        code[index++] = 4;
        code[index++] = 16;
        code[index++] = 257;
        code[index++] = 167;
        code[index++] = 2;
        code[index++] = 255;
        code[index++] = 15287;
        code[index++] = 422;

        return code;
    }

    public int[] getPositions()
    {
        // The values 2, 5 and 11 never decrease; the last equals getX86Length, and 5 matches the
        // catch path's eip advance.
        int[] code = new int[12];
        int index = 0;

        code[index++] = 2;
        code[index++] = 2;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 5;
        code[index++] = 11;
        code[index++] = 11;
        code[index++] = 11;
        code[index++] = 11;

        return code;
    }

    public String getDisplayString()
    {
        // Prints toString(), then each microcode as "index: value" on its own line, for example
        // "0: 34".
        StringBuilder sb = new StringBuilder();
        sb.append (this.toString());
        sb.append ('\n');

        int[] code = this.getMicrocodes();
        for (int i = 0; i < code.length; i++)
        {
            sb.append (i);
            sb.append (": ");
            sb.append (code[i]);
            sb.append ('\n');
        }

        return sb.toString();
    }
}
