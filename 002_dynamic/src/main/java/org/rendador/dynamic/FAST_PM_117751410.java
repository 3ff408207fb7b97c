/*
 * Compares edx with the immediate -1048576 and branches with a byte displacement on signed
 * less-than, as one 8-byte, two-instruction protected-mode block. The difference and its operands
 * feed helpers that derive each of the six arithmetic flags. Both the normal path and the fault
 * path write all six flags to the processor, because the comparison completes before the jump can
 * throw. eip is written last: to the jump result, or on ProcessorException to the jump's start,
 * before the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_117751410 extends ProtectedModeTemplateBlock
{
    public FAST_PM_117751410()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 2;
        Segment _temp_0_cs2;
        _temp_0_cs2 = cpu.cs;
        int _temp_2_eip;
        // The jump target works from eip advanced past the whole 8-byte block, with 8 as the
        // displacement.
        _temp_2_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int _temp_3_reg0;
        _temp_3_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int _temp_4_edx;
        _temp_4_edx = cpu.edx;
        int _temp_5_reg0;
        _temp_5_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(_temp_4_edx);
        int _temp_6_reg1;
        _temp_6_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1048576);
        int _temp_7_reg0;
        // The comparison subtracts -1048576 from edx; for edx 0 the difference is 1048576, a
        // positive value, so the sign flag comes out clear.
        _temp_7_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_temp_5_reg0, _temp_6_reg1);
        int _temp_11_reg2;
        // reg2 is derived from the original edx value and is kept because the overflow, carry and
        // auxiliary carry helpers need it alongside the difference.
        _temp_11_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_temp_5_reg0);
        boolean _temp_8_flags0;
        // Only overflow and sign are computed before the jump because the less-than test reads
        // exactly these two; carry, parity, auxiliary carry and zero are derived after it.
        _temp_8_flags0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_7_reg0, _temp_6_reg1, _temp_11_reg2);
        boolean _temp_9_flags0;
        _temp_9_flags0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_temp_7_reg0);
        try
        {
            _temp_2_eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(_temp_0_cs2, _temp_2_eip, _temp_3_reg0, _temp_8_flags0, _temp_9_flags0);
        }
        catch(ProcessorException e)
        {
            // The 6-byte comparison completed before the jump threw, so its four remaining flags
            // are derived here and all six are committed before eip moves to offset 6.
            boolean _temp_12_flags0;
            _temp_12_flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_temp_11_reg2, _temp_6_reg1);
            boolean _temp_13_flags0;
            _temp_13_flags0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_temp_7_reg0);
            boolean _temp_14_flags0;
            _temp_14_flags0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_7_reg0, _temp_6_reg1, _temp_11_reg2);
            boolean _temp_15_flags0;
            _temp_15_flags0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_temp_7_reg0);
            cpu.setOverflowFlag(_temp_8_flags0);
            cpu.setSignFlag(_temp_9_flags0);
            cpu.setZeroFlag(_temp_15_flags0);
            cpu.setAuxiliaryCarryFlag(_temp_14_flags0);
            cpu.setParityFlag(_temp_13_flags0);
            cpu.setCarryFlag(_temp_12_flags0);
            // Point eip at the faulting instruction before raising the exception
            cpu.eip = cpu.eip + (6);
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean _temp_12_flags0;
        _temp_12_flags0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_temp_11_reg2, _temp_6_reg1);
        boolean _temp_13_flags0;
        _temp_13_flags0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_temp_7_reg0);
        boolean _temp_14_flags0;
        _temp_14_flags0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_temp_7_reg0, _temp_6_reg1, _temp_11_reg2);
        boolean _temp_15_flags0;
        _temp_15_flags0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_temp_7_reg0);
        cpu.setOverflowFlag(_temp_8_flags0);
        cpu.setSignFlag(_temp_9_flags0);
        cpu.setZeroFlag(_temp_15_flags0);
        cpu.setAuxiliaryCarryFlag(_temp_14_flags0);
        cpu.setParityFlag(_temp_13_flags0);
        cpu.setCarryFlag(_temp_12_flags0);
        // eip is updated only after the flags, so both paths leave the flags in the same state.
        cpu.eip = _temp_2_eip;
        return x86Count;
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
        return (new int[] {
            220, 168, 0, 16, 167, 2, 8, 8, 105
        });
    }

    /**
     * One entry per microcode: 6 marks the end of the comparison's entries and 8 the end of the
     * jump's, matching the block length of 8.
     */
    public int[] getPositions()
    {
        return (new int[] {
            6, 6, 6, 6, 6, 8, 8, 8, 8
        });
    }
}
