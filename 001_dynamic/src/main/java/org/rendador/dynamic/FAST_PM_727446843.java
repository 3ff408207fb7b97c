/*
 * Runs a fused block of two x86 instructions, 9 bytes in all, on the emulated processor. EBP is
 * reduced by 7, then a sign-conditioned jump picks the next EIP. Results are held in locals and
 * written to the Processor only after the jump helper returns, so if that helper throws a
 * ProcessorException, only the subtraction's effects are applied. The getters describe the same
 * block: byte length 9, instruction count 2, and a microcode list with a byte position for each
 * entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_727446843 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int value1;
        int value2;
        int result;
        int newEbp;
        int nextEip;
        int value3;
        int value4;
        boolean flag;
        int tempTarget;
        // Combined length of both instructions; it feeds both the full EIP advance and the partial
        // advance on a fault.
        int x86Length = 9;

        value1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        value2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        // The subtraction runs once here and its result feeds the stored EBP, the sign flag and
        // the later flag helpers; for example, EBP 5 gives 5 - 7 = -2, whose sign bit is set.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value1, value2);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
        Segment cs = cpu.cs;
        // EIP just past the whole 9-byte block, handed to the jump helper together with the branch
        // operand loaded next.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86Length);
        value3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(494);
        // The sign flag is computed before the try because the jump depends on it; the other five
        // flags wait until the jump helper has returned.
        flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        try {
            // The one call in the block that can throw, and it runs before anything has been
            // written to the Processor.
            tempTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, value3, flag);
        } catch (ProcessorException pe) {
            // On a fault the subtraction is still committed in full, with EBP and all six flags
            // written as on the normal path, so the handler sees the state after the first
            // instruction.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
            value4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value1);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value4, value2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value2, value4);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value2, value4));
            cpu.setSignFlag(flag);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            // only the first instruction (3 bytes) completed before the fault
            cpu.eip += x86Length - 6;
            // The exception is passed on only after EIP, EBP and flags are updated, and the block
            // still returns 2.
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        value4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value1);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value4, value2);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value2, value4);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value2, value4));
        cpu.setSignFlag(flag);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // On the normal path the jump target and the new EBP are committed last, after the flags.
        cpu.eip = tempTarget;
        cpu.ebp = newEbp;

        return 2;
    }

    public int getX86Length()
    {
        // Must stay equal to x86Length in execute.
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Ten entries; entry 2 holds the 7 that execute subtracts, and entry 8 holds the 494 that
        // it passes to the jump.
        int[] codes = new int[10];
        codes[0] = 241;
        codes[1] = 168;
        codes[2] = 7;
        codes[3] = 16;
        codes[4] = 257;
        codes[5] = 167;
        codes[6] = 2;
        codes[7] = 255;
        codes[8] = 494;
        codes[9] = 422;
        return codes;
    }

    public int[] getPositions()
    {
        // Entries 0 to 5 belong to the first instruction and hold its end offset 3; entries 6 to 9
        // hold 9, the block's full length.
        int[] positions = new int[10];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        return positions;
    }

    public String getDisplayString()
    {
        // Writes one line for toString, then one "index: code" line per microcode, for example "0:
        // 241".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
