/*
 * Runs a fixed pair of emulated protected-mode instructions as one block. It reads a byte from the
 * DS segment at EAX plus 2023856, ANDs it with 2 to derive flags, and hands zflag and displacement
 * 36 to the JZ jump helper. execute changes only the Processor's five flags and eip, and on either
 * fault it passes the exception to handleProtectedModeException. The getters describe the same
 * span: a 9-byte, 2-instruction block with 14 microcodes and their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2062933139 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor proc)
    {
        // Every exit returns 2, including both fault paths, and this equals getX86Count.
        int returnValue = 2;

        boolean cflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        boolean pflag;

        int r0, r1, r2;
        int b0;
        Segment s0;
        // CS is captured once at the start, and only the jump helper reads it.
        Segment s3 = proc.cs;
        int l1;
        int l4;

        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // l1 comes from eip and the whole block length 9, not from the first instruction alone,
        // and it is the base passed to the jump helper.
        l1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(36);
        // The effective address is EAX + 2023856; for example, EAX 16 gives 2023872.
        b0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
        b0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(b0, 2023856);
        try {
            // If this read faults, no flag has been written yet and eip is left at the block start
            // (eip += 0), so the handler sees the state from before the first instruction.
            r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s0, b0);
        } catch (ProcessorException e) {
            b0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, proc.eax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(b0, 2023856);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return returnValue;
        }
        // The mask 2 keeps bit 1 of the loaded byte: byte 6 gives 6 & 2 = 2, and byte 5 gives 5 &
        // 2 = 0.
        r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r1, r2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(r1);
        try {
            // Only zflag is computed before this call because the jump helper takes it; carry,
            // overflow, sign and parity are derived later from the same r1.
            l4 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s3, l1, r0, zflag);
        } catch (ProcessorException e) {
            // A fault here comes after the first instruction completed, so its flags are committed
            // and eip advances 7 bytes, the position recorded for its microcodes, before the
            // handler runs.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(r1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(r1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return returnValue;
        }
        // Carry and overflow take no operand, so their values do not depend on the byte read,
        // while sign and parity come from r1.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(r1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(r1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // On the normal exit, eip takes the jump helper's result only after all flags are stored.
        proc.eip = l4;
        return returnValue;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * A new 14-entry array is built on each call, and entry 12 holds 36, the same displacement
     * loaded into r0.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[14];

        microcodes[0 + 0] = 14;
        microcodes[0 + 1] = 307;
        microcodes[0 + 2] = 229;
        microcodes[0 + 3] = -7760;
        microcodes[0 + 4] = 22;
        microcodes[0 + 5] = 26;
        microcodes[0 + 6] = 2;
        microcodes[0 + 7] = 57;
        microcodes[0 + 8] = 39;
        microcodes[0 + 9] = 0;
        microcodes[0 + 10] = 2;
        microcodes[0 + 11] = 8;
        microcodes[0 + 12] = 36;
        microcodes[0 + 13] = 45;

        return microcodes;
    }

    /**
     * This array runs parallel to getMicrocodes: entries 0–9 carry 7 and entries 10–13 carry 9,
     * matching the eip += 7 fault step and the 9-byte block length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[14];
        positions[0 + 0] = 7;
        positions[0 + 1] = 7;
        positions[0 + 2] = 7;
        positions[0 + 3] = 7;
        positions[0 + 4] = 7;
        positions[0 + 5] = 7;
        positions[0 + 6] = 7;
        positions[0 + 7] = 7;
        positions[0 + 8] = 7;
        positions[0 + 9] = 7;
        positions[0 + 10] = 9;
        positions[0 + 11] = 9;
        positions[0 + 12] = 9;
        positions[0 + 13] = 9;
        return positions;
    }

}
