/*
 * Emulates two protected-mode x86 instructions in a 4-byte block: a 2-byte OR of ECX with itself,
 * then a jump by the 8-bit immediate 44 that depends on the zero flag. execute computes the OR
 * result, its flags and the branch target into locals first, and commits flags, ECX and EIP to the
 * Processor only after the branch helper returns. If that helper throws, the OR's flags and ECX
 * are still written before the exception is handed on, so the handler sees the first instruction
 * as done.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_868673213 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 2;
        int ecx = cpu.ecx;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // ORing ECX with itself leaves its value unchanged, e.g. 0x10 | 0x10 = 0x10, so the zero
        // flag computed below is set only when ECX is 0, and that flag decides the jump.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zflag);
        } catch (ProcessorException e) {
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
            boolean cdbit = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pdbit = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            boolean sdbit = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
            boolean odbit = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(odbit);
            cpu.setSignFlag(sdbit);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pdbit);
            cpu.setCarryFlag(cdbit);
            cpu.ecx = faultEcx;
            // Advancing eip by 2 moves it past the completed OR, so the fault is reported at the
            // conditional jump; this matches position 2 for the OR's microcodes in getPositions.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Carry and overflow come from helpers that take no operand, so they never depend on the
        // result; parity and sign are derived from it.
        boolean cdbit = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pdbit = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean sdbit = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean odbit = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(odbit);
        cpu.setSignFlag(sdbit);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pdbit);
        cpu.setCarryFlag(cdbit);
        // newEcx was computed before the jump, but, like the flags, it reaches cpu only now, after
        // the branch helper succeeded.
        cpu.eip = newEip;
        cpu.ecx = newEcx;
        return count;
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
        return new int[]{203, 219, 84, 205, 191, 2, 8, 44, 45};
    }

    /**
     * Each entry pairs with the microcode at the same index and gives the byte offset where its
     * instruction ends: the first five belong to the OR (2), the last four to the jump (4).
     */
    public int[] getPositions()
    {
        return new int[]{2, 2, 2, 2, 2, 4, 4, 4, 4};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mcg = this.getMicrocodes();

        for (int i = 0; i < mcg.length; i++)
            builder.append(i).append(": ").append(mcg[i]).append('\n');

        return builder.toString();
    }
}
