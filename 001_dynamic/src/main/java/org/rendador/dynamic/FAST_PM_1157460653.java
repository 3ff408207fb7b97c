/*
 * Runs two guest instructions as one precompiled block. It ANDs al with itself, which sets the
 * flags from al without changing any register, then takes a 32-bit relative conditional jump with
 * offset 263 based on the zero flag. Flags are written to the processor on both the normal path
 * and the faulting path. A ProcessorException from the jump moves eip forward 2 and passes the
 * exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1157460653 extends ProtectedModeTemplateBlock {
    

    public int execute(Processor cpu) {
        int count = 2;
        int target = 0;
        Segment cs = null;
        boolean carry = false;
        boolean parity = false;
        boolean sign = false;
        boolean zero = false;
        int offset = 0;
        int nextEip = 0;
        int eax = 0;
        int result = 0;
        cs = cpu.cs;
        // The fall-through address is derived from eip and the block length of 8; the offset is
        // applied relative to it.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(263);
        eax = cpu.eax;
        // Both operands come from the same eax value, so result equals al. For example, al 0x80
        // gives result 0x80 and zero false, while al 0 gives zero true.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax));
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEip, offset, zero);
        } catch (ProcessorException ex) {
            // The carry and overflow helpers take no argument, so their values do not depend on
            // result.
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The AND occupies the first 2 positions in getPositions, so the fault is charged to
            // the jump instruction.
            cpu.eip += 2;
            cpu.handleProtectedModeException(ex);
            return count;
        }
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // The jump helper returns the absolute next eip, so eip is assigned rather than advanced.
        cpu.eip = target;
        return count;
    }
    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * The jump offset 263 also appears in this table, at index 6.
     */
    public int[] getMicrocodes() {
        return new int[]{
            34, 73, 57, 39, 2, 255, 263, 418
        };
    }

    /**
     * Parallel to getMicrocodes: four entries for the AND ending at 2, then four for the jump
     * ending at 8.
     */
    public int[] getPositions() {
        return new int[]{
            2, 2, 2, 2, 8, 8, 8, 8
        };
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
