/*
 * Runs a fixed two-step block in one call: it ANDs the low byte of eax with 3, derives the
 * byte-sized logical flags from the result, and passes the zero flag and a displacement of 9 to a
 * conditional-jump helper that yields the next eip. Flags and eip are written to the processor
 * only after the jump step returns, so a fault in that step goes through its own commit path
 * before the exception handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1074976419 extends ProtectedModeTemplateBlock
{
    public int execute (Processor processor)
    {
        // Returned by execute on every path; it equals the instruction count that getX86Count
        // reports.
        int blockLength = 2;
        Segment cs = processor.cs;
        // The fall-through eip is the block start plus the full 4-byte length, and the jump helper
        // works from this local value rather than from processor.eip.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (processor.eip, 4);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate (9);
        int aluBits = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax (processor.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate (3));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0 (aluBits);
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag (cs, eip, reg0, zeroFlag);
        }
        catch (ProcessorException e)
        {
            // On a fault the first step's flags are still committed, so the handler sees the state
            // left by the AND, not the block's starting flags.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8 ();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0 (aluBits);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0 (aluBits);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8 ();
            processor.setOverflowFlag (overflowFlag);
            processor.setSignFlag (signFlag);
            processor.setZeroFlag (zeroFlag);
            processor.setParityFlag (parityFlag);
            processor.setCarryFlag (carryFlag);
            // Moving eip by 2 leaves it at the offset getPositions gives the later microcodes,
            // rather than at the block start or its end.
            processor.eip += 2;
            processor.handleProtectedModeException (e);
            return blockLength;
        }

        // Carry and overflow are computed without any operand, while parity and sign are derived
        // from the AND result.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8 ();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0 (aluBits);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0 (aluBits);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8 ();
        processor.setOverflowFlag (overflowFlag);
        processor.setSignFlag (signFlag);
        processor.setZeroFlag (zeroFlag);
        processor.setParityFlag (parityFlag);
        processor.setCarryFlag (carryFlag);
        // eip is written last and takes either the fall-through value or the jump target returned
        // by the helper.
        processor.eip = eip;
        return blockLength;
    }

    public int getX86Length ()
    {
        return 4;
    }

    public int getX86Count ()
    {
        return 2;
    }

    /**
     * Has 9 entries, the same count as getPositions.
     */
    public int[] getMicrocodes ()
    {
        return new int[]
        {
                34, 26, 3, 57, 39, 2, 8, 9, 45
        };
    }

    /**
     * The offsets 2 and 4 are the same values execute uses for the fault adjustment and the full
     * block length.
     */
    public int[] getPositions ()
    {
        return new int[]
        {
                2, 2, 2, 2, 2, 4, 4, 4, 4
        };
    }
}
