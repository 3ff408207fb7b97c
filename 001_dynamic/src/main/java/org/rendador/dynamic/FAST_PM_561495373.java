/*
 * Runs two protected-mode x86 instructions, 5 bytes in all, as one block: AH is masked with -128
 * to test its top bit, the flags are set from the result, and a JNZ-style jump with offset 50
 * chooses the next eip. The flags and eip are written to the CPU only on exit. A fault in the jump
 * still commits the flags, moves eip 3 bytes ahead to the jump and returns the count 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_561495373 extends ProtectedModeTemplateBlock
{
    public int execute(Processor CPU)
    {
        int ec, reg0, reg1;

        Segment seg0_cs = CPU.cs;
        // ec starts from the entry eip plus the block length 5 and is replaced by the jump
        // helper's result.
        ec = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);

        boolean zflag, pflag, sflag, cflag;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(CPU.eax);
        // As a mask, -128 keeps only bit 7 of an 8-bit value: AH 0x85 gives 0x80 (zflag false) and
        // AH 0x7F gives 0 (zflag true).
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);

        try
        {
            // Only the jump can fault here, so zflag is computed first and is available to the
            // handler.
            ec = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_cs, ec, offset, zflag);
        }
        catch(ProcessorException e)
        {
            // The handler commits the flags from the test so the CPU state includes it, then
            // advances eip by 3 to the jump's offset, which matches position 3.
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
        return new int[] {46, 26, -128, 57, 39, 2, 8, 50, 23, };
    }

    public int[] getPositions()
    {
        // The first five entries are at position 3 and the last four at 5, which equals
        // getX86Length.
        return new int[] {3, 3, 3, 3, 3, 5, 5, 5, 5, };
    }

    public String getDisplayString()
    {
        // Gives toString() followed by one "index: value" line per microcode entry, for example
        // "0: 46".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++) {
            sb.append(i).append(": ").append(micro[i]).append('\n');
        }
        return sb.toString();
    }

}
