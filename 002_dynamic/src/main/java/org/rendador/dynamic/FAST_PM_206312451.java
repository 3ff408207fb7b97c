/*
 * Runs two emulated protected-mode instructions as a single 4-byte block. ECX is ANDed with itself
 * to derive flags, and then the JNG jump helper receives displacement 21 along with the zero, sign
 * and overflow flags. On both the normal and the fault exit, all five flags are written to the
 * Processor before eip changes. The getters report the same length and instruction count, plus 8
 * microcodes with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_206312451 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor proc)
    {
        // Both exits return 2, the same value getX86Count reports.
        int returnValue = 2;

        boolean cflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        boolean pflag;

        int r0, r1, r2;
        Segment s3 = proc.cs;
        int l0;
        int l4;

        // l0 is derived from eip and the full length 4, and it is the base the jump helper
        // receives.
        l0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 4);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        // Both AND operands come from the same ecx value, so nothing before the jump touches
        // memory or can fault.
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(proc.ecx);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r1, r2);
        // The jump helper consumes zflag, sflag and oflag, so these three are computed before the
        // try, while carry and parity are computed afterwards.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        try {
            l4 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(s3, l0, r0, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            // The first instruction has finished, so its flags are committed and eip moves 2
            // bytes, the position recorded for its four microcodes, before the handler runs.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r1);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return returnValue;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // On the normal exit, eip becomes the jump helper's result only after the flags are
        // stored.
        proc.eip = l4;
        return returnValue;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * A new array is built on each call, and entry 6 is 21, the same displacement loaded into r0.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[8];

        microcodes[0 + 0] = 203;
        microcodes[0 + 1] = 219;
        microcodes[0 + 2] = 57;
        microcodes[0 + 3] = 191;
        microcodes[0 + 4] = 2;
        microcodes[0 + 5] = 8;
        microcodes[0 + 6] = 21;
        microcodes[0 + 7] = 156;

        return microcodes;
    }

    /**
     * Entries 0–3 carry 2 and entries 4–7 carry 4, matching the eip += 2 fault step and the block
     * length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[8];
        positions[0 + 0] = 2;
        positions[0 + 1] = 2;
        positions[0 + 2] = 2;
        positions[0 + 3] = 2;
        positions[0 + 4] = 4;
        positions[0 + 5] = 4;
        positions[0 + 6] = 4;
        positions[0 + 7] = 4;
        return positions;
    }

}
