/*
 * Runs two protected-mode x86 instructions totalling 5 bytes: the top bit of AH is isolated with a
 * -128 mask, the flags are set from that byte, and a JZ-style jump with offset 50 produces the
 * next eip. The CPU sees new flags and eip only at an exit. If the jump faults, the flags are
 * still committed, eip moves 3 bytes ahead to the jump, and the block returns its count of 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_561495395 extends ProtectedModeTemplateBlock
{
    public int execute(Processor CPU)
    {
        int ec, reg0, reg1;

        Segment seg0_cs = CPU.cs;
        // ec begins as the entry eip advanced by the block length 5; the jump helper may then
        // change it.
        ec = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);

        boolean zflag, pflag, sflag, cflag;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(CPU.eax);
        // The -128 mask leaves only bit 7 of an 8-bit value, so AH 0xC0 gives 0x80 (zflag false)
        // and AH 0x40 gives 0 (zflag true).
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);

        try
        {
            // zflag is set before this call because the jump both reads it and, on failure, needs
            // it committed.
            ec = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_cs, ec, offset, zflag);
        }
        catch(ProcessorException e)
        {
            // On a fault the test's flags are written out first, then eip moves 3 bytes to the
            // jump's position before the exception is handed over.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            CPU.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8()); CPU.setSignFlag(sflag); CPU.setZeroFlag(zflag); CPU.setParityFlag(pflag); CPU.setCarryFlag(cflag);
            CPU.eip += 3; CPU.handleProtectedModeException(e); return 2;
        }

        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        CPU.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8()); CPU.setSignFlag(sflag); CPU.setZeroFlag(zflag); CPU.setParityFlag(pflag); CPU.setCarryFlag(cflag);
        CPU.eip = ec;
        return 2;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {46, 26, -128, 57, 39, 2, 8, 50, 45, };
    }

    public int[] getPositions()
    {
        // The positions split into 3 for the test's five entries and 5 for the remaining four, the
        // last matching getX86Length.
        return new int[] {3, 3, 3, 3, 3, 5, 5, 5, 5, };
    }

    public String getDisplayString()
    {
        // Gives toString() followed by one "index: value" line per microcode, for example "8: 45"
        // as the last line.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++) {
            sb.append(i).append(": ").append(micro[i]).append('\n');
        }
        return sb.toString();
    }

}
