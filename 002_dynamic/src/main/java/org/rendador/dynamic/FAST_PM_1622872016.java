/*
 * Runs a fixed two-instruction protected-mode sequence as one block: a XOR of edx with itself,
 * then a relative jump through cs with a 32-bit displacement. The result, flags and new eip are
 * kept in locals until the jump target is known and are then written to the Processor together. If
 * the jump throws, the XOR result and flags are still committed, eip is left at the jump's first
 * byte and the fault goes to the processor's handler. The getters describe the block's seven
 * bytes, its two instructions and the byte position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1622872016 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Both exits return two, which matches getX86Count, even when the jump faulted.
        int x86Count = 2;

        int edx = cpu.edx;
        // Both XOR operands come from the single edx read above, so no other register affects the
        // result.
        int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
        Segment seg0 = cpu.cs;
        // 7 is the block's whole length, so the branch is computed from eip past both
        // instructions, with the 32-bit immediate 213 loaded next.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(213);
        int newEip;

        try {
            // If this throws, cpu.edx and cpu.eip still hold their entry values, because they are
            // assigned only after this call returns.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, nextEip, offset);
        } catch (ProcessorException e) {
            // commit the completed XOR before raising the fault at the jump
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edx = faultEdx;
            // 2 is the XOR's byte length, so eip points at the faulting jump when the handler
            // runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // These match the flag calls on the fault path, so for a given XOR result both exits set
        // the same flags.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        // Committed only after the jump succeeded, so a fault never leaves a half-applied eip.
        cpu.eip = newEip;
        cpu.edx = newEdx;

        return x86Count;
    }

    public int getX86Length()
    {
        // Must agree with the 7 used for the eip update in execute.
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int microcodes[] = new int[9];

        microcodes[0] = 220;
        microcodes[1] = 217;
        microcodes[2] = 41;
        microcodes[3] = 209;
        microcodes[4] = 191;
        microcodes[5] = 2;
        microcodes[6] = 255;
        microcodes[7] = 213;
        microcodes[8] = 430;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Index i pairs with getMicrocodes()[i]: entries 0 to 4 carry 2, the end of the XOR, and 5
        // to 8 carry 7, the end of the jump.
        int positions[] = new int[9];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;

        return positions;
    }
}
