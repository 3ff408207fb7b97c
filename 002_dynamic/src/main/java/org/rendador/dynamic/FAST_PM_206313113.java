/*
 * Executes a 4-byte, two-instruction protected-mode block. ECX is ANDed with itself, and the
 * overflow and sign flags of the result, together with displacement 44, go to the JL jump helper.
 * Carry, parity and zero are derived afterwards from the same r1; on both exits all five flags
 * reach the Processor before eip changes or the fault handler runs. The getters list the 8
 * microcodes and their byte positions for this block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_206313113 extends ProtectedModeTemplateBlock 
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

        // l0 comes from eip and the full block length 4, and the jump helper uses it as its base.
        l0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 4);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
        // Both operands come from a single ecx value, so the first step cannot fault.
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(proc.ecx);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r1, r2);
        // oflag and sflag are computed before the try because the jump helper takes them, while
        // zflag is left until afterwards.
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        try {
            l4 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(s3, l0, r0, oflag, sflag);
        } catch (ProcessorException e) {
            // After a jump fault, the first instruction's flags are still committed and eip moves
            // 2 bytes, the position of its microcodes, before the handler takes over.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r1);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r1);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return returnValue;
        }
        // Carry takes no operand, so it does not depend on ecx, while parity and zero come from
        // r1.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // The normal exit sets eip to the jump helper's result after all flags are stored.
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
     * A new array is built on each call, and entry 6 holds 44, the same displacement loaded into
     * r0.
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
        microcodes[0 + 6] = 44;
        microcodes[0 + 7] = 105;

        return microcodes;
    }

    /**
     * Entries 0–3 carry 2 and entries 4–7 carry 4, matching the eip += 2 fault step and the 4-byte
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
