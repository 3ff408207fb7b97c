/*
 * Runs a fixed two-instruction protected-mode sequence as one block: a XOR of edx with itself,
 * then an 8-bit relative jump through cs. execute builds the new edx, flags and eip in locals and
 * writes them to the Processor only once the jump target is known. If computing the jump throws,
 * it commits the finished XOR and its flags, leaves eip at the start of the jump and passes the
 * fault to the processor's handler. The getters report the block's byte length, instruction count
 * and per-microcode byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1622628213 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Both exits return this count of two, which matches getX86Count, even when the jump
        // faulted.
        int x86Count = 2;

        int edx = cpu.edx;
        // Both operands are loaded from the one edx snapshot taken above, so the result depends
        // only on that register's entry value.
        int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
        Segment seg0 = cpu.cs;
        // 4 is the full byte length of the block, so the jump is computed from eip advanced past
        // both instructions, together with the 8-bit immediate 17.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        int newEip;

        try {
            // This is the only call here that can throw, and the Processor still holds its entry
            // edx and eip when it does.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0, nextEip, offset);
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
            // 2 is the byte length of the XOR, so this leaves eip at the start of the jump that
            // faulted before the handler runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // These are the same flag calls as on the fault path, so both exits leave the flags in the
        // same state for a given XOR result.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        // eip and edx are committed last, after all work that can fault has succeeded.
        cpu.eip = newEip;
        cpu.edx = newEdx;

        return x86Count;
    }

    public int getX86Length()
    {
        // Must match the 4 passed to the eip update in execute.
        return 4;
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
        microcodes[6] = 8;
        microcodes[7] = 17;
        microcodes[8] = 70;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Index i pairs with getMicrocodes()[i]: entries 0 to 4 hold 2, the end of the XOR, and 5
        // to 8 hold 4, the end of the jump, the same offset that execute adds to eip on a fault.
        int positions[] = new int[9];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;

        return positions;
    }
}
