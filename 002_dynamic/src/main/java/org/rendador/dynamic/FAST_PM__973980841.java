/*
 * Runs three guest x86 instructions in one call. It negates eax, subtracts the constant 1073741824
 * from the negated value only to produce flags, and then takes a jump decided by the carry and
 * zero flags. getX86Length, getX86Count, getMicrocodes and getPositions describe the block as
 * fixed tables, and execute replays the same steps on the live Processor through
 * ProtectedModeUCodeStaticMethods. Results stay in locals and reach the processor only at the end
 * of the normal path or the jump-fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__973980841
    extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
         // This is the byte length of the whole block, and execute passes the same 9 to the eip
         // update, so the two must stay equal.
         return 9;
    }
    public int getX86Count()
    {
         // This is the number of guest instructions covered, and execute returns the same 3 on
         // both the normal path and the fault path.
         return 3;
    }
    public int[] getMicrocodes()
    {
        return new int[] {
            0x00000098,
            0x000000B6,
            0x0000009B,
            0x00000291,
            0x00000098,
            0x000000A8,
            0x00000000,
            0x00000010,
            0x000000A7,
            0x00000002,
            0x00000008,
            0x00000005,
            0x00000063
        };
    }

    /**
     * There is one entry per microcode, 13 of each. The offsets step through 2, 7 and 9, and the
     * last equals getX86Length. The 7 is also the eip advance used on the fault path.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x00000002,
            0x00000002,
            0x00000002,
            0x00000002,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000009,
            0x00000009,
            0x00000009,
            0x00000009
        };
    }

    public int execute(Processor processor)
    {
        // The negated eax is kept in eax_result__ and is not stored until the end. It is also the
        // left operand of the subtraction below.
        int eax_result__ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
        Segment cs_sr_operand__ = processor.cs;
        int eip_operand__ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        // The immediate 5 is the jump displacement handed to the JNA step, not an operand of the
        // subtraction.
        int reg0_reg0_result__ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int reg0_reg0_result1__ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_result__);
        // reg2 is derived from the value before the subtraction, because the carry, auxiliary and
        // overflow helpers need it alongside the operand and the difference.
        int reg2_reg2_result__ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg0_result1__);
        int reg1_reg1_result__ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
        boolean cflag_cflag_result__ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_reg2_result__, reg1_reg1_result__);
        // The difference is used only for flags, since eax is later set to eax_result__ and never
        // to this value. Example: if eax starts as 0xC0000000, negation gives 0x40000000 and the
        // difference is 0, so the zero flag helper receives 0.
        int reg0_reg0_result2__ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg0_result1__, reg1_reg1_result__);
        boolean zflag_zflag_result__ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
        int eip_result__;
        try
        {
            // The carry and zero flags are computed before this call because the jump decision
            // reads both of them, and the call may throw ProcessorException.
            eip_result__ = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs_sr_operand__, eip_operand__, reg0_reg0_result__, cflag_cflag_result__, zflag_zflag_result__);
        }
        catch (ProcessorException e)
        {
            // On a fault the negate and subtraction have already finished, so their flags and eax
            // are still committed. eip_result__ is unassigned here, so eip is moved by 7 to the
            // jump's start before the exception goes to the processor.
            boolean pflag_pflag_result__ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
            boolean aflag_aflag_result__ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__);
            boolean sflag_sflag_result__ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__));
            processor.setSignFlag(sflag_sflag_result__);
            processor.setZeroFlag(zflag_zflag_result__);
            processor.setAuxiliaryCarryFlag(aflag_aflag_result__);
            processor.setParityFlag(pflag_pflag_result__);
            processor.setCarryFlag(cflag_cflag_result__);
            processor.eax = eax_result__;
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return 3;
        }

        boolean pflag_pflag_result__ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
        boolean aflag_aflag_result__ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__);
        boolean sflag_sflag_result__ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__));
        processor.setSignFlag(sflag_sflag_result__);
        processor.setZeroFlag(zflag_zflag_result__);
        processor.setAuxiliaryCarryFlag(aflag_aflag_result__);
        processor.setParityFlag(pflag_pflag_result__);
        processor.setCarryFlag(cflag_cflag_result__);
        // eip is replaced with the jump result, which already includes the 9-byte advance, rather
        // than incremented.
        processor.eip = eip_result__;
        processor.eax = eax_result__;
        return 3;
    }
}
