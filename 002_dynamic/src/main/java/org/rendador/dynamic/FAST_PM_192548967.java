/*
 * Runs two protected-mode instructions as one block: it ANDs EBX with itself to get flags, then
 * passes the zero flag to a conditional short-jump helper that picks the next EIP. The processor's
 * flags and EIP are only set after the jump step has run. If that step throws, the flags are still
 * written and EIP is left on the jump before the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_192548967 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int reg0, ebx, jump, nexteip;
        boolean zflag, cflag;
        boolean sflag, pflag;
        Segment cs = processor.cs;
        // This is the EIP just past the whole 4-byte block and is the base the jump helper uses;
        // processor.eip itself is not changed until the end.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);

        jump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // ANDing EBX with itself leaves the value unchanged, so EBX is read but never written back
        // and reg0 equals EBX; for EBX = 0, reg0 is 0 and zflag is taken from that zero result.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = processor.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        try
        {
            // Only the jump step sits inside the try; nexteip is either the fall-through eip or a
            // target the helper derives from eip, the 9 loaded above and zflag.
            nexteip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, jump, zflag);
        }
        catch (ProcessorException e)
        {
            // Flags are written on this path too because the AND step finished before the jump
            // threw; the carry and overflow helpers take no operands, so their results never
            // depend on EBX.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);

            // Adding 2, the position recorded for the first four microcode entries, leaves EIP on
            // the jump that threw rather than past the block.
            processor.eip += 2;
            processor.handleProtectedModeException(e);

            // The value returned here matches getX86Count, as it does on the success path.
            return 2;
        }

        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);

        processor.eip = nexteip;

        return 2;
    }

    /**
     * getPositions returns one value for each of these eight entries.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            0xc7, 0xde, 0x39, 0xbf, 0x2, 0x8, 0x9, 0x2d
        };
    }

    /**
     * The 2 here is the amount the exception path adds to EIP, and 4 equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            2, 2, 2, 2, 4, 4, 4, 4
        };
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }
}
