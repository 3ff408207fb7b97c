/*
 * Runs a fixed two-instruction protected-mode block on the processor state: EDI is ANDed with
 * itself to produce flags, then a conditional jump is taken or skipped on the zero flag. All
 * results stay in locals until whichever exit path runs commits them to cpu. The fault path and
 * the normal path both write the same five flags. getMicrocodes and getPositions describe the
 * block as two equal-length tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__414291578 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int block_x86_count = 2;
        boolean argFlags = false;
        Segment seg = null;
        int seg_eip = 0, reg0 = 0, reg1 = 0, imm = 0;

        // jump base and displacement
        seg = cpu.cs;
        // The length passed here, 8, is the same value getX86Length reports.
        seg_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-178);

        // edi & edi only sets the flags
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // Only the zero flag is computed before the jump, because the jump call takes it; the
        // other flags are derived after the call returns or throws.
        argFlags = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        try
        {
            seg_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg, seg_eip, imm, argFlags);
        }
        catch (ProcessorException e)
        {
            // A fault in the jump still leaves the AND completed, so its flags reach cpu before
            // the exception is handed over; carry and overflow take no operand, while parity and
            // sign come from reg0.
            boolean argFlags1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean argFlags2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean argFlags3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean argFlags4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(argFlags4);
            cpu.setSignFlag(argFlags3);
            cpu.setZeroFlag(argFlags);
            cpu.setParityFlag(argFlags2);
            cpu.setCarryFlag(argFlags1);
            // EIP moves by 2, the position listed for the first four microcodes, rather than by
            // the block length.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return block_x86_count;
        }

        boolean argFlags5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean argFlags6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean argFlags7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean argFlags8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(argFlags8);
        cpu.setSignFlag(argFlags7);
        cpu.setZeroFlag(argFlags);
        cpu.setParityFlag(argFlags6);
        cpu.setCarryFlag(argFlags5);
        // EIP is replaced by the value the jump call returned, not incremented.
        cpu.eip = seg_eip;

        return block_x86_count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] ret =
        {
            208, 223, 57, 191, 2, 255, -178, 418
        };
        return ret;
    }

    public int[] getPositions()
    {
        int[] ret =
        {
            2, 2, 2, 2, 8, 8, 8, 8
        };
        // Both tables hold eight entries, and positions rise to 8, the value getX86Length returns.
        return ret;
    }
}
