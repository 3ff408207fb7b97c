/*
 * Emulates a fixed run of five x86 instructions in protected mode as one precompiled block: OR AL
 * with DL, copy flags into AH with LAHF, mask AH, subtract 4 from EBP, then a conditional near
 * jump. execute computes every new register and flag value in locals through the static microcode
 * helpers and writes them to the Processor only once the jump has been resolved. If the jump
 * raises a ProcessorException, the register and flag results are still committed before the
 * exception is handed back to the processor. The remaining methods report the block's byte length,
 * instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_319389291 extends ProtectedModeTemplateBlock
{
    /**
     * Reads EAX, EDX and EBP from the processor and, whichever path it takes, returns the
     * instruction count of 5, matching getX86Count.
     */
    public int execute(Processor processor)
    {
        int ta, tb, tc, tmp0;
        boolean cf, pf, af, zf, sf, of;

        // 0: or al, dl
        // 2: lahf
        // 3: and ah, -60
        // 6: sub ebp, 4
        // 9: jns near

        tc = processor.eax;

        // tmp0 holds the 8-bit OR result; the LAHF flags below are derived from it, so it must be
        // computed before the new AL is stored.
        tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(
                                        tc),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(
                                processor.edx));

        tc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tc, tmp0);

        // Carry, parity, zero and sign come from the OR result, while auxiliary carry is read from
        // the processor's current flag rather than computed here.
        tc = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(
                tc,
                ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                        tmp0),
                processor.getAuxiliaryCarryFlag(),
                ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                        tmp0),
                ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                        tmp0));

        // The result of ANDing AH with the immediate -60 becomes the final EAX. No flags from the
        // AND are kept, because the SUB below determines all six flags written back.
        int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(tc,
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(
                                                tc),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
            -60)));

        // Example: with EBP = 2, SUB EBP, 4 gives diff = -2, whose sign bit is set.
        ta = processor.ebp;

        ta = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ta);

        tb = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);

        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ta, tb);

        int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);

        Segment cs = processor.cs;
        // The next sequential EIP is the block start plus its full 15-byte length, which is where
        // execution continues if the jump is not taken.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 15);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8147);

        // Only the sign flag is computed before the jump, because the JNS helper needs it. The
        // other flags wait until the jump has succeeded.
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);

        int jump;
        try
        {

            // Yields either the fall-through EIP or the target built from the immediate. For the
            // EBP = 2 example, the sign flag is set, so the taken-branch condition of JNS is
            // false.
            jump = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(
                             cs,
                             eip,
                             target, sf);

        }
        catch (org.rendador.emulator.processor.ProcessorException pe)
        {
            // The jump faulted: commit the first four instructions and leave eip at the jump
            int eaxAlt = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
                                       tc,
                                       ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                                      ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(
                                                                     tc),
                                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                -60)));

            int ebpAlt = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);

            tmp0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ta);

            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                         tmp0,
                         tb);

            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);

            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                         diff, tb,
                         tmp0);

            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);

            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                         diff, tb,
                         tmp0);

            // The flags are derived from the SUB exactly as on the normal path below, so both
            // paths leave the same flag state.
            processor.setOverflowFlag(of);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(af);
            processor.setParityFlag(pf);
            processor.setCarryFlag(cf);
            processor.ebp = ebpAlt;
            processor.eax = eaxAlt;
            // Adding 9, the JNS instruction's offset within the block, points EIP at the faulting
            // jump before the processor handles the exception.
            processor.eip += 9;
            processor.handleProtectedModeException(pe);
            return 5;
        }

        // tmp0 is reused here for the value the SUB helpers need as a third operand when computing
        // carry, auxiliary carry and overflow.
        tmp0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ta);

        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                        tmp0,
                        tb);

        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, tb,
                        tmp0);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, tb,
                        tmp0);
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);

        // Nothing was written to the processor before this point, so a fault in the jump never
        // leaves a half-applied state from this path.
        processor.eip = jump;
        processor.ebp = ebpOut;

        processor.eax = eaxOut;

        return 5;
    }

    public int getX86Length()
    {
        // This is the sum of the five instruction lengths, and it agrees with the 15 passed to the
        // EIP update in execute.
        return 15;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Microcode stream for the block. Entries are kept in the same order as the positions
        // array.
        int[] ret = new int[22];

        ret[0] = 34;
        ret[1] = 126;
        ret[2] = 84;
        ret[3] = 24;
        ret[4] = 39;
        ret[5] = 173;
        ret[6] = 46;
        ret[7] = 26;
        ret[8] = -60;
        ret[9] = 57;
        ret[10] = 60;
        ret[11] = 39;
        ret[12] = 241;
        ret[13] = 168;
        ret[14] = 4;
        ret[15] = 16;
        ret[16] = 257;
        ret[17] = 167;
        ret[18] = 2;
        ret[19] = 255;
        ret[20] = 8147;
        ret[21] = 422;
        return ret;
    }

    public int[] getPositions()
    {
        // Each entry pairs with the microcode at the same index and holds one of the instruction
        // boundaries 2, 3, 6, 9 or 15 shown in execute. The groups are five entries at 2, one at
        // 3, six at 6, six at 9 and four at 15.
        int[] ret = new int[22];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 3;
        ret[6] = 6;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 9;
        ret[13] = 9;
        ret[14] = 9;
        ret[15] = 9;
        ret[16] = 9;
        ret[17] = 9;
        ret[18] = 15;
        ret[19] = 15;
        ret[20] = 15;
        ret[21] = 15;
        return ret;
    }
    public String getDisplayString()
    {
        // Builds a listing of toString followed by one "index: value" line for each microcode.
        StringBuilder sb = new StringBuilder();

        sb.append(toString());
        sb.append('\n');

        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(ucodes[i]);
            sb.append('\n');
        }

        return sb.toString();
    }
}
