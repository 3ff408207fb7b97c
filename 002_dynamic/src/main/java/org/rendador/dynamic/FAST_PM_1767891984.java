/*
 * Runs three instructions in 6 bytes. It negates EAX, compares EBX against the negated value by
 * subtracting without keeping the difference in a register, then takes an 8-bit relative jump of
 * 54 when the result is not greater. Zero, sign and overflow are computed before the jump because
 * its condition needs them. Carry, parity and auxiliary carry are computed only afterwards, on
 * both the normal and the fault path. EAX and all six flags stay in locals until the jump
 * resolves, and are written to cpu together at the end or just before a fault is handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1767891984 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int internalCopy0;
        int internalCopy1;
        int internalCopy2;
        int internalCopy3;
        int internalCopy4;
        int internalCopy5;
        int internalCopy6;
        boolean internalCopy7;
        boolean internalCopy8;
        boolean internalCopy9;
        boolean internalCopy10;
        boolean internalCopy11;
        boolean internalCopy12;
        Segment internalCopy13;

        internalCopy0 = cpu.eax;
        internalCopy1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(internalCopy0);

        // 32-bit two's-complement negation: EAX 5 becomes -5 (0xFFFFFFFB), and 0 stays 0.
        internalCopy1 = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(internalCopy1);
        internalCopy0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(internalCopy1);
        internalCopy1 = cpu.ebx;
        internalCopy1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(internalCopy1);
        internalCopy2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(internalCopy0);
        // The difference feeds only the flag helpers, and EBX is never written back. Example: EBX
        // 3 minus the negated EAX -5 gives 8.
        internalCopy3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(internalCopy1, internalCopy2);
        internalCopy7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(internalCopy3);
        internalCopy8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(internalCopy3);
        // reg2 is derived from the loaded EBX operand, not from the difference. The overflow,
        // carry and auxiliary helpers take it together with the difference and the subtrahend.
        internalCopy1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(internalCopy1);
        internalCopy9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(internalCopy3, internalCopy2, internalCopy1);
        internalCopy13 = cpu.cs;
        internalCopy4 = cpu.eip;
        internalCopy4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(internalCopy4, 6);
        internalCopy5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54);
        try
        {
            // JNG is taken when ZF is set or SF differs from OF. With the difference 8, all three
            // are clear, so the branch is not taken.
            internalCopy6 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(internalCopy13, internalCopy4, internalCopy5, internalCopy7, internalCopy8, internalCopy9);
        }
        catch (ProcessorException e)
        {
            // The negation and the compare have finished by this point, so their EAX and flag
            // results are stored before the fault is reported. The jump starts at byte 4, hence
            // eip += 4.
            internalCopy10 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(internalCopy1, internalCopy2);
            internalCopy11 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(internalCopy3);
            internalCopy12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(internalCopy3, internalCopy2, internalCopy1);
            cpu.setOverflowFlag(internalCopy9);
            cpu.setSignFlag(internalCopy8);
            cpu.setZeroFlag(internalCopy7);
            cpu.setAuxiliaryCarryFlag(internalCopy12);
            cpu.setParityFlag(internalCopy11);
            cpu.setCarryFlag(internalCopy10);
            cpu.eax = internalCopy0;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        internalCopy10 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(internalCopy1, internalCopy2);
        internalCopy11 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(internalCopy3);
        internalCopy12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(internalCopy3, internalCopy2, internalCopy1);
        cpu.setOverflowFlag(internalCopy9);
        cpu.setSignFlag(internalCopy8);
        cpu.setZeroFlag(internalCopy7);
        cpu.setAuxiliaryCarryFlag(internalCopy12);
        cpu.setParityFlag(internalCopy11);
        cpu.setCarryFlag(internalCopy10);
        // Commits the jump helper's result as the next eip. EAX is written only now, after the
        // branch succeeded.
        cpu.eip = internalCopy6;
        cpu.eax = internalCopy0;
        // Returns 3 whether or not the branch was taken, matching getX86Count.
        return 3;
    }

    public int getX86Length()
    {
        return 6;
    }
    
    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {152, 182, 155, 657, 199, 192, 16, 167, 2, 8, 54, 156};
    }

    public int[] getPositions()
    {
        return new int[] {2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
