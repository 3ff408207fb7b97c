/*
 * Executes a 4-byte, two-instruction protected-mode block. ECX is ANDed with itself, and only the
 * resulting zflag, together with displacement 29, is passed to the JZ jump helper. Carry, parity,
 * sign and overflow are derived from the same r1 after the jump call; on either exit all five
 * flags are stored before eip is set or the fault handler runs. The getters describe the 8
 * microcodes and their byte positions for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_206312588 extends ProtectedModeTemplateBlock 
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

        // l0 is eip advanced by the complete block length 4 as computed by the helper, and it is
        // the base for the jump.
        l0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 4);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        // Both AND operands are taken from one ecx value, so no memory access precedes the jump.
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(proc.ecx);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r1, r2);
        // Only zflag is needed by this jump helper, so the other four flags are deferred until
        // after the call and are computed identically on both exits.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        try {
            l4 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s3, l0, r0, zflag);
        } catch (ProcessorException e) {
            // A jump fault leaves the first instruction's result in place: its flags are committed
            // and eip advances 2 bytes, the position of its microcodes, before the handler runs.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r1);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r1);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return returnValue;
        }
        // Carry and overflow take no operand, so only parity and sign depend on the AND result.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r1);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // eip is replaced by the jump helper's result only after every flag is stored.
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
     * The first six entries match those in the JNG and JL blocks of the same shape; entry 6 holds
     * 29, the displacement loaded into r0.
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
        microcodes[0 + 6] = 29;
        microcodes[0 + 7] = 45;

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
