/*
 * Runs a two-instruction real-mode block: a 16-bit compare of DI with DX that changes only the
 * flags, then a short JNA-style jump taken when carry or zero is set. execute computes the
 * difference from local copies and resolves the branch target from carry and zero before deriving
 * the other flags. It then commits all six flags and eip to the Processor, without writing DI
 * back. getMicrocodes and getPositions describe the same four-byte sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__267833909 extends RealModeTemplateBlock
{
    public FAST_RM__267833909()
    {
        super();

    }

    public int execute(Processor cpu)
    {

        int x86Count = 2;
        boolean carry, aux, parity, sign, overflow, zero;
        int di, dx, difference, subtrahend, nextEip;

        // Fall-through address is eip plus the block's 4 bytes, so 0x100 becomes 0x104; the jump
        // helper replaces it only when the branch is taken.
        nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        di = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        dx = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(cpu.edx);
        // The difference stays local; only the flags derived from it are committed, so DI is left
        // unchanged.
        difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(di, dx);
        carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        // The branch needs only carry and zero, so it is resolved before the other flags. 41 is
        // the jump's immediate displacement, applied relative to nextEip.
        nextEip = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(nextEip,
                 RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(41), carry, zero);
        parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // The value reg2_nef_SUB_reg0 derives from di is passed, together with dx and the
        // difference, to the auxiliary and overflow flag helpers.
        subtrahend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(di);
        aux = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, dx, subtrahend);
        sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, dx, subtrahend);
        // All flags are written before eip, and execute returns 2 whether or not the jump is
        // taken.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(aux);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        cpu.eip = nextEip;

        return x86Count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {
            53,
            108,
            16,
            36,
            2,
            8,
            41,
            99
        };

    }

    /**
     * Four microcodes belong to the compare, which ends at offset 2, and four to the jump, which
     * ends at 4, index-matched with getMicrocodes.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            2,
            2,
            2,
            2,
            4,
            4,
            4,
            4
        }
        ;

    }

    public String getDisplayString()
    {
        StringBuilder builderString = new StringBuilder();
        builderString.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int ii = 0; ii < microcodes.length; ii++)
        {
            builderString.append(ii).append(": ").append(microcodes[ii]).append('\n');
        }

        return builderString.toString();
    }

}
