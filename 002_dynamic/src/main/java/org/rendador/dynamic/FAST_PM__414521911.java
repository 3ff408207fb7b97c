/*
 * Runs a fixed two-instruction protected-mode block: EDI is ANDed with itself for flags, then a
 * conditional jump is decided from the overflow and sign flags together. Flags and EIP stay in
 * locals until one of the two exit paths commits them. Both paths set the same five flags before
 * EIP changes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__414521911 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int block_x86_count = 2;
        boolean argFlags = false;
        Segment seg = null;
        int seg_eip = 0, reg0 = 0, reg1 = 0, imm = 0;

        // jump base and displacement
        seg = cpu.cs;
        // The length 4 is the same value getX86Length reports.
        seg_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(59);

        // edi & edi only sets the flags
        argFlags = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        boolean argFlags1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        try
        {
            // Overflow and sign are passed in together, while zero, parity and carry are derived
            // only after the call.
            seg_eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, seg_eip, imm, argFlags, argFlags1);
        }
        catch (ProcessorException e)
        {
            boolean argFlags2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean argFlags3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean argFlags4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            // Flags reach cpu before the exception is handed over, and EIP then moves by 2, the
            // position listed for the first four microcodes.
            cpu.setOverflowFlag(argFlags);
            cpu.setSignFlag(argFlags1);
            cpu.setZeroFlag(argFlags4);
            cpu.setParityFlag(argFlags3);
            cpu.setCarryFlag(argFlags2);
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return block_x86_count;
        }

        boolean argFlags5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean argFlags6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean argFlags7 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        cpu.setOverflowFlag(argFlags);
        cpu.setSignFlag(argFlags1);
        cpu.setZeroFlag(argFlags7);
        cpu.setParityFlag(argFlags6);
        cpu.setCarryFlag(argFlags5);
        // EIP is replaced by the value the jump call returned.
        cpu.eip = seg_eip;

        return block_x86_count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] ret =
        {
            208, 223, 57, 191, 2, 8, 59, 105
        };
        return ret;
    }

    public int[] getPositions()
    {
        int[] ret =
        {
            2, 2, 2, 2, 4, 4, 4, 4
        };
        // Both tables hold eight entries, and positions rise to 4, the block length.
        return ret;
    }
}
