/*
 * Runs a fixed run of three x86 instructions in protected mode as one unit: EAX is copied into
 * EDX, EAX is ANDed with itself to produce flags, and a conditional 8-bit relative jump chooses
 * the next EIP from the overflow and sign results. Every result is held in locals and written to
 * the Processor only at the end. This means a ProcessorException from the jump leaves the first
 * two instructions committed and EIP on the jump. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same unit, and the last two return arrays of equal length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__576606956 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        // Count of x86 instructions in the unit, returned on both paths; it equals getX86Count.
        int __blockLength = 3;
        final int r0 = cpu.eax;
        final int r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0));
        final Segment s0 = cpu.cs;
        final int r2 = cpu.eip;
        // Fall-through address, EIP plus the unit's 6 bytes, passed along with the immediate 14 to
        // the jump call.
        final int r3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(r2, 6);
        final int r4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        // The overflow value is obtained without the AND result as input, while the sign value
        // below is derived from it.
        final boolean r5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        final boolean r6 = r5;
        final int r7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0);
        final int r8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(r0);
        final int r9 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r7, r8);
        final boolean r10 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r9);
        final boolean r11 = r10;
        int r12 = 0;
        // Only the jump call can throw; every step before it writes to locals only, so nothing
        // needs undoing.
        try {
            r12 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(s0, r3, r4, r6, r11);
        } catch (ProcessorException e) {
            final int r13ex = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0));
            final boolean r15carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean r17parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r9);
            final boolean r18zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r9);
            cpu.setOverflowFlag(r6);
            cpu.setSignFlag(r11);
            cpu.setZeroFlag(r18zero);
            cpu.setParityFlag(r17parity);
            cpu.setCarryFlag(r15carry);
            cpu.edx = r13ex;
            // The second instruction's entries sit at position 4 and the jump's at 6, so EIP moves
            // 4 bytes onto the jump that faulted, after EDX and the flags from the first two
            // instructions are stored.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return __blockLength;
        }
        final boolean r13 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean r14 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r9);
        final boolean r16 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r9);
        cpu.setOverflowFlag(r6);
        cpu.setSignFlag(r11);
        cpu.setZeroFlag(r16);
        cpu.setParityFlag(r14);
        cpu.setCarryFlag(r13);
        // EIP is replaced only here, with the value the jump call returned.
        cpu.eip = r12;
        cpu.edx = r1;
        return __blockLength;
    }
    public int getX86Length()
    {
        return 6;
    }
    public int getX86Count()
    {
        return 3;
    }
    /**
     * Ten entries, paired index by index with the ten from getPositions.
     */
    public int[] getMicrocodes()
    {

        int[] t = new int[10];
        t[0] = 152;
t[1] = 209;
t[2] = 152;
t[3] = 192;
t[4] = 57;
t[5] = 191;
t[6] = 2;
t[7] = 8;
t[8] = 14;
t[9] = 149;

        return t;
    }
    /**
     * Positions 2, 4 and 6 are the byte offsets at which the three instructions end, and the last
     * equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] t = new int[10];
        t[0] = 2;
t[1] = 2;
t[2] = 4;
t[3] = 4;
t[4] = 4;
t[5] = 4;
t[6] = 6;
t[7] = 6;
t[8] = 6;
t[9] = 6;

        return t;
    }
}
