/*
 * Runs two x86 instructions in protected mode as one unit: EBX minus the constant 0xfff00000 is
 * computed only for its flags, and a conditional 8-bit relative jump picks the next EIP from the
 * overflow and sign results. EBX itself is never written back, so the unit changes only six flags
 * and EIP. The flags are set after the jump call on both the normal and the exception path. As a
 * result, a fault in the jump still leaves the first instruction's flags in place.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__580409526 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int __blockLength = 2;
        final Segment s0 = cpu.cs;
        final int r0 = cpu.eip;
        // Fall-through address after all 8 bytes, handed with the offset 39 to the jump call.
        final int r1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(r0, 8);
        final int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        final int r3 = cpu.ebx;
        final int r4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r3);
        final int r6 = 0xfff00000;
        final int r7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(r6);
        final int r8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r4, r7);
        // reg2 is derived from EBX alone and feeds the overflow, carry and auxiliary-carry calls
        // alongside the difference and the constant.
        final int r9 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r4);
        // Overflow and sign are computed before the jump because the jump condition takes them;
        // carry, parity, auxiliary carry and zero are computed after it, since nothing in the unit
        // reads them first.
        final boolean r10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r8, r7, r9);
        final boolean r11 = r10;
        final boolean r12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r8);
        final boolean r13 = r12;
        int r14 = 0;
        try {
            r14 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(s0, r1, r2, r11, r13);
        } catch (ProcessorException e) {
            final boolean r15carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r9, r7);
            final boolean r17parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r8);
            final boolean r19auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r8, r7, r9);
            final boolean r18zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r8);
            cpu.setOverflowFlag(r11);
            cpu.setSignFlag(r13);
            cpu.setZeroFlag(r18zero);
            cpu.setAuxiliaryCarryFlag(r19auxiliary);
            cpu.setParityFlag(r17parity);
            cpu.setCarryFlag(r15carry);
            // The compare's entries sit at position 6 and the jump's at 8, so adding 6 leaves EIP
            // on the jump that faulted.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return __blockLength;
        }
        final boolean r15 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r9, r7);
        final boolean r16 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r8);
        final boolean r20 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r8, r7, r9);
        final boolean r18 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r8);
        cpu.setOverflowFlag(r11);
        cpu.setSignFlag(r13);
        cpu.setZeroFlag(r18);
        cpu.setAuxiliaryCarryFlag(r20);
        cpu.setParityFlag(r16);
        cpu.setCarryFlag(r15);
        // EIP takes the jump call's result only after every flag has been set.
        cpu.eip = r14;
        return __blockLength;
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

        // Nine entries, matched index by index with getPositions.
        int[] t = new int[9];
        t[0] = 199;
t[1] = 168;
t[2] = 0;
t[3] = 16;
t[4] = 167;
t[5] = 2;
t[6] = 8;
t[7] = 39;
t[8] = 149;

        return t;
    }
    public int[] getPositions()
    {
        // Five entries at 6 and four at 8, the offsets where the first and second instructions
        // end; the last equals getX86Length.
        int[] t = new int[9];
        t[0] = 6;
t[1] = 6;
t[2] = 6;
t[3] = 6;
t[4] = 6;
t[5] = 8;
t[6] = 8;
t[7] = 8;
t[8] = 8;

        return t;
    }
}
