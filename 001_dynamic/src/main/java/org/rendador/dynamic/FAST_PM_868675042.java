/*
 * Emulates two protected-mode x86 instructions in a 4-byte block: a 2-byte OR of ECX with itself,
 * then a jump by the 8-bit immediate 103 that depends on the zero flag. execute computes the OR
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

public class FAST_PM_868675042 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 2;
        int ecx = cpu.ecx;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // Since both operands are the same ECX value, the result equals ECX, e.g. 0 | 0 = 0, which
        // sets the zero flag computed below and so decides the jump.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(103);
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
            // The 2 is the OR's length: eip moves past the finished first instruction, leaving it
            // at the faulting jump before the handler runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Carry and overflow helpers take no operand, so their values are fixed regardless of the
        // result; parity and sign come from the OR result.
        boolean cdbit = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pdbit = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean sdbit = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean odbit = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(odbit);
        cpu.setSignFlag(sdbit);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pdbit);
        cpu.setCarryFlag(cdbit);
        // EIP and ECX are written last, only on the path where the branch target was computed
        // without an exception.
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
        return new int[]{203, 219, 84, 205, 191, 2, 8, 103, 45};
    }

    /**
     * Positions run parallel to getMicrocodes: five entries at 2 for the OR, four at 4 for the
     * jump, whose immediate 103 appears as microcode index 7.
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
